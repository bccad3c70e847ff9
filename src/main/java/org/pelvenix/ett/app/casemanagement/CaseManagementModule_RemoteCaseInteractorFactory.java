/*
 * Builds the RemoteCase collaborator from a TransNetAPI, a Gson instance, the profile manager and
 * a SchedulerProvider. All four stay as providers until get runs, and get resolves them in that
 * order, calls the module's remoteCaseInteractor method and turns a null return into
 * NullPointerException. create is the static form of the constructor.
 */
package org.pelvenix.ett.app.casemanagement;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.casemanagement.interactor.legacy.RemoteCase;
import org.pelvenix.ett.app.domain.network.TransNetAPI;
import org.pelvenix.ett.app.login.interactor.ProfileManager;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class CaseManagementModule_RemoteCaseInteractorFactory
    implements Factory<RemoteCase> {
  private final CaseManagementModule module;

  private final Provider<TransNetAPI> transNetAPIProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Construction only records references, so it succeeds even when a provider would fail; such
   * failures surface on the first get.
   */
  public CaseManagementModule_RemoteCaseInteractorFactory(
      CaseManagementModule module,
      Provider<TransNetAPI> transNetAPIProvider,
      Provider<Gson> gsonProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.transNetAPIProvider = transNetAPIProvider;
    this.gsonProvider = gsonProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RemoteCase get() {
    // Each call reaches every provider and the module afresh, and the factory holds no result
    // between calls.
    return Preconditions.checkNotNull(
        module.remoteCaseInteractor(
            transNetAPIProvider.get(),
            gsonProvider.get(),
            profileManagerProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteCase> create(
      CaseManagementModule module,
      Provider<TransNetAPI> transNetAPIProvider,
      Provider<Gson> gsonProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Arguments pass straight through in constructor order.
    return new CaseManagementModule_RemoteCaseInteractorFactory(
        module, transNetAPIProvider, gsonProvider, profileManagerProvider, schedulerProvider);
  }
}
