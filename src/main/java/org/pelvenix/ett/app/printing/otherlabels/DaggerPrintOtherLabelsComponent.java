/*
 * Wires the other-labels dialog's dependencies from the one PrintOtherLabelsModule supplied
 * through the Builder. build() requires that module, and initialize() then wraps it in a
 * date-presenter factory and a presenter factory. injectMembers fills the dialog fragment's date
 * validation presenter, and presenter() fetches a presenter on each call. Both factories read from
 * the same module instance, so any state the module holds is shared between them.
 */
package org.pelvenix.ett.app.printing.otherlabels;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class DaggerPrintOtherLabelsComponent implements PrintOtherLabelsComponent {
  private MembersInjector<PrintOtherLabelsDialogFragment>
      printOtherLabelsDialogFragmentMembersInjector;

  private Provider<DateTimeValidationPresenter> datePresenterProvider;

  private Provider<PrintOtherLabelsPresenter> presenterProvider;

  private DaggerPrintOtherLabelsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.datePresenterProvider =
        PrintOtherLabelsModule_DatePresenterFactory.create(builder.printOtherLabelsModule);

    // The injector wraps datePresenterProvider, so that provider has to be assigned before this
    // line.
    this.printOtherLabelsDialogFragmentMembersInjector =
        PrintOtherLabelsDialogFragment_MembersInjector.create(datePresenterProvider);

    this.presenterProvider =
        PrintOtherLabelsModule_PresenterFactory.create(builder.printOtherLabelsModule);
  }

  @Override
  public void injectMembers(PrintOtherLabelsDialogFragment printOtherLabelsDialogFragment) {
    printOtherLabelsDialogFragmentMembersInjector.injectMembers(printOtherLabelsDialogFragment);
  }

  @Override
  public PrintOtherLabelsPresenter presenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private PrintOtherLabelsModule printOtherLabelsModule;

    private Builder() {}

    public PrintOtherLabelsComponent build() {
      // This module is never created by default here, so omitting printOtherLabelsModule makes
      // build() fail.
      if (printOtherLabelsModule == null) {
        throw new IllegalStateException(
            PrintOtherLabelsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPrintOtherLabelsComponent(this);
    }

    public Builder printOtherLabelsModule(PrintOtherLabelsModule printOtherLabelsModule) {
      this.printOtherLabelsModule = Preconditions.checkNotNull(printOtherLabelsModule);
      return this;
    }
  }
}
