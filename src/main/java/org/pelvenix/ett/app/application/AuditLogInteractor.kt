/*
 * Stamps audit log entries with profile and device details, stores them through
 * AuditLogRepository, and uploads the stored batch to the server. write fills each entry through
 * populateAuditLog before handing it to the repository. upload reads everything with getAll, posts
 * it as one AuditLogWrapper and then calls clear. The Preference<Profile> supplies the user and
 * facility fields, and the schedulers come from the Interactor base class.
 */
package org.pelvenix.ett.app.application

import android.os.Build
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import org.pelvenix.ett.app.BuildConfig
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.domain.preferences.Preference
import org.pelvenix.ett.app.domain.repository.AuditLogRepository
import org.pelvenix.ett.app.legacy.model.AuditLogWrapper
import org.pelvenix.ett.app.legacy.network.EndPoints
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.android.DeviceNameGenerator
import org.pelvenix.ett.app.utils.android.HasConnection

class AuditLogInteractor(
    private val auditLogRepository: AuditLogRepository,
    private val transNetAPI: TransNetAPI,
    private val hasConnection: HasConnection,
    private val preference: Preference<Profile>,
    private val deviceNameGenerator: DeviceNameGenerator,
    schedulerProvider: SchedulerProvider
) : Interactor(schedulerProvider), AuditLogManager {

    /**
     * Replaces the process-wide RxJava error handler each time an instance is built, so the
     * fire-and-forget subscriptions in write also end silently on failure.
     */
    init {
        // Errors that cannot be delivered to a subscriber are ignored
        RxJavaPlugins.setErrorHandler { }
    }

    private fun populateAuditLog(auditLog: AuditLog) {
        // Without a saved profile the user and facility fields stay as the caller set them; the
        // device fields below are filled either way.
        if (preference.exists()) {
            val profile = preference.get()
            auditLog.username = profile.username
            auditLog.facilityCode = profile.opo.code
            auditLog.facilityType = profile.opo.type
        }

        auditLog.deviceName = deviceNameGenerator.name()
        auditLog.transNetVersion = BuildConfig.VERSION_NAME
        // Stores the numeric API level as text, so an API 29 device records "29".
        auditLog.deviceOSVersion = Build.VERSION.SDK_INT.toString()
    }

    /**
     * Fire-and-forget: the caller gets no result and cannot observe a failed insert.
     */
    override fun write(auditLog: AuditLog) {
        populateAuditLog(auditLog)
        auditLogRepository.create(auditLog)
            .subscribeOn(schedulerProvider.ui())
            .subscribe()
    }

    override fun write(auditLogs: List<AuditLog>) {
        auditLogs.forEach { populateAuditLog(it) }
        auditLogRepository.createAll(auditLogs)
            .subscribeOn(schedulerProvider.ui())
            .subscribe()
    }

    override fun getAll(): Single<List<AuditLog>> {
        return auditLogRepository.list()
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.ui())
    }

    override fun clear(): Completable {
        return auditLogRepository.deleteAll()
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.ui())
    }

    override fun upload(): Completable {
        // Posts only when something is stored; the logs are deleted only after the post succeeds,
        // so a failed post leaves them for the next upload.
        return getAll().flatMapCompletable { auditLogs ->
            if (auditLogs.isNotEmpty()) {
                val auditLogWrapper = AuditLogWrapper(auditLogs)
                transNetAPI.legacyPostAuditLogs(EndPoints.postAuditLogs(), auditLogWrapper)
                    .subscribeOn(schedulerProvider.io())
                    .flatMapCompletable { clear() }
            } else {
                Completable.complete()
            }
        }
    }
}
