/*
 * Supplies PrintOtherLabelsPresenter instances by passing each get() to the module's no-argument
 * presenter() method and turning a null result into a NullPointerException.
 */
package org.pelvenix.ett.app.printing.otherlabels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrintOtherLabelsModule_PresenterFactory
    implements Factory<PrintOtherLabelsPresenter> {
  private final PrintOtherLabelsModule module;

  public PrintOtherLabelsModule_PresenterFactory(PrintOtherLabelsModule module) {
    this.module = module;
  }

  @Override
  public PrintOtherLabelsPresenter get() {
    // The module method takes no other bindings, so the module is the only thing this factory
    // holds.
    PrintOtherLabelsPresenter presenter = module.presenter();
    return Preconditions.checkNotNull(
        presenter, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrintOtherLabelsPresenter> create(PrintOtherLabelsModule module) {
    return new PrintOtherLabelsModule_PresenterFactory(module);
  }
}
