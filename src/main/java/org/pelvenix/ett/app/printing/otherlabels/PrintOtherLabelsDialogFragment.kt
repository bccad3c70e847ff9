/*
 * Shows a dialog that collects the settings for printing labels and hands them back to the
 * fragment that opened it. newInstance packs the title, label type, container type and a flag into
 * the arguments, and inject reads them back to build the Dagger component and presenter.
 * onCreateDialog builds the form and hides any row the presenter does not allow. Each edit copies
 * its value into a field and calls hasInputErrors, which shows field errors and turns the Print
 * button on or off. A valid Print click passes the fields to the target fragment through
 * onActivityResult.
 */
package org.pelvenix.ett.app.printing.otherlabels

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.view.LayoutInflater
import android.view.View

import java.util.Date

import javax.inject.Inject

import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.DialogPrintOtherBinding
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.ui.MvpDialogFragment
import org.pelvenix.ett.app.utils.setDateTimeOnViews
import org.pelvenix.ett.app.utils.DateTimeParser
import org.pelvenix.ett.app.utils.DateTimeValidationPresenter
import org.pelvenix.ett.app.utils.DateTimeValidatorView
import org.pelvenix.ett.app.utils.android.CapitalAlphaInputFilter
import org.pelvenix.ett.app.utils.android.DateFormattingTextWatcher
import org.pelvenix.ett.app.utils.android.SimpleDateKeyListener
import org.pelvenix.ett.app.utils.android.SimpleTextWatcher
import org.pelvenix.ett.app.utils.extensions.gone
import org.pelvenix.ett.app.utils.extensions.addFilter
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.validation.ValidationBindings

/**
 * Acts both as the view for its own presenter and as the view for the shared date/time validation
 * presenter, which is why it supplies both kinds of error message.
 */
class PrintOtherLabelsDialogFragment : MvpDialogFragment<PrintOtherLabelsView, PrintOtherLabelsPresenter>(), PrintOtherLabelsView, DateTimeValidatorView {
  lateinit var binding: DialogPrintOtherBinding

  @Inject
  lateinit var dateValidationPresenter: DateTimeValidationPresenter

  /**
   * Replaced by the presenter's default in onCreateDialog, and set to 0 when the count field is
   * emptied.
   */
  private var numLabels: Int = 0
  /**
   * Assigned in onCreateDialog, and read by hasInputErrors to check that the date and time fields
   * make a date.
   */
  lateinit var parser: DateTimeParser
  private var description: String = ""
  private var initials: String = ""
  private var comments: String = ""
  /**
   * Becomes null when the typed text does not make a date, and is returned in the result as it is.
   */
  private var recoveryDate: Date? = Date()
  /**
   * Starts at the current time and then follows the parser's callback. sendResult forces it
   * non-null.
   */
  private var date: Date? = Date()

