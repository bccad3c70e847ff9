/*
 * Exposes a Profile by asking CaseModule.profile to derive it from a ProfileManager obtained
 * through its provider. Each get call repeats the lookup and the module call. A null Profile is
 * turned into a NullPointerException by Preconditions.checkNotNull rather than handed to the
 * caller.
 */
package org.pelvenix.ett.app.transnetcase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.domain.model.Profile;
import org.pelvenix.ett.app.login.interactor.ProfileManager;

public final class CaseModule_ProfileFactory implements Factory<Profile> {
  private final CaseModule module;

  private final Provider<ProfileManager> profileManagerProvider;

  public CaseModule_ProfileFactory(
      CaseModule module, Provider<ProfileManager> profileManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public Profile get() {
    return Preconditions.checkNotNull(
        module.profile(profileManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Profile> create(
      CaseModule module, Provider<ProfileManager> profileManagerProvider) {
    return new CaseModule_ProfileFactory(module, profileManagerProvider);
  }
}
