/*
 * Creates the RemoteLogin interactor from an Authenticator, a PreferenceFactory and a
 * SchedulerProvider, each resolved from its provider when get() runs, via
 * LoginModule.remoteLoginInteractor().
 */
package org.pelvenix.ett.app.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.data.preference.PreferenceFactory;
import org.pelvenix.ett.app.domain.network.Authenticator;
import org.pelvenix.ett.app.login.interactor.RemoteLogin;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class LoginModule_RemoteLoginInteractorFactory implements Factory<RemoteLogin> {
  private final LoginModule module;
  private final Provider<Authenticator> authenticatorProvider;
  private final Provider<PreferenceFactory> preferenceFactoryProvider;
  /**
   * A Provider wrapping the SchedulerProvider type, despite the field name; get() unwraps it to
   * the value the module receives.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public LoginModule_RemoteLoginInteractorFactory(LoginModule module, Provider<Authenticator> authenticatorProvider, Provider<PreferenceFactory> preferenceFactoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RemoteLogin get() {
    // Resolution follows argument order: authenticator, preference factory, then scheduler source;
    // each get() repeats it and calls the module anew, and a null interactor throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.remoteLoginInteractor(authenticatorProvider.get(), preferenceFactoryProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; arguments are stored unchecked.
   */
  public static Factory<RemoteLogin> create(LoginModule module, Provider<Authenticator> authenticatorProvider, Provider<PreferenceFactory> preferenceFactoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new LoginModule_RemoteLoginInteractorFactory(module, authenticatorProvider, preferenceFactoryProvider, schedulerProvider);
  }
}
