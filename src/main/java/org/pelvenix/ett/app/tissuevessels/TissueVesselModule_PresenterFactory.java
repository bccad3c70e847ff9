/*
 * Produces a TissueVesselPresenter by pulling five dependencies from their providers and passing
 * them to the module's presenter method in this order: an AuditLogManager, a Profile, a Printable,
 * a CaseSubject and a ShipTissueVessel. The module and the providers are set in the constructor
 * and kept for the factory's life. The factory stores no presenter, so every get() builds through
 * the module again.
 */
package org.pelvenix.ett.app.tissuevessels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.domain.model.Profile;
import org.pelvenix.ett.app.printing.Printable;
import org.pelvenix.ett.app.tissuevessels.legacy.ShipTissueVessel;
import org.pelvenix.ett.app.transnetcase.CaseSubject;

public final class TissueVesselModule_PresenterFactory implements Factory<TissueVesselPresenter> {
  private final TissueVesselModule module;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<Printable> printableProvider;

  private final Provider<CaseSubject> caseSubjectProvider;

  private final Provider<ShipTissueVessel> shipTissueVesselProvider;

  public TissueVesselModule_PresenterFactory(
      TissueVesselModule module,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<Profile> profileProvider,
      Provider<Printable> printableProvider,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<ShipTissueVessel> shipTissueVesselProvider) {
    this.module = module;
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.profileProvider = profileProvider;
    this.printableProvider = printableProvider;
    this.caseSubjectProvider = caseSubjectProvider;
    this.shipTissueVesselProvider = shipTissueVesselProvider;
  }

  @Override
  public TissueVesselPresenter get() {
    // The argument order must match the module's presenter signature: audit log, profile,
    // printable, case subject, then ship-tissue-vessel. Every provider is read on each call, so a
    // presenter built twice gets whatever each provider returns at that moment. A null presenter
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.presenter(
            auditLogManagerProvider.get(),
            profileProvider.get(),
            printableProvider.get(),
            caseSubjectProvider.get(),
            shipTissueVesselProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same six arguments in the same order. It
   * adds no checks, so a null provider surfaces only as a NullPointerException when get() runs.
   */
  public static Factory<TissueVesselPresenter> create(
      TissueVesselModule module,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<Profile> profileProvider,
      Provider<Printable> printableProvider,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<ShipTissueVessel> shipTissueVesselProvider) {
    return new TissueVesselModule_PresenterFactory(
        module,
        auditLogManagerProvider,
        profileProvider,
        printableProvider,
        caseSubjectProvider,
        shipTissueVesselProvider);
  }
}
