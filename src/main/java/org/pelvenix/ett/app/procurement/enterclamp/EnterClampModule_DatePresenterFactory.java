/*
 * Provides a DateTimeValidationPresenter by calling EnterClampModule.datePresenter on each get,
 * with no caching. A null result from the module is turned into a NullPointerException carrying
 * the message below.
 */
package org.pelvenix.ett.app.procurement.enterclamp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class EnterClampModule_DatePresenterFactory
    implements Factory<DateTimeValidationPresenter> {
  private final EnterClampModule module;

  public EnterClampModule_DatePresenterFactory(EnterClampModule module) {
    this.module = module;
  }

  @Override
  public DateTimeValidationPresenter get() {
    return Preconditions.checkNotNull(
        module.datePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateTimeValidationPresenter> create(EnterClampModule module) {
    return new EnterClampModule_DatePresenterFactory(module);
  }
}
