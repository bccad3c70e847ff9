/*
 * Adapts ApiModule.retrofit to Dagger's Factory interface. The OkHttpClient and Gson it needs are
 * not held directly: their providers are asked for them inside every get, so the module always
 * receives whatever those bindings supply at that moment.
 */
package org.pelvenix.ett.app.application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies Retrofit from the module, built from the OkHttpClient and Gson providers.
 */
public final class ApiModule_RetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_RetrofitFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the client provider is queried before the Gson
    // provider on each call. Whether either returns a shared or a fresh instance depends on how it
    // is bound, not on this factory.
    return Preconditions.checkNotNull(
        module.retrofit(okHttpClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new ApiModule_RetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }
}
