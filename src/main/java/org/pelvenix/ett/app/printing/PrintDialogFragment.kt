/*
 * Shows the print dialog and reports how many labels to print back to the fragment that opened it.
 * newInstance packs the title, formatted date, time, details, message and the numEditAllowed flag
 * into the arguments, and onCreateDialog reads them back. With numEditAllowed, the dialog shows a
 * form whose count field updates numLabels; otherwise it shows only the title, message and
 * buttons. The print button passes numLabels to the target fragment's onActivityResult. On each
 * resume, the presenter is asked whether Bluetooth is usable without a bonded printer; if so, this
 * dialog closes and opens device selection instead.
 */
package org.pelvenix.ett.app.printing

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.DialogPrintBinding
import org.pelvenix.ett.app.printing.selectdevice.SelectDeviceDialogFragment
import org.pelvenix.ett.app.ui.MvpDialogFragment
import org.pelvenix.ett.app.utils.android.SimpleTextWatcher
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.hideKeyboard
import java.util.Date

@SuppressLint("InflateParams")
class PrintDialogFragment : MvpDialogFragment<PrintDialogView, PrintDialogPresenter>(),
    PrintDialogView {
  
  /**
   * Holds 1 until the count field is edited, so it is also what gets sent when numEditAllowed is
   * false; an emptied field sets it to 0.
   */
  private var numLabels = DEFAULT_LABEL_COUNT
  
  companion object {
    
    @JvmOverloads
    fun newInstance(title: String, date: Date? = null, time: String? = null,
                    initials: String? = "", comments: String? = "", description: String? = "",
                    message: String? = "", numEditAllowed: Boolean = true): PrintDialogFragment {
      val bundle = Bundle()
      val fragment = PrintDialogFragment()
  
      bundle.putString(EXTRA_TITLE, title)
      // The date is formatted to text here, so the dialog only ever receives a string.
      bundle.putString(EXTRA_DATE, date?.getAsDateString().orEmpty())
      bundle.putString(EXTRA_TIME, time.orEmpty())
      bundle.putString(EXTRA_INITIALS, initials)
      bundle.putString(EXTRA_COMMENT, comments)
      bundle.putString(EXTRA_DESCRIPTION, description)
      bundle.putString(EXTRA_MESSAGE, message)
      bundle.putBoolean(EXTRA_NUM_EDIT_ALLOWED, numEditAllowed)
  
      fragment.arguments = bundle
  
      return fragment
    }
    
    private const val DEFAULT_LABEL_COUNT = 1
    
    val EXTRA_TITLE = "title"
    val EXTRA_MESSAGE = "message"
    /**
     * Never written to the arguments; it is the key for the label count in the result Intent built
     * by sendResult.
     */
    val EXTRA_NUM_OF_LABELS = "numOfLabels"
    val EXTRA_COMMENT = "comment"
    val EXTRA_DESCRIPTION = "desc"
    val EXTRA_INITIALS = "initial"
    val EXTRA_DATE = "date"
    val EXTRA_TIME = "time"
    val EXTRA_NUM_EDIT_ALLOWED = "numEditAllowed"
  }
  
  /**
   * Looks up the builder registered for this fragment class and casts it to
   * PrintDialogComponent.Builder. The cast throws if a different builder type is registered.
   * PrintDialogModule receives this fragment.
   */
  override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders)
      : PrintDialogPresenter {
    return hasFragmentSubComponentBuilders.getBuilder(PrintDialogFragment::class.java)
        .let {
          it as PrintDialogComponent.Builder
        }
        .module(PrintDialogModule(this))
        .build()
        .presenter()
  }
  
  /**
   * Runs on every resume, not only the first. If Bluetooth is off or unsupported, the dialog stays
   * open.
   */
  override fun onResume() {
    super.onResume()
    
    // Without a bonded printer, switch over to picking a device first
    if (presenter.hasBluetooth() && !presenter.hasConnectedPrinter()) {
      dismiss()
      SelectDeviceDialogFragment
          .newInstance()
          .show(activity!!.supportFragmentManager, null)
    }
  }
  
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // getString with a default returns "" both for a missing key and for a stored null, so null
    // initials, comments or descriptions also hide their rows.
    val title = arguments!!.getString(EXTRA_TITLE, "")
    val date = arguments!!.getString(EXTRA_DATE, "")
    val time = arguments!!.getString(EXTRA_TIME, "")
    val initials = arguments!!.getString(EXTRA_INITIALS, "")
    val comments = arguments!!.getString(EXTRA_COMMENT, "")
    val description = arguments!!.getString(EXTRA_DESCRIPTION, "")
    val numEditAllowed = arguments!!.getBoolean(EXTRA_NUM_EDIT_ALLOWED)
    val message = arguments!!.getString(EXTRA_MESSAGE, "")
    
    val builder = AlertDialog.Builder(activity!!)
    
    if (numEditAllowed) {
      val inflater = LayoutInflater.from(activity!!)
      val binding = DataBindingUtil.inflate<DialogPrintBinding>(
          inflater, R.layout.dialog_print, null, false)
      
      // Selects the field's current text so the first keystroke replaces it.
      binding.numLabelsInput.selectAll()
      binding.numLabelsInput
          .addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
              // For example, typing "3" sets numLabels to 3, and clearing the field sets it to 0.
              numLabels = if (editable.isEmpty()) 0 else Integer.parseInt(editable.toString())
            }
          })
      
      if (description.isEmpty()) {
        binding.descriptionRow.visibility = View.GONE
      } else {
        binding.descriptionInput.text = description
      }
      
      if (date.isEmpty()) {
        binding.dateRow.visibility = View.GONE
      } else {
        binding.dateInput.text = date
      }
      
      if (time.isEmpty()) {
        binding.timeRow.visibility = View.GONE
      } else {
        binding.timeInput.text = time
      }
      
      if (initials.isEmpty()) {
        binding.initialsRow.visibility = View.GONE
      } else {
        binding.initialsInput.text = initials
      }
      
      if (comments.isEmpty()) {
        binding.commentsRow.visibility = View.GONE
      } else {
        binding.commentsInput.text = comments
      }
      
      builder.setView(binding.root)
    }
    // The print button sends RESULT_OK with the current numLabels. Cancel only closes the dialog,
    // so the target receives no result.
    return builder.setTitle(title)
        .setPositiveButton(R.string.print_button_text) { _, _ ->
          activity!!.hideKeyboard()
          sendResult(Activity.RESULT_OK)
        }
        .setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
          activity!!.hideKeyboard()
          dialogInterface.dismiss()
        }
        .setMessage(message)
        .create()
  }
  
  /**
   * Calls the target's onActivityResult directly and does nothing if no target fragment was set.
   */
  fun sendResult(resultCode: Int) {
    if (targetFragment == null) return
    val intent = Intent()
    intent.putExtra(EXTRA_NUM_OF_LABELS, numLabels)
    targetFragment!!.onActivityResult(
        targetRequestCode,
        resultCode,
        intent)
  }
  
}
