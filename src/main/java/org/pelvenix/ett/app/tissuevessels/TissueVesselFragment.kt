/*
 * Shows and edits the tissue-vessel shipping containers of the presenter's case: a spinner picks
 * the current container, which the presenter holds as shippingContainer. Whenever the container
 * changes, the ice-time fields and the box-content checkboxes are rebuilt from it. The print and
 * scan buttons validate first, then open a dialog or scan activity targeted at this fragment with
 * a request code. Results come back through onActivityResult, which hands them to the presenter
 * and often writes an audit-log entry. The presenter comes from inject and the binding from
 * onCreateView, and onActivityCreated reads both, so these callbacks must run in that order.
 */
package org.pelvenix.ett.app.tissuevessels

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.TextView
import java.util.Date
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.TissueVesselBinding
import org.pelvenix.ett.app.domain.model.IceTime
import org.pelvenix.ett.app.domain.model.IntendedDestination
import org.pelvenix.ett.app.domain.model.OtherDraw
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.printing.PrintDialogFragment
import org.pelvenix.ett.app.printing.PrintValidator
import org.pelvenix.ett.app.printing.otherlabels.PrintOtherLabelsDialogFragment
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationFragment
import org.pelvenix.ett.app.scanning.tissuevessel.ScanTissueVesselBoxContentsActivity
import org.pelvenix.ett.app.scanning.tissuevessel.ScanTissueVesselSL4Activity
import org.pelvenix.ett.app.ui.MvpFragment
import org.pelvenix.ett.app.ui.widget.IceTimeLayout
import org.pelvenix.ett.app.ui.widget.ParameterizedArrayAdapter
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.extensions.checkPermissionsForFragment
import org.pelvenix.ett.app.utils.extensions.resultsGranted
import org.pelvenix.ett.app.utils.extensions.showCameraPermissionError
import org.pelvenix.ett.app.utils.extensions.textAsString

class TissueVesselFragment : MvpFragment<TissueVesselView, TissueVesselPresenter>(), TissueVesselView {

    companion object {
        fun newInstance(): TissueVesselFragment {
            return TissueVesselFragment()
        }
    }

