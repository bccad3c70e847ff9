package org.pelvenix.ett.app.presentation

/**
 * The base [org.pelvenix.ett.app] presenter contract.
 */
interface Presenter<V : BaseView> {
    /**
     * Attach the presenter to it's contract.
     */
    fun attach(contract: V)

    /**
     * Detach the presenter from it's contract.
     */
    fun detach()

    /**
     * Return the view if the presenter is attached.
     */
    fun view(): V?

    /**
     * Returns true if the presenter is attached.
     */
    fun attached(): Boolean
}
