/*
 * Holds the current case for one donor in a BehaviorProcessor, so the latest value can be read at
 * any time, and saves each pushed value to local storage in order. The constructor subscribes the
 * saver first and then loads and pushes the stored case. notifyChange pushes updates, backup sends
 * the latest case to the remote side, and dispose stops saving.
 */
package org.pelvenix.ett.app.transnetcase

import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor

import java.util.NoSuchElementException

import org.pelvenix.ett.app.casemanagement.interactor.LocalCaseInteractor
import org.pelvenix.ett.app.casemanagement.interactor.legacy.RemoteCase
import org.pelvenix.ett.app.domain.model.CaseModel

class CaseSubject(
        donorId: String,
        private val localCaseInteractor: LocalCaseInteractor,
        private val remoteCase: RemoteCase
) {

    private val behaviorProcessor: BehaviorProcessor<CaseModel> = BehaviorProcessor.create()
    private val saveDisposable: Disposable

    init {
        // Subscribing before the first onNext also passes the initially loaded case through
        // updateCase, and onBackpressureBuffer holds new values while a save is still running.
        saveDisposable = behaviorProcessor
                .onBackpressureBuffer()
                .concatMap {
                    // Updates are saved one after another in arrival order; a failed save is
                    // printed and does not stop later saves.
                    localCaseInteractor.updateCase(it)
                            .doOnError { error -> error.printStackTrace() }
                            .onErrorComplete()
                            .toFlowable<CaseModel>()
                }
                .subscribe({ }, {
                    it.printStackTrace()
                })
        // This blocks the constructing thread until the local case is read.
        val caseModel = localCaseInteractor.fetchBlocking(donorId)
        behaviorProcessor.onNext(caseModel)
    }

    fun dispose() {
        saveDisposable.dispose()
    }

    fun notifyChange(caseModel: CaseModel) {
        behaviorProcessor.onNext(caseModel)
    }

    /**
     * Throws NoSuchElementException only when the processor holds no value.
     */
    fun latest(): CaseModel {
        return behaviorProcessor.value
                ?: throw NoSuchElementException("latest called without an existing value.")
    }

    /**
     * Fire-and-forget: errors are printed and the subscription is not kept.
     */
    fun backup() {
        remoteCase.backup(latest())
                .subscribe({ _, error ->
                    error?.printStackTrace()
                })
    }
}
