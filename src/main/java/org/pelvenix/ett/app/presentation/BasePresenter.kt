/*
 * Keeps only a weak reference to the attached view, so the presenter never keeps a view alive.
 * view() returns null once detached or after garbage collection.
 */
package org.pelvenix.ett.app.presentation

import java.lang.ref.WeakReference

/**
 * A [Presenter] implementation that holds a [WeakReference] to it's [View] contract.
 */
open class BasePresenter<View : BaseView>: Presenter<View> {
    private var weakReference: WeakReference<View>? = null

    override fun attach(contract: View) {
        this.weakReference = WeakReference<View>(contract)
    }

    override fun detach() {
        if (weakReference != null) {
            weakReference?.clear()
            weakReference = null
        }
    }

    override fun view() = weakReference?.get()

    /**
     * True only while a view is attached and not yet garbage collected.
     */
    override fun attached() = weakReference?.get() != null
}
