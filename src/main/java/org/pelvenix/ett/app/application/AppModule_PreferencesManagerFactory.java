/*
 * Supplies the PreferenceFactory by resolving SharedPreferences and then Gson, and passing both to
 * AppModule.preferencesManager, refusing a null result.
 */
package org.pelvenix.ett.app.application;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.data.preference.PreferenceFactory;

/**
 * The OkHttpClient, audit log and profile factories each take a provider of PreferenceFactory,
 * which is the type this factory produces.
 */
public final class AppModule_PreferencesManagerFactory implements Factory<PreferenceFactory> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_PreferencesManagerFactory(
      AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Nothing is kept between calls; each get() resolves both inputs and calls the module again.
   */
  @Override
  public PreferenceFactory get() {
    return Preconditions.checkNotNull(
        module.preferencesManager(sharedPreferencesProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceFactory> create(
      AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_PreferencesManagerFactory(
        module, sharedPreferencesProvider, gsonProvider);
  }
}
