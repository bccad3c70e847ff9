/*
 * Dagger members injector for VCAFragment. It holds a provider of DateTimeValidationPresenter, and
 * on each injectMembers call it asks that provider for an instance and assigns it to the
 * fragment's dateValidationPresenter field.
 */
package org.pelvenix.ett.app.vca;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class VCAFragment_MembersInjector implements MembersInjector<VCAFragment> {
  private final Provider<DateTimeValidationPresenter> dateValidationPresenterProvider;

  public VCAFragment_MembersInjector(
      Provider<DateTimeValidationPresenter> dateValidationPresenterProvider) {
    this.dateValidationPresenterProvider = dateValidationPresenterProvider;
  }

  public static MembersInjector<VCAFragment> create(
      Provider<DateTimeValidationPresenter> dateValidationPresenterProvider) {
    return new VCAFragment_MembersInjector(dateValidationPresenterProvider);
  }

  @Override
  public void injectMembers(VCAFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is asked, so no
    // presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dateValidationPresenter = dateValidationPresenterProvider.get();
  }
}
