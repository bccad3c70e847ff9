/*
 * Implements RemoteValidation by passing each call to TransNetAPI and composing the resulting
 * Single with the Interactor's singleNetworkTransformer. It holds no state of its own, so each
 * call starts a separate request.
 */
package org.pelvenix.ett.app.validation.interactor

import io.reactivex.Single

import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.domain.servicemodel.CreateRemoteValidationResponse
import org.pelvenix.ett.app.domain.servicemodel.DonorData
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

class RemoteValidationInteractor(val transNetAPI: TransNetAPI,
                                 schedulerProvider: SchedulerProvider)
    : Interactor(schedulerProvider), RemoteValidation {

    /**
     * Passes the code to the API unchanged and returns the validator list.
     */
    override fun getRemoteValidation(code: String): Single<List<Validator>> {
        return transNetAPI
                .getRemoteValidation(code)
                .compose(singleNetworkTransformer())
    }

    /**
     * Sends only the field types' numeric codes as strings, so a code of 5 goes out as "5";
     * nothing from caseModel is passed to the API.
     */
    override fun createRemoteValidation(caseModel: CaseModel, fieldTypes: List<FieldType>): Single<CreateRemoteValidationResponse> {
        return transNetAPI
                .createRemoteValidation(fieldTypes.map { it.code.toString() })
                .compose(singleNetworkTransformer())
    }

    /**
     * Takes the donor id and donor type from the case to identify which donor's data to fetch.
     */
    override fun getDonorData(caseModel: CaseModel): Single<DonorData> {
        return transNetAPI
                .getDonorData(donorId = caseModel.donorId,
                        donorType = caseModel.donorType)
                .compose(singleNetworkTransformer())
    }
}
