/*
 * Binds an IntValidation to a row holding a source spinner and a validation control, enables them,
 * and masks the source on request.
 */
package org.pelvenix.ett.app.validation.viewholder

import android.text.method.TransformationMethod
import org.pelvenix.ett.app.databinding.ValidationSpinnerBinding
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.validation.ValidationBindings
import org.pelvenix.ett.app.validation.viewmodel.IntValidation
import org.pelvenix.ett.app.validation.viewmodel.ValidationModel

class SpinnerViewHolder(val binding: ValidationSpinnerBinding) : ValidationViewHolder(binding.root) {

    override fun bind(validationModel: ValidationModel) {
        // Any other model type throws ClassCastException; executePendingBindings fills the views
        // now, before the toggle methods read them.
        binding.model = validationModel as IntValidation
        binding.executePendingBindings()
    }

    override fun toggleSourcesEnabled(enabled: Boolean) {
        // Unlike the labeled row, this source needs no label filled in before it can be used.
        binding.source.isEnabled = enabled
    }

    override fun toggleValidationsEnabled(enabled: Boolean) {
        // As for the text rows, the validation spinner opens only once a source value is chosen.
        binding.validation.isEnabled = enabled && binding.model!!.fieldState != FieldState.NOT_ENTERED
    }

    override fun setSourceFieldTransformation(transformationMethod: TransformationMethod?) {
        // The spinner's selected text is masked (or shown again) like the text sources.
        ValidationBindings.setTransformationMethod(binding.source, transformationMethod)
    }
}
