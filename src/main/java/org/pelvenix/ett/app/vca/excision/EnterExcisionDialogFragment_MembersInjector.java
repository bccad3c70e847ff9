/*
 * Dagger members injector for EnterExcisionDialogFragment; it sets the fragment's
 * dateValidationPresenter field from the held provider on every injectMembers call.
 * DaggerEnterExcisionComponent passes in a DoubleCheck-wrapped provider, so fragments injected
 * through one component receive the same presenter.
 */
package org.pelvenix.ett.app.vca.excision;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class EnterExcisionDialogFragment_MembersInjector implements MembersInjector<EnterExcisionDialogFragment> {
  private final Provider<DateTimeValidationPresenter> dateValidationPresenterProvider;

  public EnterExcisionDialogFragment_MembersInjector(Provider<DateTimeValidationPresenter> dateValidationPresenterProvider) {
    this.dateValidationPresenterProvider = dateValidationPresenterProvider;
  }

  public static MembersInjector<EnterExcisionDialogFragment> create(Provider<DateTimeValidationPresenter> dateValidationPresenterProvider) {
    return new EnterExcisionDialogFragment_MembersInjector(dateValidationPresenterProvider);
  }

  @Override
  public void injectMembers(EnterExcisionDialogFragment instance) {
    // A null fragment fails fast, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dateValidationPresenter = dateValidationPresenterProvider.get();
  }
}
