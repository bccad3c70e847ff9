/*
 * Dialog for entering a clamp date and time, handing the result back to its target fragment
 * through onActivityResult. The presenter comes from a freshly built Dagger component rather than
 * the supplied builders. onCreateDialog inflates the layout and hands the two inputs to a
 * DateTimeParser whose callback stores the parsed date and re-evaluates the OK button. Buttons are
 * wired and the inputs prefilled once the dialog shows. OK opens a confirmation dialog first, and
 * only its OK sends RESULT_OK with the date.
 */
package org.pelvenix.ett.app.procurement.enterclamp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import java.util.Date

import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.DialogEnterClampBinding
import org.pelvenix.ett.app.ui.MvpDialogFragment
import org.pelvenix.ett.app.utils.DateTimeParser
import org.pelvenix.ett.app.utils.extensions.asDateString
import org.pelvenix.ett.app.utils.extensions.asTimeString
import org.pelvenix.ett.app.utils.extensions.hideKeyboard
import org.pelvenix.ett.app.utils.extensions.inflater

class EnterClampDialogFragment : MvpDialogFragment<EnterClampView, EnterClampPresenter>(), EnterClampView {
    lateinit var binding: DialogEnterClampBinding
    /**
     * Written only by the DateTimeParser callback; this is the value returned on confirmation.
     */
    var date : Date? = null

    /**
     * The builders argument is ignored; the module gets the activity as its context.
     */
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): EnterClampPresenter = DaggerEnterClampComponent
            .builder()
            .enterClampModule(EnterClampModule(activity))
            .build()
            .presenter()

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        binding = DataBindingUtil.inflate(activity.inflater(), R.layout.dialog_enter_clamp, null, false)
        val dialog = AlertDialog
                .Builder(activity)
                .setView(binding.root)
                .setTitle(R.string.enter_clamp_title)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create()

        // getButton returns null until the dialog is shown, so the buttons are wired here.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                AlertDialog.Builder(activity)
                        .setTitle(R.string.enter_clamp_confirmation_title)
                        .setMessage(getString(R.string.enter_clamp_confirmation_message,
                                binding.clampDateInput.text.toString(),
                                binding.clampTimeInput.text.toString()))
                        .setPositiveButton(android.R.string.ok,{ _, _ ->
                            sendResult(Activity.RESULT_OK)
                            this@EnterClampDialogFragment.dialog.dismiss()
                        })
                        .setNegativeButton(android.R.string.cancel,null)
                        .show()

            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                sendResult(Activity.RESULT_CANCELED)
                activity.hideKeyboard()
                dismiss()
            }
            // newInstance always stores this key, but its value is null when no date was passed,
            // which prefills today's date instead.
            val clampDate = arguments.getSerializable(EXTRA_CLAMP_DATE)
            if(clampDate == null) {
                binding.clampDateInput.setText(Date().asDateString)
                binding.clampTimeInput.text = binding.clampTimeInput.text
            }
            else {
                binding.clampDateInput.setText((clampDate as Date).asDateString)
                binding.clampTimeInput.setText(clampDate.asTimeString)
            }
        }

        // Passing the presenter's validation presenter lets input errors appear through the view
        // attached in EnterClampModule.
        DateTimeParser(presenter.dateTimeValidationPresenter, binding.clampDateInput, binding.clampTimeInput, true,true ) {
            date = it
            toggleOkButtonEnabled()
        }
        return dialog
    }

    private fun toggleOkButtonEnabled(){
        val positive = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        positive.isEnabled = presenter.isOkButtonEnabled(date)
        // A disabled OK button is also dimmed to 0.7 alpha as a visual cue.
        positive.alpha = if (positive.isEnabled) 1f else 0.7f
    }

    private fun sendResult(resultCode: Int) {
        val intent = Intent()
        if (resultCode == Activity.RESULT_OK) {
            // Only a confirmed result carries the date; a cancel sends an intent without extras.
            intent.putExtra(EXTRA_CLAMP_DATE, date)
        }
        // A target fragment must have been set on this dialog before it is shown, since the result
        // goes straight to it.
        targetFragment.onActivityResult(targetRequestCode, resultCode, intent)
    }

    companion object {
        val EXTRA_CLAMP_DATE = "clampDate"

        fun newInstance(date : Date? = null) : EnterClampDialogFragment  = EnterClampDialogFragment().apply {
            val args = Bundle()
            args.putSerializable(EXTRA_CLAMP_DATE, date)
            arguments = args
        }
    }
}
