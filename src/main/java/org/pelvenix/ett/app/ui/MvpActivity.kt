package org.pelvenix.ett.app.ui

import android.os.Bundle
import android.support.annotation.VisibleForTesting
import android.support.v7.app.AppCompatActivity

import org.pelvenix.ett.app.application.App
import org.pelvenix.ett.app.dagger.activity.HasActivitySubcomponentBuilders
import org.pelvenix.ett.app.presentation.BaseView
import org.pelvenix.ett.app.presentation.Presenter

/**
 * Simple Activity that should be used as the
 * base structure for creating a MVP UI entrypoint.
 *
 * Children classes must specify the exact type of
 * View and Presenter that will be used
 */
abstract class MvpActivity<V: BaseView, P: Presenter<V>> : AppCompatActivity() {
    /**
     * Writable from tests so a fake presenter can replace the injected one.
     */
    @VisibleForTesting
    lateinit var presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is injected and attached before super.onCreate, so it is ready for any
        // view callbacks triggered during base class creation. The cast requires the application
        // class to be App.
        presenter = inject(application as App)
        // Unchecked cast: the subclass must itself implement V, or calls on the view fail later.
        presenter.attach(this as V)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching after super.onDestroy keeps the presenter from holding a destroyed activity.
        presenter.detach()
    }

    /**
     * This method must be implemented to obtain the
     * current presenter instance from Dagger 2
     *
     * It MUST return a presenter injected by Dagger 2
     *
     * @VisibleForTesting method for testing purposes
     */
    @VisibleForTesting
    abstract fun inject(hasActivitySubComponentBuilders: HasActivitySubcomponentBuilders): P
}
