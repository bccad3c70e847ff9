/*
 * Supplies the TransNetAPI for injection by resolving Retrofit and passing it to
 * ApiModule.transNetApi, refusing a null result.
 */
package org.pelvenix.ett.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.domain.network.TransNetAPI;

import retrofit2.Retrofit;

public final class ApiModule_TransNetApiFactory implements Factory<TransNetAPI> {
  private final ApiModule module;

  /**
   * ApiModule_AuthenticatorFactory takes the same Provider<Retrofit> type, so both products are
   * built from whatever Retrofit the component binds.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_TransNetApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Resolves Retrofit anew on each call.
   */
  @Override
  public TransNetAPI get() {
    return Preconditions.checkNotNull(
        module.transNetApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransNetAPI> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_TransNetApiFactory(module, retrofitProvider);
  }
}
