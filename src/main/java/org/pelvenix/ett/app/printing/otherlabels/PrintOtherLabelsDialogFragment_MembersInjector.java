/*
 * Fills a PrintOtherLabelsDialogFragment's dateValidationPresenter field from the provider it was
 * built with. The field is assigned directly, so it must be visible within this package.
 */
package org.pelvenix.ett.app.printing.otherlabels;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class PrintOtherLabelsDialogFragment_MembersInjector
    implements MembersInjector<PrintOtherLabelsDialogFragment> {
  private final Provider<DateTimeValidationPresenter> dateValidationPresenterProvider;

  public PrintOtherLabelsDialogFragment_MembersInjector(
      Provider<DateTimeValidationPresenter> dateValidationPresenterProvider) {
    this.dateValidationPresenterProvider = dateValidationPresenterProvider;
  }

  public static MembersInjector<PrintOtherLabelsDialogFragment> create(
      Provider<DateTimeValidationPresenter> dateValidationPresenterProvider) {
    return new PrintOtherLabelsDialogFragment_MembersInjector(dateValidationPresenterProvider);
  }

  @Override
  public void injectMembers(PrintOtherLabelsDialogFragment instance) {
    // A null fragment is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once, so injecting the same fragment twice replaces the field
    // with whatever the provider returns next.
    instance.dateValidationPresenter = dateValidationPresenterProvider.get();
  }
}
