/*
 * Supplies FirebaseAnalytics for injection by resolving a Context and passing it to
 * ApiModule.firebaseEvents, refusing a null result.
 */
package org.pelvenix.ett.app.application;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_FirebaseEventsFactory implements Factory<FirebaseAnalytics> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_FirebaseEventsFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No instance is kept between calls, so each get() reaches the module unless the component wraps
   * this factory in a caching provider.
   */
  @Override
  public FirebaseAnalytics get() {
    return Preconditions.checkNotNull(
        module.firebaseEvents(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_FirebaseEventsFactory(module, contextProvider);
  }
}
