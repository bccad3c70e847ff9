package org.pelvenix.ett.app.presentation.interactor

/**
 * The interface for the [Interactor]. This class is used to handle
 * and dispose of all rx subscriptions.
 */
interface Disposer {

    /**
     * Disposes all of the held subscriptions.
     */
    fun cleanUp()
}
