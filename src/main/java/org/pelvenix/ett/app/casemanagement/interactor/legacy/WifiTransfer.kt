/*
 * Declares fetching, sending and deleting a transferred case by donor id, with opoCode and opoType
 * defaulting to empty strings. It extends Disposer.
 */
package org.pelvenix.ett.app.casemanagement.interactor.legacy

import io.reactivex.Completable
import io.reactivex.Single
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.presentation.interactor.Disposer

interface WifiTransfer: Disposer {
    fun getWifiTransfer(donorId: String, opoCode: String = "", opoType: String = ""): Single<CaseModel>
    fun sendWifiTransfer(aCaseModel: CaseModel): Completable
    fun deleteWifiTransfer(donorId: String, opoCode: String = "", opoType: String = "")
}
