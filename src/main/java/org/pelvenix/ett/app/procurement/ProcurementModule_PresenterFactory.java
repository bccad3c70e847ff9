/*
 * Supplies ProcurementPresenter instances by pulling a Printable, a CaseSubject and an
 * AuditLogManager from their providers and handing them to ProcurementModule.presenter. Nothing is
 * cached, so each get call asks every provider again and invokes the module method anew.
 */
package org.pelvenix.ett.app.procurement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.printing.Printable;
import org.pelvenix.ett.app.transnetcase.CaseSubject;

public final class ProcurementModule_PresenterFactory implements Factory<ProcurementPresenter> {
  private final ProcurementModule module;

  private final Provider<Printable> printableProvider;

  private final Provider<CaseSubject> caseSubjectProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  public ProcurementModule_PresenterFactory(
      ProcurementModule module,
      Provider<Printable> printableProvider,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<AuditLogManager> auditLogManagerProvider) {
    this.module = module;
    this.printableProvider = printableProvider;
    this.caseSubjectProvider = caseSubjectProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
  }

  @Override
  public ProcurementPresenter get() {
    // Java evaluates the three provider calls left to right before the module method runs. If the
    // module returns null, checkNotNull throws a NullPointerException carrying the message below,
    // so null never reaches the caller.
    return Preconditions.checkNotNull(
        module.presenter(
            printableProvider.get(), caseSubjectProvider.get(), auditLogManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProcurementPresenter> create(
      ProcurementModule module,
      Provider<Printable> printableProvider,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<AuditLogManager> auditLogManagerProvider) {
    return new ProcurementModule_PresenterFactory(
        module, printableProvider, caseSubjectProvider, auditLogManagerProvider);
  }
}
