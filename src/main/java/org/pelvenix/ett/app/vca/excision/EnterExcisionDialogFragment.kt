/*
 * Shows a dialog where the user enters, edits or clears the excision date and time for one
 * laterality of a shipping container, and reports the outcome to the target fragment. newInstance
 * stores the container and laterality as arguments. onCreateDialog reads them, takes that
 * laterality's existing ExcisionDate or a new one, and wires a DateTimeParser that updates the
 * excision and the OK button's state as fields change. The clear button and the OK handler set
 * isCleared, which sendResult puts in the result Intent next to the excision.
 */
package org.pelvenix.ett.app.vca.excision

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.widget.TextView
import org.pelvenix.ett.app.R
import java.util.Date
import javax.inject.Inject
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.EnterExcisionBinding
import org.pelvenix.ett.app.domain.model.ExcisionDate
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.Laterality
import org.pelvenix.ett.app.ui.MvpDialogFragment
import org.pelvenix.ett.app.utils.DateTimeParser
import org.pelvenix.ett.app.utils.DateTimeValidationPresenter
import org.pelvenix.ett.app.utils.DateTimeValidatorView
import org.pelvenix.ett.app.utils.setDateTimeOnViews
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.inflater
import org.pelvenix.ett.app.utils.extensions.isMoreThanThreeDaysAgo
import org.pelvenix.ett.app.utils.extensions.textAsString
import org.pelvenix.ett.app.validation.ValidationBindings

