/*
 * Scans the barcodes packed in one VCA shipping container and ticks a checkbox or list row for
 * each item found, then hands the updated container back to the caller. onCreate injects the
 * presenter, attaches this view and gives the presenter the donor id and container from the launch
 * intent. Each barcode from the capture base class goes to presenter.handleBarcodeScan, which
 * calls back into the view methods here to tick items, show errors or drive the inactivity
 * countdown. Checkbox listeners write ticks back to the presenter. Back and Cancel both stop the
 * timer and return RESULT_OK carrying the container.
 */
package org.pelvenix.ett.app.scanning.vca

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatCheckBox
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView

import com.google.zxing.client.android.ETTCaptureActivity

import javax.inject.Inject

import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.activity.HasActivitySubcomponentBuilders
import org.pelvenix.ett.app.domain.model.ContainerItem
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.extensions.setCompatTextAppearance

class ScanVCABoxContentsActivity : ETTCaptureActivity(), ScanVCABoxContentsView {

    /**
     * Filled by component.injectMembers in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var presenter: ScanVCABoxContentsPresenter

    /**
     * The view fields are bound by findViewById in onCreate; reading any of them earlier throws
     * because they are lateinit.
     */
    lateinit var scanShippingLabel1: TextView
    lateinit var vcaOrgansListView: ListView
    lateinit var countDownOutput: TextView
    lateinit var shippingLabel1CheckBox: CheckBox
    lateinit var spleenCheckbox: CheckBox
    lateinit var nodesCheckbox: CheckBox
    lateinit var vesselsCheckbox: CheckBox
    lateinit var documentationCheckbox: CheckBox
    lateinit var otherCheckbox: CheckBox
    lateinit var bloodCheckbox: CheckBox

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        // The application must implement HasActivitySubcomponentBuilders and return a
        // ScanBoxContentsComponent.Builder for this class, or these casts throw
        // ClassCastException.
        val component = ((application as HasActivitySubcomponentBuilders)
                .getBuilder(ScanVCABoxContentsActivity::class.java) as ScanBoxContentsComponent.Builder)
                .module(ScanVCABoxContentsModule())
                .build()
        component.injectMembers(this)
        presenter.attach(this)
        // Both extras are put by createScanIntent; getStringExtra yields null if the activity is
        // started without it.
        val donorId = intent.getStringExtra(EXTRA_DONOR_ID)
        presenter.donorId = donorId
        val shippingContainer = intent.getParcelableExtra<ShippingContainer>(EXTRA_CONTAINER_KEY)
        presenter.shippingContainer = shippingContainer

        title = getString(R.string.activity_label_scan_vca_box_contents)

        scanShippingLabel1 = findViewById(R.id.scan_shipping_label_1)
        shippingLabel1CheckBox = findViewById(R.id.shipping_label_1_checkbox)
        // The label shows the ordinal of the presenter's container, read back after it was set
        // just above.
        shippingLabel1CheckBox.text = getString(R.string.scan_vca_package_sl1, presenter.getShippingContainer().ordinal)
        countDownOutput = findViewById(R.id.countdown_output)
        spleenCheckbox = findViewById(R.id.spleen_checkbox)
        nodesCheckbox = findViewById(R.id.nodes_checkbox)
        vesselsCheckbox = findViewById(R.id.vessels_checkbox)
        documentationCheckbox = findViewById(R.id.documentation_checkbox)
        otherCheckbox = findViewById(R.id.other_checkbox)
        bloodCheckbox = findViewById(R.id.blood_checkbox)
        vcaOrgansListView = findViewById(R.id.vca_organs_list)
        vcaOrgansListView.adapter = ScannedVCAsAdapter(presenter.vcas)

