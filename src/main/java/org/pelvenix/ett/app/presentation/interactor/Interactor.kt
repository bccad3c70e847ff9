package org.pelvenix.ett.app.presentation.interactor

import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The base implementation of the [Disposer] that handles most common rx operations.
 * This is used by injecting a [SchedulerProvider] that tells the interactor which schedulers to
 * use in the rx subscription and observables.
 */
open class Interactor constructor(val schedulerProvider: SchedulerProvider) : Disposer {

    val disposables = CompositeDisposable()

    override fun cleanUp() {
        // After dispose, the CompositeDisposable disposes anything added later immediately, so
        // this interactor cannot start new subscriptions.
        disposables.dispose()
    }

    /**
     * Add the disposable to the [CompositeDisposable]
     */
    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * The single transformer configured with the projects default schedulers.
     */
    fun <Up: Any> singleNetworkTransformer(): SingleTransformer<Up, Up> {
        // Upstream work runs on the io scheduler and results are delivered on the ui scheduler;
        // each subscription is registered so cleanUp() can cancel it.
        return SingleTransformer {
            it.subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnSubscribe { disposable -> add(disposable)}
        }
    }

    /**
     * The completable transformer configured with the projects default schedulers.
     */
    fun completableNetworkTransformer(): CompletableTransformer {
        return CompletableTransformer {
            // Same scheduling and disposal registration as singleNetworkTransformer, applied to
            // completables.
            it.subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnSubscribe { disposable -> add(disposable)}
        }
    }
}
