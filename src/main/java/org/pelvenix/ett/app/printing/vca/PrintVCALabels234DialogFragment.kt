/*
 * Dialog asking whether to print VCA shipping labels 2–4 for one shipping container passed in its
 * arguments. newInstance stores the container; onCreateDialog hands it to the presenter before
 * building the AlertDialog, so the presenter's lateinit container is set before any button press.
 * Confirming writes an audit log entry, then starts printing. On resume, if Bluetooth is on and
 * supported but no bonded printer is saved, this dialog closes and the device picker opens
 * instead.
 */
package org.pelvenix.ett.app.printing.vca

import android.app.AlertDialog
import android.app.Dialog
import android.databinding.DataBindingUtil
import android.os.Bundle
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.DialogPrintVca234Binding
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.printing.selectdevice.SelectDeviceDialogFragment
import org.pelvenix.ett.app.ui.MvpDialogFragment
import org.pelvenix.ett.app.utils.extensions.inflater

class PrintVCALabels234DialogFragment: MvpDialogFragment<PrintVCALabels234View, PrintVCALabels234Presenter>(), PrintVCALabels234View {

    companion object {
        private var CONTAINER_KEY = "shippingContainer"

        /**
         * Use this instead of the constructor, since onCreateDialog reads the container back from
         * the arguments with the same key.
         */
        fun newInstance(shippingContainer: ShippingContainer): PrintVCALabels234DialogFragment{
            val fragment = PrintVCALabels234DialogFragment()
            val args = Bundle()
            args.putParcelable(CONTAINER_KEY, shippingContainer)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: DialogPrintVca234Binding

    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): PrintVCALabels234Presenter {
        // The builder is looked up by this fragment's class and cast, so the host must register a
        // PrintVCALabels234Component.Builder under that class.
        val builder = hasFragmentSubComponentBuilders.getBuilder(PrintVCALabels234DialogFragment::class.java) as PrintVCALabels234Component.Builder
        val component = builder.module(PrintVCALabels234Module(this)).build()
        return component.presenter()
    }

    override fun onResume() {
        super.onResume()
        // With Bluetooth off or unsupported the dialog stays open and is not redirected, so
        // printing may still be attempted without a printer.
        if(presenter.hasBluetooth() && !presenter.hasConnectedPrinter()) {
            dismiss()
            SelectDeviceDialogFragment.newInstance().show(activity.supportFragmentManager, null)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before the positive button can be used, because the audit log and print calls
        // read the presenter's container.
        presenter.container = arguments.getParcelable(CONTAINER_KEY)

        binding = DataBindingUtil.inflate(activity.inflater(), R.layout.dialog_print_vca_234, null, false)

        val dialog = AlertDialog.Builder(activity)
                .setTitle(getString(R.string.print_label))
                .setMessage(getString(R.string.print_vca_label_234_prompt))
                .setNegativeButton(getString(R.string.button_cancel), null)
                .setPositiveButton(getString(R.string.print_label)) { di, _ ->
                    val detail = getString(R.string.vca_package_formatter, presenter.container.ordinal)
                    // The audit entry is written before printing starts, so it is recorded even if
                    // the later OPO lookup or print fails.
                    presenter.writePrintVCALabels234AuditLog(detail)
                    // Returns at once; printing happens only after the OPO lookup emits, after
                    // this dialog has already been dismissed.
                    presenter.printVCALabels234()
                    di.dismiss()
                }
                .create()

        // Only the Cancel or Print buttons, or back, close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
