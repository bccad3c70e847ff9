/*
 * Builds a ScanVCABoxContentsPresenter by taking a SchedulerProvider and an AuditLogManager from
 * their providers and passing them, scheduler first, to the module's presenter method. The module
 * and both providers are set once in the constructor and read on every get().
 */
package org.pelvenix.ett.app.scanning.vca;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class ScanVCABoxContentsModule_PresenterFactory
    implements Factory<ScanVCABoxContentsPresenter> {
  private final ScanVCABoxContentsModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  public ScanVCABoxContentsModule_PresenterFactory(
      ScanVCABoxContentsModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AuditLogManager> auditLogManagerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
  }

  @Override
  public ScanVCABoxContentsPresenter get() {
    // Both providers are queried on each call before the module runs. If the module returns null,
    // this throws NullPointerException with the message below rather than passing null on.
    return Preconditions.checkNotNull(
        module.presenter(schedulerProvider.get(), auditLogManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as Factory.
   */
  public static Factory<ScanVCABoxContentsPresenter> create(
      ScanVCABoxContentsModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AuditLogManager> auditLogManagerProvider) {
    return new ScanVCABoxContentsModule_PresenterFactory(
        module, schedulerProvider, auditLogManagerProvider);
  }
}
