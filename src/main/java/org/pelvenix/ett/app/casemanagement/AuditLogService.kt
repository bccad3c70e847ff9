/*
 * Runs a background service that periodically re-reads stored audit logs and uploads them when the
 * connection is full. onCreate injects the dependencies, then starts a repeating read of all logs.
 * Each non-empty read records the count and calls startLogUpload, which checks the connection
 * state before uploading. onDestroy clears the shared isRunning flag and disposes the repeat loop.
 */
package org.pelvenix.ett.app.casemanagement

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import org.pelvenix.ett.app.application.App
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.connectionstate.ConnectionNotifier
import org.pelvenix.ett.app.utils.connectionstate.ConnectionState
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AuditLogService : Service() {

    private val binder = LocalBinder()

    @Inject
    lateinit var auditLogManager: AuditLogManager

    @Inject
    lateinit var connectionNotifier: ConnectionNotifier

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private var intervalDisposable: Disposable? = null
    /**
     * In seconds, and read only once, when the repeat handler is built in onCreate, so later
     * changes don't alter the delay.
     */
    private var uploadInterval: Long = 15
    private var totalLogs: Int = 0
    private var isUploadRunning = false

    init {
        // Set at construction, so the flag is already true before onCreate runs.
        isRunning = true
    }

    override fun onCreate() {
        super.onCreate()
        (application as App).appComponent.inject(this)

        // Re-reads the stored logs every uploadInterval seconds and uploads them if any exist
        auditLogManager.getAll()
                .repeatWhen { it.delay(uploadInterval, TimeUnit.SECONDS) }
                .flatMapCompletable {
                    // An empty read skips the upload, and totalLogs keeps its previous value.
                    if(it.isNotEmpty()) {
                        totalLogs = it.size
                        startLogUpload()
                    }
                    // Completing every time lets each pass finish, so repeatWhen re-reads the logs
                    // uploadInterval seconds later (15 by default).
                    Completable.complete()
                }
                .doOnSubscribe { intervalDisposable = it }
                .subscribe()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }

    private fun startLogUpload() {
        if(totalLogs > 0) {
            // In any other state nothing is uploaded; the logs stay stored and are re-read on the
            // next pass.
            if(connectionNotifier.lastState == ConnectionState.FULL) {
                auditLogManager.upload()
                        .doOnError { isUploadRunning = false }
                        .doOnComplete { isUploadRunning = false }
                        .subscribe({
                            isUploadRunning = true
                        }, {
                            isUploadRunning = false
                        })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        // Disposing stops the repeat loop, so no further reads or uploads are started.
        cancelUploadInterval()
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    private fun cancelUploadInterval() {
        intervalDisposable?.dispose()
    }

    inner class LocalBinder : Binder() {
        val service: AuditLogService
            get() = this@AuditLogService
    }

    companion object {
        var isRunning = false
    }
}
