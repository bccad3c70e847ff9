/*
 * Dagger factory for VCAPresenter. Its get() pulls a CaseSubject, a Profile and an AuditLogManager
 * from their providers, passes them to VCAModule.presenter, and returns the result. The factory
 * keeps no instance of its own, so each get() call runs the module method again; any caching
 * depends on how a component wraps this factory.
 */
package org.pelvenix.ett.app.vca;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.domain.model.Profile;
import org.pelvenix.ett.app.transnetcase.CaseSubject;

public final class VCAModule_PresenterFactory implements Factory<VCAPresenter> {
  private final VCAModule module;

  private final Provider<CaseSubject> caseSubjectProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  public VCAModule_PresenterFactory(
      VCAModule module,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<Profile> profileProvider,
      Provider<AuditLogManager> auditLogManagerProvider) {
    this.module = module;
    this.caseSubjectProvider = caseSubjectProvider;
    this.profileProvider = profileProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
  }

  @Override
  public VCAPresenter get() {
    // The three providers are queried in argument order (case subject, profile, then audit log
    // manager) before the module method runs. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.presenter(
            caseSubjectProvider.get(), profileProvider.get(), auditLogManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VCAPresenter> create(
      VCAModule module,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<Profile> profileProvider,
      Provider<AuditLogManager> auditLogManagerProvider) {
    return new VCAModule_PresenterFactory(
        module, caseSubjectProvider, profileProvider, auditLogManagerProvider);
  }
}
