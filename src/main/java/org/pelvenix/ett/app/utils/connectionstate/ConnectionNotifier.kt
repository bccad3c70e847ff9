/*
 * Turns network changes into a stream of ConnectionState. Each check either publishes NONE at once
 * or pings on the io scheduler and publishes FULL or LIMITED from the answer. A generation counter
 * lets only the latest check's result count.
 */
package org.pelvenix.ett.app.utils.connectionstate

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.android.HasConnection

/**
 * Follows the connection: on every network change it checks for a network and, when there is
 * one, pings the server.
 */
class ConnectionNotifier(
    private val pingService: OkHttpPingService,
    registry: ConnectionBroadCastReceiverRegistry,
    private val connection: HasConnection,
    private val schedulerProvider: SchedulerProvider
) {
    private val subject = BehaviorSubject.createDefault(ConnectionState.NONE)

    /**
     * Example: check 1 starts a ping, the network drops, and check 2 publishes NONE. When ping 1
     * answers, its generation 1 is not 2, so its result is dropped.
     */
    private var generation = 0

    /**
     * Never null, since the subject starts with NONE.
     */
    val lastState: ConnectionState
        get() = subject.value!!

    /**
     * The current state first, then each change, on the UI thread.
     */
    val states: Observable<ConnectionState>
        get() = subject.distinctUntilChanged().observeOn(schedulerProvider.ui())

    init {
        registry.register { check() }
        check()
    }

    fun check() {
        val current = synchronized(this) { ++generation }
        if (!connection.available()) {
            publish(current, ConnectionState.NONE)
        } else {
            Single.fromCallable { pingService.ping() }
                .subscribeOn(schedulerProvider.io())
                .subscribe({ publish(current, if (it) ConnectionState.FULL else ConnectionState.LIMITED) }, {})
        }
    }

    private fun publish(gen: Int, state: ConnectionState) = synchronized(this) {
        if (gen == generation) subject.onNext(state)
    }
}
