/*
 * Supplies the ProfileManager through AppModule.profileInteractor, which takes the
 * PreferenceFactory, an OPORepository, a UserRepository and a SchedulerProvider. Each get()
 * resolves the four providers in that order, passes the results on, then rejects a null manager.
 * No manager is stored in the factory.
 */
package org.pelvenix.ett.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.data.preference.PreferenceFactory;
import org.pelvenix.ett.app.domain.repository.OPORepository;
import org.pelvenix.ett.app.domain.repository.UserRepository;
import org.pelvenix.ett.app.login.interactor.ProfileManager;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class AppModule_ProfileInteractorFactory implements Factory<ProfileManager> {
  private final AppModule module;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  /**
   * Holds the same OPORepository type that DbModule_OpoRepositoryFactory produces, just as the
   * UserRepository provider below matches DbModule_UserRepositoryFactory.
   */
  private final Provider<OPORepository> opoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the providers unresolved, so constructing the factory triggers no repository or
   * preference lookup.
   */
  public AppModule_ProfileInteractorFactory(
      AppModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<OPORepository> opoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.opoRepositoryProvider = opoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * An exception from any provider ends the call before the later providers and the module are
   * reached.
   */
  @Override
  public ProfileManager get() {
    return Preconditions.checkNotNull(
        module.profileInteractor(
            preferenceFactoryProvider.get(),
            opoRepositoryProvider.get(),
            userRepositoryProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameters follow the constructor order.
   */
  public static Factory<ProfileManager> create(
      AppModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<OPORepository> opoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AppModule_ProfileInteractorFactory(
        module,
        preferenceFactoryProvider,
        opoRepositoryProvider,
        userRepositoryProvider,
        schedulerProvider);
  }
}
