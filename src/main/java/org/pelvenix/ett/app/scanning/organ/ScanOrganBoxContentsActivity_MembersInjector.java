/*
 * Sets only the auditLogManager field of an existing ScanOrganBoxContentsActivity, taking the
 * value from a provider of AuditLogManager.
 */
package org.pelvenix.ett.app.scanning.organ;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;

public final class ScanOrganBoxContentsActivity_MembersInjector
    implements MembersInjector<ScanOrganBoxContentsActivity> {
  private final Provider<AuditLogManager> auditLogManagerProvider;

  public ScanOrganBoxContentsActivity_MembersInjector(
      Provider<AuditLogManager> auditLogManagerProvider) {
    this.auditLogManagerProvider = auditLogManagerProvider;
  }

  public static MembersInjector<ScanOrganBoxContentsActivity> create(
      Provider<AuditLogManager> auditLogManagerProvider) {
    return new ScanOrganBoxContentsActivity_MembersInjector(auditLogManagerProvider);
  }

  @Override
  public void injectMembers(ScanOrganBoxContentsActivity instance) {
    // Rejects a null activity with NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so what lands in the field depends on how that provider
    // is scoped.
    instance.auditLogManager = auditLogManagerProvider.get();
  }
}
