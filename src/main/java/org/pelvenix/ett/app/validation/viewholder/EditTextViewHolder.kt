/*
 * Binds a StringValidation model to a row with a source and a validation text field, then
 * configures both fields for the model's field type. bind sets the model and flushes pending
 * bindings before the per-type setup runs. The validation field's enabled state follows the
 * model's fieldState, and a donor id field also takes focus. Masking the source swaps its
 * transformation while the model's sourceTextWatcher is detached.
 */
package org.pelvenix.ett.app.validation.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.databinding.ValidationEditTextBinding
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.utils.android.AlphaInputFilter
import org.pelvenix.ett.app.utils.android.AlphaNumericFilter
import org.pelvenix.ett.app.validation.viewmodel.StringValidation
import org.pelvenix.ett.app.validation.viewmodel.ValidationModel

class EditTextViewHolder(val binding: ValidationEditTextBinding) : ValidationViewHolder(binding.root) {

    override fun bind(validationModel: ValidationModel) {
        binding.model = validationModel as StringValidation
        binding.executePendingBindings()
        // This runs after executePendingBindings, so the per-type filters and input types set here
        // override anything the binding applied.
        setViewForFieldType(validationModel.fieldType)
    }

    override fun toggleSourcesEnabled(enabled: Boolean) {
        binding.source.isEnabled = enabled
    }

    override fun toggleValidationsEnabled(enabled: Boolean) {
        if (enabled) {
            // A request to enable still leaves the field disabled while fieldState is NOT_ENTERED.
            binding.validation.isEnabled = binding.model!!.fieldState != FieldState.NOT_ENTERED

            // the donor id validation field takes focus whenever validations get enabled
            if (binding.model!!.fieldType == FieldType.DONOR_ID) {
                // Focusable in touch mode is turned on first, because requestFocus does nothing in
                // touch mode for a view that is not focusable in touch mode.
                binding.validation.isFocusableInTouchMode = true
                binding.validation.requestFocus()
            }

        } else {
            binding.validation.isEnabled = false
        }
    }

    override fun setSourceFieldTransformation(transformationMethod: TransformationMethod?) {
        // Requires a bound model. The sourceTextWatcher is detached for the transformation swap
        // and reattached afterwards.
        binding.source.removeTextChangedListener(binding.model!!.sourceTextWatcher)
        if (transformationMethod == null) {
            binding.source.transformationMethod = null
        } else {
            // Any non-null argument becomes the password transformation. Unlike the date row, no
            // hint changes here.
            binding.source.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        binding.source.addTextChangedListener(binding.model!!.sourceTextWatcher)
    }

    /**
     * Only DONOR_ID, DONOR_INITIALS and LOCAL_ID get configured. Every other type keeps the views
     * as the binding left them.
     */
    @SuppressLint("SwitchIntDef")
    private fun setViewForFieldType(type: FieldType) {
        val resources = binding.root.resources
        when (type) {
            FieldType.DONOR_ID -> {
                // The donor id source is made read-only and grey, so only the validation field
                // takes input.
                binding.source.isEnabled = false
                binding.source.isFocusable = false
                binding.source.isFocusableInTouchMode = false
                binding.source.setTextColor(Color.GRAY)

                val maxLength = resources.getInteger(R.integer.donor_id_length)
                val lengthFilter = InputFilter.LengthFilter(maxLength)
                // Assigning filters replaces any existing ones. The validation text is capped at
                // donor_id_length characters and passed through AlphaNumericFilter.
                binding.validation.filters = arrayOf(lengthFilter, AlphaNumericFilter())
                binding.validation.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                        InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            }
            FieldType.DONOR_INITIALS -> {
                val maxLength = resources.getInteger(R.integer.max_initials_length)
                val lengthFilter = InputFilter.LengthFilter(maxLength)
                val alpha = AlphaInputFilter()
                // The source and validation arrays share the same length filter and alpha filter
                // instances.
                binding.source.filters = arrayOf(lengthFilter, alpha)
                binding.source.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_FILTER)

                binding.validation.filters = arrayOf(lengthFilter, alpha)
                binding.validation.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            }
            FieldType.LOCAL_ID -> {
                val maxLength = resources.getInteger(R.integer.max_local_id_length)
                val lengthFilter = InputFilter.LengthFilter(maxLength)

                // The local id source gets only plain text input. Its validation field also drops
                // suggestions and uses the visible-password variation.
                binding.source.filters = arrayOf(lengthFilter)
                binding.source.inputType = InputType.TYPE_CLASS_TEXT

                binding.validation.filters = arrayOf(lengthFilter)
                binding.validation.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            }
            else -> {}
        }
    }
}
