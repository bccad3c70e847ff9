/*
 * Supplies an Authenticator for injection by resolving Retrofit from its provider and passing it
 * to ApiModule.authenticator.
 */
package org.pelvenix.ett.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.domain.network.Authenticator;

import retrofit2.Retrofit;

public final class ApiModule_AuthenticatorFactory implements Factory<Authenticator> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_AuthenticatorFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Retrofit is looked up again on each call and nothing is cached here. If authenticator returns
   * null, checkNotNull throws NullPointerException with the message below.
   */
  @Override
  public Authenticator get() {
    return Preconditions.checkNotNull(
        module.authenticator(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<Authenticator> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_AuthenticatorFactory(module, retrofitProvider);
  }
}
