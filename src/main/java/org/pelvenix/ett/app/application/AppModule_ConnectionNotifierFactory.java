/*
 * Supplies a ConnectionNotifier by resolving a Context, a HasConnection and a SchedulerProvider,
 * and passing them to AppModule.connectionNotifier, refusing a null result.
 */
package org.pelvenix.ett.app.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;
import org.pelvenix.ett.app.utils.android.HasConnection;
import org.pelvenix.ett.app.utils.connectionstate.ConnectionNotifier;

public final class AppModule_ConnectionNotifierFactory implements Factory<ConnectionNotifier> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Holds a provider of the same HasConnection type that AppModule_HasConnectionFactory produces.
   */
  private final Provider<HasConnection> hasConnectionProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only stores the three providers; none is called until get().
   */
  public AppModule_ConnectionNotifierFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<HasConnection> hasConnectionProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.hasConnectionProvider = hasConnectionProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Providers are queried in argument order, Context first. Every call repeats the lookups and the
   * module call, and a null notifier throws NullPointerException with the message below.
   */
  @Override
  public ConnectionNotifier get() {
    return Preconditions.checkNotNull(
        module.connectionNotifier(
            contextProvider.get(), hasConnectionProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<ConnectionNotifier> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<HasConnection> hasConnectionProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AppModule_ConnectionNotifierFactory(
        module, contextProvider, hasConnectionProvider, schedulerProvider);
  }
}
