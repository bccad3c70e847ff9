/*
 * Drives the barcode-scanning screen that records what goes into one tissue/extra-vessel shipping
 * box for one donor. A caller builds the launch intent with createScanIntent, which carries the
 * container and the donor ID. onCreate then mirrors the container's already-scanned items into
 * read-only checkboxes. Each barcode goes through onBarcodeScanned, which rejects bad input,
 * insists that TV shipping label 1 is scanned first, writes an audit log and routes the label to a
 * handler that ticks the matching box. The checkbox listeners are what actually change the
 * container. A 60-second inactivity timer unticks label 1 when it runs out, and Back and Cancel
 * both return the edited container as the result.
 */
package org.pelvenix.ett.app.scanning.tissuevessel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import com.google.zxing.client.android.ETTCaptureActivity

import javax.inject.Inject

import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.application.App
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.scanning.legacy.BarcodeMessage
import org.pelvenix.ett.app.utils.android.Dialogs

/**
 * onBarcodeScanned overrides the capture activity's scan callback, so every decoded barcode
 * arrives there.
 */
class ScanTissueVesselBoxContentsActivity : ETTCaptureActivity() {

    /**
     * Filled by appComponent.inject in onCreate, so it cannot be used before onCreate has run.
     */
    @Inject
    lateinit var auditLogManager: AuditLogManager

    lateinit var shippingLabel1CheckBox: CheckBox
    lateinit var scanShippingLabel1: TextView
    lateinit var countDownOutput: TextView
    lateinit var checkBlood: CheckBox
    lateinit var checkSpleen: CheckBox
    lateinit var checkNodes: CheckBox
    lateinit var checkVessels: CheckBox
    lateinit var checkDocumentation: CheckBox
    lateinit var checkOther: CheckBox
    /**
     * Changed in place by the item checkbox listeners and handed back whole by setScanResult.
     */
    lateinit var shippingContainer: ShippingContainer
    /**
     * Every scanned label's donor ID must equal this value, or the scan is rejected.
     */
    lateinit var mDonorId: String

    /**
     * Counts down 60000 ms with ticks of 1000/60 ≈ 16.67 ms, which toLong truncates to 16 ms.
     */
    private val scanCountDownTimer = ScanCountDownTimer( SHIPPING_LABEL_1_TIMEOUT_MILLISECONDS, MILLISECONDS_PER_FRAME .toLong())
    /**
     * After onCreate, only the label 1 checkbox listener writes this flag, so code ticks or
     * unticks that box to change it.
     */
    private var isShippingLabel1Scanned: Boolean = false

