/*
 * Adapts the legacy remote-validation service to domain types. Each method builds a legacy
 * endpoint and request from its arguments or the CaseModel, and calls TransNetAPI. It then maps
 * the reply into a domain object and applies singleNetworkTransformer from Interactor to the
 * resulting Single. Nothing is kept between calls, so the methods can be used in any order.
 */
package org.pelvenix.ett.app.validation.interactor

import io.reactivex.Single
import java.util.Date
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.model.ValidatorField
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.domain.servicemodel.CreateRemoteValidationResponse
import org.pelvenix.ett.app.domain.servicemodel.DonorData
import org.pelvenix.ett.app.legacy.model.CreateRemoteValRequest
import org.pelvenix.ett.app.legacy.model.CreateRemoteValRequestWrapper
import org.pelvenix.ett.app.legacy.model.DonorDataRequest
import org.pelvenix.ett.app.legacy.model.RemoteValidationField
import org.pelvenix.ett.app.legacy.network.EndPoints
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

class LegacyRemoteValidationInteractor(val transNetAPI: TransNetAPI, schedulerProvider: SchedulerProvider) :
    Interactor(
        schedulerProvider
    ), RemoteValidation {
    /**
     * Always emits a one-element list. The single remote validation in the reply becomes one
     * Validator, whose fields keep any entries a fresh Validator already has, followed by each
     * legacy field in reply order.
     */
    override fun getRemoteValidation(code: String): Single<List<Validator>> {
        return transNetAPI.legacyGetRemoteValidation(EndPoints.getRemoteValidation(code))
            .map {
                val validators = mutableListOf<Validator>()
                val validator = Validator()
                validator.name = it.remoteValidation.validatorName
                validator.initials = it.remoteValidation.validatorInitials
                // Stamped with the local time at which the reply is mapped, not with a time taken
                // from the reply.
                validator.validationUtcDateTime = Date()
                val legacyValidatorFields = it.remoteValidation.fields
                // Copied into a mutable list so the legacy fields can be appended, then assigned
                // back to the validator.
                val domainValidatorFields = validator.fields.toMutableList()
                legacyValidatorFields.forEach {
                    domainValidatorFields.add(ValidatorField(it.fieldType, it.value))
                }
                validator.fields = domainValidatorFields
                validators.add(validator)
                validators
            }
            .compose(singleNetworkTransformer())
    }

    override fun createRemoteValidation(
        caseModel: CaseModel,
        fieldTypes: List<FieldType>
    ): Single<CreateRemoteValidationResponse> {
        // Holds one field per requested type, in the same order, each sent with an empty value.
        val validationFields = mutableListOf<RemoteValidationField>()
        fieldTypes.forEach {
            val field =
                if (it.isForDonorSetup() || it == FieldType.HIGH_RISK) {
                    RemoteValidationField(
                        it,
                        it.description,
                        ""
                    )
                } else {
                    // Throws NullPointerException when the case has no such disease. This happens
                    // while the request is built, so the error escapes createRemoteValidation
                    // directly instead of being emitted through the Single.
                    val infectiousDisease = caseModel.getInfectiousDisease(it)!!
                    RemoteValidationField(it, infectiousDisease.label, "")
                }
            validationFields.add(field)
        }
        val request = CreateRemoteValRequest(
            caseModel.donorId,
            caseModel.opoCode,
            caseModel.opoType,
            "",
            "",
            validationFields
        )
        val createRemoteValRequestWrapper = CreateRemoteValRequestWrapper(request)

        return transNetAPI.legacyCreateRemoteValidation(
            EndPoints.createRemoteValidation(),
            createRemoteValRequestWrapper
        )
            .map {
                // Only the code from the reply is kept.
                CreateRemoteValidationResponse(
                    it.code
                )
            }
            .compose(singleNetworkTransformer())
    }

    override fun getDonorData(caseModel: CaseModel): Single<DonorData> {
        val request = DonorDataRequest(
            donorId = caseModel.donorId,
            donorType = caseModel.donorType,
            userId = caseModel.userId,
            opoCode = caseModel.opoCode,
            opoType = caseModel.opoType
        )
        return transNetAPI.legacyGetDonorData(
            EndPoints.donorData(),
            request
        )
            .map {
                // Mutates the returned DonorData in place, trimming surrounding whitespace from
                // the donor id, initials and hospital fields; other fields pass through unchanged.
                it.donorData.also { data ->
                    data.donorId = data.donorId.trim()
                    data.donorInitials = data.donorInitials.trim()
                    data.hospitalName = data.hospitalName.trim()
                    data.hospitalCode = data.hospitalCode.trim()
                    data.hospitalCity = data.hospitalCity.trim()
                    data.hospitalState = data.hospitalState.trim()
                    data.hospitalZip = data.hospitalZip.trim()
                }
            }
            .compose(singleNetworkTransformer())
    }
}
