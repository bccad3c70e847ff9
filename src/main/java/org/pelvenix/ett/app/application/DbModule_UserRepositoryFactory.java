/*
 * Supplies the UserRepository from the no-argument DbModule.userRepository(). The profile factory
 * takes a provider of this type.
 */
package org.pelvenix.ett.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.domain.repository.UserRepository;

public final class DbModule_UserRepositoryFactory implements Factory<UserRepository> {
  private final DbModule module;

  public DbModule_UserRepositoryFactory(DbModule module) {
    this.module = module;
  }

  /**
   * Calls the module each time and throws NullPointerException on a null result.
   */
  @Override
  public UserRepository get() {
    return Preconditions.checkNotNull(
        module.userRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(DbModule module) {
    return new DbModule_UserRepositoryFactory(module);
  }
}
