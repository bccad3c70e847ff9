/*
 * Supplies SchedulerProvider from the no-argument AppModule.schedulerProvider(), rejecting null.
 * The TnEvent, audit log, connection notifier and profile factories each take a provider of this
 * type.
 */
package org.pelvenix.ett.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class AppModule_SchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final AppModule module;

  public AppModule_SchedulerProviderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every get(), keeping nothing.
   */
  @Override
  public SchedulerProvider get() {
    return Preconditions.checkNotNull(
        module.schedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create(AppModule module) {
    return new AppModule_SchedulerProviderFactory(module);
  }
}
