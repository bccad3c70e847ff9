/*
 * Dagger factory that produces a DateTimeValidationPresenter by calling datePresenter() on the
 * held VCAModule each time get() runs.
 */
package org.pelvenix.ett.app.vca;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class VCAModule_DatePresenterFactory implements Factory<DateTimeValidationPresenter> {
  private final VCAModule module;

  public VCAModule_DatePresenterFactory(VCAModule module) {
    this.module = module;
  }

  @Override
  public DateTimeValidationPresenter get() {
    // A null from the module method fails here with a NullPointerException rather than being
    // handed to the caller.
    return Preconditions.checkNotNull(
        module.datePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateTimeValidationPresenter> create(VCAModule module) {
    return new VCAModule_DatePresenterFactory(module);
  }
}
