/*
 * Supplies the RefreshDatabase interactor by resolving an Authenticator, the transplant center,
 * OPO, user and case repositories, and a SchedulerProvider, then handing them to
 * LoginModule.refreshDatabaseInteractor(). Providers are captured at construction and resolved
 * only inside get(), so no repository is touched until a refresh interactor is requested.
 */
package org.pelvenix.ett.app.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.domain.network.Authenticator;
import org.pelvenix.ett.app.domain.repository.CaseRepository;
import org.pelvenix.ett.app.domain.repository.OPORepository;
import org.pelvenix.ett.app.domain.repository.TransplantCenterRepository;
import org.pelvenix.ett.app.domain.repository.UserRepository;
import org.pelvenix.ett.app.login.interactor.RefreshDatabase;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class LoginModule_RefreshDatabaseInteractorFactory implements Factory<RefreshDatabase> {
  private final LoginModule module;
  private final Provider<Authenticator> authenticatorProvider;
  private final Provider<TransplantCenterRepository> transplantCenterRepositoryProvider;
  private final Provider<OPORepository> opoRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<CaseRepository> caseRepositoryProvider;
  /**
   * Named schedulerProvider but holds a Provider of the SchedulerProvider type; calling get() on
   * it yields the SchedulerProvider passed to the module.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public LoginModule_RefreshDatabaseInteractorFactory(LoginModule module, Provider<Authenticator> authenticatorProvider, Provider<TransplantCenterRepository> transplantCenterRepositoryProvider, Provider<OPORepository> opoRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<CaseRepository> caseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
    this.transplantCenterRepositoryProvider = transplantCenterRepositoryProvider;
    this.opoRepositoryProvider = opoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.caseRepositoryProvider = caseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RefreshDatabase get() {
    // Six providers are asked in argument order, authenticator first and scheduler source last; an
    // exception from any of them stops the rest and no interactor is produced. Each get() repeats
    // the lookups and the module call, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.refreshDatabaseInteractor(authenticatorProvider.get(), transplantCenterRepositoryProvider.get(), opoRepositoryProvider.get(), userRepositoryProvider.get(), caseRepositoryProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same seven arguments in the same order as the constructor and performs no null
   * checks.
   */
  public static Factory<RefreshDatabase> create(LoginModule module, Provider<Authenticator> authenticatorProvider, Provider<TransplantCenterRepository> transplantCenterRepositoryProvider, Provider<OPORepository> opoRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<CaseRepository> caseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new LoginModule_RefreshDatabaseInteractorFactory(module, authenticatorProvider, transplantCenterRepositoryProvider, opoRepositoryProvider, userRepositoryProvider, caseRepositoryProvider, schedulerProvider);
  }
}
