/*
 * Contract for reloading reference data from the server and wiping local data, with a check to
 * make before wiping.
 */
package org.pelvenix.ett.app.login.interactor

import io.reactivex.Completable
import io.reactivex.Single
import org.pelvenix.ett.app.presentation.interactor.Disposer

interface RefreshDatabase : Disposer {
    fun shouldWarnBeforeDeletingAllData(): Single<Boolean>
    fun clearAllData(): Completable
    fun refresh(opoCode: String? = null, opoType: String? = null): Completable
}