class EnterExcisionDialogFragment : MvpDialogFragment<EnterExcisionView, EnterExcisionPresenter>(),
        EnterExcisionView,
        DateTimeValidatorView {

    /**
     * Filled by injectMembers in inject(). It is attached to this fragment in onAttach, detached
     * in onDestroy, and passed to the DateTimeParser.
     */
    @Inject
    lateinit var dateValidationPresenter: DateTimeValidationPresenter
    /**
     * Assigned in onCreateDialog. The button helpers read it, so they must not run before then.
     */
    lateinit var binding: EnterExcisionBinding
    /**
     * Replaced by a copy each time the parser yields a non-null date. A failed parse keeps the
     * last valid date here.
     */
    lateinit var excision: ExcisionDate

    // Set to true when the user explicitly clicks the clear button; OK keeps it only while both
    // the date and time fields are emptied.
    var isCleared = false

    /**
     * Each call creates a new component, so scoped instances are not shared between calls. Fields
     * are injected before the presenter is returned.
     */
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): EnterExcisionPresenter {
        val component = DaggerEnterExcisionComponent.create()
        component.injectMembers(this)
        return component.presenter()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        dateValidationPresenter.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        dateValidationPresenter.detach()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The parent is null because the view is handed to the AlertDialog through setView.
        binding = DataBindingUtil.inflate(activity.inflater(), R.layout.enter_excision, null, false)
        // Both arguments must have been put there by newInstance. A missing laterality makes the
        // cast to non-null Laterality throw.
        val laterality = arguments.getSerializable(LATERALITY_KEY) as Laterality
        val shippingContainer = arguments.getParcelable<ShippingContainer>(CONTAINER_KEY)

        // Get the existing excision date for the specific laterality, or create it
        val existing = shippingContainer.excisionTimes.firstOrNull { it.laterality == laterality }
        // Only the copy in excision changes. The container's list keeps its original entry.
        excision = existing ?: ExcisionDate(laterality)

        val dateView = binding.date
        val timeView = binding.time

        // onDateParsed receives the parsed Date, or null when the fields do not parse. Either way
        // it refreshes the OK button.
        val dateTimeParser = DateTimeParser(dateValidationPresenter, dateView, timeView,
                onDateParsed = { date ->
                    toggleOkButtonEnabled(date)
                    if (date != null) excision = excision.copy(date = date)
                }
        )

        // A new excision has no date, so null is passed for it.
        setDateTimeOnViews(existing?.date, dateView, timeView)

        // Show the current excision date in the date field.
        binding.date.setText(excision.date.getAsDateString())
        // An empty date field is filled with today's date when it gains focus.
        binding.date.setOnFocusChangeListener { v, focused ->
            val value = (v as TextView).textAsString()
            // This fires only when focus enters an empty field. The time field has no such
            // listener.
            if (focused && value.isEmpty()) {
                v.setText(Date().getAsDateString())
            }
        }

        // Set the initial focus based on any error states.
        when {
            // Date errors take priority over time errors. With neither, focus stays where the
            // layout puts it.
            binding.date.error != null -> binding.date.requestFocus()
            binding.time.error != null -> binding.time.requestFocus()
        }

        // The when covers both Laterality values, so a new constant would stop this from
        // compiling.
        val title = when (laterality
        ) {
            Laterality.LEFT -> getString(R.string.excision_date_time_dialog_title,
                    laterality.description, shippingContainer.ordinal)
            Laterality.RIGHT -> getString(R.string.excision_date_time_dialog_title,
                    laterality.description, shippingContainer.ordinal)
        }

        val dialog = AlertDialog.Builder(activity)
                .setView(binding.root)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    // Confirming with both fields emptied counts as clearing the excision date.
                    isCleared = binding.date.length() == 0 && binding.time.length() == 0
                    sendResult(Activity.RESULT_OK)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    isCleared = false
                    // The cancel result carries an Intent with no extras.
                    sendResult(Activity.RESULT_CANCELED)
                }
                .setNeutralButton(R.string.excision_date_time_clear, null)
                .create()

        // AlertDialog creates its buttons only when shown, so button state and styling are applied
        // here.
        dialog.setOnShowListener {
            toggleOkButtonEnabled(dateTimeParser.getParsedDate())
            styleNeutralButton()
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Reset the cleared flag whenever the dialog is dismissed.
        isCleared = false
        // This runs after the OK or Cancel handler, so the flag resets only after the result has
        // been sent.
        super.onDismiss(dialog)
    }

    /**
     * Sends the result (OK/ Cancel) and if the result is ok, returns the excision date and
     * whether the result was cleared.
     */
    private fun sendResult(resultCode: Int) {
        val data = Intent()
        // Only RESULT_OK adds extras. Any other code sends an empty Intent.
        when (resultCode) {
            Activity.RESULT_OK -> {
                data.putExtra(EXCISION_KEY, excision)
                data.putExtra(CLEARED_KEY, isCleared)
            }
            Activity.RESULT_CANCELED -> isCleared = false
        }
        // The result goes straight to the target fragment, so whoever shows the dialog must set a
        // target and request code.
        targetFragment.onActivityResult(targetRequestCode, resultCode, data)
    }

    private fun toggleOkButtonEnabled(date: Date?) {

        // The parser callback can fire while onCreateDialog is still filling fields, before a
        // dialog exists. The show listener recomputes the state later.
        if (dialog == null) return
        (dialog as AlertDialog).also {
            val button = it.getButton(DialogInterface.BUTTON_POSITIVE)

            // For example, a date five days old with isCleared false disables OK and dims it to
            // 0.7 alpha.
            button.isEnabled = when {
                // If both fields are empty, OK is allowed; the positive button treats this as
                // clearing the excision date.
                binding.time.length() == 0 && binding.date.length() == 0 -> true
                // Otherwise OK needs the cleared flag or a valid date no more than three days old.
                isCleared || (date != null && !date.isMoreThanThreeDaysAgo()) -> true
                else -> false
            }
            button.alpha = if (button.isEnabled) 1f else 0.7f
        }
    }

    private fun styleNeutralButton() {
        if (dialog == null) return
        (dialog as AlertDialog).also {
            val button = it.getButton(DialogInterface.BUTTON_NEUTRAL)
            button.setTextColor(resources.getColor(R.color.unos_red))
            button.text = context.getString(R.string.excision_date_time_clear)
            button.setOnClickListener {
                // Both fields are emptied first, so toggleOkButtonEnabled(null) hits the
                // both-empty case and enables OK before isCleared is set.
                binding.date.setText("")
                binding.time.setText("")
                toggleOkButtonEnabled(null)
                isCleared = true
            }
        }
    }

    /**
     * The color for each field state comes from the shared validation bindings.
     */
    override fun getValidatorColor(fieldState: FieldState): Int =
            ValidationBindings.getColorForState(activity, fieldState)

    /**
     * These messages answer the DateTimeValidatorView contract, each read from a string resource.
     */
    override fun getInvalidDateMessage(): String = getString(R.string.invalid_date)

    override fun getInvalidTimeMessage(): String = getString(R.string.invalid_time)

    override fun getFutureTimeMessage(): String = getString(R.string.error_future_time)

    override fun getFutureDateMessage(): String = getString(R.string.error_future_date)

    override fun getOldDateMessage(): String = getString(R.string.error_old_date)

    override fun getOldTimeMessage(): String = getString(R.string.error_old_time)

    companion object {

        // The first and third keys name the dialog's arguments. The excision and cleared keys name
        // the extras the target fragment reads from the result Intent.
        val CONTAINER_KEY = "shippingContainer"
        val EXCISION_KEY = "excision"
        val LATERALITY_KEY = "laterality"
        val CLEARED_KEY = "cleared"

        // This is the only shown way to set the arguments that onCreateDialog requires.
        fun newInstance(laterality: Laterality, shippingContainer: ShippingContainer) =
                EnterExcisionDialogFragment().apply {
                    val extras = Bundle()
                    extras.putParcelable(CONTAINER_KEY, shippingContainer)
                    extras.putSerializable(LATERALITY_KEY, laterality)
                    arguments = extras
                }
    }

}
