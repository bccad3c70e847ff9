/*
 * Hosts the screen for one shipping container of a case and routes the user's actions to the
 * presenter, which holds the case model, the current container and every save and audit log call.
 * Dialogs and scan activities are opened with a request code, and their results come back through
 * onActivityResult, where the container is updated, logged and saved before the affected views are
 * redrawn. Camera-based scans first pass through a permission check whose outcome returns via
 * onRequestPermissionsResult. The presenter must exist before onActivityCreated runs, because
 * every populate method reads presenter.shippingContainer. Changing the spinner selection swaps
 * that container and redraws all sections from it.
 */
package org.pelvenix.ett.app.vca

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.AppCompatCheckBox
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.TextView

import javax.inject.Inject

import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.VcaBinding
import org.pelvenix.ett.app.domain.model.ContainerItem
import org.pelvenix.ett.app.domain.model.ExcisionDate
import org.pelvenix.ett.app.domain.model.IceTime
import org.pelvenix.ett.app.domain.model.IntendedDestination
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType.BLOOD
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType.DOCUMENTATION
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType.NODES
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType.OTHER
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType.SPLEEN
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType.VESSELS
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.Laterality
import org.pelvenix.ett.app.printing.PrintValidator
import org.pelvenix.ett.app.printing.organlabels.PrintOrganLabelsDialogFragment
import org.pelvenix.ett.app.printing.vca.PrintVCALabels234DialogFragment
import org.pelvenix.ett.app.printing.vca.PrintVCALabelsDialogFragment
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationFragment
import org.pelvenix.ett.app.scanning.vca.ScanVCABoxContentsActivity
import org.pelvenix.ett.app.scanning.vca.ScanVCASL4Activity
import org.pelvenix.ett.app.ui.MvpFragment
import org.pelvenix.ett.app.ui.widget.ParameterizedArrayAdapter
import org.pelvenix.ett.app.utils.DateTimeParser
import org.pelvenix.ett.app.utils.DateTimeValidationPresenter
import org.pelvenix.ett.app.utils.DateTimeValidatorView
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.extensions.checkPermissionsForFragment
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.getAsTimeString
import org.pelvenix.ett.app.utils.extensions.resultsGranted
import org.pelvenix.ett.app.utils.extensions.setCompatTextAppearance
import org.pelvenix.ett.app.utils.extensions.showCameraPermissionError
import org.pelvenix.ett.app.utils.extensions.textAsString
import org.pelvenix.ett.app.utils.setDateTimeOnViews
import org.pelvenix.ett.app.validation.ValidationBindings
import org.pelvenix.ett.app.vca.excision.EnterExcisionDialogFragment
import org.pelvenix.ett.app.vca.packaging.VCAChooserDialogFragment

class VCAFragment : MvpFragment<VCAView, VCAPresenter>(), VCAView, DateTimeValidatorView {

    /**
     * Request codes for dialogs and activities, matched in onActivityResult to tell which result
     * arrived.
     */
    private val REQUEST_VCA_PARTS = 1
    private val REQUEST_EXCISION_DATE = 2
    private val REQUEST_PRINT_SL1 = 3

    private val REQUEST_SCAN_BOX_CONTENTS = 4
    private val REQUEST_SCAN_SL4 = 5
    private val REQUEST_DESTINATION = 6

    private val RESULT_CLEAR_DATE_TIME = 7

    /**
     * Codes for runtime camera permission requests; they are matched only in
     * onRequestPermissionsResult, apart from the activity request codes.
     */
    internal val REQUEST_SCAN_BOX_CONTENTS_PERMISSION = 7
    internal val REQUEST_SCAN_SL4_PERMISSION = 8

    /**
     * Set in onCreateView, so every method that touches views must run after it.
     */
    private lateinit var binding: VcaBinding

    /**
     * Rebuilt whenever a new container is added so the spinner shows the changed list.
     */
    internal lateinit var adapter: SpinnerAdapter

    /**
     * Injected by component.injectMembers in inject; it is unusable before that call.
     */
    @Inject
    lateinit var dateValidationPresenter: DateTimeValidationPresenter

