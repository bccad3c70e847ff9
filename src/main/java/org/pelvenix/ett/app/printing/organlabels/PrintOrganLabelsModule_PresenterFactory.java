/*
 * Builds a PrintOrganLabelsPresenter for Dagger by asking four providers for their values on each
 * get() call: printable, profile, audit log manager and case subject. It passes those values, in
 * that order, to the module's presenter method. The module and the providers are fixed at
 * construction and shared by every call. Whether each call yields a new presenter depends on the
 * module and the providers, not on this class.
 */
package org.pelvenix.ett.app.printing.organlabels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.domain.model.Profile;
import org.pelvenix.ett.app.printing.Printable;
import org.pelvenix.ett.app.transnetcase.CaseSubject;

public final class PrintOrganLabelsModule_PresenterFactory implements Factory<PrintOrganLabelsPresenter> {
  private final PrintOrganLabelsModule module;

  private final Provider<Printable> printableProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  private final Provider<CaseSubject> caseSubjectProvider;

  public PrintOrganLabelsModule_PresenterFactory(PrintOrganLabelsModule module,
      Provider<Printable> printableProvider,
      Provider<Profile> profileProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<CaseSubject> caseSubjectProvider) {
    this.module = module;
    this.printableProvider = printableProvider;
    this.profileProvider = profileProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.caseSubjectProvider = caseSubjectProvider;
  }

  @Override
  public PrintOrganLabelsPresenter get() {
    // Provider values are resolved in argument order, so a provider that throws ends the call
    // before the later ones are asked.
    PrintOrganLabelsPresenter presenter =
        module.presenter(
            printableProvider.get(),
            profileProvider.get(),
            auditLogManagerProvider.get(),
            caseSubjectProvider.get());
    // A null result from the module becomes a NullPointerException with this message instead of
    // being returned to the caller.
    return Preconditions.checkNotNull(
        presenter, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; no argument is checked for null here, so a null module
   * or provider only shows up when get() runs.
   */
  public static Factory<PrintOrganLabelsPresenter> create(
      PrintOrganLabelsModule module,
      Provider<Printable> printableProvider,
      Provider<Profile> profileProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<CaseSubject> caseSubjectProvider) {
    return new PrintOrganLabelsModule_PresenterFactory(
        module,
        printableProvider,
        profileProvider,
        auditLogManagerProvider,
        caseSubjectProvider);
  }
}
