/*
 * Builds a PrintVCALabels234Presenter from five dependencies: the case subject, a printable, a
 * GetOPOForCaseInteractor, the audit log manager and a PreferenceFactory. Each get() resolves all
 * five providers in that order, hands the results to the module's presenter method and rejects a
 * null result with a NullPointerException. When the interactor provider is this package's
 * GetOPOForCaseInteractor factory, one presenter request also resolves that factory's scheduler
 * and repository.
 */
package org.pelvenix.ett.app.printing.vca;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.data.preference.PreferenceFactory;
import org.pelvenix.ett.app.printing.Printable;
import org.pelvenix.ett.app.procurement.organdetail.GetOPOForCaseInteractor;
import org.pelvenix.ett.app.transnetcase.CaseSubject;

public final class PrintVCALabels234Module_PresenterFactory
    implements Factory<PrintVCALabels234Presenter> {
  private final PrintVCALabels234Module module;

  private final Provider<CaseSubject> caseSubjectProvider;

  private final Provider<Printable> printableProvider;

  /**
   * Resolved on every get(), so a provider that builds a new interactor each time gives each
   * presenter its own interactor.
   */
  private final Provider<GetOPOForCaseInteractor> getOPOForCaseInteractorProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public PrintVCALabels234Module_PresenterFactory(
      PrintVCALabels234Module module,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<Printable> printableProvider,
      Provider<GetOPOForCaseInteractor> getOPOForCaseInteractorProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.caseSubjectProvider = caseSubjectProvider;
    this.printableProvider = printableProvider;
    this.getOPOForCaseInteractorProvider = getOPOForCaseInteractorProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public PrintVCALabels234Presenter get() {
    // The arguments follow this module's presenter signature: case subject, printable, interactor,
    // audit log manager, preference factory.
    PrintVCALabels234Presenter presenter =
        module.presenter(
            caseSubjectProvider.get(),
            printableProvider.get(),
            getOPOForCaseInteractorProvider.get(),
            auditLogManagerProvider.get(),
            preferenceFactoryProvider.get());
    return Preconditions.checkNotNull(
        presenter, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameter order mirrors the constructor; each provider has a distinct type, so passing two of
   * them in swapped order fails to compile.
   */
  public static Factory<PrintVCALabels234Presenter> create(
      PrintVCALabels234Module module,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<Printable> printableProvider,
      Provider<GetOPOForCaseInteractor> getOPOForCaseInteractorProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new PrintVCALabels234Module_PresenterFactory(
        module,
        caseSubjectProvider,
        printableProvider,
        getOPOForCaseInteractorProvider,
        auditLogManagerProvider,
        preferenceFactoryProvider);
  }
}
