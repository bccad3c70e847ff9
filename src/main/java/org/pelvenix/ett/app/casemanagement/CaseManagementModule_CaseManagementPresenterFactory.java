/*
 * Creates the CaseManagementPresenter from seven dependencies: local and remote case access, Wi-Fi
 * transfer, the profile manager, a TnEvent, the audit log manager and schedulers. The factory
 * holds the module plus one provider per dependency and calls none of them until get. get resolves
 * every provider in the listed order, passes the values to the module's caseManagementPresenter
 * method and rejects a null result. The static create mirrors the constructor argument for
 * argument.
 */
package org.pelvenix.ett.app.casemanagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.casemanagement.interactor.LocalCaseInteractor;
import org.pelvenix.ett.app.casemanagement.interactor.legacy.RemoteCase;
import org.pelvenix.ett.app.casemanagement.interactor.legacy.WifiTransfer;
import org.pelvenix.ett.app.login.interactor.ProfileManager;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;
import org.pelvenix.ett.app.utils.firebase.TnEvent;

public final class CaseManagementModule_CaseManagementPresenterFactory
    implements Factory<CaseManagementPresenter> {
  private final CaseManagementModule module;

  private final Provider<LocalCaseInteractor> localCaseInteractorProvider;

  private final Provider<RemoteCase> remoteCaseProvider;

  private final Provider<WifiTransfer> wifiTransferInteractorProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<TnEvent> tnEventProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Takes eight arguments in a fixed order and only stores the references, so a provider that is
   * not ready yet causes no failure until get.
   */
  public CaseManagementModule_CaseManagementPresenterFactory(
      CaseManagementModule module,
      Provider<LocalCaseInteractor> localCaseInteractorProvider,
      Provider<RemoteCase> remoteCaseProvider,
      Provider<WifiTransfer> wifiTransferInteractorProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<TnEvent> tnEventProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.localCaseInteractorProvider = localCaseInteractorProvider;
    this.remoteCaseProvider = remoteCaseProvider;
    this.wifiTransferInteractorProvider = wifiTransferInteractorProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.tnEventProvider = tnEventProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CaseManagementPresenter get() {
    // All seven providers are queried on every call, in argument order, before the module method
    // runs; if one throws, the later ones are never asked and no presenter is built. A null from
    // the module becomes NullPointerException with the given text.
    return Preconditions.checkNotNull(
        module.caseManagementPresenter(
            localCaseInteractorProvider.get(),
            remoteCaseProvider.get(),
            wifiTransferInteractorProvider.get(),
            profileManagerProvider.get(),
            tnEventProvider.get(),
            auditLogManagerProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same eight arguments.
   */
  public static Factory<CaseManagementPresenter> create(
      CaseManagementModule module,
      Provider<LocalCaseInteractor> localCaseInteractorProvider,
      Provider<RemoteCase> remoteCaseProvider,
      Provider<WifiTransfer> wifiTransferInteractorProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<TnEvent> tnEventProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CaseManagementModule_CaseManagementPresenterFactory(
        module,
        localCaseInteractorProvider,
        remoteCaseProvider,
        wifiTransferInteractorProvider,
        profileManagerProvider,
        tnEventProvider,
        auditLogManagerProvider,
        schedulerProvider);
  }
}
