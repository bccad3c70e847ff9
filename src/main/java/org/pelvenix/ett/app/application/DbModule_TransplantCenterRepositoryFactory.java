/*
 * Supplies the TransplantCenterRepository from the no-argument
 * DbModule.transplantCenterRepository(), holding only the module instance.
 */
package org.pelvenix.ett.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.domain.repository.TransplantCenterRepository;

public final class DbModule_TransplantCenterRepositoryFactory
    implements Factory<TransplantCenterRepository> {
  private final DbModule module;

  public DbModule_TransplantCenterRepositoryFactory(DbModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module again with nothing cached. A null repository throws
   * NullPointerException carrying the message below.
   */
  @Override
  public TransplantCenterRepository get() {
    return Preconditions.checkNotNull(
        module.transplantCenterRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransplantCenterRepository> create(DbModule module) {
    return new DbModule_TransplantCenterRepositoryFactory(module);
  }
}