    /**
     * The component is built with a module wrapping this view, and members are injected before
     * dateValidationPresenter is attached, because that lateinit field is only set by
     * injectMembers. Returns the presenter that MvpFragment then exposes as presenter.
     */
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): VCAPresenter {
        val builder = hasFragmentSubComponentBuilders.getBuilder(VCAFragment::class.java) as VCAComponent.Builder
        val component = builder.module(VCAModule(this)).build()
        component.injectMembers(this)
        dateValidationPresenter.attach(this)
        return component.presenter()
    }

    /**
     * Pairs with the attach in inject so the validation presenter stops referring to this view
     * once it leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        dateValidationPresenter.detach()
    }

    override fun onCreateView(inflater: LayoutInflater?,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.vca, container, false)
        return binding.root
    }

    /**
     * Each branch acts only on RESULT_OK and reads its extras with data!!, so a result without an
     * Intent would throw. The REQUEST_SCAN_SL4 branch chains into a destination picker whose own
     * result returns here under REQUEST_DESTINATION.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_VCA_PARTS) {
            if (resultCode == Activity.RESULT_OK) {
                val container = data!!.getParcelableExtra<ShippingContainer>(VCAChooserDialogFragment.CONTAINER_KEY)
                if (presenter.wereVCAsJustSelected(container)) { // only show changes on new vca parts
                    presenter.updateContainerWithParts(container)
                    presenter.writeSelectedVCAPartsAuditLogs()
                } else { // otherwise, still write the log
                    // The message is formatted with the ordinal of the container currently shown,
                    // not the one returned by the chooser.
                    val vcaPackageName = getString(R.string.no_vcas_selected, presenter.shippingContainer.ordinal)
                    presenter.writeNoVCAsSelectedAuditLog(vcaPackageName)
                }

                // Runs in both branches, so the list is redrawn even when no new parts were
                // chosen.
                populateVCAList()
            }
        } else if (requestCode == REQUEST_EXCISION_DATE) {
            if (resultCode == Activity.RESULT_OK) {
                val excision = data!!.getParcelableExtra<ExcisionDate>(EnterExcisionDialogFragment.EXCISION_KEY)
                // A cleared result still carries an ExcisionDate, so its laterality picks which
                // side to null out.
                val wasCleared = data.getBooleanExtra(EnterExcisionDialogFragment.CLEARED_KEY, false)

                // The log text is built for both sides even when the date was cleared, but it is
                // written only when wasCleared is false.
                val log: String = when(excision.laterality) {
                    Laterality.LEFT -> {
                        presenter.shippingContainer.excisionLeft = if(!wasCleared) excision else null
                        populateExcisionDateTimes()
                        getString(R.string.left_excision_entered,
                            getAsDateString(excision.date),
                            getAsTimeString(excision.date),
                            presenter.shippingContainer.ordinal)
                    }
                    Laterality.RIGHT -> {
                        presenter.shippingContainer.excisionRight = if(!wasCleared) excision else null
                        populateExcisionDateTimes()
                        getString(R.string.right_excision_entered,
                            getAsDateString(excision.date),
                            getAsTimeString(excision.date),
                            presenter.shippingContainer.ordinal)
                    }
                }

                if(!wasCleared) {
                    presenter.writeExcisionDateTimeEntered(log)
                }

                // Saves in every case, including a clear, so a removed excision time is persisted
                // as well as a new one.
                presenter.save()
            }
        } else if (requestCode == REQUEST_PRINT_SL1) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a dialog that reports an actual print stamps the first shipping label's
                // printed date; a dismissed dialog leaves it unchanged.
                val didPrint = data!!.getBooleanExtra(PrintVCALabelsDialogFragment.DID_PRINT_LABELS_LEY, false)
                if (didPrint) {
                    presenter.updateContainerWIthShippingLabel1PrintedDate()
                }
            }
        } else if (requestCode == REQUEST_SCAN_BOX_CONTENTS) {
            if (resultCode == Activity.RESULT_OK) {
                val container = data!!.getParcelableExtra<ShippingContainer>(ScanVCABoxContentsActivity.EXTRA_CONTAINER_KEY)
                presenter.updateContainerWithParts(container)
                // Checkboxes are redrawn before the list because the scan may have changed which
                // item types count as scanned.
                setupBoxContent()
                populateVCAList()
            }
        } else if (requestCode == REQUEST_SCAN_SL4) {
            if (resultCode == Activity.RESULT_OK) {
                val container = data!!.getParcelableExtra<ShippingContainer>(ScanVCASL4Activity.EXTRA_SHIPPING_CONTAINER)
                val vcaPackage = getString(R.string.vca_package_formatter, container.ordinal)
                presenter.writeVCASL4AuditLog(vcaPackage)
                // After logging the SL4 scan, the destination picker targets this fragment so its
                // choice comes back as REQUEST_DESTINATION and marks the container shipped.
                val dialog = SelectDestinationFragment.newInstance()
                dialog.setTargetFragment(this, REQUEST_DESTINATION)
                dialog.show(activity!!.supportFragmentManager, null)
            }
        } else if (requestCode == REQUEST_DESTINATION) {
            if (resultCode == Activity.RESULT_OK) {
                val destination = data!!.getParcelableExtra<IntendedDestination>(SelectDestinationFragment.EXTRA_DESTINATION)
                presenter.setShippingContainerShippedStatus(destination)
            }
        }
    }

    /**
     * Runs after onCreateView, so binding exists here. The case is first marked as being on the
     * VCA screen and saved, then listeners are wired, and the sections are drawn last from the
     * current container.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.caseModel.screen = CaseScreen.VCA
        binding.header!!.caseModel = presenter.caseModel
        // Forces the header binding to apply now rather than on the next frame.
        binding.executePendingBindings()
        presenter.save()

        // Underlines the date and time fields to mark them as tappable, since they open the
        // excision dialog.
        binding.excisionLeftDate.paintFlags = binding.excisionLeftDate.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.excisionLeftTime.paintFlags = binding.excisionLeftDate.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.excisionRightDate.paintFlags = binding.excisionLeftDate.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.excisionRightTime.paintFlags = binding.excisionLeftDate.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The label, date and time views of each side all open the same dialog for that side,
        // targeting this fragment with REQUEST_EXCISION_DATE.
        binding.excisionLeft.setOnClickListener {
            val dialog = EnterExcisionDialogFragment.newInstance(Laterality.LEFT, presenter.shippingContainer)
            dialog.setTargetFragment(this, REQUEST_EXCISION_DATE)
            dialog.show(activity!!.supportFragmentManager, null)
        }
        binding.excisionLeftDate.setOnClickListener {
            val dialog = EnterExcisionDialogFragment.newInstance(Laterality.LEFT, presenter.shippingContainer)
            dialog.setTargetFragment(this, REQUEST_EXCISION_DATE)
            dialog.show(activity!!.supportFragmentManager, null)
        }
        binding.excisionLeftTime.setOnClickListener {
            val dialog = EnterExcisionDialogFragment.newInstance(Laterality.LEFT, presenter.shippingContainer)
            dialog.setTargetFragment(this, REQUEST_EXCISION_DATE)
            dialog.show(activity!!.supportFragmentManager, null)
        }

        binding.excisionRight.setOnClickListener {
            val dialog = EnterExcisionDialogFragment.newInstance(Laterality.RIGHT, presenter.shippingContainer)
            dialog.setTargetFragment(this, REQUEST_EXCISION_DATE)
            dialog.show(activity!!.supportFragmentManager, null)
        }
        binding.excisionRightDate.setOnClickListener {
            val dialog = EnterExcisionDialogFragment.newInstance(Laterality.RIGHT, presenter.shippingContainer)
            dialog.setTargetFragment(this, REQUEST_EXCISION_DATE)
            dialog.show(activity!!.supportFragmentManager, null)
        }
        binding.excisionRightTime.setOnClickListener {
            val dialog = EnterExcisionDialogFragment.newInstance(Laterality.RIGHT, presenter.shippingContainer)
            dialog.setTargetFragment(this, REQUEST_EXCISION_DATE)
            dialog.show(activity!!.supportFragmentManager, null)
        }

        // Parsers are created for their effect on the given views and validation presenter; no
        // reference to them is kept.
        DateTimeParser(dateValidationPresenter, binding.excisionLeftDate, binding.excisionLeftTime, false)
        DateTimeParser(dateValidationPresenter, binding.excisionRightDate, binding.excisionRightTime, false)

        binding.vcasList.emptyView = binding.vcasListEmpty

        binding.selectVcas.setOnClickListener {
            // PrintValidator can block the chooser using the case model; only a passing check lets
            // the presenter decide which dialog to show.
            if (PrintValidator.validateSelectVCAForPackaging(activity!!, presenter.caseModel)) {
                presenter.selectVCAsButtonTapped()
            }
        }

        // Spinner setup must follow the other listeners but precede the populate calls, since the
        // spinner's selection may call changeVCA.
        setUpClickListeners()

        setupSpinner()

        populateIceTimes()
        populateExcisionDateTimes()
        setupBoxContent()
        populateVCAList()
    }

    /**
     * A denied camera permission shows an error instead of starting the scan; unrelated codes go
     * to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_SCAN_BOX_CONTENTS_PERMISSION) {
            if (resultsGranted(grantResults)) {
                startScanBoxContentsActivity()
            } else {
                activity!!.showCameraPermissionError()
            }
        } else if (requestCode == REQUEST_SCAN_SL4_PERMISSION) {
            if (resultsGranted(grantResults)) {
                startScanSL4Activity()
            } else {
                activity!!.showCameraPermissionError()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Called by the presenter; shows a simple error dialog and changes no state.
     */
    override fun showUneditablePackage() {
        Dialogs.error(activity!!, R.string.error, R.string.uneditable_package_message).show()
    }

    override fun showShippingLabel1AlreadyPrinted() {
        Dialogs.error(activity!!, R.string.error, R.string.error_sl1_printed_for_vca).show()
    }

    /**
     * The chooser returns the edited container under REQUEST_VCA_PARTS, handled in
     * onActivityResult.
     */
    override fun showSelectVCAsForPackaging() {
        val dialog = VCAChooserDialogFragment.newInstance(presenter.shippingContainer).apply {
            setTargetFragment(this@VCAFragment, REQUEST_VCA_PARTS)
        }
        dialog.show(activity!!.supportFragmentManager, null)
    }

    /**
     * Maps a validation state to a display colour for the date and time fields.
     */
    override fun getValidatorColor(fieldState: FieldState) = ValidationBindings.getColorForState(activity!!, fieldState)

    /**
     * These getters give DateTimeValidationPresenter its localized error texts.
     */
    override fun getInvalidDateMessage(): String {
        return getString(R.string.invalid_date)
    }

    override fun getInvalidTimeMessage(): String {
        return getString(R.string.invalid_time)
    }

    override fun getFutureTimeMessage(): String {
        return getString(R.string.error_future_time)
    }

    override fun getFutureDateMessage(): String {
        return getString(R.string.error_future_date)
    }

    override fun getOldDateMessage(): String {
        return getString(R.string.error_old_date)
    }

    override fun getOldTimeMessage(): String {
        return getString(R.string.error_old_time)
    }

    /**
     * Of the three print buttons, only the SL1 dialog targets this fragment; the other two print
     * dialogs return no result here.
     */
    private fun setUpClickListeners() {
        binding.printVca.setOnClickListener {
            val dialog = PrintVCALabelsDialogFragment.newInstance(presenter.shippingContainer)
            dialog.setTargetFragment(this, REQUEST_PRINT_SL1)
            dialog.show(fragmentManager, null)
        }
        binding.printOther.setOnClickListener {
            PrintOrganLabelsDialogFragment.newInstance(presenter.shippingContainer).show(fragmentManager, null)
        }
        binding.printShippingLabels.setOnClickListener {
            // Validation needs the raw text of both ice time date and time fields, so what is
            // typed but not yet saved is checked too.
            if (PrintValidator.validateMultipleShippingLabels(activity!!, presenter.caseModel, presenter.shippingContainer,
                            binding.iceTime1.binding.date.textAsString(), binding.iceTime1.binding.time.textAsString(),
                            binding.iceTime2.binding.date.textAsString(), binding.iceTime2.binding.time.textAsString())) {
                PrintVCALabels234DialogFragment.newInstance(presenter.shippingContainer).show(fragmentManager, null)
            }
        }

        binding.scanBoxContents.setOnClickListener {
            // The lambda starts the scan when the permission is available; otherwise the outcome
            // comes back with this code through onRequestPermissionsResult.
            checkPermissionsForFragment(this, REQUEST_SCAN_BOX_CONTENTS_PERMISSION, Manifest.permission.CAMERA) {
                startScanBoxContentsActivity()
            }
        }

        binding.scanSl4.setOnClickListener {
            checkPermissionsForFragment(this, REQUEST_SCAN_SL4_PERMISSION, Manifest.permission.CAMERA) {
                startScanSL4Activity()
            }
        }
    }

    /**
     * Picks the scan intent layout by screen size, then passes the donor id and current container,
     * which the result returns under EXTRA_SHIPPING_CONTAINER.
     */
    internal fun startScanSL4Activity() {
        val intent = if (isTenInchTablet()) {
            ScanVCASL4Activity.createScanIntentTenInch(activity!!)
        } else {
            ScanVCASL4Activity.createScanIntent(activity!!)
        }
        intent.putExtra(ScanVCASL4Activity.EXTRA_DONOR_ID, presenter.caseModel.donorId)
        intent.putExtra(ScanVCASL4Activity.EXTRA_SHIPPING_CONTAINER, presenter.shippingContainer)
        startActivityForResult(intent, REQUEST_SCAN_SL4)
    }

    /**
     * Unlike the SL4 scan, this intent has a single layout for all screen sizes.
     */
    internal fun startScanBoxContentsActivity() {
        val intent = ScanVCABoxContentsActivity.createScanIntent(activity!!, presenter.caseModel.donorId, presenter.shippingContainer)
        startActivityForResult(intent, REQUEST_SCAN_BOX_CONTENTS)
    }

    /**
     * Converts the display's pixel size to density-independent units and compares the shorter side
     * with 720. For example, 1600 by 2560 pixels at density 2.0 gives 800 by 1280, so the smaller
     * 800 passes, while 1080 by 1920 at density 3.0 gives 360 and fails.
     */
    private fun isTenInchTablet(): Boolean {
        val displayMetrics = DisplayMetrics()
        val windowManager = activity!!.windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val heightPx = displayMetrics.heightPixels
        val widthPx = displayMetrics.widthPixels
        val density = displayMetrics.density
        val heightDp = heightPx / density
        val widthDp = widthPx / density

        val smallestWidth = Math.min(heightDp, widthDp)
        return smallestWidth > 720
    }

    /**
     * The spinner lists the presenter's containers in order and starts at the first. Any later
     * selection swaps the current container through changeVCA.
     */
    private fun setupSpinner() {
        adapter = SpinnerAdapter(activity!!, presenter.getVCAContainers())
        binding.vcaSpinner.adapter = adapter
        binding.vcaSpinner.setSelection(0)

        binding.vcaSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes the presenter's current list, so it relies on the adapter
                // holding the same list in the same order.
                val container = presenter.getVCAContainers()[position]
                changeVCA(container)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Ignore
            }
        }

        // After confirmation a container is created and logged, then made current, and the adapter
        // is rebuilt so the spinner includes it.
        binding.addNewVca.setOnClickListener {
            Dialogs.yesNo(activity!!, R.string.confirm_create_new_vca_title, R.string.confirm_create_new_vca_message,
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        val container = presenter.createVCAContainer()
                        val vcaPackage = getString(R.string.vca_package_formatter, container.ordinal)
                        presenter.writeCreateVCAPackageAuditLog(vcaPackage)
                        changeVCA(container)
                        adapter = SpinnerAdapter(activity!!, presenter.getVCAContainers())
                        binding.vcaSpinner.adapter = adapter
                        // Selects the last entry; with three containers, count is 3 and position 2
                        // is chosen.
                        binding.vcaSpinner.setSelection(adapter.count - 1)
                    }).show()
        }
    }

    /**
     * Saves straight after the switch so the chosen container is persisted, then redraws every
     * section from it.
     */
    internal fun changeVCA(shippingContainer: ShippingContainer) {
        presenter.shippingContainer = shippingContainer
        presenter.save()
        setupBoxContent()
        populateVCAList()
        populateExcisionDateTimes()
        populateIceTimes()
    }

    /**
     * A null ice time is shown as an empty IceTime without being stored; the container is only
     * written once the user changes a value.
     */
    private fun populateIceTimes() {
        binding.iceTime1.setLabel(getString(R.string.ice_time_1))
        binding.iceTime1.setIceTime(presenter.shippingContainer.iceTime1 ?: IceTime())
        binding.iceTime1.toggleAddButtonVisibility(false)
        binding.iceTime1.setIceTimeChangedListener {
            presenter.shippingContainer.iceTime1 = it
            presenter.save()
            // A change to ice time 1 re-evaluates whether ice time 2 may be edited.
            toggleIceTime2Enabled()
        }

        binding.iceTime2.setLabel(getString(R.string.ice_time_2))
        binding.iceTime2.setIceTime(presenter.shippingContainer.iceTime2 ?: IceTime())
        binding.iceTime2.toggleAddButtonVisibility(false)
        binding.iceTime2.setIceTimeChangedListener {
            presenter.shippingContainer.iceTime2 = it
            presenter.save()
        }

        // Applies the enabled state once up front, before any change, to match the loaded
        // container.
        toggleIceTime2Enabled()
    }

    private fun toggleIceTime2Enabled() {
        binding.iceTime2.toggleInputsEnabled(presenter.shouldEnableIceTime2())
    }

    /**
     * For each item type, the box is both checked and enabled only when the presenter reports that
     * type present, so boxes for missing types stay unchecked and cannot be tapped.
     */
    private fun setupBoxContent() {
        // The listener is removed while state is set from the presenter, so these programmatic
        // changes cannot open the removal dialog.
        binding.bloodCheckbox.setOnCheckedChangeListener(null)
        binding.bloodCheckbox.isEnabled = presenter.hasBlood
        binding.bloodCheckbox.isChecked = presenter.hasBlood
        binding.bloodCheckbox.setOnCheckedChangeListener(BoxContentCheckedChangedListener(BLOOD))

        binding.spleenCheckbox.setOnCheckedChangeListener(null)
        binding.spleenCheckbox.isEnabled = presenter.hasSpleen
        binding.spleenCheckbox.isChecked = presenter.hasSpleen
        binding.spleenCheckbox.setOnCheckedChangeListener(BoxContentCheckedChangedListener(SPLEEN))

        binding.documentationCheckbox.setOnCheckedChangeListener(null)
        binding.documentationCheckbox.isEnabled = presenter.hasDocumentation
        binding.documentationCheckbox.isChecked = presenter.hasDocumentation
        binding.documentationCheckbox.setOnCheckedChangeListener(BoxContentCheckedChangedListener(DOCUMENTATION))

        binding.vesselsCheckbox.setOnCheckedChangeListener(null)
        binding.vesselsCheckbox.isEnabled = presenter.hasVessels
        binding.vesselsCheckbox.isChecked = presenter.hasVessels
        binding.vesselsCheckbox.setOnCheckedChangeListener(BoxContentCheckedChangedListener(VESSELS))

        binding.otherCheckbox.setOnCheckedChangeListener(null)
        binding.otherCheckbox.isEnabled = presenter.hasOther
        binding.otherCheckbox.isChecked = presenter.hasOther
        binding.otherCheckbox.setOnCheckedChangeListener(BoxContentCheckedChangedListener(OTHER))

        binding.nodesCheckbox.setOnCheckedChangeListener(null)
        binding.nodesCheckbox.isEnabled = presenter.hasNodes
        binding.nodesCheckbox.isChecked = presenter.hasNodes
        binding.nodesCheckbox.setOnCheckedChangeListener(BoxContentCheckedChangedListener(NODES))
    }

    /**
     * Reacts only to enabled boxes; the box is disabled at once so later state changes made while
     * the dialog is open are ignored.
     */
    private inner class BoxContentCheckedChangedListener(val type: ContainerItemType) : android.widget.CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (buttonView.isEnabled) {
                buttonView.isEnabled = false
                deselectItemDialog(isChecked, type, buttonView).show()
            }

        }

    }

    /**
     * Shows the presenter's parts for the current container, and each row carries the same removal
     * listener as the checkboxes.
     */
    private fun populateVCAList() {
        val adapter = object : ArrayAdapter<ContainerItem>(activity!!, android.R.layout.simple_list_item_checked, presenter.vcaParts) {
            @SuppressLint("SetTextI18n")
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val item = getItem(position)
                // A new checkbox is built for every row instead of reusing convertView, so each
                // row's state always comes fresh from the presenter.
                val checkedTextView = AppCompatCheckBox(activity!!)
                checkedTextView.isChecked = presenter.hasItemBeenScanned(item.containerItemType)
                checkedTextView.isEnabled = presenter.hasItemBeenScanned(item.containerItemType)
                checkedTextView.setOnCheckedChangeListener(BoxContentCheckedChangedListener(item.containerItemType))
                checkedTextView.setCompatTextAppearance(android.R.style.TextAppearance_Medium)
                // Rows with a non-empty otherDescription show the type description, a colon and a
                // space, then that text; otherwise the description alone.
                checkedTextView.text = item.containerItemType.description + if (item.otherDescription.isEmpty()) "" else ": ${item.otherDescription}"
                return checkedTextView
            }

        }
        binding.vcasList.adapter = adapter
    }

    /**
     * Null dates are passed through, so a side without an excision is drawn from null by
     * setDateTimeOnViews.
     */
    private fun populateExcisionDateTimes() {
        setDateTimeOnViews(presenter.shippingContainer.excisionLeft?.date, binding.excisionLeftDate, binding.excisionLeftTime)
        setDateTimeOnViews(presenter.shippingContainer.excisionRight?.date, binding.excisionRightDate, binding.excisionRightTime)
    }

    /**
     * isChecked is the box's new state as it reaches the listener. Confirming passes it to the
     * presenter and leaves the box disabled, while Cancel or dismissing the dialog re-checks the
     * box and re-enables it.
     */
    private fun deselectItemDialog(isChecked: Boolean, type: ContainerItemType, buttonView: CompoundButton): AlertDialog.Builder {
        return AlertDialog.Builder(context!!).
                setTitle("Warning").
                setMessage(getString(R.string.uncheck_item)).
                setPositiveButton("Remove") { _, _ ->
                    presenter.updateContainerItemWithScannedStatus(isChecked, type)
                    // Staying disabled stops the removed item from being toggled again.
                    buttonView.isEnabled = false
                }.
                setNegativeButton("Cancel") { _, _ ->
                    buttonView.isChecked = true
                    // Enabling comes after re-checking, so the re-check reaches the listener while
                    // the box is still disabled and opens no new dialog.
                    buttonView.isEnabled = true
                }.
                setOnCancelListener {
                    buttonView.isChecked = true
                    buttonView.isEnabled = true
                }
    }

    /**
     * The selected view and the dropdown rows show the same title, formatted with each container's
     * ordinal.
     */
    internal class SpinnerAdapter(context: Context,
                                  val objects: List<ShippingContainer>) : ParameterizedArrayAdapter<ShippingContainer>(context, objects) {
        override fun drawSelectedView(textView: TextView, model: ShippingContainer) {
            textView.text = textView.context.getString(R.string.vca_spinner_title, model.ordinal)
        }

        override fun drawDropDownView(textView: TextView, model: ShippingContainer) {
            textView.text = textView.context.getString(R.string.vca_spinner_title, model.ordinal)
        }
    }

    companion object {
        fun newInstance(): VCAFragment {
            return VCAFragment()
        }
    }

}
