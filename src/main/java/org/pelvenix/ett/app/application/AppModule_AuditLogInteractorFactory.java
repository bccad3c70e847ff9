/*
 * Supplies an AuditLogManager through AppModule.auditLogInteractor, which takes an
 * AuditLogRepository, the TransNetAPI, a HasConnection, the PreferenceFactory and a
 * SchedulerProvider. The factory only holds providers for these. Each get() resolves all five,
 * hands them over, then rejects a null manager. Nothing is stored, so whether repeated requests
 * share one manager depends on how the component wraps this factory.
 */
package org.pelvenix.ett.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.data.preference.PreferenceFactory;
import org.pelvenix.ett.app.domain.network.TransNetAPI;
import org.pelvenix.ett.app.domain.repository.AuditLogRepository;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;
import org.pelvenix.ett.app.utils.android.HasConnection;

public final class AppModule_AuditLogInteractorFactory implements Factory<AuditLogManager> {
  private final AppModule module;

  private final Provider<AuditLogRepository> auditLogRepositoryProvider;

  private final Provider<TransNetAPI> transNetAPIProvider;

  private final Provider<HasConnection> hasConnectionProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependency and
   * cannot fail on one.
   */
  public AppModule_AuditLogInteractorFactory(
      AppModule module,
      Provider<AuditLogRepository> auditLogRepositoryProvider,
      Provider<TransNetAPI> transNetAPIProvider,
      Provider<HasConnection> hasConnectionProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.auditLogRepositoryProvider = auditLogRepositoryProvider;
    this.transNetAPIProvider = transNetAPIProvider;
    this.hasConnectionProvider = hasConnectionProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Arguments are evaluated left to right, so an exception from any provider stops the call before
   * the later providers and the module method run.
   */
  @Override
  public AuditLogManager get() {
    return Preconditions.checkNotNull(
        module.auditLogInteractor(
            auditLogRepositoryProvider.get(),
            transNetAPIProvider.get(),
            hasConnectionProvider.get(),
            preferenceFactoryProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, with the same parameter order.
   */
  public static Factory<AuditLogManager> create(
      AppModule module,
      Provider<AuditLogRepository> auditLogRepositoryProvider,
      Provider<TransNetAPI> transNetAPIProvider,
      Provider<HasConnection> hasConnectionProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AppModule_AuditLogInteractorFactory(
        module,
        auditLogRepositoryProvider,
        transNetAPIProvider,
        hasConnectionProvider,
        preferenceFactoryProvider,
        schedulerProvider);
  }
}
