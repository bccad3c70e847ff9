/*
 * Supplies the OkHttpClient for injection by resolving a PreferenceFactory and passing it to
 * ApiModule.okHttpClient, refusing a null client.
 */
package org.pelvenix.ett.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.pelvenix.ett.app.data.preference.PreferenceFactory;

public final class ApiModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  /**
   * The PreferenceFactory is the only input to okHttpClient, so a PreferenceFactory binding must
   * exist wherever this client is requested.
   */
  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public ApiModule_OkHttpClientFactory(
      ApiModule module, Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  /**
   * Resolves the preferences and builds through the module on every call; nothing is stored here.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.okHttpClient(preferenceFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      ApiModule module, Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new ApiModule_OkHttpClientFactory(module, preferenceFactoryProvider);
  }
}
