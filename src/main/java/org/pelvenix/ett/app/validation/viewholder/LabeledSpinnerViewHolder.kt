/*
 * Binds a LabeledIntValidation to a row with a label, a source spinner and a validation control,
 * and enables each part from the row's state.
 */
package org.pelvenix.ett.app.validation.viewholder

import android.text.method.TransformationMethod
import org.pelvenix.ett.app.databinding.ValidationLabeledSpinnerBinding
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.validation.ValidationBindings
import org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation
import org.pelvenix.ett.app.validation.viewmodel.ValidationModel

class LabeledSpinnerViewHolder(val binding: ValidationLabeledSpinnerBinding) : ValidationViewHolder(binding.root) {

    override fun bind(validationModel: ValidationModel) {
        // Any other model type throws ClassCastException, so the adapter must use this holder only
        // for LabeledIntValidation.
        binding.model = validationModel as LabeledIntValidation
        binding.executePendingBindings()
    }

    override fun toggleSourcesEnabled(enabled: Boolean) {
        binding.label.isEnabled = enabled
        // As in the binding, the source spinner needs a label before it can be used.
        binding.source.isEnabled = enabled && binding.label.text.isNotEmpty()
    }

    override fun toggleValidationsEnabled(enabled: Boolean) {
        // Reads the bound model, so bind must have run first; while nothing is entered, validation
        // stays off even when enabled is true.
        binding.validation.isEnabled = enabled && binding.model!!.fieldState != FieldState.NOT_ENTERED
    }

    override fun setSourceFieldTransformation(transformationMethod: TransformationMethod?) {
        ValidationBindings.setTransformationMethod(binding.source, transformationMethod)
    }
}
