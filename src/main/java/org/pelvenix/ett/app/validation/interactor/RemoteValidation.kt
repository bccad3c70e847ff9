/*
 * Defines the network side of validation: fetching validators for a code, creating a remote
 * validation for chosen field types, and loading donor data, each as an RxJava Single.
 */
package org.pelvenix.ett.app.validation.interactor

import io.reactivex.Single

import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.servicemodel.CreateRemoteValidationResponse
import org.pelvenix.ett.app.domain.servicemodel.DonorData

interface RemoteValidation {
    fun getRemoteValidation(code: String): Single<List<Validator>>
    /**
     * Receives the whole case along with the field types that remote validation should cover.
     */
    fun createRemoteValidation(caseModel: CaseModel, fieldTypes: List<FieldType>): Single<CreateRemoteValidationResponse>
    fun getDonorData(caseModel: CaseModel): Single<DonorData>
}
