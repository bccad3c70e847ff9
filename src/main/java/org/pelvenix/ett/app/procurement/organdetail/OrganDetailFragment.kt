/*
 * Manages one shipping container: what is scanned into the box, its two ice times, its label
 * printing and its shipping. The container type travels in the fragment arguments and decides
 * which container the presenter loads. onActivityCreated binds the case, picks the print controls,
 * then draws box contents and ice times and wires the buttons. Print buttons validate and open a
 * PrintDialogFragment aimed at this fragment. Scan buttons check the camera permission and start a
 * scan activity for a result. onActivityResult dispatches every result by request code.
 * presenter.shippingContainer is shared state: ice time listeners and scan results change it in
 * place, and each change is followed by presenter.save().
 */
package org.pelvenix.ett.app.procurement.organdetail

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.OrganDetailBinding
import org.pelvenix.ett.app.domain.model.IceTime
import org.pelvenix.ett.app.domain.model.IntendedDestination
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.printing.PrintDialogFragment
import org.pelvenix.ett.app.printing.PrintValidator
import org.pelvenix.ett.app.printing.organlabels.PrintOrganLabelsDialogFragment
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationFragment
import org.pelvenix.ett.app.scanning.organ.ScanOrganBoxContentsActivity
import org.pelvenix.ett.app.scanning.organ.ScanOrganSL4Activity
import org.pelvenix.ett.app.ui.ContainerItemTypeDrawables
import org.pelvenix.ett.app.ui.MvpFragment
import org.pelvenix.ett.app.ui.widget.IceTimeLayout
import org.pelvenix.ett.app.utils.extensions.checkPermissionsForFragment
import org.pelvenix.ett.app.utils.extensions.resultsGranted
import org.pelvenix.ett.app.utils.extensions.showCameraPermissionError
import org.pelvenix.ett.app.utils.extensions.textAsString

/**
 * One organ's package: box contents, ice times, its shipping and organ labels, and shipping once
 * shipping label 4 is scanned. The organ comes from the arguments because the presenter is built
 * in onAttach.
 */
class OrganDetailFragment : MvpFragment<OrganDetailView, OrganDetailPresenter>(), OrganDetailView, ShippingLabel4ScanListener {

    companion object {
        /**
         * Argument key under which newInstance stores the container type and inject reads it back.
         */
        private val EXTRA_CONTAINER_ITEM_TYPE = "containerItemType"

        /**
         * Arguments survive recreation, so the container type is still there when inject runs
         * again.
         */
        fun newInstance(containerItemType: ContainerItemType) = OrganDetailFragment().apply {
            arguments = Bundle().apply { putSerializable(EXTRA_CONTAINER_ITEM_TYPE, containerItemType) }
        }
    }

    /**
     * Codes 1 to 7 come back through onActivityResult; 8 and 9 are permission request codes
     * handled in onRequestPermissionsResult.
     */
    private val REQUEST_PRINT_SL1 = 1
    private val REQUEST_PRINT_ORGAN = 2
    private val REQUEST_PRINT_SL234 = 3
    private val REQUEST_PRINT_PUMP_SL234 = 4
    private val REQUEST_SCAN_BOX_CONTENTS = 5
    private val REQUEST_SCAN_SL4 = 6
    private val REQUEST_DESTINATION = 7
    private val REQUEST_SCAN_BOX_CONTENTS_PERMISSION = 8
    private val REQUEST_SCAN_SL4_PERMISSION = 9

