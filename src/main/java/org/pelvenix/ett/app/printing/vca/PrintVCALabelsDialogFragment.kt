/*
 * Shows a dialog of VCA label print buttons for one shipping container. Each button runs
 * PrintValidator and, if it passes, opens a PrintDialogFragment aimed back at this fragment under
 * its own request code. When that dialog returns RESULT_OK, onActivityResult has the presenter
 * write an audit log first and then print the matching label. The close button reports to this
 * dialog's own target fragment whether anything was printed. The container must arrive through
 * newInstance arguments, because onCreateDialog hands it to the presenter before any click can use
 * it.
 */
package org.pelvenix.ett.app.printing.vca

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle

import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.DialogPrintVcaBinding
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.printing.PrintDialogFragment
import org.pelvenix.ett.app.printing.PrintValidator
import org.pelvenix.ett.app.ui.MvpDialogFragment
import org.pelvenix.ett.app.utils.extensions.inflater

class PrintVCALabelsDialogFragment : MvpDialogFragment<PrintVCALabelsView, PrintVCALabelsPresenter>(), PrintVCALabelsView {

    /**
     * These two codes tell onActivityResult which confirmation came back, so they must stay
     * distinct.
     */
    private val REQUEST_PRINT_VCA_ORGAN = 1
    private val REQUEST_PRINT_VCA_SL1 = 2

    /**
     * Gets the builder registered for this fragment class, casts it to the VCA component builder,
     * and builds the component with a module that wraps this fragment to obtain the presenter.
     */
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): PrintVCALabelsPresenter {
        return (hasFragmentSubComponentBuilders.getBuilder(PrintVCALabelsDialogFragment::class.java) as PrintVCALabelsComponent.Builder)
            .module(PrintVCALabelsModule(this))
            .build()
            .presenter()
    }

    companion object {
        private var CONTAINER_KEY = "shippingContainer"
        val DID_PRINT_LABELS_LEY = "didPrintLabels"

        /**
         * The container is stored under CONTAINER_KEY and read back in onCreateDialog, so an
         * instance made without this factory has no arguments to read.
         */
        fun newInstance(shippingContainer: ShippingContainer) = PrintVCALabelsDialogFragment().apply {
            val args = Bundle()
            args.putParcelable(CONTAINER_KEY, shippingContainer)
            arguments = args
        }
    }

    private lateinit var binding: DialogPrintVcaBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The presenter's container is lateinit, so it must be set here before the click handlers,
        // the title or onActivityResult read it.
        val container: ShippingContainer = arguments.getParcelable(CONTAINER_KEY)
        presenter.container = container

        binding = DataBindingUtil.inflate(activity.inflater(), R.layout.dialog_print_vca, null, false)
        binding.printVcaOrgan.setOnClickListener {

            // If validation fails, no print dialog opens and nothing is logged or printed.
            if (PrintValidator.validatePrintVCALabels(
                activity,
                presenter.caseModel,
                presenter.container)) {

                val title = getString(R.string.print_vca_organ)
                val pdf = ""
                val pngs = ""
                val df = PrintDialogFragment.newInstance(title, null, null, pdf, pngs, "", null, false)
                // The target fragment and request code route the print dialog's result back to
                // onActivityResult below.
                df.setTargetFragment(this, REQUEST_PRINT_VCA_ORGAN)
                df.show(activity.supportFragmentManager, null)

            }
        }

        binding.printVcaSl1.setOnClickListener {

            if (PrintValidator.validatePrintVCALabels(
                activity,
                presenter.caseModel,
                presenter.container)) {

                val title = getString(R.string.print_vca_sl1)

                val pdf = ""
                val pngs = ""
                val df = PrintDialogFragment.newInstance(title, null, null, pdf, pngs, "", null, false)
                df.setTargetFragment(this, REQUEST_PRINT_VCA_SL1)
                df.show(activity.supportFragmentManager, null)
            }
        }

        // The title is formatted with the container's ordinal.
        val builder = AlertDialog.Builder(activity)
            .setTitle(getString(R.string.print_vca_labels_for_container, presenter.container.ordinal))
            .setView(binding.root)
            .setPositiveButton(R.string.close) { di, i ->
                val data = Intent()
                // Example: after one confirmed SL1 print, didPrintLabels is true, so the extra is
                // true and the code is RESULT_OK. With no prints, the extra is false and the code
                // is RESULT_CANCELED.
                data.putExtra(DID_PRINT_LABELS_LEY, presenter.didPrintLabels)
                val resultCode = if (presenter.didPrintLabels) Activity.RESULT_OK else Activity.RESULT_CANCELED
                // The result is delivered by calling the target directly, so whoever shows this
                // dialog must set a target fragment and request code first.
                targetFragment.onActivityResult(targetRequestCode, resultCode, data)
            }

        val dialog = builder.create()
        // A tap outside does not dismiss the dialog, which keeps such a tap from skipping the
        // close button that reports the result.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    /**
     * Only RESULT_OK from one of the two known codes acts. Any other code or result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode === REQUEST_PRINT_VCA_ORGAN) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.writePrintVCAOrganLabelsAuditLog()
                presenter.printVCAOrganLabel()
            }
        } else if (requestCode === REQUEST_PRINT_VCA_SL1) {
            if (resultCode === Activity.RESULT_OK) {
                presenter.apply {
                    // The SL1 log detail is the vca_package_formatter string filled with the
                    // container ordinal.
                    writePrintVCASL1AuditLog(getString(R.string.vca_package_formatter, container.ordinal))
                    printVCASL1()
                }
            }
        }
    }
}
