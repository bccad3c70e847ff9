package org.pelvenix.ett.app.presentation.interactor

import io.reactivex.Scheduler

/**
 * The interface used to provide [Scheduler]s to the [Interactor].
 */
interface SchedulerProvider {

    /**
     * The scheduler that is used for performing CPU-bound operations.
     */
    fun computation(): Scheduler

    /**
     * The scheduler that is used for running asynchronous network operations.
     */
    fun io(): Scheduler

    /**
     * Getter for the [Scheduler] running operations on the UI thread.
     */
    fun ui(): Scheduler

    /**
     * Getter for a [Scheduler] that runs work on new threads.
     */
    fun newThread(): Scheduler

    /**
     * Getter for the trampoline [Scheduler].
     */
    fun trampoline(): Scheduler
}