        // Initialize checkboxes
        shippingLabel1CheckBox.isEnabled = false
        // Disabled boxes can't be ticked by touch, so ticks come only from scans through
        // onItemScanned.
        spleenCheckbox.isEnabled = false
        nodesCheckbox.isEnabled = false
        vesselsCheckbox.isEnabled = false
        documentationCheckbox.isEnabled = false
        otherCheckbox.isEnabled = false
        bloodCheckbox.isEnabled = false
        // The restored state is set before the listener is attached, so this initial value is not
        // written back to the presenter.
        shippingLabel1CheckBox.isChecked = presenter.isShippingLabel1Scanned
        shippingLabel1CheckBox.setOnCheckedChangeListener { _, checked ->
            presenter.isShippingLabel1Scanned = checked
            // Unlike the item listener, this one leaves the enabled state alone, so the user can
            // never untick shipping label 1.
            setCheckedStateTypeface(shippingLabel1CheckBox)
        }

        // Each item box follows the same order: restore from the presenter first, then attach the
        // listener, so restoring does not call updateScannedContainerItem.
        spleenCheckbox.isChecked = presenter.hasScannedItem(ContainerItemType.SPLEEN)
        spleenCheckbox.setOnCheckedChangeListener(OnScanCheckChangeListener(ContainerItemType.SPLEEN))
        nodesCheckbox.isChecked = presenter.hasScannedItem(ContainerItemType.NODES)
        nodesCheckbox.setOnCheckedChangeListener(OnScanCheckChangeListener(ContainerItemType.NODES))
        vesselsCheckbox.isChecked = presenter.hasScannedItem(ContainerItemType.VESSELS)
        vesselsCheckbox.setOnCheckedChangeListener(OnScanCheckChangeListener(ContainerItemType.VESSELS))
        documentationCheckbox.isChecked = presenter.hasScannedItem(ContainerItemType.DOCUMENTATION)
        documentationCheckbox.setOnCheckedChangeListener(OnScanCheckChangeListener(ContainerItemType.DOCUMENTATION))
        otherCheckbox.isChecked = presenter.hasScannedItem(ContainerItemType.OTHER)
        otherCheckbox.setOnCheckedChangeListener(OnScanCheckChangeListener(ContainerItemType.OTHER))
        bloodCheckbox.isChecked = presenter.hasScannedItem(ContainerItemType.BLOOD)
        bloodCheckbox.setOnCheckedChangeListener(OnScanCheckChangeListener(ContainerItemType.BLOOD))

        val cancelButton = findViewById<Button>(R.id.cancel_button)
        cancelButton.setOnClickListener {
            // The timer is stopped before the result is set and the activity closes.
            presenter.cancelTimer()
            // Cancel sets RESULT_OK and returns the container in its current state, as Back,
            // below, does.
            setScanResult()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detach after super so the presenter no longer holds this view once it is destroyed.
        presenter.detach()
    }

    /**
     * Back returns RESULT_OK with the container, not the default RESULT_CANCELED, so the scans
     * made so far reach the caller.
     */
    override fun onBackPressed() {
        presenter.cancelTimer()
        setScanResult()
        finish()
    }

    override fun onTimerStarted() {
        countDownOutput.visibility = View.VISIBLE
    }

    /**
     * A reset hides the shipping label 1 prompt and shows the countdown.
     */
    override fun onTimerReset() {
        scanShippingLabel1.visibility = View.GONE
        countDownOutput.visibility = View.VISIBLE
    }

    override fun onTimerFinish() {
        shippingLabel1CheckBox.isChecked = presenter.isShippingLabel1Scanned
        scanShippingLabel1.visibility = View.VISIBLE
        countDownOutput.visibility = View.GONE
    }

    override fun setCountdownText(remaining: Long) {
        countDownOutput.text = getString(R.string.inactivity_countdown_text, remaining)
    }

    /**
     * The barcode format is ignored; only the decoded contents reach the presenter.
     */
    override fun onBarcodeScanned(formatName: String, contents: String) = presenter.handleBarcodeScan(contents)

    override fun showShippingLabel4Scanned() =
            Dialogs.error(this, R.string.error, getString(R.string.error_box_contents_shipping_label_4_scanned)).show()

