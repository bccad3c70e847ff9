package org.pelvenix.ett.app.validation

import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.validation.viewmodel.ValidationModel

/**
 * Interface to be implemented by classes who want to take action when a value in the [ValidationModel] needs to
 * change
 */
interface ValidationChangedListener {
    /** Called when the observer should stop listening */
    fun end()

    /**
     * Called when the source value of the [ValidationModel] has changed.
     */
    fun onSourceChanged(sourceHasFocus: Boolean, validationModel: ValidationModel)

    /**
     * Called when the validation state of the [ValidationModel] has changed to true or false
     */
    fun onValidationChanged(validationModel: ValidationModel, isValidated: Boolean)

    /**
     * Called to start listening with the given [Validator]
     * @param validator the [Validator]
     */
    fun start(validator: Validator)

    /**
     * Called to update the current case with the values of the [ValidationModel]
     */
    fun updateCaseWithModel(validationModel: ValidationModel)
}
