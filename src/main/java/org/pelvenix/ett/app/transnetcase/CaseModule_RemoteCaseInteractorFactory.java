/*
 * Assembles a RemoteCase from four dependencies, each read from its own provider and passed in
 * this order to CaseModule.remoteCaseInteractor: a TransNetAPI, a Gson instance, a ProfileManager
 * and a SchedulerProvider. RemoteCase is the type that CaseModule_CaseChangeListenerFactory takes
 * alongside the local interactor. Nothing is cached between get calls, and a null result from the
 * module becomes a NullPointerException via Preconditions.checkNotNull.
 */
package org.pelvenix.ett.app.transnetcase;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.casemanagement.interactor.legacy.RemoteCase;
import org.pelvenix.ett.app.domain.network.TransNetAPI;
import org.pelvenix.ett.app.login.interactor.ProfileManager;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class CaseModule_RemoteCaseInteractorFactory implements Factory<RemoteCase> {
  private final CaseModule module;

  private final Provider<TransNetAPI> transNetAPIProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CaseModule_RemoteCaseInteractorFactory(
      CaseModule module,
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
    // Arguments are evaluated left to right, so the API provider is asked first and the scheduler
    // last. If one provider throws, the later ones are not asked and the module method is not
    // called.
    return Preconditions.checkNotNull(
        module.remoteCaseInteractor(
            transNetAPIProvider.get(),
            gsonProvider.get(),
            profileManagerProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteCase> create(
      CaseModule module,
      Provider<TransNetAPI> transNetAPIProvider,
      Provider<Gson> gsonProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CaseModule_RemoteCaseInteractorFactory(
        module, transNetAPIProvider, gsonProvider, profileManagerProvider, schedulerProvider);
  }
}
