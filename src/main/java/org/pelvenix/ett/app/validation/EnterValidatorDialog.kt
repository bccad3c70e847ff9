/*
 * Builds an alert dialog that asks for a validator's full name and initials, with a message that
 * bolds an optional organ name taken from the "ORGAN" argument. The OK button stays disabled until
 * both fields hold text. On click, it checks each value in turn, showing a warning dialog for the
 * first failure. Only when all checks pass does it hide the keyboard, pass both values to
 * onValidationListener and dismiss. Cancel also hides the keyboard, reports cancellation and
 * dismisses.
 */
package org.pelvenix.ett.app.validation

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.databinding.EnterValidatorBinding
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.android.SimpleTextWatcher

class EnterValidatorDialog : DialogFragment() {

    /**
     * Whole-string match of one or more letters in any script, spaces, dots, apostrophes or
     * hyphens, so "Anne O'Neil-Ray" passes and "Anne2" fails.
     */
    private val REGEX_FULLNAME = """^[\p{L} .'-]+$""".toRegex()

    /**
     * Letters only, with no spaces or dots, so "AB" passes and "A.B" fails.
     */
    private val REGEX_INITIALS = """^[\p{L}]+$""".toRegex()

    companion object {
        fun newInstance(): EnterValidatorDialog {
            return EnterValidatorDialog()
        }
    }

    /**
     * Assigned in onCreateDialog; the click handlers and hideKeyboard read it afterwards, so they
     * rely on the dialog having been created.
     */
    lateinit var binding: EnterValidatorBinding

    /**
     * Must be set by the caller before OK succeeds or Cancel is pressed; otherwise Kotlin throws
     * UninitializedPropertyAccessException at that click.
     */
    lateinit var onValidationListener: OnValidationListener

    interface OnValidationListener {
        fun onValidatorInfoRetrieved(
                validatorName: String,
                validatorInitials: String
        )

        fun onValidationCancelled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val inflater = LayoutInflater.from(activity)

        // Null when no arguments bundle was supplied or it has no "ORGAN" entry; both null and
        // empty select the plain message below.
        val organ: String? = arguments?.getString("ORGAN")

        val dialogMessage: String = if (organ.isNullOrEmpty()) {
            getString(R.string.enter_validator_message)
        } else {
            getString(R.string.laterality_dialog_message, organ)
        }

        val title = getString(R.string.simple_validator_title)

        // Captured and updated by both text watchers, so each watcher can enable OK only when the
        // other field is also non-empty.
        var isNameEntered = false

        var isInitialsEntered = false

        binding = DataBindingUtil.inflate(inflater,
                R.layout.enter_validator, null, false)

        binding.txtMessage.text = if (organ.isNullOrEmpty()) {
            dialogMessage
        } else {
            dialogMessage.setBoldSpannable(organ)
        }

        // The buttons get null listeners here and real ones in the show listener. Clicks then go
        // straight to those handlers without the builder's automatic dismiss, so a failed check
        // leaves the dialog open.
        val dialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(binding.root)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create()

        dialog.setOnShowListener {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Starts disabled because both fields are empty when shown; the watchers below
            // re-enable it.
            button.isEnabled = false
            button.setOnClickListener {
                val validatorName = binding.validatorName.text.toString()

                val validatorInitials = binding.validatorInitials.text.toString()

                // Checks run in this order: name empty, name pattern, initials empty, initials
                // pattern. Only the first failure's warning is shown.
                when {
                    validatorName.isEmpty() -> {
                        Dialogs.error(activity, R.string.warning,
                                activity.getString(R.string.error_validator_name_not_entered))
                                .show()
                    }
                    // The pattern is tested on the trimmed text, but the listener below receives
                    // the text as typed, including any surrounding spaces.
                    !isValidName(validatorName.trim()) -> {
                        Dialogs.error(activity, R.string.warning,
                                activity.getString(R.string.error_invalid_name)).show()
                    }
                    validatorInitials.isEmpty() -> {
                        Dialogs.error(activity, R.string.warning,
                                activity.getString(R.string.error_validator_initials_not_entered))
                                .show()
                    }
                    !isValidInitials(validatorInitials.trim()) -> {
                        Dialogs.error(activity, R.string.warning,
                                activity.getString(R.string.error_invalid_initials)).show()
                    }
                    else -> {
                        hideKeyboard()
                        onValidationListener.onValidatorInfoRetrieved(validatorName, validatorInitials)
                        dialog.dismiss()
                    }
                }
            }

            val cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            cancelButton.setOnClickListener {
                hideKeyboard()
                onValidationListener.onValidationCancelled()
                dialog.dismiss()
            }

            binding.validatorName.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // Any non-empty text counts here, even spaces alone; the pattern checks on
                    // click reject such input.
                    isNameEntered = s!!.length > 0
                    button.isEnabled = isNameEntered && isInitialsEntered
                }
            })

            binding.validatorInitials.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    isInitialsEntered = s!!.length > 0
                    button.isEnabled = isNameEntered && isInitialsEntered
                }
            })
        }

        return dialog
    }

     private fun isValidName(name: String): Boolean {
        return REGEX_FULLNAME.matches(name)
    }

     private fun isValidInitials(initials: String): Boolean {
        return REGEX_INITIALS.matches(initials)
    }

     private fun hideKeyboard() {
        val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Runs only while an input method is active. It hides the soft keyboard with
        // HIDE_NOT_ALWAYS, which does nothing if the keyboard is not showing.
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(
                    binding.root.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Bolds a fixed range starting at offset 15 with the organ's length; for "Kidney" (6 chars)
     * that is characters 15 to 21. It is only called when organ is non-empty, so organ!! does not
     * throw there.
     */
    private fun String.setBoldSpannable(organ: String?): SpannableString {
        val spannable = SpannableString(this)
        spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                15, 15 + organ!!.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannable
    }
}