  /**
   * The label type is stored as an int code and the container type as a Serializable, so both must
   * be in the arguments, as newInstance puts them, or the lookup or the cast fails.
   */
  override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): PrintOtherLabelsPresenter {
    val component = DaggerPrintOtherLabelsComponent.builder()
        .printOtherLabelsModule(PrintOtherLabelsModule(LabelType.fromCode(arguments.getInt(EXTRA_LABEL_TYPE)),
            arguments.getSerializable(EXTRA_CONTAINER_TYPE) as ContainerType))
        .build()

    component.injectMembers(this)
    // Attached here and detached in onDetach, so it is released together with the fragment.
    dateValidationPresenter.attach(this)

    return component.presenter()
  }

  override fun onDetach() {
    super.onDetach()
    dateValidationPresenter.detach()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val disableNumberChange = arguments.getBoolean(EXTRA_DISABLE_NUMBER_CHANGE)
    val title = arguments.getString(EXTRA_TITLE)

    numLabels = presenter.defaultNumberOfLabels

    // The parent is null because the root is passed to the AlertDialog through setView.
    binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_print_other, null, false)

    // A row can be hidden either by the caller's flag or by the presenter's rule, because neither
    // check ever shows a row again.
    if (disableNumberChange)
      binding.numLabelsRow.gone()

    // Rows the presenter doesn't allow to be edited are hidden
    fun setViewVisibility(view: View, visible: Boolean) {
      // Only hides: passing true leaves a row that was hidden earlier still hidden.
      if (!visible)
        view.gone()
    }
    setViewVisibility(binding.recoveryDateRow, presenter.canEditRecoveryDate)
    setViewVisibility(binding.descriptionRow, presenter.canEditDescription)
    setViewVisibility(binding.numLabelsRow, presenter.canEditNumLabels)
    setViewVisibility(binding.dateRow, presenter.canEditDate)
    setViewVisibility(binding.timeRow, presenter.canEditTime)
    setViewVisibility(binding.initialsRow, presenter.canEditInitials)
    setViewVisibility(binding.commentsRow, presenter.canEditComments)

    // The date and time fields start at the creation time. After that, date follows the parser's
    // onDateParsed callback.
    setDateTimeOnViews(date!!, binding.dateInput, binding.timeInput)
    parser = DateTimeParser(dateValidationPresenter, binding.dateInput, binding.timeInput,
        onDateParsed = { date = it })

    // The default is set before the watcher is added, so no validation runs while the dialog does
    // not exist yet. selectAll lets the first keystroke replace it.
    binding.numLabelsInput.setText(numLabels.toString())
    binding.numLabelsInput.selectAll()
    binding.numLabelsInput.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(editable: Editable) {
        // An empty field counts as 0, and for example "12" gives 12. hasInputErrors still checks
        // the raw text through verifyNumLabels.
        numLabels = if (editable.isEmpty()) 0 else Integer.parseInt(editable.toString())
        hasInputErrors()
      }
    })

    binding.descriptionInput.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(editable: Editable) {
        description = editable.toString()
        hasInputErrors()
      }
    })

    // The starting text comes from the current date and is set before the watcher, so it does not
    // trigger a check.
    binding.recoveryDateInput.setText(recoveryDate.getAsDateString())
    binding.recoveryDateInput.keyListener = SimpleDateKeyListener
    binding.recoveryDateInput.addTextChangedListener(object : DateFormattingTextWatcher() {
      // date is null when the text does not make a full date. The stored null is then rejected by
      // verifyRecoveryDate.
      override fun onDateConstructed(date: Date?, dateString: String) {
        recoveryDate = date
        hasInputErrors()
      }
    })

    // These watchers only re-run the checks. The date field itself is updated by the parser's
    // onDateParsed callback.
    binding.dateInput.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable?) {
        hasInputErrors()
      }
    })
    binding.timeInput.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable?) {
        hasInputErrors()
      }
    })

    // The filter is added before the watcher, so initials only ever holds text that has passed the
    // filter.
    binding.initialsInput.addFilter(CapitalAlphaInputFilter())
    binding.initialsInput.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(editable: Editable) {
        initials = editable.toString()
        hasInputErrors()
      }
    })

    // Comments are optional: they are stored but never checked, so this watcher does not call
    // hasInputErrors.
    binding.commentsInput.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(editable: Editable) {
        comments = editable.toString()
      }
    })

    // The positive button gets a null listener here. The real one is set in the show listener, so
    // a click with errors does not close the dialog automatically.
    val dialog = AlertDialog.Builder(activity)
        .setView(binding.root)
        .setTitle(title)
        .setPositiveButton(R.string.print_button_text, null)
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    // Dialog buttons exist only once the dialog is shown, so the click handler and the first check
    // that sets the button's state are done here.
    dialog.setOnShowListener {
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
        if (!hasInputErrors()) {
          sendResult(Activity.RESULT_OK)
          dialog.dismiss()
        }
      }
      hasInputErrors()
    }

    return dialog
  }

  /**
   * Runs every check without stopping at the first failure, so every bad field gets its message.
   * It returns true if any check fails and sets the Print button to match.
   */
  private fun hasInputErrors(): Boolean {
    var hasError = false
    var error: CharSequence = presenter.verifyNumLabels(binding.numLabelsInput.text.toString())

    if (error.isNotEmpty()) {
      binding.numLabelsInput.error = error
      hasError = true
    }

    error = presenter.verifyInitials(presenter.labelType, initials)
    if (error.isNotEmpty()) {
      binding.initialsInput.error = error
      hasError = true
    }

    // A description is needed only when its row can be edited. A hidden row is never required.
    if (presenter.canEditDescription && description.isEmpty()) {
      binding.descriptionInput.error = getDescriptionRequiredMessage()
      hasError = true
    }

    // Passes both the raw text and the parsed date, so an empty field and an unreadable date can
    // get different messages.
    error = presenter.verifyRecoveryDate(presenter.labelType, binding.recoveryDateInput.text.toString(), recoveryDate)

    if (error.isNotEmpty()) {
      binding.recoveryDateInput.error = error
      hasError = true
    }

    // An unreadable date or time blocks printing, but this method sets no error text for that
    // case.
    if (parser.getParsedDate() == null) {
      hasError = true
    }

    (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = !hasError
    return hasError
  }

  override fun getNumberOfLabelsRequiredMessage() = getString(R.string.error_num_labels_required)

  override fun getInitialsRequiredMessage() = getString(R.string.error_initials_required)

  override fun getDescriptionRequiredMessage() = getString(R.string.error_description_required)

  override fun getRecoveryDateRequiredMessage() = getString(R.string.error_recovery_date_required)

  override fun getOldRecoveryDateMessage() = getString(R.string.error_old_recovery_date)

  override fun getDateRequiredMessage() = getString(R.string.error_date_required)

  /**
   * Both future-date messages use the same string.
   */
  override fun getDateInFutureMessage() = getString(R.string.error_future_date)

  override fun getFutureDateMessage() = getString(R.string.error_future_date)

  override fun getInvalidDateMessage() = getString(R.string.invalid_date)

  override fun getOldDateMessage() = getString(R.string.error_old_date)

  override fun getTimeRequiredMessage() = getString(R.string.error_time_required)

  override fun getFutureTimeMessage() = getString(R.string.error_future_time)

  override fun getInvalidTimeMessage() = getString(R.string.invalid_time)

  override fun getOldTimeMessage() = getString(R.string.error_old_time)

  /**
   * Gives the validation presenter a colour for each field state.
   */
  override fun getValidatorColor(fieldState: FieldState) = ValidationBindings.getColorForState(activity, fieldState)

  /**
   * Does nothing when no target fragment is set. Otherwise every field is sent, including a
   * recoveryDate that may be null.
   */
  private fun sendResult(resultCode: Int) {
    if (targetFragment == null)
      return

    val intent = Intent().apply {
      putExtra(EXTRA_NUM_OF_LABELS, numLabels)
      putExtra(EXTRA_DATE, date!!)
      putExtra(EXTRA_INITIALS, initials)
      putExtra(EXTRA_COMMENT, comments)
      putExtra(EXTRA_DESCRIPTION, description)
      putExtra(EXTRA_RECOVERY_DATE, recoveryDate)
    }
    targetFragment.onActivityResult(targetRequestCode, resultCode, intent)
  }

  companion object {
    /**
     * Keys shared by the argument Bundle and the result Intent, which the receiving fragment uses
     * to read the values.
     */
    val EXTRA_TITLE = "org.pelvenix.transnet.app.activities.print.title"
    val EXTRA_NUM_OF_LABELS = "org.pelvenix.transnet.app.activities.print.numOfLabels"
    val EXTRA_DATE = "org.pelvenix.transnet.app.activities.print.date"
    val EXTRA_INITIALS = "org.pelvenix.transnet.app.activities.print.initial"
    val EXTRA_COMMENT = "org.pelvenix.transnet.app.activities.print.comment"
    val EXTRA_DISABLE_NUMBER_CHANGE = "org.pelvenix.transnet.app.activities.print.disable_number"
    val EXTRA_LABEL_TYPE = "org.pelvenix.transnet.app.activities.print.label_type"
    val EXTRA_DESCRIPTION = "org.pelvenix.transnet.app.activities.print.desc"
    val EXTRA_RECOVERY_DATE = "org.pelvenix.transnet.app.activities.print.recovery_date"
    val EXTRA_CONTAINER_TYPE = "org.pelvenix.transnet.app.activities.print.containerType"

    /**
     * The label type is stored by its code, and inject turns it back into a LabelType with
     * fromCode.
     */
    fun newInstance(title: String, labelType: LabelType, disableNumberOfLabels: Boolean, containerType: ContainerType): PrintOtherLabelsDialogFragment {
      val dialog = PrintOtherLabelsDialogFragment()
      dialog.arguments = Bundle().apply {
        putString(EXTRA_TITLE, title)
        putInt(EXTRA_LABEL_TYPE, labelType.code)
        putBoolean(EXTRA_DISABLE_NUMBER_CHANGE, disableNumberOfLabels)
        putSerializable(EXTRA_CONTAINER_TYPE, containerType)
      }
      return dialog
    }
  }
}
