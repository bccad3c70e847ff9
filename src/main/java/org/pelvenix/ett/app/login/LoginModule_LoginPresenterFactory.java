/*
 * Builds the LoginPresenter by collecting six dependencies (remote and local login, profile
 * manager, audit log, database refresh and a TnEvent) and passing them to
 * LoginModule.loginPresenter(). The factory only stores providers; nothing is resolved until
 * get(), and nothing is kept afterwards, so each call rebuilds the whole set of arguments.
 */
package org.pelvenix.ett.app.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.login.interactor.LocalLogin;
import org.pelvenix.ett.app.login.interactor.ProfileManager;
import org.pelvenix.ett.app.login.interactor.RefreshDatabase;
import org.pelvenix.ett.app.login.interactor.RemoteLogin;
import org.pelvenix.ett.app.utils.firebase.TnEvent;

public final class LoginModule_LoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;
  /**
   * The six providers line up one to one with loginPresenter()'s parameters; since every type
   * differs, a mismatched argument shows up as a compile error rather than a wrong wiring.
   */
  private final Provider<RemoteLogin> remoteLoginInteractorProvider;
  private final Provider<LocalLogin> localLoginProvider;
  private final Provider<ProfileManager> profileManagerProvider;
  private final Provider<AuditLogManager> auditLogManagerProvider;
  private final Provider<RefreshDatabase> refreshDatabaseProvider;
  private final Provider<TnEvent> tnEventProvider;

  public LoginModule_LoginPresenterFactory(LoginModule module, Provider<RemoteLogin> remoteLoginInteractorProvider, Provider<LocalLogin> localLoginProvider, Provider<ProfileManager> profileManagerProvider, Provider<AuditLogManager> auditLogManagerProvider, Provider<RefreshDatabase> refreshDatabaseProvider, Provider<TnEvent> tnEventProvider) {
    this.module = module;
    this.remoteLoginInteractorProvider = remoteLoginInteractorProvider;
    this.localLoginProvider = localLoginProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.refreshDatabaseProvider = refreshDatabaseProvider;
    this.tnEventProvider = tnEventProvider;
  }

  @Override
  public LoginPresenter get() {
    // Arguments are resolved left to right, so remote login is obtained first and TnEvent last; if
    // any provider throws, later ones are not asked and no presenter is made, and a null presenter
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.loginPresenter(remoteLoginInteractorProvider.get(), localLoginProvider.get(), profileManagerProvider.get(), auditLogManagerProvider.get(), refreshDatabaseProvider.get(), tnEventProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(LoginModule module, Provider<RemoteLogin> remoteLoginInteractorProvider, Provider<LocalLogin> localLoginProvider, Provider<ProfileManager> profileManagerProvider, Provider<AuditLogManager> auditLogManagerProvider, Provider<RefreshDatabase> refreshDatabaseProvider, Provider<TnEvent> tnEventProvider) {
    return new LoginModule_LoginPresenterFactory(module, remoteLoginInteractorProvider, localLoginProvider, profileManagerProvider, auditLogManagerProvider, refreshDatabaseProvider, tnEventProvider);
  }
}
