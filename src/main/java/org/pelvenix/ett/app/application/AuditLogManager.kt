/*
 * Contract for recording, reading, deleting and uploading audit log entries; it also extends
 * Disposer.
 */
package org.pelvenix.ett.app.application

import io.reactivex.Completable
import io.reactivex.Single
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.presentation.interactor.Disposer

interface AuditLogManager : Disposer {
    fun write(auditLog: AuditLog)
    fun write(auditLogs: List<AuditLog>)
    fun getAll(): Single<List<AuditLog>>
    fun clear(): Completable
    fun upload(): Completable
}
