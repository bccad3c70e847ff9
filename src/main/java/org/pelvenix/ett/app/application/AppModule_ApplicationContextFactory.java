/*
 * Adapts AppModule.applicationContext to Dagger's Factory interface so the component can inject a
 * Context on demand. create and the constructor give identical instances of this factory.
 */
package org.pelvenix.ett.app.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Context straight from the module, which takes no arguments. Each get calls the module
 * again.
 */
public final class AppModule_ApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message,
    // so injected Context fields are never null.
    return Preconditions.checkNotNull(
        module.applicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ApplicationContextFactory(module);
  }
}
