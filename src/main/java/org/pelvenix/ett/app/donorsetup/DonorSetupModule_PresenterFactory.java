/*
 * Builds DonorSetupPresenter by resolving three dependency providers and passing their values to
 * DonorSetupModule.presenter(). Nothing is cached, so each get() resolves all three providers and
 * calls the module again; any reuse of instances depends on the providers or the module.
 */
package org.pelvenix.ett.app.donorsetup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.transnetcase.CaseSubject;
import org.pelvenix.ett.app.validation.ValidationPresenter;

public final class DonorSetupModule_PresenterFactory implements Factory<DonorSetupPresenter> {
  private final DonorSetupModule module;
  private final Provider<ValidationPresenter> validationPresenterProvider;
  private final Provider<CaseSubject> caseSubjectProvider;
  private final Provider<AuditLogManager> auditLogManagerProvider;

  public DonorSetupModule_PresenterFactory(DonorSetupModule module, Provider<ValidationPresenter> validationPresenterProvider, Provider<CaseSubject> caseSubjectProvider, Provider<AuditLogManager> auditLogManagerProvider) {
    this.module = module;
    this.validationPresenterProvider = validationPresenterProvider;
    this.caseSubjectProvider = caseSubjectProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
  }

  @Override
  public DonorSetupPresenter get() {
    // Java evaluates the arguments left to right, so the validation, case-subject and audit-log
    // providers are asked in that order before the module runs; a null presenter throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.presenter(validationPresenterProvider.get(), caseSubjectProvider.get(), auditLogManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring the graph, equivalent to the constructor; no argument is checked
   * for null.
   */
  public static Factory<DonorSetupPresenter> create(DonorSetupModule module, Provider<ValidationPresenter> validationPresenterProvider, Provider<CaseSubject> caseSubjectProvider, Provider<AuditLogManager> auditLogManagerProvider) {
    return new DonorSetupModule_PresenterFactory(module, validationPresenterProvider, caseSubjectProvider, auditLogManagerProvider);
  }
}
