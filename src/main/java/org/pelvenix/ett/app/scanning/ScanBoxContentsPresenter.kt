/*
 * Base presenter for box-content scanning screens. Subclasses interpret barcodes in
 * handleBarcodeScan, while this class holds the donor and container being scanned, marks items
 * scanned, writes audit entries and runs a 60-second countdown. Ticks are produced on the io
 * scheduler and delivered to the view on the ui scheduler. The countdown restarts only through
 * resetTimer, and its completion clears isShippingLabel1Scanned. donorId and shippingContainer
 * must be set before the item methods run, or lateinit access throws.
 */
package org.pelvenix.ett.app.scanning

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

abstract class ScanBoxContentsPresenter<View : ScanBoxContentsView>(
    private val auditLogManager: AuditLogManager,
    private val schedulerProvider: SchedulerProvider
) : BasePresenter<View>() {

    /**
     * Set when startTimer subscribes; cancelTimer and detach dispose it so ticks stop reaching the
     * view.
     */
    private var timerDisposable: Disposable? = null

    lateinit var donorId: String
    lateinit var shippingContainer: ShippingContainer

    /**
     * Cleared when a countdown completes; cancelling the timer leaves it as it is.
     */
    var isShippingLabel1Scanned: Boolean = false

    override fun detach() {
        super.detach()
        timerDisposable?.dispose()
    }

    /** ---- Timer ----
     * Starts a 60-second countdown.
     * Disposal of the timer is managed by the presenter.
     */
    private fun startTimer() {
        // interval emits 0, 1, 2… starting one second in, which maps to 60, 59, 58…. takeUntil
        // passes the 0 value and then completes, so the view sees 60 down to 0 over about 61
        // seconds.
        Observable.interval(1, TimeUnit.SECONDS, schedulerProvider.io())
            .map { currentSecond ->
                TimerStartSeconds - currentSecond
            }
            .takeUntil { secondsLeft ->
                // Stop the timer when either it reaches zero, or the disposable is disposed
                secondsLeft == 0L || timerDisposable?.isDisposed ?: false
            }
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { countdownSeconds ->
                    // each time the timer changes
                    view()?.setCountdownText(countdownSeconds)
                },
                { throwable ->
                    // handle error
                    throw throwable
                },
                {
                    isShippingLabel1Scanned = false
                    view()?.onTimerFinish()
                },
                { disposable ->
                    timerDisposable = disposable
                    view()?.onTimerStarted()
                })
    }

    /**
     * Disposes any running countdown before starting another, so only one interval feeds the view.
     * Disposal skips the completion callback, so the label flag survives a reset.
     */
    protected fun resetTimer() {
        cancelTimer()
        startTimer()
        view()?.onTimerReset()
    }

    fun cancelTimer() {
        timerDisposable?.dispose()
    }

    fun hasScannedItem(containerItemType: ContainerItemType): Boolean {
        return shippingContainer.hasScannedItem(containerItemType)
    }

    /**
     * Updates the flag on an existing item in place; otherwise adds a new item of that type with
     * the given flag.
     */
    fun updateScannedContainerItem(hasBeenScanned: Boolean, type: ContainerItemType) {
        if (shippingContainer.hasItem(type)) {
            shippingContainer.getItem(type)!!.hasBeenScanned = hasBeenScanned
        } else {
            shippingContainer.addOrUpdateItem(type = type, hasBeenScanned = hasBeenScanned)
        }
    }

    fun writeScannedItemAuditLog(donorId: String, detail: String = "", guid: String = "") {
        AuditLog(
            donorID = donorId,
            containerGuid = guid,
            auditLogTypeCode = AuditLogType.SCAN_BOX_CONTENT,
            details = detail
        ).also { auditLogManager.write(it) }
    }

    abstract fun handleBarcodeScan(contents: String)

    companion object {
        private const val TimerStartSeconds = 60L
    }
}
