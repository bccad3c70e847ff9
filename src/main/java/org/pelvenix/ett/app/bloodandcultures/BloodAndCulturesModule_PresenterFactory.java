/*
 * Builds a BloodAndCulturePresenter on each get call by pulling a Printable, an AuditLogManager
 * and a CaseSubject from their providers and passing them to the module's presenter method. The
 * module and the providers are fixed at construction, and create is a static shorthand for the
 * constructor. A null presenter is rejected.
 */
package org.pelvenix.ett.app.bloodandcultures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.printing.Printable;
import org.pelvenix.ett.app.transnetcase.CaseSubject;

public final class BloodAndCulturesModule_PresenterFactory
    implements Factory<BloodAndCulturePresenter> {
  private final BloodAndCulturesModule module;

  private final Provider<Printable> printableProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  private final Provider<CaseSubject> caseSubjectProvider;

  public BloodAndCulturesModule_PresenterFactory(
      BloodAndCulturesModule module,
      Provider<Printable> printableProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<CaseSubject> caseSubjectProvider) {
    this.module = module;
    this.printableProvider = printableProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.caseSubjectProvider = caseSubjectProvider;
  }

  @Override
  public BloodAndCulturePresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in the order printable,
    // audit log manager, case subject, and all three are asked before presenter runs; if one
    // throws, the later ones are never asked.
    return Preconditions.checkNotNull(
        module.presenter(
            printableProvider.get(),
            auditLogManagerProvider.get(),
            caseSubjectProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BloodAndCulturePresenter> create(
      BloodAndCulturesModule module,
      Provider<Printable> printableProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<CaseSubject> caseSubjectProvider) {
    return new BloodAndCulturesModule_PresenterFactory(
        module, printableProvider, auditLogManagerProvider, caseSubjectProvider);
  }
}
