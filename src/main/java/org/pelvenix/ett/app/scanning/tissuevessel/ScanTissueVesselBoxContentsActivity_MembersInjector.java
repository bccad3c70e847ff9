/*
 * Sets only the auditLogManager field of an existing ScanTissueVesselBoxContentsActivity, taking
 * the value from a provider of AuditLogManager given at construction.
 */
package org.pelvenix.ett.app.scanning.tissuevessel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;

public final class ScanTissueVesselBoxContentsActivity_MembersInjector
    implements MembersInjector<ScanTissueVesselBoxContentsActivity> {
  private final Provider<AuditLogManager> auditLogManagerProvider;

  public ScanTissueVesselBoxContentsActivity_MembersInjector(
      Provider<AuditLogManager> auditLogManagerProvider) {
    this.auditLogManagerProvider = auditLogManagerProvider;
  }

  public static MembersInjector<ScanTissueVesselBoxContentsActivity> create(
      Provider<AuditLogManager> auditLogManagerProvider) {
    return new ScanTissueVesselBoxContentsActivity_MembersInjector(auditLogManagerProvider);
  }

  @Override
  public void injectMembers(ScanTissueVesselBoxContentsActivity instance) {
    // Rejects a null activity with NullPointerException before the provider is read, so nothing is
    // fetched for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so a repeated injection may overwrite the field
    // with a different instance.
    instance.auditLogManager = auditLogManagerProvider.get();
  }
}
