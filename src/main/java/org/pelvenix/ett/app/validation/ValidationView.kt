/*
 * Callbacks that ValidationPresenter uses to report results; on retrieval,
 * showIncompleteValidationResults may come before onRemoteValidationRetrieved, and the error
 * methods cover failed retrieval, failed creation and an empty type list.
 */
package org.pelvenix.ett.app.validation

import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.servicemodel.CreateRemoteValidationResponse
import org.pelvenix.ett.app.presentation.BaseView

interface ValidationView : BaseView {

    fun onRemoteValidationRetrieved(validator: Validator)

    fun showValidationRetrievalError()

    fun showValidationCreationError()

    fun showNothingToValidateError()

    fun onRemoteValidationCreated(createRemoteValidationResponse: CreateRemoteValidationResponse)

    fun showIncompleteValidationResults()
}
