/*
 * Binds a DateValidation model to a row with a source and a validation date field, and limits both
 * to SimpleDateKeyListener input. The validation field's enabled state follows the model's
 * fieldState. Masking the source swaps its transformation while the model's date watcher is
 * detached, and it also switches the validation hint.
 */
package org.pelvenix.ett.app.validation.viewholder

import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.databinding.ValidationDateBinding
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.utils.android.SimpleDateKeyListener
import org.pelvenix.ett.app.validation.viewmodel.DateValidation
import org.pelvenix.ett.app.validation.viewmodel.ValidationModel

class DateViewHolder(val binding: ValidationDateBinding) : ValidationViewHolder(binding.root) {

    override fun bind(validationModel: ValidationModel) {
        val dateValidation = validationModel as DateValidation
        binding.source.keyListener = SimpleDateKeyListener
        binding.validation.keyListener = SimpleDateKeyListener
        binding.model = dateValidation
        binding.executePendingBindings()
    }

    override fun toggleSourcesEnabled(enabled: Boolean) {
        binding.source.isEnabled = enabled
    }

    override fun toggleValidationsEnabled(enabled: Boolean) {
        if (enabled) {
            // Even when enabling is asked for, the field stays disabled while fieldState is
            // NOT_ENTERED.
            binding.validation.isEnabled = binding.model!!.fieldState != FieldState.NOT_ENTERED
        } else {
            binding.validation.isEnabled = false
        }

    }

    override fun setSourceFieldTransformation(transformationMethod: TransformationMethod?) {
        // Needs bind to have run first, because binding.model is dereferenced with !!. The watcher
        // is detached around the swap and reattached afterwards.
        binding.source.removeTextChangedListener(binding.model!!.dateSourceTextWatcher)
        if (transformationMethod == null) {
            binding.source.transformationMethod = null
        } else {
            // Any non-null argument is replaced by the password transformation rather than used as
            // given.
            binding.source.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        binding.source.addTextChangedListener(binding.model!!.dateSourceTextWatcher)
        // The hint is empty while unmasked and shows date_hint while masked.
        binding.validation.hint = if (transformationMethod == null) {
            ""
        } else {
            binding.root.context.getString(R.string.date_hint)
        }
    }


}