    override fun showInvalidDonorId(barcodeDonorId: String, currentDonorId: String) =
            Dialogs.error(this, R.string.error, String.format(getString(R.string.error_label_scan_wrong_donor),
                    barcodeDonorId, currentDonorId)).show()

    override fun showShippingLabel1NotScanned() =
            Dialogs.error(this, R.string.error, getString(R.string.error_vca_shipping_label_1_not_scanned,
                    presenter.getShippingContainer().ordinal)).show()

    override fun showUnsupportedLabelTypeScanned() =
            Dialogs.error(this, R.string.error, R.string.error_invalid_label).show()

    /**
     * Setting isChecked here fires OnScanCheckChangeListener, which records the item in the
     * presenter and enables the box. A box that is already checked fires nothing, because
     * CompoundButton only notifies on a change. Organ scans rebuild the adapter from
     * presenter.vcas so the rows are redrawn.
     */
    override fun onItemScanned(vcaLabel: VCALabel) {
        when (vcaLabel) {
            is VCALabel.ShippingLabel1 -> shippingLabel1CheckBox.isChecked = true
            is VCALabel.Documentation -> documentationCheckbox.isChecked = true
            is VCALabel.Organ -> vcaOrgansListView.adapter = ScannedVCAsAdapter(presenter.vcas)
            is VCALabel.Spleen -> spleenCheckbox.isChecked = true
            is VCALabel.Nodes -> nodesCheckbox.isChecked = true
            is VCALabel.NodeAndSpleen -> {
                // One combined label ticks both the nodes box and the spleen box.
                nodesCheckbox.isChecked = true
                spleenCheckbox.isChecked = true
            }
            is VCALabel.Vessels -> vesselsCheckbox.isChecked = true
            is VCALabel.BloodWithoutABO -> bloodCheckbox.isChecked = true
            is VCALabel.BloodWithABO -> bloodCheckbox.isChecked = true
            is VCALabel.Other -> {
                otherCheckbox.isChecked = true
            }
            else -> {}
        }
    }

    /**
     * The presenter must not pass ShippingLabel4 here, because that branch throws. NodeAndSpleen
     * returns without showing any dialog.
     */
    override fun showAlreadyScannedItem(vcaLabel: VCALabel) {
        val message = when (vcaLabel) {
            is VCALabel.ShippingLabel1 -> getString(R.string.error_vca_shipping_label_1_already_scanned,
                    presenter.getShippingContainer().ordinal)
            is VCALabel.Documentation -> getString(R.string.error_documentation_already_scanned)
            is VCALabel.Organ -> getString(R.string.error_vca_organ_already_scanned,
                    vcaLabel.containerItemType.description)
            is VCALabel.Spleen -> getString(R.string.error_spleen_already_scanned)
            is VCALabel.Nodes -> getString(R.string.error_node_already_scanned)
            is VCALabel.NodeAndSpleen -> return
            is VCALabel.Vessels -> getString(R.string.error_vessels_already_scanned)
            is VCALabel.BloodWithoutABO -> getString(R.string.error_blood_already_scanned)
            is VCALabel.BloodWithABO -> getString(R.string.error_blood_already_scanned)
            is VCALabel.Other -> getString(R.string.error_other_already_scanned)
            is VCALabel.ShippingLabel4 -> throw RuntimeException()
        }
        Dialogs.error(this, R.string.error, message).show()
    }

    /**
     * This overload names the organ; the one below reports only the two package numbers.
     */
    override fun showPackageNumberMismatch(organName: String, labelPackageNumber: Int, packageNumber: Int) {
        Dialogs.error(this, R.string.error, getString(R.string.error_organ_package_number_mismatch,
                organName, labelPackageNumber, packageNumber)).show()
    }

