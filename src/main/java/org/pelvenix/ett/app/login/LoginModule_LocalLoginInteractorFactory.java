/*
 * Creates the LocalLogin interactor by passing a UserRepository and a SchedulerProvider, each
 * resolved from its provider, to LoginModule.localLoginInteractor().
 */
package org.pelvenix.ett.app.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.domain.repository.UserRepository;
import org.pelvenix.ett.app.login.interactor.LocalLogin;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class LoginModule_LocalLoginInteractorFactory implements Factory<LocalLogin> {
  private final LoginModule module;
  private final Provider<UserRepository> userRepositoryProvider;
  /**
   * Despite its name, this field is a Provider wrapping the SchedulerProvider type, not a
   * SchedulerProvider itself; get() unwraps it.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public LoginModule_LocalLoginInteractorFactory(LoginModule module, Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LocalLogin get() {
    // The repository is resolved before the scheduler source, per Java's left-to-right argument
    // order; there is no caching, so each get() asks the module for an interactor again, and null
    // from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.localLoginInteractor(userRepositoryProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalLogin> create(LoginModule module, Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new LoginModule_LocalLoginInteractorFactory(module, userRepositoryProvider, schedulerProvider);
  }
}
