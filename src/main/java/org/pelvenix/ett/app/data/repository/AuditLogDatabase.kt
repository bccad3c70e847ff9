/*
 * Gives audit logs a repository by passing each call to a RealmDatabase. That RealmDatabase is
 * bound to AuditLogEntity and maps records to the AuditLog model with AuditLogMapper.
 */
package org.pelvenix.ett.app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import org.pelvenix.ett.app.data.entity.AuditLogEntity
import org.pelvenix.ett.app.data.repository.mapper.AuditLogMapper
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.repository.AuditLogRepository
import org.pelvenix.ett.app.domain.repository.Repository

class AuditLogDatabase : AuditLogRepository, Repository<AuditLog> {

    /**
     * Each AuditLogDatabase holds its own RealmDatabase, and all four operations go through it.
     */
    private val realmDatabase = RealmDatabase(AuditLogEntity::class, AuditLogMapper)

    override fun create(model: AuditLog): Completable {
        return realmDatabase.create(model)
    }

    override fun createAll(collection: Collection<AuditLog>): Completable {
        return realmDatabase.createAll(collection)
    }

    override fun deleteAll(): Completable {
        return realmDatabase.deleteAll()
    }

    override fun list() : Single<List<AuditLog>> {
        return realmDatabase.list()
    }
}
