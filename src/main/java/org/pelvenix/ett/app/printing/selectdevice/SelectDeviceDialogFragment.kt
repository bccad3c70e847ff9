/*
 * Dialog that lists Bluetooth devices in two lists, paired and newly discovered, and connects to
 * the one the user taps. In onAttach it builds its Dagger component, receives a presenter and
 * attaches itself as that presenter's view; onDestroy detaches it. The view callbacks move device
 * rows between the two adapters, keep a placeholder row in a list that ends up empty, and toggle
 * the progress bar, title and scan button around a scan. The binding is created in onCreateDialog
 * and the adapters in onActivityCreated, so both exist before onStart first asks for bonded
 * devices.
 */
package org.pelvenix.ett.app.printing.selectdevice

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import javax.inject.Inject
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.application.App
import org.pelvenix.ett.app.databinding.SelectDeviceBinding
import org.pelvenix.ett.app.domain.model.Printer
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.extensions.gone
import org.pelvenix.ett.app.utils.extensions.visible

class SelectDeviceDialogFragment : AppCompatDialogFragment(), SelectDeviceView {

    @Inject lateinit var presenter: SelectDevicePresenter
    private var progressDialog: ProgressDialog? = null
    private lateinit var binding: SelectDeviceBinding
    private lateinit var pairedDevicesAdapter: ArrayAdapter<String>
    private lateinit var newDevicesAdapter: ArrayAdapter<String>
    /**
     * Placeholder rows for an empty list, each with a trailing newline; the click listener
     * recognises them by exact text match.
     */
    private var noDevices = ""
    private var nonePaired = ""

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        DaggerSelectDeviceComponent.builder()
            .appComponent((requireActivity().application as App).appComponent)
            .selectDeviceModule(SelectDeviceModule())
            .build()
            .inject(this)

        presenter.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun onStart() {
        super.onStart()
        presenter.getBondedDevices(requireActivity())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Created here because onActivityCreated, which runs later, reads and fills the binding.
        binding = DataBindingUtil.inflate(requireActivity().layoutInflater, R.layout.select_device, null, false)

        val dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .setTitle(R.string.select_device)
            .setPositiveButton(R.string.button_scan, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The positive button exists only once the dialog is shown; replacing its click listener
        // here keeps a scan press from dismissing the dialog, as the builder's null listener
        // would.
        dialog.setOnShowListener { dg ->
            val button = (dg as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener {
                // Stays disabled until onDeviceDiscoveryFinished re-enables it, so this button
                // cannot start overlapping scans.
                button.isEnabled = false
                getBondedDevices()
                discoverDevices()
            }
        }
        // Neither back nor an outside touch closes the dialog; it closes through the cancel button
        // or the dismiss after a successful pairing.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shown only when the presenter returns a stored printer.
        presenter.getPrinter()?.let { printer ->
            binding.currentDevice.text = getString(R.string.selected_device_format, printer.bluetoothName, printer.bluetoothAddress)
            binding.currentDevice.visibility = View.VISIBLE
        }
        pairedDevicesAdapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1)
        newDevicesAdapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1)
        binding.newDevices.adapter = newDevicesAdapter
        binding.pairedDevices.adapter = pairedDevicesAdapter
        binding.newDevices.onItemClickListener = deviceClickListener
        binding.pairedDevices.onItemClickListener = deviceClickListener
        noDevices = resources.getText(R.string.none_found).toString() + "\n"
        nonePaired = resources.getText(R.string.none_paired).toString() + "\n"
        // The paired list starts with its placeholder until the first bonded device removes it.
        pairedDevicesAdapter.add(nonePaired)
    }

    override fun onBondedDeviceRetrievalFinished() {
        if (pairedDevicesAdapter.isEmpty) {
            pairedDevicesAdapter.add(nonePaired)
        }
    }

    /**
     * Removing before adding keeps each name once and in one list only: a device retrieved twice
     * after discovery had listed it ends up as one row in the paired list and none in the new
     * list.
     */
    override fun onBondedDeviceRetrieved(deviceName: String) {
        binding.titlePairedDevices.visibility = View.VISIBLE
        newDevicesAdapter.remove(deviceName)
        pairedDevicesAdapter.remove(nonePaired)
        pairedDevicesAdapter.remove(deviceName)
        pairedDevicesAdapter.add(deviceName)
    }

    override fun onDevicePaired() {
        Toast.makeText(activity, getString(R.string.success_device_paired), Toast.LENGTH_LONG).show()
        dismiss()
    }

    override fun onDeviceNotPaired() {
        Toast.makeText(activity, getString(R.string.error_device_not_paired), Toast.LENGTH_LONG).show()
    }

    override fun onDeviceDiscoveryStarted() {
        binding.progressBar.visible()
    }

    /**
     * Mirrors onBondedDeviceRetrieved: the name leaves the paired list, the placeholder goes, and
     * the name appears once in the new list.
     */
    override fun onDeviceDiscovered(deviceName: String) {
        pairedDevicesAdapter.remove(deviceName)
        newDevicesAdapter.remove(noDevices)
        newDevicesAdapter.remove(deviceName)
        newDevicesAdapter.add(deviceName)
    }

    override fun onDeviceDiscoveryFinished() {
        binding.progressBar.gone()
        if (newDevicesAdapter.isEmpty) {
            newDevicesAdapter.add(noDevices)
        }
        // Undoes the scanning title and disabled button set when the scan began.
        dialog.setTitle(R.string.select_device)
        val button = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        button.isEnabled = true
    }

    override fun showConnectingToPrinterLoading() {
        // Indeterminate and not cancelable; the reference is kept so
        // hideConnectingToPrinterLoading can close it.
        progressDialog = ProgressDialog.show(activity, "", getString(R.string.connecting_to_printer), true, false)
    }

    override fun hideConnectingToPrinterLoading() {
        progressDialog?.hide()
        progressDialog = null
    }

    override fun showErrorConnectingToPrinter() {
        Dialogs.error(requireActivity(), R.string.error, R.string.error_connecting_to_printer).show()
    }

    override fun onBluetoothDiscoveryError() {
        Dialogs.error(requireActivity(), R.string.bluetooth_transfer, R.string.error_bluetooth_discovery_failure).show()
    }

    internal fun discoverDevices() {
        dialog.setTitle(R.string.scanning)
        binding.titleNewDevices.visibility = View.VISIBLE
        // Cleared so each scan lists only devices reported during it.
        newDevicesAdapter.clear()
        presenter.discoverDevices(requireActivity())
    }

    internal fun getBondedDevices() {
        // Cleared so rows reflect only the current bonded set; onBondedDeviceRetrievalFinished
        // restores the placeholder if none arrive.
        pairedDevicesAdapter.clear()
        binding.titleNewDevices.visibility = View.VISIBLE
        presenter.getBondedDevices(requireActivity())
    }

    private val deviceClickListener = object : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val info = (view as TextView).text.toString()
            // Placeholder rows are skipped; they would split into a single part and fail the
            // two-part destructuring below.
            if (info != noDevices && info != nonePaired) {
                // Each entry holds the device name and address on separate lines
                val split = info.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                // Needs at least two parts or it throws; extra lines are ignored. Text Desk,
                // newline, 00:11, newline splits into Desk, 00:11 and an empty string, which
                // dropLastWhile removes, giving name Desk and address 00:11.
                val (name, address) = split.toTypedArray()
                val printer = Printer(name, address, LabelType.UNKNOWN)
                presenter.connectToDevice(printer)
            }
        }
    }

    companion object {
        fun newInstance() = SelectDeviceDialogFragment()
    }
}
