/*
 * Declares the remote operations on a case: uploading, backing up, creating, importing, checking
 * existence, restoring and repackaging. Each result comes back as an Rx Single or Completable.
 */
package org.pelvenix.ett.app.casemanagement.interactor.legacy

import io.reactivex.Completable
import io.reactivex.Single
import kotlin.Pair
import okhttp3.ResponseBody
import org.pelvenix.ett.app.domain.model.CaseModel
import java.util.Date

interface RemoteCase {
    fun uploadCase(caseModel: CaseModel): Completable
    fun backup(caseModel: CaseModel): Single<ResponseBody>
    fun cleanUp()
    fun createCase(donorId: String, donorType: String, opoCode: String, opoType: String, userId: String = ""): Single<CaseModel>
    fun makeCaseRecord(caseModel: CaseModel): Single<CaseModel>
    fun importCase(donorId: String): Single<CaseModel>
    fun doesCaseExist(donorId: String, opoCode: String = ""): Single<Boolean>
    /**
     * Optional codes default to empty strings, so a donor id alone is enough to call these.
     * Restore pairs the case with a Date.
     */
    fun restore(donorId: String, opoCode: String = ""): Single<Pair<CaseModel, Date>>
    fun repackage(donorId: String, opoCode: String = "", opoType: String = ""): Single<CaseModel>

}
