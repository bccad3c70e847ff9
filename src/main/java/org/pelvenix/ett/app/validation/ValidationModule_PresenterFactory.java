/*
 * Creates a ValidationPresenter from four inputs, passed in this order to
 * ValidationModule.presenter: a CaseSubject, a ValidationChangedListener, a RemoteValidation and
 * an AuditLogManager. The listener and remote-validation types are the same types produced by
 * ValidationModule_LocalValidationInteractorFactory and
 * ValidationModule_RemoteValidationInteractorFactory. Each get call queries all four providers
 * again, and a null presenter becomes a NullPointerException through Preconditions.checkNotNull.
 */
package org.pelvenix.ett.app.validation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.transnetcase.CaseSubject;
import org.pelvenix.ett.app.validation.interactor.RemoteValidation;

public final class ValidationModule_PresenterFactory implements Factory<ValidationPresenter> {
  private final ValidationModule module;

  private final Provider<CaseSubject> caseSubjectProvider;

  /**
   * Because this is typed as the listener interface, any ValidationChangedListener the provider
   * returns is accepted, not only one from localValidationInteractor.
   */
  private final Provider<ValidationChangedListener> validationChangedListenerProvider;

  private final Provider<RemoteValidation> remoteValidationProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  public ValidationModule_PresenterFactory(
      ValidationModule module,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<ValidationChangedListener> validationChangedListenerProvider,
      Provider<RemoteValidation> remoteValidationProvider,
      Provider<AuditLogManager> auditLogManagerProvider) {
    this.module = module;
    this.caseSubjectProvider = caseSubjectProvider;
    this.validationChangedListenerProvider = validationChangedListenerProvider;
    this.remoteValidationProvider = remoteValidationProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
  }

  @Override
  public ValidationPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            caseSubjectProvider.get(),
            validationChangedListenerProvider.get(),
            remoteValidationProvider.get(),
            auditLogManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor and does not check its arguments, so a null provider shows up later
   * as a NullPointerException when get calls it.
   */
  public static Factory<ValidationPresenter> create(
      ValidationModule module,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<ValidationChangedListener> validationChangedListenerProvider,
      Provider<RemoteValidation> remoteValidationProvider,
      Provider<AuditLogManager> auditLogManagerProvider) {
    return new ValidationModule_PresenterFactory(
        module,
        caseSubjectProvider,
        validationChangedListenerProvider,
        remoteValidationProvider,
        auditLogManagerProvider);
  }
}
