/*
 * Supplies OtherLabelsPresenter instances to Dagger by taking a Printable, Profile,
 * AuditLogManager and CaseSubject from their providers and passing them to
 * OtherLabelsModule.presenter. The module and the four providers are fixed at construction. Each
 * get call asks every provider again and keeps no presenter between calls.
 */
package org.pelvenix.ett.app.otherlabels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.domain.model.Profile;
import org.pelvenix.ett.app.printing.Printable;
import org.pelvenix.ett.app.transnetcase.CaseSubject;

public final class OtherLabelsModule_PresenterFactory implements Factory<OtherLabelsPresenter> {
  private final OtherLabelsModule module;
  private final Provider<Printable> printableProvider;
  private final Provider<Profile> profileProvider;
  private final Provider<AuditLogManager> auditLogManagerProvider;
  private final Provider<CaseSubject> caseSubjectProvider;

  public OtherLabelsModule_PresenterFactory(OtherLabelsModule module, Provider<Printable> printableProvider, Provider<Profile> profileProvider, Provider<AuditLogManager> auditLogManagerProvider, Provider<CaseSubject> caseSubjectProvider) {
    this.module = module;
    this.printableProvider = printableProvider;
    this.profileProvider = profileProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.caseSubjectProvider = caseSubjectProvider;
  }

  @Override
  public OtherLabelsPresenter get() {
    // Providers are read in parameter order on each call. If the module returns null, this throws
    // a NullPointerException with the message below instead of handing back a null presenter.
    return Preconditions.checkNotNull(
        module.presenter(printableProvider.get(), profileProvider.get(), auditLogManagerProvider.get(), caseSubjectProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns the instance as the Factory interface.
   */
  public static Factory<OtherLabelsPresenter> create(OtherLabelsModule module, Provider<Printable> printableProvider, Provider<Profile> profileProvider, Provider<AuditLogManager> auditLogManagerProvider, Provider<CaseSubject> caseSubjectProvider) {
    return new OtherLabelsModule_PresenterFactory(module, printableProvider, profileProvider, auditLogManagerProvider, caseSubjectProvider);
  }
}
