/*
 * Supplies the AuditLogRepository from the no-argument DbModule.auditLogRepository(), rejecting
 * null. The audit log factory in AppModule takes a provider of this type.
 */
package org.pelvenix.ett.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.domain.repository.AuditLogRepository;

public final class DbModule_AuditLogRepositoryFactory implements Factory<AuditLogRepository> {
  private final DbModule module;

  public DbModule_AuditLogRepositoryFactory(DbModule module) {
    this.module = module;
  }

  /**
   * Each call goes to the module again; nothing is cached.
   */
  @Override
  public AuditLogRepository get() {
    return Preconditions.checkNotNull(
        module.auditLogRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuditLogRepository> create(DbModule module) {
    return new DbModule_AuditLogRepositoryFactory(module);
  }
}
