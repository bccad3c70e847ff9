package org.pelvenix.ett.app.ui

import android.content.Context
import android.support.v4.app.Fragment

import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.presentation.BaseView
import org.pelvenix.ett.app.presentation.Presenter

/**
 * Simple Fragment that should be used as the
 * base structure for creating a MVP UI entrypoint.
 *
 * Children classes must specify the exact type of
 * View and Presenter that will be used
 */
abstract class MvpFragment<V: BaseView, P: Presenter<V>> : Fragment() {
    lateinit var presenter: P

    override fun onAttach(context: Context?) {
        // Injected before super.onAttach; the hosting activity must implement
        // HasFragmentSubComponentBuilders.
        presenter = inject(activity as HasFragmentSubComponentBuilders)
        // The subclass must implement V for this cast to hold.
        presenter.attach(this as V)

        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        // The presenter lives from attach to detach, so it never references a fragment without a
        // host.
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