    /**
     * Looks up the builder registered for this fragment class, casts it to the tissue-vessel
     * component builder and gives it a module built around this fragment. The presenter it returns
     * is the one the rest of the class reads through presenter.
     */
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): TissueVesselPresenter {
        val componentBuilder = hasFragmentSubComponentBuilders.getBuilder(TissueVesselFragment::class.java) as TissueVesselComponent.Builder
        val component = componentBuilder.module(TissueVesselModule(this)).build()
        return component.presenter()
    }

    /**
     * Assigned in onCreateView; any use before that throws because the property is still
     * uninitialized.
     */
    lateinit var binding: TissueVesselBinding

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.tissue_vessel, container, false)
        return binding.root
    }

    /**
     * The setup order matters: the header is bound before the spinner and box contents read the
     * presenter, and initIceTime runs before the listeners whose validation reads the ice-time
     * fields.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.caseModel.screen = CaseScreen.STANDALONE_VESSEL_TISSUE
        binding.header!!.setCaseModel(presenter.caseModel)
        // Forces the header binding to apply now rather than on the next frame, so the case model
        // shows at once.
        binding.executePendingBindings()
        setupSpinner()
        setupBoxContent()
        initIceTime()
        addButtonClickListeners()
    }

    /**
     * Replaced rather than updated when a container is added, so the spinner always works on a
     * fresh copy of the presenter's container list.
     */
    lateinit var adapter: TissueVesselAdapter

    /**
     * Both the closed spinner and its dropdown rows show the same formatted title, filled with the
     * container's ordinal.
     */
    class TissueVesselAdapter(context: Context, objects: List<ShippingContainer>)
        : ParameterizedArrayAdapter<ShippingContainer>(context, objects) {
        override fun drawSelectedView(textView: TextView, model: ShippingContainer) {
            textView.text = textView.context.getString(R.string.tissue_vessel_spinner_title, model.ordinal)
        }

        override fun drawDropDownView(textView: TextView, model: ShippingContainer) {
            textView.text = textView.context.getString(R.string.tissue_vessel_spinner_title, model.ordinal)
        }
    }

    /**
     * Each print, scan and destination flow uses its own code, so onActivityResult can tell which
     * dialog or activity answered.
     */
    private val REQUEST_PRINT_SHIPPING_LABEL_1 = 1
    private val REQUEST_PRINT_SHIPPING_LABELS_2_3_4 = 3
    private val REQUEST_PRINT_NODE= 4
    private val REQUEST_PRINT_SPLEEN = 5
    private val REQUEST_PRINT_NODE_AND_SPLEEN = 6
    private val REQUEST_PRINT_VESSEL = 7
    private val REQUEST_SCAN_BOX_CONTENTS = 8
    private val REQUEST_SCAN_SL4 = 9
    private val REQUEST_DESTINATION = 10
    private val REQUEST_PRINT_DOCUMENTATION = 11

    /**
     * The permission request codes are kept apart from the activity codes;
     * onRequestPermissionsResult maps each one back to the scan it should start.
     */
    private val REQUEST_SCAN_BOX_CONTENTS_PERMISSION = 12
    private val REQUEST_SCAN_SL4_PERMISSION = 13

    /**
     * Only RESULT_OK answers do anything; a cancelled dialog or activity leaves the case
     * unchanged, and codes this fragment does not know are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_PRINT_SHIPPING_LABEL_1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.printSL1()
                }
            }
            REQUEST_PRINT_SHIPPING_LABELS_2_3_4 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The audit-log detail text is resolved here, in the fragment, because the
                    // presenter takes it as a plain string.
                    val details = getString(R.string.tissue_typing_vessels_audit_log_detail)
                    presenter.printSL234()
                    presenter.writeRequestPrintShippingLabels234ToAuditLog(details)
                }
            }
            REQUEST_PRINT_NODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The print-other-labels dialog must return data with RESULT_OK; the !! throws
                    // if it does not.
                    createOtherDrawAndPrint(data!!, LabelType.NODE)
                    presenter.writeRequestPrintNodeToAuditLog()
                }
            }
            REQUEST_PRINT_SPLEEN -> {
                if (resultCode == Activity.RESULT_OK) {
                    createOtherDrawAndPrint(data!!, LabelType.SPLEEN)
                    presenter.writeRequestPrintSpleenToAuditLog()
                }
            }
            REQUEST_PRINT_NODE_AND_SPLEEN -> {
                if (resultCode == Activity.RESULT_OK) {
                    createOtherDrawAndPrint(data!!, LabelType.NODE_AND_SPLEEN)
                    presenter.writeRequestPrintNodeAndSpleenToAuditLog()
                }
            }
            REQUEST_PRINT_VESSEL -> {
                if (resultCode == Activity.RESULT_OK) {
                    val other = createOtherDrawFromIntent(data!!, LabelType.VESSEL1)
                    // With the label-count extra missing, one label is printed.
                    val labels = data.getIntExtra(PrintOtherLabelsDialogFragment.EXTRA_NUM_OF_LABELS, 1)
                    presenter.printVesselLabels(other, labels)
                }
            }
            REQUEST_SCAN_BOX_CONTENTS -> {
                // Unlike the print branches, this one checks data for null, so an OK result with
                // no data is ignored.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val container: ShippingContainer = data.getParcelableExtra(ScanTissueVesselBoxContentsActivity.EXTRA_TISSUE_VESSEL)
                    // The scanned copy's items are merged into the current container and saved
                    // before the checkboxes are refreshed, so the presenter's has-flags reflect
                    // the scan.
                    presenter.updateContainerItemsFromScannedContainer(container)
                    presenter.save()
                    // Each checkbox is both checked and enabled exactly when its item is present,
                    // so items missing from the scan show as unchecked and locked.
                    binding.bloodCheckbox.isChecked = presenter.hasBlood
                    binding.bloodCheckbox.isEnabled = presenter.hasBlood
                    binding.spleenCheckbox.isChecked = presenter.hasSpleen
                    binding.spleenCheckbox.isEnabled = presenter.hasSpleen
                    binding.documentationCheckbox.isChecked = presenter.hasDocumentation
                    binding.documentationCheckbox.isEnabled = presenter.hasDocumentation
                    binding.vesselsCheckbox.isChecked = presenter.hasVessels
                    binding.vesselsCheckbox.isEnabled = presenter.hasVessels
                    binding.otherCheckbox.isChecked = presenter.hasOther
                    binding.otherCheckbox.isEnabled = presenter.hasOther
                    binding.nodesCheckbox.isChecked = presenter.hasNodes
                    binding.nodesCheckbox.isEnabled = presenter.hasNodes
                }
            }
            // A successful SL4 scan starts a second step: the destination picker is targeted at
            // this fragment with REQUEST_DESTINATION, and its answer marks the container shipped
            // below.
            REQUEST_SCAN_SL4 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val fragment = SelectDestinationFragment.newInstance()
                    fragment.setTargetFragment(this@TissueVesselFragment, REQUEST_DESTINATION)
                    fragment.show(activity.supportFragmentManager, null)
                    val details = getString(R.string.tissue_typing_vessels_audit_log_detail)
                    presenter.writeRequestScanShippingLabel4ToAuditLog(details)
                }
            }
            REQUEST_DESTINATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The picker must return the destination extra with RESULT_OK; otherwise the
                    // !! throws.
                    val destination: IntendedDestination = data!!.getParcelableExtra(SelectDestinationFragment.EXTRA_DESTINATION)
                    presenter.setShippingContainerShippedStatus(destination)
                }
            }
            REQUEST_PRINT_DOCUMENTATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    val reportName = getString(R.string.documentation_label_description)
                    presenter.printDocumentation(reportName)
                }
            }
        }
    }

    /**
     * A denied camera permission shows the error instead of starting the scan. Codes this fragment
     * does not own fall through to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_SCAN_BOX_CONTENTS_PERMISSION -> {
                if (grantResults.resultsGranted()) {
                    startScanBoxContentsActivity()
                }
                else {
                    showCameraPermissionError(activity)
                }
            }
            REQUEST_SCAN_SL4_PERMISSION -> {
                if (grantResults.resultsGranted()) {
                    startScanSL4Activity()
                }
                else {
                    showCameraPermissionError(activity)
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    private fun setupSpinner() {
        // The spinner lists the presenter's tissue-vessel containers in their given order.
        // Position 0 is selected first.
        adapter =  TissueVesselAdapter(activity, presenter.getTissueVesselContainers())
        binding.tvSpinner.adapter = adapter
        binding.tvSpinner.setSelection(0)
        binding.tvSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The container is looked up by position in a fresh list from the presenter, so
                // the list must stay in the same order as the adapter's.
                changeTissueVessel(presenter.getTissueVesselContainers().get(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Adding a container needs a yes/no confirmation; nothing is created if the user declines.
        binding.addNewTissueVessel.setOnClickListener {
            Dialogs.yesNo(activity, R.string.confirm, R.string.confirm_create_new_tissue_vessel, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                val shippingContainer = presenter.createTissueVesselContainer()
                changeTissueVessel(shippingContainer)
                // The adapter is rebuilt from the updated list before the selection is changed, so
                // the new position exists in it.
                adapter = TissueVesselAdapter(activity, presenter.getTissueVesselContainers())
                binding.tvSpinner.adapter = adapter
                // Selects the last entry, at count - 1; for example, with three containers listed,
                // that is position 2.
                binding.tvSpinner.setSelection(adapter.count - 1)
            }).show()
        }
    }

    private fun setupBoxContent() {
        // The listener is detached while the state is set from the presenter, so these
        // programmatic changes open no removal dialog. It is attached again afterwards.
        binding.bloodCheckbox.setOnCheckedChangeListener(null)
        binding.bloodCheckbox.isEnabled = presenter.hasBlood
        binding.bloodCheckbox.isChecked = presenter.hasBlood
        binding.bloodCheckbox.setOnCheckedChangeListener(BoxContentCheckedChangedListener(ContainerItemType.BLOOD))
        binding.spleenCheckbox.setOnCheckedChangeListener(null)
        binding.spleenCheckbox.isEnabled = presenter.hasSpleen
        binding.spleenCheckbox.isChecked = presenter.hasSpleen
        binding.spleenCheckbox.setOnCheckedChangeListener(BoxContentCheckedChangedListener(ContainerItemType.SPLEEN))
        binding.documentationCheckbox.setOnCheckedChangeListener(null)
        binding.documentationCheckbox.isEnabled = presenter.hasDocumentation
        binding.documentationCheckbox.isChecked = presenter.hasDocumentation
        binding.documentationCheckbox.setOnCheckedChangeListener(BoxContentCheckedChangedListener(ContainerItemType.DOCUMENTATION))
        binding.vesselsCheckbox.setOnCheckedChangeListener(null)
        binding.vesselsCheckbox.isEnabled = presenter.hasVessels
        binding.vesselsCheckbox.isChecked = presenter.hasVessels
        binding.vesselsCheckbox.setOnCheckedChangeListener(BoxContentCheckedChangedListener(ContainerItemType.VESSELS))
        binding.otherCheckbox.setOnCheckedChangeListener(null)
        binding.otherCheckbox.isEnabled = presenter.hasOther
        binding.otherCheckbox.isChecked = presenter.hasOther
        binding.otherCheckbox.setOnCheckedChangeListener(BoxContentCheckedChangedListener(ContainerItemType.OTHER))
        binding.nodesCheckbox.setOnCheckedChangeListener(null)
        binding.nodesCheckbox.isEnabled = presenter.hasNodes
        binding.nodesCheckbox.isChecked = presenter.hasNodes
        binding.nodesCheckbox.setOnCheckedChangeListener(BoxContentCheckedChangedListener(ContainerItemType.NODES))
    }

    /**
     * Each print button runs its PrintValidator check against the case first. When the check
     * fails, no dialog opens.
     */
    private fun addButtonClickListeners() {
        binding.printVessel.setOnClickListener {
            // The vessel, spleen, node and node-and-spleen buttons share one pattern: an
            // other-labels dialog for the tissue-vessel container type, whose result is turned
            // into an OtherDraw in onActivityResult.
            if (PrintValidator.validateVessel(activity, presenter.caseModel)) {
                val title = getString(R.string.print_vessel)
                val fragment = PrintOtherLabelsDialogFragment.newInstance(title, LabelType.VESSEL1,
                        true, ContainerType.TISSUE_VESSEL)

                fragment.setTargetFragment(this@TissueVesselFragment, REQUEST_PRINT_VESSEL)
                fragment.show(activity.supportFragmentManager, null)
            }
        }
        binding.printSpleen.setOnClickListener {
            if (PrintValidator.validateSpleen(activity, presenter.caseModel)) {
                val title = getString(R.string.print_spleen)
                val fragment = PrintOtherLabelsDialogFragment.newInstance(title, LabelType.SPLEEN,
                        true, ContainerType.TISSUE_VESSEL)

                fragment.setTargetFragment(this@TissueVesselFragment, REQUEST_PRINT_SPLEEN)
                fragment.show(activity.supportFragmentManager, null)
            }
        }
        binding.printNodeSpleen.setOnClickListener {
            if (PrintValidator.validateNodeAndSpleen(activity, presenter.caseModel)) {
                val title = getString(R.string.print_node_spleen)
                val fragment = PrintOtherLabelsDialogFragment.newInstance(title, LabelType.SPLEEN,
                        true, ContainerType.TISSUE_VESSEL)

                fragment.setTargetFragment(this@TissueVesselFragment, REQUEST_PRINT_NODE_AND_SPLEEN)
                fragment.show(activity.supportFragmentManager, null)
            }
        }
        binding.printNode.setOnClickListener {
            if (PrintValidator.validateNode(activity, presenter.caseModel)) {
                val title = getString(R.string.print_node)
                val fragment = PrintOtherLabelsDialogFragment.newInstance(title, LabelType.NODE,
                        true, ContainerType.TISSUE_VESSEL)

                fragment.setTargetFragment(this@TissueVesselFragment, REQUEST_PRINT_NODE)
                fragment.show(activity.supportFragmentManager, null)
            }
        }
        binding.printDocumentation.setOnClickListener {
            if (PrintValidator.validateDocumentation(activity, presenter.caseModel)) {
                val title = getString(R.string.print_documentation)
                // Documentation and shipping label 1 use the plain print dialog with every
                // optional argument null; only the title differs.
                val fragment = PrintDialogFragment.newInstance(title, null, null, null, null, null, null, false)

                fragment.setTargetFragment(this@TissueVesselFragment, REQUEST_PRINT_DOCUMENTATION)
                fragment.show(activity.supportFragmentManager, null)
            }
        }
        binding.printSl1.setOnClickListener {
            if (PrintValidator.validateTissueVesselShippingLabel1(activity, presenter.caseModel)) {
                val title = getString(R.string.print_shipping_label_1)
                val fragment = PrintDialogFragment.newInstance(title, null, null, null, null, null, null, false)

                fragment.setTargetFragment(this@TissueVesselFragment, REQUEST_PRINT_SHIPPING_LABEL_1)
                fragment.show(activity.supportFragmentManager, null)
            }
        }
        binding.printSL4.setOnClickListener {
            // Validation reads the raw text now in both ice-time fields, not the saved IceTime
            // values, together with the current container.
            if (PrintValidator.validateTissueVesselShippingLabels(activity, presenter.caseModel, presenter.shippingContainer,
                    binding.iceTime1.binding.date.textAsString(), binding.iceTime1.binding.time.textAsString(), binding.iceTime1.binding.initials.textAsString(),
                        binding.iceTime2.binding.date.textAsString(), binding.iceTime2.binding.time.textAsString(), binding.iceTime2.binding.initials.textAsString())) {
                val title = getString(R.string.print_label)
                val message = getString(R.string.print_shipping_label_234_slashed_prompt)
                val fragment = PrintDialogFragment.newInstance(title, null, null, null, null, null, message, false)

                fragment.setTargetFragment(this@TissueVesselFragment, REQUEST_PRINT_SHIPPING_LABELS_2_3_4)
                fragment.show(activity.supportFragmentManager, null)
            }
        }
        binding.scanBoxContents.setOnClickListener {
            // The lambda starts the scan. The request code ties the answer of any permission
            // prompt back to onRequestPermissionsResult, which starts the same activity on grant.
            checkPermissionsForFragment(REQUEST_SCAN_BOX_CONTENTS_PERMISSION, arrayOf(Manifest.permission.CAMERA)) {
                startScanBoxContentsActivity()
            }
        }
        binding.scanSL4.setOnClickListener {
            checkPermissionsForFragment(REQUEST_SCAN_SL4_PERMISSION, arrayOf(Manifest.permission.CAMERA)) {
                startScanSL4Activity()
            }
        }
    }

    internal fun startScanSL4Activity() {
        // The scan intent variant is chosen by screen size. The donor id and the current container
        // go with either variant.
        val intent = if (isTenInchTablet())
            ScanTissueVesselSL4Activity.createScanIntentTenInch(activity)
        else
            ScanTissueVesselSL4Activity.createScanIntent(activity)

        intent.putExtra(ScanTissueVesselSL4Activity.EXTRA_DONOR_ID, presenter.caseModel.donorId)
        intent.putExtra(ScanTissueVesselSL4Activity.EXTRA_TISSUE_VESSEL, presenter.shippingContainer)
        startActivityForResult(intent, REQUEST_SCAN_SL4)
    }

    internal fun startScanBoxContentsActivity() {
        startActivityForResult(ScanTissueVesselBoxContentsActivity.createScanIntent(activity, presenter.caseModel.donorId, presenter.shippingContainer), REQUEST_SCAN_BOX_CONTENTS)
    }

    private fun initIceTime() {
        binding.iceTime1.label = getString(R.string.ice_time_1)
        // A container with no first ice time gets an empty IceTime, so the field always has
        // something to show.
        binding.iceTime1.setIceTime(presenter.shippingContainer.iceTime1 ?: IceTime())
        binding.iceTime1.toggleAddButtonVisibility(false)
        binding.iceTime1.setIceTimeChangedListener(object : IceTimeLayout.IceTimeChangedListener {
            override fun onIceTimeChanged(iceTime: IceTime) {
                presenter.shippingContainer.iceTime1 = iceTime
                presenter.save()
                // Every change to the first ice time is saved at once. Whether the second one may
                // be edited is then re-evaluated by the presenter.
                toggleIceTime2Enabled()
            }
        })
        binding.iceTime2.label = getString(R.string.ice_time_2)
        binding.iceTime2.setIceTime(presenter.shippingContainer.iceTime2 ?: IceTime())
        binding.iceTime2.toggleAddButtonVisibility(false)
        binding.iceTime2.setIceTimeChangedListener(object : IceTimeLayout.IceTimeChangedListener {
            override fun onIceTimeChanged(iceTime: IceTime) {
                presenter.shippingContainer.iceTime2 = iceTime
                presenter.save()
            }
        })
        // Applied once at setup too, so the second field starts in the right enabled state before
        // any edit.
        toggleIceTime2Enabled()
    }

    private fun toggleIceTime2Enabled() {
        // Only the inputs are toggled; the field's stored value is not cleared.
        binding.iceTime2.toggleInputsEnabled(presenter.shouldEnableIceTime2)
    }

    internal fun changeTissueVessel(shippingContainer: ShippingContainer) {
        // Must come first: initIceTime and setupBoxContent both read presenter.shippingContainer,
        // so reversing the order would show the previous container.
        presenter.shippingContainer = shippingContainer
        initIceTime()
        setupBoxContent()
        // The container switch is persisted after the views are rebuilt.
        presenter.save()
    }

    // Smallest screen side in dp above 720 counts as a ten-inch tablet
    private fun isTenInchTablet(): Boolean {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val yInches = displayMetrics.heightPixels/displayMetrics.density
        val xInches = displayMetrics.widthPixels/displayMetrics.density
        // Worked example: 1600 x 2560 pixels at density 2.0 give 800 x 1280, the smaller side is
        // 800, and the device counts as a ten-inch tablet.
        val screenSize = Math.min(xInches, yInches)
        return screenSize > 720
    }

    private fun createOtherDrawFromIntent(data: Intent, labelType: LabelType):OtherDraw {
        // The date extra is required: a missing value makes this non-null cast fail. The recovery
        // date below may be absent and stays null.
        val date = data.getSerializableExtra(PrintOtherLabelsDialogFragment.EXTRA_DATE) as Date
        val initials = data.getStringExtra(PrintOtherLabelsDialogFragment.EXTRA_INITIALS)
        val comment = data.getStringExtra(PrintOtherLabelsDialogFragment.EXTRA_COMMENT)
        val recoveryDate = data.getSerializableExtra(PrintOtherLabelsDialogFragment.EXTRA_RECOVERY_DATE) as Date?
        val description = data.getStringExtra(PrintOtherLabelsDialogFragment.EXTRA_DESCRIPTION)

        return presenter.createOtherDraw(date, initials, comment, recoveryDate, description, labelType)
    }

    private fun createOtherDrawAndPrint(data: Intent, labelType: LabelType) {
        val other = createOtherDrawFromIntent(data, labelType)
        // Shared by the node, spleen and node-and-spleen results, which differ only in label type.
        // The vessel branch calls printVesselLabels instead.
        val labels = data.getIntExtra(PrintOtherLabelsDialogFragment.EXTRA_NUM_OF_LABELS, 1)
        presenter.printOtherLabels(other, labels)
    }

    /**
     * The dialog confirms removing an item the user just toggled. Confirming records the new
     * checked state for that item type; declining or dismissing restores the checkbox to checked
     * and enabled.
     */
    private fun deselectItemDialog(isChecked: Boolean, type: ContainerItemType, buttonView: CompoundButton): AlertDialog.Builder {
        return AlertDialog.Builder(context)
                .setTitle("Warning")
                .setMessage(getString(R.string.uncheck_item))
                .setPositiveButton("Remove") { _, _ ->
                    presenter.updateContainerItemScannedStatus(type, isChecked)
                    // The box stays disabled after removal, so it cannot be toggled again until
                    // setupBoxContent or a new scan enables it.
                    buttonView.isEnabled = false
                }
                .setNegativeButton("Cancel") { _, _ ->
                    buttonView.isChecked = true
                    // Enabled only after the box is re-checked above. While disabled, the listener
                    // ignores that programmatic change, so no second dialog opens.
                    buttonView.isEnabled = true
                }
                .setOnCancelListener { _ ->
                    buttonView.isChecked = true
                    // Dismissing with back or outside touch is treated the same as Cancel.
                    buttonView.isEnabled = true
                }
    }

    /**
     * One listener per item type, attached by setupBoxContent. It reacts only to changes made
     * while the box is enabled.
     */
    private inner class BoxContentCheckedChangedListener(val type: ContainerItemType) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // The enabled check is the guard against re-entry: disabling first means the changes
            // the dialog makes do not trigger it again.
            if (buttonView.isEnabled) {
                buttonView.isEnabled = false
                // The presenter is not updated here; only the dialog's Remove button records the
                // change.
                deselectItemDialog(isChecked, type, buttonView).show()
            }
        }
    }
}
