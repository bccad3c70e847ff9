/*
 * Supplies the CaseRepository from the no-argument DbModule.caseRepository(), holding only the
 * module.
 */
package org.pelvenix.ett.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.domain.repository.CaseRepository;

public final class DbModule_CaseRepositoryFactory implements Factory<CaseRepository> {
  private final DbModule module;

  public DbModule_CaseRepositoryFactory(DbModule module) {
    this.module = module;
  }

  /**
   * Every call reaches the module afresh, and a null repository throws NullPointerException with
   * the message below.
   */
  @Override
  public CaseRepository get() {
    return Preconditions.checkNotNull(
        module.caseRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaseRepository> create(DbModule module) {
    return new DbModule_CaseRepositoryFactory(module);
  }
}
