/*
 * Adapts ApiModule.gson to Dagger's Factory interface so the component can request Gson on demand.
 * create and the constructor give identical instances of this factory.
 */
package org.pelvenix.ett.app.application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Gson straight from the module, which takes no arguments. Each get calls the module
 * again.
 */
public final class ApiModule_GsonFactory implements Factory<Gson> {
  private final ApiModule module;

  public ApiModule_GsonFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // callers of get never receive null.
    return Preconditions.checkNotNull(
        module.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApiModule module) {
    return new ApiModule_GsonFactory(module);
  }
}
