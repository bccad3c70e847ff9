/*
 * Injects three fields of an AuditLogService (auditLogManager, connectionNotifier and
 * schedulerProvider) from providers given at construction. injectMembers works on a service that
 * already exists and sets the fields in that order, with one provider call each.
 */
package org.pelvenix.ett.app.casemanagement;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;
import org.pelvenix.ett.app.utils.connectionstate.ConnectionNotifier;

public final class AuditLogService_MembersInjector
    implements MembersInjector<AuditLogService> {
  private final Provider<AuditLogManager> auditLogManagerProvider;

  private final Provider<ConnectionNotifier> connectionNotifierProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AuditLogService_MembersInjector(
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<ConnectionNotifier> connectionNotifierProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.connectionNotifierProvider = connectionNotifierProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<AuditLogService> create(
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<ConnectionNotifier> connectionNotifierProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AuditLogService_MembersInjector(
        auditLogManagerProvider, connectionNotifierProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(AuditLogService instance) {
    // Rejecting null first means no provider is called for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.auditLogManager = auditLogManagerProvider.get();
    instance.connectionNotifier = connectionNotifierProvider.get();
    // The field named schedulerProvider receives a SchedulerProvider value taken from this
    // injector's own provider field of the same name; the two are different objects.
    instance.schedulerProvider = schedulerProvider.get();
  }
}