    /**
     * Stops the timer so that onFinish cannot fire on a finished screen, and returns the container
     * exactly as Cancel does.
     */
    override fun onBackPressed() {
        scanCountDownTimer.cancel()
        setScanResult()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are the ones createScanIntent puts on the intent.
        shippingContainer = intent.getParcelableExtra<ShippingContainer>(EXTRA_TISSUE_VESSEL)
        mDonorId = intent.getStringExtra(EXTRA_DONOR_ID)

        (application as App).appComponent.inject(this)
        title = "Scan Into Box - Tissue/Extra Vessel"

        isShippingLabel1Scanned = false
        scanShippingLabel1 = findViewById<TextView>(R.id.scan_shipping_label_1)
        countDownOutput = findViewById<TextView>(R.id.countdown_output)
        countDownOutput.visibility = View.GONE

        shippingLabel1CheckBox = findViewById<CheckBox>(R.id.shipping_label_1_checkbox)
        // The state is set before the listener is attached, so no listener runs for this initial
        // value.
        shippingLabel1CheckBox.isChecked = isShippingLabel1Scanned
        scanShippingLabel1.visibility = if (!isShippingLabel1Scanned) View.VISIBLE else View.GONE
        // The box starts disabled because the flag is false here, so the user cannot tick it by
        // hand; only the scan path and the timer change it.
        shippingLabel1CheckBox.isEnabled = isShippingLabel1Scanned
        // The scan path and the timer's onFinish both go through this listener, which keeps the
        // gate flag equal to the box state.
        shippingLabel1CheckBox.setOnCheckedChangeListener { _, isChecked ->
            isShippingLabel1Scanned = isChecked
            shippingLabel1CheckBox.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
        }

        // Each item box is seeded from the container before its listener is attached, so seeding
        // never re-adds items. Every item box is disabled, so only the scan handlers can tick it.
        val hasScannedBlood = shippingContainer.hasScannedItem(ContainerItemType.BLOOD)
        checkBlood = findViewById<CheckBox>(R.id.blood_checkbox)
        checkBlood.isChecked = hasScannedBlood
        checkBlood.isEnabled = false
        // Ticking marks BLOOD as scanned in the container, and unticking removes it. The five item
        // boxes below follow the same pattern.
        checkBlood.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(ContainerItemType.BLOOD, hasBeenScanned = true)
            } else {
                shippingContainer.removeItem(ContainerItemType.BLOOD)
            }
            checkBlood.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
        }

        val hasScannedSpleen = shippingContainer.hasScannedItem(ContainerItemType.SPLEEN)
        checkSpleen = findViewById<CheckBox>(R.id.spleen_checkbox)
        checkSpleen.isChecked = hasScannedSpleen
        checkSpleen.isEnabled = false
        checkSpleen.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(ContainerItemType.SPLEEN, hasBeenScanned = true)
            } else {
                shippingContainer.removeItem(ContainerItemType.SPLEEN)
            }
            checkSpleen.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
        }

        val hasScannedNodes = shippingContainer.hasScannedItem(ContainerItemType.NODES)
        checkNodes = findViewById<CheckBox>(R.id.nodes_checkbox)
        checkNodes.isChecked = hasScannedNodes
        checkNodes.isEnabled = false
        checkNodes.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(ContainerItemType.NODES, hasBeenScanned = true)
            } else {
                shippingContainer.removeItem(ContainerItemType.NODES)
            }
            checkNodes.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
        }

        val hasScannedVessels = shippingContainer.hasScannedItem(ContainerItemType.VESSELS)
        checkVessels = findViewById<CheckBox>(R.id.vessels_checkbox)
        checkVessels.isChecked = hasScannedVessels
        checkVessels.isEnabled = false
        checkVessels.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(ContainerItemType.VESSELS, hasBeenScanned = true)
            } else {
                shippingContainer.removeItem(ContainerItemType.VESSELS)
            }
            checkVessels.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
        }

        val hasScannedDocumentation = shippingContainer.hasScannedItem(ContainerItemType.DOCUMENTATION)
        checkDocumentation = findViewById<CheckBox>(R.id.documentation_checkbox)
        checkDocumentation.isChecked = hasScannedDocumentation
        checkDocumentation.isEnabled = false
        checkDocumentation.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(ContainerItemType.DOCUMENTATION, hasBeenScanned = true)
            } else {
                shippingContainer.removeItem(ContainerItemType.DOCUMENTATION)
            }
            checkDocumentation.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
        }

        val hasScannedOther = shippingContainer.hasScannedItem(ContainerItemType.OTHER)
        checkOther = findViewById<CheckBox>(R.id.other_checkbox)
        checkOther.isChecked = hasScannedOther
        checkOther.isEnabled = false
        checkOther.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(ContainerItemType.OTHER, hasBeenScanned = true)
            } else {
                shippingContainer.removeItem(ContainerItemType.OTHER)
            }
            checkOther.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
        }

        val cancelButton = findViewById<Button>(R.id.cancel_button)
        // Cancel does the same as Back: it stops the timer, returns the container and closes the
        // screen.
        cancelButton.setOnClickListener {
            scanCountDownTimer.cancel()
            setScanResult()
            finish()
        }
    }

    override fun onBarcodeScanned(formatName: String, contents: String) {
        // Contents shorter than BarcodeMessage.BARCODE_LENGTH are refused before the timer is
        // touched or anything is parsed.
        if (contents.isEmpty() || contents.length < BarcodeMessage.BARCODE_LENGTH) {
            Dialogs.error(this,
                getString(R.string.error),
                getString(R.string.error_invalid_label)).show()
            return
        }

        // Every scan that passes the length check restarts the full 60-second countdown, even a
        // scan that a later check rejects.
        scanCountDownTimer.resetScanCountDown()
        // Any contents beginning with "LBL" are refused with the shipping-label-4 error, before
        // parsing.
        if (contents.startsWith("LBL" + BarcodeMessage.LABEL_CODE_SHIPPING_4) || contents.startsWith("LBL")) {
            Dialogs.error(this,
                getString(R.string.error),
                getString(R.string.error_box_contents_shipping_label_4_scanned)).show()
            return
        }

        // Parsing yields the label type and the donor ID that the checks below use.
        val msg = BarcodeMessage.create(contents)
        val labelType = msg.labelType
        val donorId = msg.donorId
        // The error message shows the scanned donor ID first and the expected donor ID second.
        if (donorId != mDonorId) {
            Dialogs.error(this,
                getString(R.string.error),
                String.format(getString(R.string.error_label_scan_wrong_donor),
                    msg.donorId,
                    mDonorId)).show()
            return
        }

        // Until label 1 is accepted, only TV_SHIPPING_1 gets past this branch; any other label
        // type returns with the not-scanned error.
        if (!isShippingLabel1Scanned) {
            if (labelType != LabelType.TV_SHIPPING_1) {
                Dialogs.error(this,
                    getString(R.string.error),
                    getString(R.string.error_shipping_label_1_not_scanned)).show()
                return
            }
            if (labelType == LabelType.ORGAN) {
                Dialogs.error(this,
                    getString(R.string.error),
                    String.format(getString(R.string.error_label_scan_wrong_organ),
                    msg.scanCode.description, "Tissue/Extra Vessel")).show()
                return
            }

            // This log entry records the label description and the container's ordinal.
            val auditLog = AuditLog(
                donorID = mDonorId,
                containerGuid = shippingContainer.guid,
                auditLogTypeCode = AuditLogType.SCAN_BOX_CONTENT,
                details = getString(R.string.scan_tissue_vessel_sl1, labelType.description, shippingContainer.ordinal)
            )

            auditLogManager.write(auditLog)
            // Ticking the box starts the listener, which sets the gate flag to true, so later
            // scans skip this branch.
            scanCountDownTimer.startScanTimeout()
            shippingLabel1CheckBox.isChecked = true
            scanShippingLabel1.visibility = View.GONE
            return
        }

        // Once label 1 is accepted, a second scan of it is refused. The countdown was still
        // restarted above.
        if (labelType == LabelType.TV_SHIPPING_1) {
            Dialogs.error(this, getString(R.string.error), getString(R.string.error_shipping_label_1_already_scanned)).show()
            return
        }

        // create and write the audit log.
        val auditLog = AuditLog(
            donorID = mDonorId,
            containerGuid = shippingContainer.guid,
            auditLogTypeCode = AuditLogType.SCAN_BOX_CONTENT,
            details = getString(R.string.scan_tissue_vessel_box_content, labelType.description)
        )

        // The log is written before dispatch. Labels that the handlers then refuse (organ,
        // culture, biopsy, document) are still logged as box content.
        auditLogManager.write(auditLog)

        // Handling scanned labels
        when (labelType) {
            LabelType.ORGAN -> handleOrgan()
            LabelType.BLOOD_WITH_ABO, LabelType.BLOOD_WITHOUT_ABO -> handleBlood()
            // The two handlers check their items separately. If nodes are already scanned but
            // spleen is not, the node error shows and the spleen box is still ticked.
            LabelType.NODE_AND_SPLEEN -> {
                handleNode()
                handleSpleen()
            }
            LabelType.CULTURE -> handleCulture()
            LabelType.SPLEEN -> handleSpleen()
            LabelType.NODE -> handleNode()
            LabelType.VESSEL1 -> handleVessel()
            LabelType.RIGHT_KIDNEY_BIOPSY,
            LabelType.LEFT_KIDNEY_BIOPSY,
            LabelType.LIVER_BIOPSY,
            LabelType.OTHER_BIOPSY -> handleBiopsy()

            LabelType.DOCUMENT_THREE_INCH -> handleDocument()
            LabelType.DOCUMENT -> handleOrganDocument()
            LabelType.OTHER -> handleOther()
            else -> {}
        }
    }

    /**
     * Organ labels are always refused on this screen and change nothing.
     */
    private fun handleOrgan() {
        Dialogs.error(this,
            getString(R.string.error),
            getString(R.string.error_organ_scanned_tv_box)).show()
    }

    /**
     * Refuses a second blood scan by asking the container. Otherwise it ticks the box, and the
     * box's listener adds the item.
     */
    private fun handleBlood() {
        if (shippingContainer.hasScannedItem(ContainerItemType.BLOOD)) {
            Dialogs.error(this, getString(R.string.error), getString(R.string.error_blood_already_scanned)).show()
        } else {
            checkBlood.isChecked = true
        }
    }

    /**
     * Culture labels are always refused on this screen.
     */
    private fun handleCulture() {
        Dialogs.error(this,
            getString(R.string.error),
            "Culture Labels no longer supported").show()
    }

    /**
     * Same duplicate check as handleBlood, for SPLEEN.
     */
    private fun handleSpleen() {
        if (shippingContainer.hasScannedItem(ContainerItemType.SPLEEN)) {
            Dialogs.error(this,
                getString(R.string.error),
                getString(R.string.error_spleen_already_scanned)).show()
        } else {
            checkSpleen.isChecked = true
        }
    }

    /**
     * Same duplicate check, for NODES.
     */
    private fun handleNode() {
        if (shippingContainer.hasScannedItem(ContainerItemType.NODES)) {
            Dialogs.error(this,
                getString(R.string.error),
                getString(R.string.error_node_already_scanned)).show()
        } else {
            checkNodes.isChecked = true
        }
    }

    /**
     * Handles the VESSEL1 label type and records it as VESSELS.
     */
    private fun handleVessel() {
        if (shippingContainer.hasScannedItem(ContainerItemType.VESSELS)) {
            Dialogs.error(this,
                getString(R.string.error),
                getString(R.string.error_vessels_already_scanned)).show()
        } else {
            checkVessels.isChecked = true
        }
    }

    /**
     * All four biopsy label types end here and are refused.
     */
    private fun handleBiopsy() {
        Dialogs.error(this,
            getString(R.string.error),
            getString(R.string.error_biopsy_scanned_tv_box)).show()
    }

    /**
     * Only DOCUMENT_THREE_INCH counts as documentation here; plain DOCUMENT goes to
     * handleOrganDocument instead.
     */
    private fun handleDocument() {
        if (shippingContainer.hasScannedItem(ContainerItemType.DOCUMENTATION)) {
            Dialogs.error(this,
                getString(R.string.error),
                getString(R.string.error_documentation_already_scanned)).show()
        } else {
            checkDocumentation.isChecked = true
        }
    }

    /**
     * Plain DOCUMENT labels are refused on this screen.
     */
    private fun handleOrganDocument() {
        Dialogs.error(this,
            getString(R.string.error),
            "Document label is not for tissue/extra vessels.").show()
    }

    /**
     * Same duplicate check, for OTHER.
     */
    private fun handleOther() {
        if (shippingContainer.hasScannedItem(ContainerItemType.OTHER)) {
            Dialogs.error(this,
                getString(R.string.error),
                getString(R.string.error_other_already_scanned)).show()
        } else {
            checkOther.isChecked = true
        }
    }

    /**
     * Returns RESULT_OK whether the user leaves by Back or by Cancel, so the caller always gets
     * back the container with its current items.
     */
    private fun setScanResult() {
        val resultIntent = Intent()
        resultIntent.putExtra(EXTRA_TISSUE_VESSEL, shippingContainer)
        setResult(Activity.RESULT_OK, resultIntent)
    }

    /**
     * An inner class, so the timer callbacks can reach the activity's views.
     */
    inner class ScanCountDownTimer(time: Long, tick: Long) : CountDownTimer(time, tick) {
        fun startScanTimeout() {
            // The first onTick comes only after start, so the full 60 s is written straight away
            // to avoid an empty or stale countdown.
            super.start()
            setCountDownString(SHIPPING_LABEL_1_TIMEOUT_MILLISECONDS)
            countDownOutput.visibility = View.VISIBLE
        }

        override fun onTick(millisecondsLeft: Long) {
            setCountDownString(millisecondsLeft)
        }

        /**
         * Unticking the box makes the listener clear the gate flag, so label 1 must be scanned
         * again before any more items are accepted.
         */
        override fun onFinish() {
            shippingLabel1CheckBox.isChecked = false
            scanShippingLabel1.visibility = View.VISIBLE
            countDownOutput.visibility = View.GONE
        }

        /**
         * Cancels any countdown in progress and starts again from the full 60 s. It also hides the
         * label 1 prompt and shows the countdown.
         */
        fun resetScanCountDown() {
            super.cancel()
            scanShippingLabel1.visibility = View.GONE
            countDownOutput.visibility = View.VISIBLE
            startScanTimeout()
        }

        fun setCountDownString(millisecondsLeft: Long) {
            // Shows whole seconds. For example, 42300 ms becomes 42.3f, which prints as
            // "Inactivity countdown: 42".
            countDownOutput.text = String.format(
                "Inactivity countdown: %.0f", (millisecondsLeft / 1000.0f))
        }
    }

    companion object {

        val EXTRA_TISSUE_VESSEL = "org.pelvenix.transnet.app.activities.tissue_vessel"

        val EXTRA_DONOR_ID = "org.pelvenix.transnet.app.activities.donorid"

        // 60 seconds to scan shipping label 1
        private const val SHIPPING_LABEL_1_TIMEOUT_MILLISECONDS = (60 * 1000).toLong()

        // 1/60th of a second
        private const val FPS = 60F
        /**
         * 1000F / 60F is about 16.67 ms per tick before the timer truncates it.
         */
        private var MILLISECONDS_PER_FRAME = 1000F / FPS

        /**
         * Builds the launch intent that onCreate reads back. The container and the donor ID must
         * both be supplied, because onCreate reads both extras without any fallback.
         */
        fun createScanIntent(context: Context, donorId: String, shippingContainer: ShippingContainer): Intent {
            val scanIntent = Intent(context, ScanTissueVesselBoxContentsActivity::class.java)
            // Sets the scan action and passes this screen's layout resource to the capture
            // activity under its layout key.
            scanIntent.action = "com.google.zxing.client.android.SCAN"
            scanIntent.putExtra("ZXING_CAPTURE_LAYOUT_ID_KEY", R.layout.scan_into_box_tissue_vessel)
            scanIntent.putExtra(EXTRA_TISSUE_VESSEL, shippingContainer)
            scanIntent.putExtra(EXTRA_DONOR_ID, donorId)
            return scanIntent
        }
    }
}
