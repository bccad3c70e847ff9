/*
 * Supplies HasConnection from AppModule.hasConnection(), which takes no arguments, so this factory
 * holds only the module. Each get() calls the module again, and a null return throws
 * NullPointerException.
 */
package org.pelvenix.ett.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.utils.android.HasConnection;

public final class AppModule_HasConnectionFactory implements Factory<HasConnection> {
  private final AppModule module;

  public AppModule_HasConnectionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HasConnection get() {
    return Preconditions.checkNotNull(
        module.hasConnection(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HasConnection> create(AppModule module) {
    return new AppModule_HasConnectionFactory(module);
  }
}
