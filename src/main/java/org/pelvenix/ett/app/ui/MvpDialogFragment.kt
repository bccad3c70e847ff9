package org.pelvenix.ett.app.ui

import android.content.Context
import android.support.v4.app.DialogFragment

import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.presentation.BaseView
import org.pelvenix.ett.app.presentation.Presenter

/**
 * Simple DialogFragment that should be used as the
 * base structure for creating a MVP UI entrypoint.
 */
abstract class MvpDialogFragment<V: BaseView, P: Presenter<V>> : DialogFragment() {

    /**
     * Readable by anyone, but only this class and subclasses may replace it.
     */
    lateinit var presenter: P
        protected set

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The hosting activity must implement HasFragmentSubComponentBuilders, otherwise this
        // throws ClassCastException.
        presenter = inject(activity as HasFragmentSubComponentBuilders)
        // The subclass must implement V for this cast to hold.
        presenter.attach(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached in onDestroy rather than onDetach, unlike MvpFragment.
        presenter.detach()
    }

    /**
     * This method must be implemented to obtain the
     * current presenter instance from Dagger 2
     *
     * It MUST return a presenter injected by Dagger 2
     */
    protected abstract fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): P
}
