/*
 * Creates a CasePresenter from a CaseSubject and an AuditLogManager through CaseModule.presenter,
 * fetching both arguments from their providers on every get call. The static create method is a
 * plain wrapper around the constructor. If the module returns null, Preconditions.checkNotNull
 * raises a NullPointerException instead of returning it.
 */
package org.pelvenix.ett.app.transnetcase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;

public final class CaseModule_PresenterFactory implements Factory<CasePresenter> {
  private final CaseModule module;

  /**
   * This is the same CaseSubject type that CaseModule_CaseChangeListenerFactory produces.
   */
  private final Provider<CaseSubject> caseSubjectProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  public CaseModule_PresenterFactory(
      CaseModule module,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<AuditLogManager> auditLogManagerProvider) {
    this.module = module;
    this.caseSubjectProvider = caseSubjectProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
  }

  @Override
  public CasePresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(caseSubjectProvider.get(), auditLogManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CasePresenter> create(
      CaseModule module,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<AuditLogManager> auditLogManagerProvider) {
    return new CaseModule_PresenterFactory(module, caseSubjectProvider, auditLogManagerProvider);
  }
}
