/*
 * Fills the dateValidationPresenter field of a BloodAndCulturesFragment from a provider held since
 * construction; injectMembers works on a fragment that already exists, and each call asks the
 * provider again.
 */
package org.pelvenix.ett.app.bloodandcultures;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class BloodAndCulturesFragment_MembersInjector
    implements MembersInjector<BloodAndCulturesFragment> {
  /**
   * Source of the presenter; it is read once per injectMembers call and never at construction.
   */
  private final Provider<DateTimeValidationPresenter> dateValidationPresenterProvider;

  public BloodAndCulturesFragment_MembersInjector(
      Provider<DateTimeValidationPresenter> dateValidationPresenterProvider) {
    this.dateValidationPresenterProvider = dateValidationPresenterProvider;
  }

  public static MembersInjector<BloodAndCulturesFragment> create(
      Provider<DateTimeValidationPresenter> dateValidationPresenterProvider) {
    return new BloodAndCulturesFragment_MembersInjector(dateValidationPresenterProvider);
  }

  @Override
  public void injectMembers(BloodAndCulturesFragment instance) {
    // A null target fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dateValidationPresenter = dateValidationPresenterProvider.get();
  }
}
