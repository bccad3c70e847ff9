/*
 * Supplies a DateTimeValidationPresenter by passing each get call to the dateValidationPresenter
 * method of the module given at construction, and refuses a null result.
 */
package org.pelvenix.ett.app.bloodandcultures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class BloodAndCulturesModule_DateValidationPresenterFactory
    implements Factory<DateTimeValidationPresenter> {
  private final BloodAndCulturesModule module;

  public BloodAndCulturesModule_DateValidationPresenterFactory(BloodAndCulturesModule module) {
    this.module = module;
  }

  @Override
  public DateTimeValidationPresenter get() {
    // A null from the module method raises NullPointerException with this message instead of
    // handing null on to the caller.
    return Preconditions.checkNotNull(
        module.dateValidationPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateTimeValidationPresenter> create(BloodAndCulturesModule module) {
    return new BloodAndCulturesModule_DateValidationPresenterFactory(module);
  }
}
