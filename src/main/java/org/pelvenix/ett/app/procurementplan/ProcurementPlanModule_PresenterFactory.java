/*
 * Supplies a ProcurementPlanPresenter on each get() by taking a Printable, a CaseSubject and an
 * AuditLogManager from their providers and passing them, in that order, to the module's presenter
 * method. The module and the three providers are fixed in the constructor and never change. The
 * factory caches nothing, so each get() calls module.presenter again.
 */
package org.pelvenix.ett.app.procurementplan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.printing.Printable;
import org.pelvenix.ett.app.transnetcase.CaseSubject;

public final class ProcurementPlanModule_PresenterFactory
    implements Factory<ProcurementPlanPresenter> {
  private final ProcurementPlanModule module;

  private final Provider<Printable> printableProvider;

  private final Provider<CaseSubject> caseSubjectProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  public ProcurementPlanModule_PresenterFactory(
      ProcurementPlanModule module,
      Provider<Printable> printableProvider,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<AuditLogManager> auditLogManagerProvider) {
    this.module = module;
    this.printableProvider = printableProvider;
    this.caseSubjectProvider = caseSubjectProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
  }

  @Override
  public ProcurementPlanPresenter get() {
    // The providers are read on every call, in argument order. If the module returns null, this
    // throws NullPointerException with the message below instead of handing null to the consumer.
    return Preconditions.checkNotNull(
        module.presenter(
            printableProvider.get(),
            caseSubjectProvider.get(),
            auditLogManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that matches the constructor and returns the factory typed as Factory.
   */
  public static Factory<ProcurementPlanPresenter> create(
      ProcurementPlanModule module,
      Provider<Printable> printableProvider,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<AuditLogManager> auditLogManagerProvider) {
    return new ProcurementPlanModule_PresenterFactory(
        module, printableProvider, caseSubjectProvider, auditLogManagerProvider);
  }
}
