/*
 * Produces InfectiousDiseasePresenter by pulling a ValidationPresenter, a CaseSubject and an
 * AuditLogManager from their providers and passing them to InfectiousDiseaseModule.presenter().
 * Providers are stored at construction and only resolved when get() runs, so no dependency is
 * touched until a presenter is requested.
 */
package org.pelvenix.ett.app.infectiousdisease;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.transnetcase.CaseSubject;
import org.pelvenix.ett.app.validation.ValidationPresenter;

public final class InfectiousDiseaseModule_PresenterFactory implements Factory<InfectiousDiseasePresenter> {
  private final InfectiousDiseaseModule module;
  private final Provider<ValidationPresenter> validationPresenterProvider;
  private final Provider<CaseSubject> caseSubjectProvider;
  private final Provider<AuditLogManager> auditLogManagerProvider;

  public InfectiousDiseaseModule_PresenterFactory(InfectiousDiseaseModule module, Provider<ValidationPresenter> validationPresenterProvider, Provider<CaseSubject> caseSubjectProvider, Provider<AuditLogManager> auditLogManagerProvider) {
    this.module = module;
    this.validationPresenterProvider = validationPresenterProvider;
    this.caseSubjectProvider = caseSubjectProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
  }

  @Override
  public InfectiousDiseasePresenter get() {
    // Each call resolves the three providers in argument order and invokes the module again; a
    // null presenter is turned into a NullPointerException here, not later at the caller.
    return Preconditions.checkNotNull(module.presenter(validationPresenterProvider.get(), caseSubjectProvider.get(), auditLogManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InfectiousDiseasePresenter> create(InfectiousDiseaseModule module, Provider<ValidationPresenter> validationPresenterProvider, Provider<CaseSubject> caseSubjectProvider, Provider<AuditLogManager> auditLogManagerProvider) {
    return new InfectiousDiseaseModule_PresenterFactory(module, validationPresenterProvider, caseSubjectProvider, auditLogManagerProvider);
  }
}