    lateinit var binding: OrganDetailBinding

    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): OrganDetailPresenter {
        // The fragment must be created through newInstance; the type read here tells
        // OrganDetailModule which container to load.
        val containerItemType = arguments!!.getSerializable(EXTRA_CONTAINER_ITEM_TYPE) as ContainerItemType
        return (hasFragmentSubComponentBuilders.getBuilder(OrganDetailFragment::class.java) as OrganDetailComponent.Builder)
                .module(OrganDetailModule(this, containerItemType))
                .build()
                .presenter()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater!!, R.layout.organ_detail, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.header!!.caseModel = presenter.getCaseModel()
        binding.clampLayout!!.caseModel = presenter.getCaseModel()
        // Header and clamp layout bind the same case; the pending bindings are applied before the
        // views below are filled by hand.
        binding.executePendingBindings()

        binding.organName.text = presenter.formatOrganName()
        // The en bloc entries carry a background drawable instead of a colour; both are resources.
        binding.backgroundStub.setBackgroundResource(ContainerItemTypeDrawables.fromContainerItemType(presenter.getOrganType()).color)
        // Kidneys print shipping labels 2-4 either standard or for a pump; other organs have one button.
        val pump = presenter.shouldPrintControlsBeGone()
        // When pump is true the single printSL4 button is hidden and pumpControls is shown
        // instead; otherwise the reverse.
        binding.printSL4.visibility = if (pump) View.GONE else View.VISIBLE
        binding.pumpControls.visibility = if (pump) View.VISIBLE else View.GONE

        // Box contents and ice times are drawn before the buttons get their listeners.
        setupBoxContent()
        populateIceTimes()
        addButtonClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than OK, from a dialog or a scan, changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_PRINT_SL1 -> presenter.printShippingLabel1(numLabels(data))
            REQUEST_PRINT_ORGAN -> presenter.printOrganLabel(numLabels(data))
            // saveOtherDescription runs first, so the typed description is stored on the OTHER
            // item before it goes onto the labels.
            REQUEST_PRINT_SL234 -> presenter.printShippingLabels234(saveOtherDescription(), numLabels(data))
            REQUEST_PRINT_PUMP_SL234 -> presenter.printPumpLabel234(saveOtherDescription(), numLabels(data))
            REQUEST_SCAN_BOX_CONTENTS -> {
                // The scan activity returns the container it worked on, and the presenter takes
                // its items from it.
                val container = data!!.getParcelableExtra<ShippingContainer>(ScanOrganBoxContentsActivity.EXTRA_SHIPPING_CONTAINER)!!
                presenter.updateContainerItemsFromScannedContainer(container)
                // The organ going into the box on this scan stamps the next ice time.
                if (data.getBooleanExtra(ScanOrganBoxContentsActivity.EXTRA_ORGAN_SCANNED, false)) {
                    // New ice times are stamped only when the scan flagged the organ as scanned.
                    presenter.saveIceTimes()
                }
                // Saves, then redraws boxes and ice times, since both are drawn from the container
                // that just changed.
                presenter.save()
                setupBoxContent()
                populateIceTimes()
            }
            // An OK result from the SL4 scan takes the same path as the listener callback.
            REQUEST_SCAN_SL4 -> onShippingLabel4Scanned()
            REQUEST_DESTINATION -> {
                val destination = data!!.getParcelableExtra<IntendedDestination>(SelectDestinationFragment.EXTRA_DESTINATION)!!
                // The destination picked in SelectDestinationFragment is what sets the container's
                // shipped status.
                presenter.setShippingContainerShippedStatus(destination)
            }
        }
    }

    /**
     * A matching shipping label 4 is logged and leads to the destination picker, whose result
     * ships the container.
     */
    override fun onShippingLabel4Scanned() {
        // The audit entry is written before the picker opens, so it stays even if the picker is
        // cancelled.
        presenter.writeSL4ScanAuditLog()
        val dialog = SelectDestinationFragment.newInstance()
        dialog.setTargetFragment(this, REQUEST_DESTINATION)
        dialog.show(activity!!.supportFragmentManager, null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_SCAN_BOX_CONTENTS_PERMISSION, REQUEST_SCAN_SL4_PERMISSION -> {
                // These codes are the ones passed to checkPermissionsForFragment below; a denial
                // shows the camera error, a grant starts the scan that asked.
                if (!resultsGranted(grantResults)) activity!!.showCameraPermissionError()
                else if (requestCode == REQUEST_SCAN_SL4_PERMISSION) startScanSL4Activity()
                else startScanBoxContentsActivity()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Falls back to one label when the dialog sent no count.
     */
    private fun numLabels(data: Intent?) = data!!.getIntExtra(PrintDialogFragment.EXTRA_NUM_OF_LABELS, 1)

    /**
     * The description typed for the scanned "other" item goes on labels 2-4 and is kept on the item.
     */
    private fun saveOtherDescription(): String {
        val description = binding.otherScannedLabel.textAsString()
        // Written to the item only when an OTHER item is on the container; the text is returned
        // either way for printing.
        if (presenter.hasOther) {
            presenter.updateContainerItemScannedStatus(ContainerItemType.OTHER, true, description)
        }
        return description
    }

    private fun showPrintDialog(title: String, requestCode: Int, message: String = "") {
        // The message is empty unless a caller passes one; only the shipping label 2-4 buttons do.
        val dialog = PrintDialogFragment.newInstance(title, message = message)
        dialog.setTargetFragment(this, requestCode)
        dialog.show(activity!!.supportFragmentManager, null)
    }

    /**
     * Ice time dates and times are read from the widgets' text, not from the container, so what is
     * on screen is validated.
     */
    private fun validateShippingLabels() = PrintValidator.validateShippingLabels(activity!!, presenter.getCaseModel(), presenter.shippingContainer,
            binding.iceTime1.binding.date.textAsString(), binding.iceTime1.binding.time.textAsString(),
            binding.iceTime2.binding.date.textAsString(), binding.iceTime2.binding.time.textAsString())

    private fun addButtonClickListeners() {
        binding.printSL1.setOnClickListener {
            if (PrintValidator.validateShippingLabel(activity!!, presenter.getCaseModel())) {
                showPrintDialog(getString(R.string.print_shipping_label_1), REQUEST_PRINT_SL1)
            }
        }
        binding.printOrganLabel.setOnClickListener {
            if (PrintValidator.validateOrgan(activity!!, presenter.getCaseModel())) {
                showPrintDialog(getString(R.string.print_organ_label), REQUEST_PRINT_ORGAN)
            }
        }
        binding.printOtherLabels.setOnClickListener {
            // The organ labels dialog has no target fragment, so nothing comes back to
            // onActivityResult.
            PrintOrganLabelsDialogFragment.newInstance(presenter.shippingContainer).show(fragmentManager, null)
        }
        val sl234Prompt = getString(R.string.print_shipping_label_234_slashed_prompt)
        binding.printSL4.setOnClickListener {
            // printSL4 and pumpStandardPrintSL4 share REQUEST_PRINT_SL234, so standard labels
            // print the same way whichever control set is shown.
            if (validateShippingLabels()) showPrintDialog(getString(R.string.print_label), REQUEST_PRINT_SL234, sl234Prompt)
        }
        binding.pumpStandardPrintSL4.setOnClickListener {
            if (validateShippingLabels()) showPrintDialog(getString(R.string.print_label), REQUEST_PRINT_SL234, sl234Prompt)
        }
        binding.pumpLabelPrintSL4.setOnClickListener {
            if (validateShippingLabels()) showPrintDialog(getString(R.string.print_label), REQUEST_PRINT_PUMP_SL234, sl234Prompt)
        }
        binding.scanBoxContents.setOnClickListener {
            // The lambda runs when the camera permission is already held; otherwise the answer
            // arrives in onRequestPermissionsResult with this code.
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

    internal fun startScanBoxContentsActivity() {
        // Sends the current container and donor ID; the result comes back as
        // REQUEST_SCAN_BOX_CONTENTS.
        val intent = ScanOrganBoxContentsActivity.createScanIntent(activity!!)
        intent.putExtra(ScanOrganBoxContentsActivity.EXTRA_SHIPPING_CONTAINER, presenter.shippingContainer)
        intent.putExtra(ScanOrganBoxContentsActivity.EXTRA_DONOR_ID, presenter.getCaseModel().donorId)
        startActivityForResult(intent, REQUEST_SCAN_BOX_CONTENTS)
    }

    internal fun startScanSL4Activity() {
        // Screens whose smallest side is over 720 dp get the larger scan area.
        val intent = if (resources.configuration.smallestScreenWidthDp > 720)
            // For example, a device with smallestScreenWidthDp 800 gets the ten-inch intent, while
            // exactly 720 gets the normal one.
            ScanOrganSL4Activity.createScanIntentTenInch(activity!!)
        else
            ScanOrganSL4Activity.createScanIntent(activity!!)
        intent.putExtra(ScanOrganSL4Activity.EXTRA_DONOR_ID, presenter.getCaseModel().donorId)
        intent.putExtra(ScanOrganSL4Activity.EXTRA_SHIPPING_CONTAINER, presenter.shippingContainer)
        startActivityForResult(intent, REQUEST_SCAN_SL4)
    }

    private fun populateIceTimes() {
        binding.iceTime1.label = getString(R.string.ice_time_1)
        // A missing ice time shows as an empty IceTime, which is stored only once its listener
        // fires.
        binding.iceTime1.setIceTime(presenter.shippingContainer.iceTime1 ?: IceTime())
        // Only the second ice time offers the add button.
        binding.iceTime1.toggleAddButtonVisibility(false)
        binding.iceTime1.setIceTimeChangedListener(object : IceTimeLayout.IceTimeChangedListener {
            override fun onIceTimeChanged(iceTime: IceTime) {
                // Writes into the shared container, saves at once, then re-checks whether ice time
                // 2 and its add button may be used.
                presenter.shippingContainer.iceTime1 = iceTime
                presenter.save()
                toggleIceTime2()
            }
        })
        binding.iceTime2.label = getString(R.string.ice_time_2)
        binding.iceTime2.setIceTime(presenter.shippingContainer.iceTime2 ?: IceTime())
        // The add button clears a completed second ice time so a new one can be entered.
        binding.iceTime2.toggleAddButtonVisibility(true)
        binding.iceTime2.binding.add.setOnClickListener {
            // The presenter changes the container, it is saved, and populateIceTimes redraws both
            // widgets and attaches fresh listeners.
            presenter.onAddIceTimeButtonClicked()
            presenter.save()
            populateIceTimes()
        }
        binding.iceTime2.setIceTimeChangedListener(object : IceTimeLayout.IceTimeChangedListener {
            override fun onIceTimeChanged(iceTime: IceTime) {
                presenter.shippingContainer.iceTime2 = iceTime
                presenter.save()
                toggleIceTime2()
            }
        })
        // Sets the starting enabled state of ice time 2 and its add button.
        toggleIceTime2()
    }

    private fun toggleIceTime2() {
        binding.iceTime2.toggleInputsEnabled(presenter.shouldEnableIceTime2())
        binding.iceTime2.binding.add.isEnabled = presenter.shouldAddIceTimeButtonBeEnabled()
    }

    /**
     * Boxes show what has been scanned into the box; they are only ever unticked here, which asks
     * before removing the item. Scanning adds items.
     */
    private fun setupBoxContent() {
        // Each triple is a checkbox, the item type to remove if it is unticked, and whether that
        // item is scanned; the biopsy uses the container's biopsy type, or OTHER_BIOPSY when there
        // is none.
        listOf(Triple(binding.organCheckbox, presenter.getOrganType(), presenter.isOrganScanned()),
                Triple(binding.spleenCheckbox, ContainerItemType.SPLEEN, presenter.hasSpleen),
                Triple(binding.documentationCheckbox, ContainerItemType.DOCUMENTATION, presenter.hasDocumentation),
                Triple(binding.vesselsCheckbox, ContainerItemType.VESSELS, presenter.hasVessels),
                Triple(binding.nodesCheckbox, ContainerItemType.NODES, presenter.hasNodes),
                Triple(binding.biopsyCheckbox, presenter.shippingContainer.biopsy?.containerItemType ?: ContainerItemType.OTHER_BIOPSY, presenter.hasBiopsy),
                Triple(binding.bloodCheckbox, ContainerItemType.BLOOD, presenter.hasBlood),
                Triple(binding.otherCheckbox, ContainerItemType.OTHER, presenter.hasOther)
        ).forEach { (box, type, scanned) ->
            box.setOnCheckedChangeListener(null)
            // The listener is detached just above, so setting isChecked here opens no dialog; an
            // item that is not scanned gets an unchecked, disabled box that cannot be ticked.
            box.isEnabled = scanned
            box.isChecked = scanned
            // Reattached only after the box shows the scanned state.
            box.setOnCheckedChangeListener(BoxContentCheckedChangedListener(type))
        }
        // Shows the OTHER item's description, or nothing when there is no such item.
        binding.otherScannedLabel.setText(presenter.getOtherContainerItem()?.otherDescription.orEmpty())
    }

    private fun deselectItemDialog(isChecked: Boolean, type: ContainerItemType, buttonView: CompoundButton): AlertDialog.Builder {
        return AlertDialog.Builder(context)
                .setTitle("Warning")
                .setMessage(getString(R.string.uncheck_item))
                .setPositiveButton("Remove") { _, _ ->
                    presenter.updateContainerItemScannedStatus(type, isChecked)
                    // After removal the box stays unchecked and disabled; isChecked is false here
                    // because only unticking reaches this dialog.
                    buttonView.isEnabled = false
                }
                .setNegativeButton("Cancel") { _, _ ->
                    buttonView.isChecked = true
                    // The tick is restored while the box is still disabled, so the listener
                    // ignores it, and only then is the box enabled; the reverse order would reopen
                    // the dialog.
                    buttonView.isEnabled = true
                }
                .setOnCancelListener {
                    buttonView.isChecked = true
                    // Back or a touch outside the dialog restores the box the same way as Cancel.
                    buttonView.isEnabled = true
                }
    }

    /**
     * Reacts only while the box is enabled and disables it at once, so the dialog's own changes to
     * isChecked do not open a second dialog.
     */
    private inner class BoxContentCheckedChangedListener(val type: ContainerItemType) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (buttonView.isEnabled) {
                buttonView.isEnabled = false
                // The enabled check and the disabling above are what stop the dialog from opening
                // twice.
                deselectItemDialog(isChecked, type, buttonView).show()
            }
        }
    }
}
