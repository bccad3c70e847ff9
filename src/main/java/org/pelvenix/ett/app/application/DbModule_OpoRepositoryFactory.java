/*
 * Supplies the OPORepository from DbModule.opoRepository(), which takes no arguments. The profile
 * factory takes a provider of this type.
 */
package org.pelvenix.ett.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.domain.repository.OPORepository;

public final class DbModule_OpoRepositoryFactory implements Factory<OPORepository> {
  private final DbModule module;

  public DbModule_OpoRepositoryFactory(DbModule module) {
    this.module = module;
  }

  /**
   * Calls the module on each get() and throws NullPointerException on a null result.
   */
  @Override
  public OPORepository get() {
    return Preconditions.checkNotNull(
        module.opoRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OPORepository> create(DbModule module) {
    return new DbModule_OpoRepositoryFactory(module);
  }
}
