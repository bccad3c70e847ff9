/*
 * Builds a PrintVCALabelsPresenter by resolving the case subject, audit log manager and printable
 * providers on each get() and passing them to the module's presenter method in that order. Unlike
 * the PrintVCALabels234 factory, it takes no interactor and no preference factory. A null
 * presenter is rejected with a NullPointerException.
 */
package org.pelvenix.ett.app.printing.vca;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.printing.Printable;
import org.pelvenix.ett.app.transnetcase.CaseSubject;

public final class PrintVCALabelsModule_PresenterFactory implements Factory<PrintVCALabelsPresenter> {
  private final PrintVCALabelsModule module;

  private final Provider<CaseSubject> caseSubjectProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  private final Provider<Printable> printableProvider;

  public PrintVCALabelsModule_PresenterFactory(
      PrintVCALabelsModule module,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<Printable> printableProvider) {
    this.module = module;
    this.caseSubjectProvider = caseSubjectProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.printableProvider = printableProvider;
  }

  @Override
  public PrintVCALabelsPresenter get() {
    // This order follows this module's presenter method, not the order used by the other label
    // factories, so check the module signature before changing it.
    PrintVCALabelsPresenter presenter =
        module.presenter(
            caseSubjectProvider.get(), auditLogManagerProvider.get(), printableProvider.get());
    return Preconditions.checkNotNull(
        presenter, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alias for the constructor; the arguments are passed through without checks.
   */
  public static Factory<PrintVCALabelsPresenter> create(
      PrintVCALabelsModule module,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<Printable> printableProvider) {
    return new PrintVCALabelsModule_PresenterFactory(
        module, caseSubjectProvider, auditLogManagerProvider, printableProvider);
  }
}
