/*
 * Builds IdentificationPresenter from a Printable, a CaseSubject and an AuditLogManager, each
 * pulled from its provider and handed to IdentificationModule.presenter(). The factory keeps no
 * instance of its own, so every get() repeats the lookups and the module call.
 */
package org.pelvenix.ett.app.identification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.printing.Printable;
import org.pelvenix.ett.app.transnetcase.CaseSubject;

public final class IdentificationModule_PresenterFactory implements Factory<IdentificationPresenter> {
  private final IdentificationModule module;
  private final Provider<Printable> printableProvider;
  private final Provider<CaseSubject> caseSubjectProvider;
  private final Provider<AuditLogManager> auditLogManagerProvider;

  public IdentificationModule_PresenterFactory(IdentificationModule module, Provider<Printable> printableProvider, Provider<CaseSubject> caseSubjectProvider, Provider<AuditLogManager> auditLogManagerProvider) {
    this.module = module;
    this.printableProvider = printableProvider;
    this.caseSubjectProvider = caseSubjectProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
  }

  @Override
  public IdentificationPresenter get() {
    // Arguments are resolved left to right (printable, case subject, audit log) before the module
    // is called; a null return fails fast with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.presenter(printableProvider.get(), caseSubjectProvider.get(), auditLogManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; no argument is checked for null here.
   */
  public static Factory<IdentificationPresenter> create(IdentificationModule module, Provider<Printable> printableProvider, Provider<CaseSubject> caseSubjectProvider, Provider<AuditLogManager> auditLogManagerProvider) {
    return new IdentificationModule_PresenterFactory(module, printableProvider, caseSubjectProvider, auditLogManagerProvider);
  }
}
