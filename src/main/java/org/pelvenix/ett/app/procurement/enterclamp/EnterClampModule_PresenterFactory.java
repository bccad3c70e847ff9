/*
 * Provides an EnterClampPresenter by fetching a DateTimeValidationPresenter from its provider and
 * passing it to EnterClampModule.presenter on every get call.
 */
package org.pelvenix.ett.app.procurement.enterclamp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class EnterClampModule_PresenterFactory implements Factory<EnterClampPresenter> {
  private final EnterClampModule module;

  private final Provider<DateTimeValidationPresenter> presenterProvider;

  public EnterClampModule_PresenterFactory(
      EnterClampModule module, Provider<DateTimeValidationPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EnterClampPresenter get() {
    // The date presenter is requested fresh each time, so each new presenter receives whatever
    // that provider returns for that call. A null from the module throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.presenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnterClampPresenter> create(
      EnterClampModule module, Provider<DateTimeValidationPresenter> presenterProvider) {
    return new EnterClampModule_PresenterFactory(module, presenterProvider);
  }
}
