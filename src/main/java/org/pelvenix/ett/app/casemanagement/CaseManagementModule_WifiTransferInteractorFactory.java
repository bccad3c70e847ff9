/*
 * Builds the WifiTransfer collaborator by calling the module's wifiTransferInteractor method with
 * a TransNetAPI, a Gson instance, the audit log manager and a SchedulerProvider. It follows the
 * remote-case factory in this package, except that the audit log manager takes the place of the
 * profile manager used there. Providers are captured at construction and resolved, in parameter
 * order, only inside get.
 */
package org.pelvenix.ett.app.casemanagement;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.casemanagement.interactor.legacy.WifiTransfer;
import org.pelvenix.ett.app.domain.network.TransNetAPI;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class CaseManagementModule_WifiTransferInteractorFactory
    implements Factory<WifiTransfer> {
  private final CaseManagementModule module;

  private final Provider<TransNetAPI> transNetAPIProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CaseManagementModule_WifiTransferInteractorFactory(
      CaseManagementModule module,
      Provider<TransNetAPI> transNetAPIProvider,
      Provider<Gson> gsonProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.transNetAPIProvider = transNetAPIProvider;
    this.gsonProvider = gsonProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public WifiTransfer get() {
    // A fresh set of four dependencies is pulled on each call. A provider that throws stops the
    // rest, and a null result from the module becomes NullPointerException.
    return Preconditions.checkNotNull(
        module.wifiTransferInteractor(
            transNetAPIProvider.get(),
            gsonProvider.get(),
            auditLogManagerProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WifiTransfer> create(
      CaseManagementModule module,
      Provider<TransNetAPI> transNetAPIProvider,
      Provider<Gson> gsonProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Static equivalent of the constructor.
    return new CaseManagementModule_WifiTransferInteractorFactory(
        module, transNetAPIProvider, gsonProvider, auditLogManagerProvider, schedulerProvider);
  }
}
