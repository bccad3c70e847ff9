/*
 * Adapts AppModule.sharedPreferences to Dagger's Factory interface so the component can inject
 * SharedPreferences on demand. create and the constructor give identical instances of this
 * factory.
 */
package org.pelvenix.ett.app.application;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SharedPreferences straight from the module, which takes no arguments. Each get calls the module
 * again.
 */
public final class AppModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_SharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message,
    // so injected SharedPreferences fields are never null.
    return Preconditions.checkNotNull(
        module.sharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module) {
    return new AppModule_SharedPreferencesFactory(module);
  }
}
