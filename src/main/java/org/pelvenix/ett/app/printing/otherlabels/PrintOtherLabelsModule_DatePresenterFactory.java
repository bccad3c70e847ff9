/*
 * Supplies DateTimeValidationPresenter instances by calling the module's datePresenter() on every
 * get() and rejecting a null result with a NullPointerException; create() is a static alias for
 * the constructor.
 */
package org.pelvenix.ett.app.printing.otherlabels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class PrintOtherLabelsModule_DatePresenterFactory
    implements Factory<DateTimeValidationPresenter> {
  private final PrintOtherLabelsModule module;

  public PrintOtherLabelsModule_DatePresenterFactory(PrintOtherLabelsModule module) {
    this.module = module;
  }

  @Override
  public DateTimeValidationPresenter get() {
    // Nothing is cached here, so every get() reaches the module again.
    DateTimeValidationPresenter presenter = module.datePresenter();
    return Preconditions.checkNotNull(
        presenter, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateTimeValidationPresenter> create(PrintOtherLabelsModule module) {
    return new PrintOtherLabelsModule_DatePresenterFactory(module);
  }
}
