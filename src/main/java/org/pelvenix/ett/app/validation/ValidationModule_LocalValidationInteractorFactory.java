/*
 * Supplies a ValidationChangedListener by calling ValidationModule.localValidationInteractor with
 * an AuditLogManager, a SchedulerProvider and a CaseSubject drawn from their providers. Callers
 * receive the result only through the ValidationChangedListener type. Each get call repeats all
 * three lookups, and a null result is turned into a NullPointerException by
 * Preconditions.checkNotNull.
 */
package org.pelvenix.ett.app.validation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;
import org.pelvenix.ett.app.transnetcase.CaseSubject;

/**
 * Its output type is the ValidationChangedListener that ValidationModule_PresenterFactory takes as
 * an argument.
 */
public final class ValidationModule_LocalValidationInteractorFactory
    implements Factory<ValidationChangedListener> {
  private final ValidationModule module;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CaseSubject> caseSubjectProvider;

  public ValidationModule_LocalValidationInteractorFactory(
      ValidationModule module,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CaseSubject> caseSubjectProvider) {
    this.module = module;
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.caseSubjectProvider = caseSubjectProvider;
  }

  @Override
  public ValidationChangedListener get() {
    // If any provider throws, the later providers are not asked and the module method is not
    // called.
    return Preconditions.checkNotNull(
        module.localValidationInteractor(
            auditLogManagerProvider.get(), schedulerProvider.get(), caseSubjectProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidationChangedListener> create(
      ValidationModule module,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CaseSubject> caseSubjectProvider) {
    return new ValidationModule_LocalValidationInteractorFactory(
        module, auditLogManagerProvider, schedulerProvider, caseSubjectProvider);
  }
}