    override fun showContainerItemTypeMismatch(organName: String, packageNumber: Int) {
        Dialogs.error(this, R.string.error, getString(R.string.error_container_item_type_mismatch,
                organName, packageNumber)).show()
    }

    override fun showPackageNumberMismatch(labelPackageNumber: Int, packageNumber: Int) {
        Dialogs.error(this, R.string.error, getString(R.string.error_package_number_mismatch,
                labelPackageNumber, packageNumber)).show()
    }

    /**
     * Builds the audit log detail string the presenter records for a scanned box item, from the
     * label name and package number.
     */
    override fun formatScanBoxContentAuditLogDetail(labelName: String, packageNumber: Int): String =
            getString(R.string.scan_vca_box_content, labelName, packageNumber)

    /**
     * The container goes back under the same key used to launch, so the caller reads the result
     * with EXTRA_CONTAINER_KEY.
     */
    private fun setScanResult() {
        val intent = Intent()
        intent.putExtra(EXTRA_CONTAINER_KEY, presenter.getShippingContainer())
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * A null family keeps the current font. Only the style switches between bold when checked and
     * normal when unchecked.
     */
    private fun setCheckedStateTypeface(button: CompoundButton) {
        button.setTypeface(null, if (button.isChecked) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * The box is enabled only while checked. A scan ticks and enables it; the user can then untick
     * it, which tells the presenter false and disables the box again.
     */
    private inner class OnScanCheckChangeListener internal constructor(val type: ContainerItemType) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            presenter.updateScannedContainerItem(isChecked, type)
            buttonView.isEnabled = isChecked
            setCheckedStateTypeface(buttonView)
        }
    }

    private inner class ScannedVCAsAdapter constructor(vcas: List<ContainerItem>)
        : ArrayAdapter<ContainerItem>(this@ScanVCABoxContentsActivity, android.R.layout.simple_list_item_checked, vcas) {

        /**
         * convertView is ignored and a new AppCompatCheckBox is built for every row, so the
         * simple_list_item_checked layout given to super is never inflated.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val containerItem = getItem(position)
            val checkBox = AppCompatCheckBox(this@ScanVCABoxContentsActivity)
            checkBox.setButtonDrawable(R.drawable.white_checkbox_selector)
            checkBox.setCompatTextAppearance(android.R.style.TextAppearance_Medium)
            checkBox.isEnabled = false
            // Checked state is looked up by item type, so two rows of the same type always show
            // the same tick.
            checkBox.isChecked = presenter.hasScannedItem(containerItem.containerItemType)
            setCheckedStateTypeface(checkBox)
            // With description "X" and otherDescription "left" the text is "X : left". An empty
            // otherDescription gives "X " with a trailing space.
            val additionalDescription = if (containerItem.otherDescription.isEmpty()) {
                ""
            } else {
                ": ${containerItem.otherDescription}"
            }
            checkBox.text = "${containerItem.containerItemType.description} $additionalDescription"
            checkBox.setTextColor(ContextCompat.getColor(this@ScanVCABoxContentsActivity, R.color.scan_text))
            return checkBox
        }
    }

    companion object {

        /**
         * Public and shared: this key is used for the launch extra and for the result extra.
         */
        val EXTRA_CONTAINER_KEY = "shippingContainer"
        private const val EXTRA_DONOR_ID = "donorid"

        /**
         * The action is set to the ZXing SCAN action, and the layout extra carries the resource id
         * of this screen's capture layout.
         */
        fun createScanIntent(context: Context, donorId: String, shippingContainer: ShippingContainer): Intent {
            val intent = Intent(context, ScanVCABoxContentsActivity::class.java)
            intent.action = "com.google.zxing.client.android.SCAN"
            intent.putExtra(EXTRA_DONOR_ID, donorId)
            intent.putExtra(EXTRA_CONTAINER_KEY, shippingContainer)
            intent.putExtra("ZXING_CAPTURE_LAYOUT_ID_KEY", R.layout.scan_into_box_vca)
            return intent
        }
    }
}
