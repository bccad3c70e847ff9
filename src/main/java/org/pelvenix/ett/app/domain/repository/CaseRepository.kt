/*
 * Extends the generic case repository with lookup by donor id, plus update and delete, each
 * reported through RxJava types.
 */
package org.pelvenix.ett.app.domain.repository

import io.reactivex.Completable
import io.reactivex.Single
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.utils.KOptional

interface CaseRepository : Repository<CaseModel> {
    fun fetch(donorId: String): Single<KOptional<CaseModel>>
    /**
     * Synchronous form of fetch that returns the case itself, or null, instead of a Single.
     */
    fun fetchBlocking(donorId: String): CaseModel?
    fun update(caseModel: CaseModel): Completable
    fun delete(caseModel: CaseModel): Completable
}
