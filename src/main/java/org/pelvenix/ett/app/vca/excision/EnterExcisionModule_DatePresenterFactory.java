/*
 * Dagger factory that returns the DateTimeValidationPresenter built by
 * EnterExcisionModule.datePresenter(). DaggerEnterExcisionComponent wraps it in DoubleCheck, so
 * through that component the module method runs once per component.
 */
package org.pelvenix.ett.app.vca.excision;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class EnterExcisionModule_DatePresenterFactory implements Factory<DateTimeValidationPresenter> {
  private final EnterExcisionModule module;

  public EnterExcisionModule_DatePresenterFactory(EnterExcisionModule module) {
    this.module = module;
  }

  @Override
  public DateTimeValidationPresenter get() {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(
        module.datePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateTimeValidationPresenter> create(EnterExcisionModule module) {
    return new EnterExcisionModule_DatePresenterFactory(module);
  }
}
