/*
 * Drives a barcode-scanning screen that checks which items go into one organ shipping container
 * and records them on the ShippingContainer passed in the launching Intent. Each scan goes from
 * onBarcodeScanned through length, label-type and donor checks. Shipping label 1 must be accepted
 * first. After that, one handleX method runs per label type, and it ticks a disabled CheckBox.
 * That box's change listener then adds the item to, or removes it from, the container.
 * ScanCountDownTimer closes the label-1 window after 60 seconds of no scans. Unchecking label 1
 * then forces a rescan. On back or cancel, the changed container and a flag saying whether the
 * organ was scanned here go back through setResult.
 */
package org.pelvenix.ett.app.scanning.organ

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface.BOLD
import android.graphics.Typeface.NORMAL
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
import org.pelvenix.ett.app.scanning.legacy.SL4Barcode
import org.pelvenix.ett.app.utils.android.Dialogs

class ScanOrganBoxContentsActivity : ETTCaptureActivity() {
    /**
     * Made when the activity is constructed but started only by scans. Being an inner class, it
     * reaches the views that onCreate looks up, so its callbacks must not run before onCreate. The
     * tick interval is MILLISECONDS_PER_FRAME truncated to a Long: 1000 / 60 ≈ 16.67, which
     * becomes 16 ms.
     */
    private val scanCountDownTimer = ScanCountDownTimer(SHIPPING_LABEL_1_TIMEOUT_MILLISECONDS, MILLISECONDS_PER_FRAME.toLong())
    /**
     * Cancelling first stops further onTick/onFinish callbacks from touching views once the
     * activity finishes. setScanResult must run before finish so the caller receives the
     * container.
     */
    override fun onBackPressed() {
        scanCountDownTimer.cancel()
        setScanResult()
        finish()
    }

    @Inject
    lateinit var auditLogManager: AuditLogManager
    private var shippingLabel1CheckBox: CheckBox? = null
    private var scanShippingLabel1: TextView? = null
    /**
     * Changed only by the label-1 checkbox listener. Every other write goes through
     * shippingLabel1CheckBox.isChecked, so the flag and the box stay in step.
     */
    private var isShippingLabel1Scanned: Boolean = false
    private lateinit var shippingContainer: ShippingContainer
    private lateinit var mDonorId: String
    /**
     * Becomes true only when handleOrgan accepts an organ label in this screen. It is returned as
     * EXTRA_ORGAN_SCANNED, apart from whether the container already held the organ.
     */
    private var organScannedThisSession: Boolean = false
    private var checkOrgan: CheckBox? = null
    private var checkBlood: CheckBox? = null
    private var checkSpleen: CheckBox? = null
    private var checkDocumentation: CheckBox? = null
    private var checkNodes: CheckBox? = null
    private var checkVessels: CheckBox? = null
    private var checkOther: CheckBox? = null
    private var checkBiopsy: CheckBox? = null
    private var countDownOutput: TextView? = null


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras must be present. A null Parcelable fails the non-null cast, and a null donor
        // id fails the assignment to a non-null lateinit String, so a missing extra throws here.
        shippingContainer = intent.getParcelableExtra(EXTRA_SHIPPING_CONTAINER) as ShippingContainer
        mDonorId = intent.getStringExtra(EXTRA_DONOR_ID)

        organScannedThisSession = false

        (application as App).appComponent.inject(this)
        title = "Scan Into Box - ${shippingContainer.description}"

        scanShippingLabel1 = findViewById(R.id.scan_shipping_label_1)
        countDownOutput = findViewById(R.id.countdown_output)
        // Hidden until startScanTimeout shows it.
        countDownOutput!!.visibility = View.GONE
        shippingLabel1CheckBox = findViewById(R.id.shipping_label_1_checkbox)

        // On a fresh instance the flag is still false, so the box starts unchecked and the "scan
        // shipping label 1" prompt is shown.
        shippingLabel1CheckBox!!.isChecked = isShippingLabel1Scanned
        scanShippingLabel1!!.visibility = if (!isShippingLabel1Scanned) View.VISIBLE else View.GONE
        shippingLabel1CheckBox!!.isEnabled = false
        // The listener is attached after the initial isChecked, so setting up the box does not
        // fire it. Later programmatic checks, from a scan or from onFinish, do fire it.
        shippingLabel1CheckBox!!.setOnCheckedChangeListener { _, isChecked ->
            isShippingLabel1Scanned = isChecked
            shippingLabel1CheckBox!!.setTypeface(null, if (isChecked) BOLD else NORMAL)
        }
        // checkboxes reflect already scanned items and are not user-editable

        val hasOrgan = shippingContainer.hasScannedItem(shippingContainer.type)

        // Every item box follows one pattern. Its initial state mirrors the container without
        // firing the listener. After that, checking the box adds the item with hasBeenScanned =
        // true and unchecking removes it. The handleX methods change the container only by setting
        // isChecked, except handleBiopsy.
        checkOrgan = findViewById(R.id.organ_checkbox)
        checkOrgan!!.isChecked = hasOrgan
        checkOrgan!!.isEnabled =  false
        // Shows the container description in title case, via getOrganName.
        checkOrgan!!.text = getOrganName()
        checkOrgan!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(shippingContainer.type, hasBeenScanned = true)
            }
            else {
                shippingContainer.removeItem(shippingContainer.type)
            }
            checkOrgan!!.setTypeface(null, if (isChecked) BOLD else NORMAL)
        }

        val hasBlood = shippingContainer.hasScannedItem(ContainerItemType.BLOOD)

        checkBlood = findViewById(R.id.blood_checkbox)
        checkBlood!!.isChecked = hasBlood
        checkBlood!!.isEnabled = false
        checkBlood!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(ContainerItemType.BLOOD, hasBeenScanned = true)
            }
            else {
                shippingContainer.removeItem(ContainerItemType.BLOOD)
            }
            checkBlood!!.setTypeface(null, if (isChecked) BOLD else NORMAL)
        }

        val hasSpleen = shippingContainer.hasScannedItem(ContainerItemType.SPLEEN)

        checkSpleen = findViewById(R.id.spleen_checkbox)
        checkSpleen!!.isChecked = hasSpleen
        checkSpleen!!.isEnabled = false
        checkSpleen!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(ContainerItemType.SPLEEN, hasBeenScanned = true)
            }
            else {
                shippingContainer.removeItem(ContainerItemType.SPLEEN)
            }
            checkSpleen!!.setTypeface(null, if (isChecked) BOLD else NORMAL)
        }

        val hasNodes = shippingContainer.hasScannedItem(ContainerItemType.NODES)

        checkNodes = findViewById(R.id.nodes_checkbox)
        checkNodes!!.isChecked = hasNodes
        checkNodes!!.isEnabled = false
        checkNodes!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(ContainerItemType.NODES, hasBeenScanned = true)
            }
            else {
                shippingContainer.removeItem(ContainerItemType.NODES)
            }
            checkNodes!!.setTypeface(null, if (isChecked) BOLD else NORMAL)
        }

        val hasVessels = shippingContainer.hasScannedItem(ContainerItemType.VESSELS)

        checkVessels = findViewById(R.id.vessels_checkbox)
        checkVessels!!.isChecked = hasVessels
        checkVessels!!.isEnabled = false
        checkVessels!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(ContainerItemType.VESSELS, hasBeenScanned = true)
            }
            else {
                shippingContainer.removeItem(ContainerItemType.VESSELS)
            }
            checkVessels!!.setTypeface(null, if (isChecked) BOLD else NORMAL)
        }

        val hasBiopsy = shippingContainer.hasBiopsy()

        checkBiopsy = findViewById(R.id.biopsy_checkbox)
        checkBiopsy!!.isChecked = hasBiopsy
        checkBiopsy!!.isEnabled = false
        // Unlike the other boxes, checking this one adds nothing. handleBiopsy adds the exact
        // biopsy item itself before checking the box, because the item type depends on the label.
        // Unchecking clears all biopsy items through removeBiopsy.
        checkBiopsy!!.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                shippingContainer.removeBiopsy()
            }
            checkBiopsy!!.setTypeface(null, if (isChecked) BOLD else NORMAL)
        }

        val hasDocumentation = shippingContainer.hasScannedItem(ContainerItemType.DOCUMENTATION)

        checkDocumentation = findViewById(R.id.documentation_checkbox)
        checkDocumentation!!.isChecked = hasDocumentation
        checkDocumentation!!.isEnabled = false
        checkDocumentation!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(ContainerItemType.DOCUMENTATION, hasBeenScanned = true)
            }
            else {
                shippingContainer.removeItem(ContainerItemType.DOCUMENTATION)
            }
            checkDocumentation!!.setTypeface(null, if (isChecked) BOLD else NORMAL)
        }

        val hasOther = shippingContainer.hasScannedItem(ContainerItemType.OTHER)

        checkOther = findViewById(R.id.other_checkbox)
        checkOther!!.isChecked = hasOther
        checkOther!!.isEnabled = false
        checkOther!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shippingContainer.addOrUpdateItem(ContainerItemType.OTHER, hasBeenScanned = true)
            }
            else {
                shippingContainer.removeItem(ContainerItemType.OTHER)
            }
            checkOther!!.setTypeface(null, if (isChecked) BOLD else NORMAL)
        }

        // Ends the screen the same way as the back button, so the container is returned with
        // RESULT_OK either way.
        val cancelButton = findViewById<Button>(R.id.cancel_button)
        cancelButton.setOnClickListener {
            scanCountDownTimer.cancel()
            setScanResult()
            finish()
        }
    }

    /**
     * Callback with the raw content of each decoded barcode. It rejects content shorter than
     * BarcodeMessage.BARCODE_LENGTH, then restarts the inactivity window, then rejects
     * shipping-label-4 style codes. It requires the donor to match, then either accepts shipping
     * label 1 or dispatches to a handler by label type. Each rejection shows an error dialog and
     * returns without changing the container.
     */
    override fun onBarcodeScanned(formatName: String, contents: String) {
        if (contents.isEmpty() || contents.length < BarcodeMessage.BARCODE_LENGTH) {
            val message = getString(R.string.error_invalid_label)
            Dialogs.error(this, R.string.error, message).show()
            return
        }

        // Any scan that passes the length check restarts the 60-second window, including one
        // rejected further down. resetScanCountDown also hides the label-1 prompt, which reappears
        // only in onFinish.
        scanCountDownTimer.resetScanCountDown()

        val sl4Barcode = SL4Barcode.parseRawBarcodeContent(contents)
        // Rejects any content that begins with "LBL", and any content that
        // SL4Barcode.parseRawBarcodeContent turns into a non-null value.
        if (contents.startsWith("LBL" + BarcodeMessage.LABEL_CODE_SHIPPING_4) || contents.startsWith("LBL") || sl4Barcode != null) {
            val message = getString(R.string.error_box_contents_shipping_label_4_scanned)
            Dialogs.error(this, R.string.error, message).show()
            return
        }

        val msg = BarcodeMessage.create(contents)
        val labelType = msg.labelType

        val donorId = msg.donorId
        // The error text is filled with the scanned donor id first and the expected one second.
        if (donorId != mDonorId) {
            val message = getString(R.string.error_label_scan_wrong_donor)
                    .format(msg.donorId, mDonorId)
            Dialogs.error(this, R.string.error, message).show()
            return
        }

        // Before label 1 is accepted, only a SHIPPING_1 label whose scan code equals the container
        // type gets through. Item labels are refused until then.
        if (!isShippingLabel1Scanned) {
            if (labelType != LabelType.SHIPPING_1) {
                val message = getString(R.string.error_shipping_label_1_not_scanned)
                Dialogs.error(this, R.string.error, message).show()
                return
            }

            val scanCode = msg.scanCode
            if (scanCode != shippingContainer.type) {
                val message = getString(R.string.error_label_scan_wrong_organ)
                        .format(msg.scanCode.description, shippingContainer.description)
                Dialogs.error(this, R.string.error, message).show()
                return
            }


            val message = getString(R.string.scan_organ_box_content,
                    labelType.description, shippingContainer.description)

            val log = AuditLog(donorID = mDonorId,
                    containerGuid = shippingContainer.guid,
                    auditLogTypeCode = AuditLogType.SCAN_BOX_CONTENT,
                    details = message)
            // The audit entry is written before the timer starts and before the box is ticked.
            auditLogManager.write(log)

            scanCountDownTimer.startScanTimeout()


            // Ticking the box fires its listener, which sets isShippingLabel1Scanned to true. That
            // switches later scans into the else branch below.
            shippingLabel1CheckBox!!.isChecked = true
            scanShippingLabel1!!.visibility = View.GONE

        } else {

            // A second label 1 inside the open window is refused. The window was still restarted
            // above.
            if (labelType == LabelType.SHIPPING_1) {
                val message = getString(R.string.error_shipping_label_1_already_scanned)
                Dialogs.error(this, R.string.error, message).show()

            } else {
                val message = getString(R.string.scan_organ_box_content,
                        labelType.description, shippingContainer.description)

                val log = AuditLog(donorID = mDonorId,
                        containerGuid = shippingContainer.guid,
                        auditLogTypeCode = AuditLogType.SCAN_BOX_CONTENT,
                        details = message)
                // The audit entry is written before dispatch. A label that the handler then
                // refuses as a duplicate or wrong organ is still logged, and so is a label type
                // that falls into the empty else branch.
                auditLogManager.write(log)

                when (labelType) {
                    LabelType.ORGAN -> handleOrgan(msg)
                    LabelType.BLOOD_WITH_ABO, LabelType.BLOOD_WITHOUT_ABO -> handleBlood()
                    LabelType.CULTURE -> handleCulture()
                    LabelType.SPLEEN -> handleSpleen()
                    LabelType.NODE -> handleNode()
                    LabelType.VESSEL1 -> handleVessel()
                    LabelType.LIVER_BIOPSY, LabelType.LEFT_KIDNEY_BIOPSY, LabelType.RIGHT_KIDNEY_BIOPSY, LabelType.OTHER_BIOPSY -> handleBiopsy(labelType)
                    LabelType.DOCUMENT -> handleDocument(msg)
                    LabelType.OTHER -> handleOther()
                    // The two handlers run on their own. For example, if nodes are already
                    // scanned, the nodes error is shown and the spleen is still ticked when not
                    // yet present.
                    LabelType.NODE_AND_SPLEEN -> {
                        handleNode()
                        handleSpleen()
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * Refuses a second organ scan for this container and an organ label for a different organ. On
     * success it records the session flag; the organ item is then added through checkOrgan's
     * listener.
     */
    private fun handleOrgan(msg: BarcodeMessage) {
        if (shippingContainer.hasScannedItem(shippingContainer.type)) {
            val message = getString(R.string.error_organ_already_scanned)
            Dialogs.error(this, R.string.error, message).show()
            return
        }

        val scanCode = msg.scanCode
        if (scanCode != shippingContainer.type) {
            val message = getString(R.string.error_label_scan_wrong_organ)
                    .format(msg.scanCode.description, shippingContainer.description)
            Dialogs.error(this, R.string.error, message).show()
            return
        }
        organScannedThisSession = true

        checkOrgan!!.isChecked = true
    }

    private fun handleBlood() {
        if (shippingContainer.hasScannedItem(ContainerItemType.BLOOD)) {
            val message = getString(R.string.error_blood_already_scanned)
            Dialogs.error(this, R.string.error, message).show()
            return
        }
        checkBlood!!.isChecked = true
    }

    /**
     * Culture labels are always refused, and nothing on the container changes.
     */
    private fun handleCulture() {
        val message = "Culture Labels no longer supported"
        Dialogs.error(this, R.string.error, message).show()
    }

    private fun handleSpleen() {
        if (shippingContainer.hasScannedItem(ContainerItemType.SPLEEN)) {
            val title = getString(R.string.error)
            val message = getString(R.string.error_spleen_already_scanned)
            Dialogs.error(this, title, message).show()
            return
        }
        checkSpleen!!.isChecked = true
    }

    private fun handleNode() {
        if (shippingContainer.hasScannedItem(ContainerItemType.NODES)) {
            val title = getString(R.string.error)
            val message = getString(R.string.error_node_already_scanned)
            Dialogs.error(this, title, message).show()
            return
        }
        checkNodes!!.isChecked = true

    }

    private fun handleVessel() {
        if (shippingContainer.hasScannedItem(ContainerItemType.VESSELS)) {
            val title = getString(R.string.error)
            val message = getString(R.string.error_vessels_already_scanned)
            Dialogs.error(this, title, message).show()
            return
        }
        checkVessels!!.isChecked = true

    }

    /**
     * Allows one biopsy per container of any kind, since hasBiopsy covers all of them. A
     * left-kidney biopsy needs a LEFT_KIDNEY or KIDNEYS_EN_BLOC container. A right-kidney biopsy
     * needs RIGHT_KIDNEY or KIDNEYS_EN_BLOC. A liver biopsy needs LIVER or either split liver.
     * OTHER_BIOPSY has no organ check. For example, a RIGHT_KIDNEY_BIOPSY label on a LEFT_KIDNEY
     * container shows the right-kidney error and returns.
     */
    private fun handleBiopsy(labelType: LabelType) {
        if (shippingContainer.hasBiopsy()) {
            val title = getString(R.string.error)
            val message = getString(R.string.error_biopsy_already_scanned)
            Dialogs.error(this, title, message).show()
            return
        }

        // kidney and liver biopsy labels must match the organ of this container
        if (labelType == LabelType.LEFT_KIDNEY_BIOPSY && shippingContainer.scanCode != ContainerItemType.LEFT_KIDNEY.scanCode &&
            shippingContainer.scanCode != ContainerItemType.KIDNEYS_EN_BLOC.scanCode) {
            val title = getString(R.string.error)
            val message = getString(R.string.error_left_kidney_biopsy_wrong_organ)
            Dialogs.error(this, title, message).show()
            return
        }

        if (labelType == LabelType.RIGHT_KIDNEY_BIOPSY && shippingContainer.scanCode != ContainerItemType.RIGHT_KIDNEY.scanCode &&
            shippingContainer.scanCode != ContainerItemType.KIDNEYS_EN_BLOC.scanCode) {
            val title = getString(R.string.error)
            val message = getString(R.string.error_right_kidney_biopsy_wrong_organ)
            Dialogs.error(this, title, message).show()
            return
        }

        if (labelType == LabelType.LIVER_BIOPSY && shippingContainer.scanCode != ContainerItemType.LIVER.scanCode &&
            shippingContainer.scanCode != ContainerItemType.LIVER_SPLIT_RIGHT.scanCode &&
            shippingContainer.scanCode != ContainerItemType.LIVER_SPLIT_LEFT.scanCode) {
            val title = getString(R.string.error)
            val message = getString(R.string.error_liver_biopsy_wrong_organ)
            Dialogs.error(this, title, message).show()
            return
        }

        // Maps the label to the matching biopsy item. Only OTHER_BIOPSY can reach the else branch,
        // given the labels dispatched here.
        val item = when {
            labelType == LabelType.LEFT_KIDNEY_BIOPSY -> ContainerItemType.BIOPSY_LEFT_KIDNEY
            labelType == LabelType.RIGHT_KIDNEY_BIOPSY -> ContainerItemType.BIOPSY_RIGHT_KIDNEY
            labelType == LabelType.LIVER_BIOPSY -> ContainerItemType.BIOPSY_LIVER
            else -> ContainerItemType.OTHER_BIOPSY
        }

        // Added directly because the biopsy box listener only handles unchecking. The order
        // matters: the item must exist before the box is checked.
        shippingContainer.addOrUpdateItem(item, hasBeenScanned = true)

        checkBiopsy!!.isChecked = true
    }

    /**
     * A documentation label must also carry this container's organ scan code, as shipping label 1
     * and organ labels do.
     */
    private fun handleDocument(msg: BarcodeMessage) {
        if (shippingContainer.hasScannedItem(ContainerItemType.DOCUMENTATION)) {
            val title = getString(R.string.error)
            val message = getString(R.string.error_documentation_already_scanned)
            Dialogs.error(this, title, message).show()
            return
        }

        val scanCode = msg.scanCode
        if (scanCode != shippingContainer.type) {
            val message = getString(R.string.error_label_scan_wrong_organ)
                    .format(msg.scanCode.description, shippingContainer.description)
            val title = getString(R.string.error)
            Dialogs.error(this, title, message).show()
            return
        }
        checkDocumentation!!.isChecked = true
    }

    private fun handleOther() {
        if (shippingContainer.hasScannedItem(ContainerItemType.OTHER)) {
            val title = getString(R.string.error)
            val message = getString(R.string.error_other_already_scanned)
            Dialogs.error(this, title, message).show()
            return
        }
        checkOther!!.isChecked = true
    }

    /**
     * The container goes back under the same extra key it arrived under, so the caller reads the
     * updated copy from the result Intent.
     */
    private fun setScanResult() {
        val data = Intent()
        data.putExtra(EXTRA_ORGAN_SCANNED, organScannedThisSession)
        data.putExtra(EXTRA_SHIPPING_CONTAINER, shippingContainer)
        setResult(RESULT_OK, data)
    }

    private fun deselectionCheck(box : CheckBox?, status : Boolean, container : ShippingContainer): AlertDialog.Builder {
        return AlertDialog.Builder(this)
                .setTitle("Warning")
                .setMessage(getString(R.string.uncheck_item))
                .setPositiveButton("Remove") { _, _ ->
                    if (status) {
                        container.addOrUpdateItem(container.type, hasBeenScanned = true)
                        box?.isEnabled = status
                        box?.setTypeface(null, if (status) BOLD else NORMAL)
                    }
                    else {
                        container.removeItem(container.type)
                    }
                }
                .setNegativeButton("Cancel") { _, _ ->

                }

    }

    /**
     * Title-cases the description word by word, splitting on single spaces. For example, "LEFT
     * KIDNEY" becomes "Left Kidney ", with a trailing space after the last word. dropLastWhile
     * removes empty pieces produced by trailing spaces.
     */
    private fun getOrganName() : String{
        val organName = shippingContainer.description

        val output = StringBuilder()

        for (name in organName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }) {
            output.append(name[0].toUpperCase())
            output.append(name.substring(1).toLowerCase()).append(" ")
        }

        return output.toString()
    }

    companion object {
        private val FPS = 60f
        /**
         * 1000 / 60 gives about 16.67 ms. The timer constructor truncates it to 16.
         */
        private var MILLISECONDS_PER_FRAME = 1000f / FPS

        /**
         * Inactivity window after which shipping label 1 must be scanned again.
         */
        private val SHIPPING_LABEL_1_TIMEOUT_MILLISECONDS: Long = 60000

        /**
         * These keys are shared with callers. EXTRA_SHIPPING_CONTAINER and EXTRA_DONOR_ID are read
         * in onCreate, and EXTRA_SHIPPING_CONTAINER and EXTRA_ORGAN_SCANNED are written to the
         * result.
         */
        val EXTRA_SHIPPING_CONTAINER = "org.pelvenix.transnet.app.activities.shippingcontainer"
        val EXTRA_DONOR_ID = "org.pelvenix.transnet.app.activities.donorid"
        val EXTRA_ORGAN_SCANNED = "org.pelvenix.transnet.app.organ_scanned"

        /**
         * Sets only the capture action and the scan_into_box layout. The caller must still add
         * EXTRA_SHIPPING_CONTAINER and EXTRA_DONOR_ID, or onCreate throws.
         */
        fun createScanIntent(context: Context): Intent {
            val scanIntent = Intent(context, ScanOrganBoxContentsActivity::class.java)
            scanIntent.action = "com.google.zxing.client.android.SCAN"
            scanIntent.putExtra("ZXING_CAPTURE_LAYOUT_ID_KEY", R.layout.scan_into_box)
            return scanIntent
        }
    }

    /**
     * Limits how long the label-1 acceptance lasts. A scan restarts it, each tick updates the
     * countdown text, and finishing revokes label 1.
     */
    inner class ScanCountDownTimer
    /**
     * @param millisInFuture    The number of millis in the future from the call to [.start] until the
     * countdown is done and [.onFinish] is called.
     * @param countDownInterval The interval along the way to receive
     * [.onTick] callbacks.
     */
    (millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        // Writes the full timeout into the text at once, so the display does not wait for the
        // first tick.
        fun startScanTimeout() {
            super.start()
            setCountDownString(SHIPPING_LABEL_1_TIMEOUT_MILLISECONDS)
            countDownOutput!!.visibility = View.VISIBLE
        }

        override fun onTick(millisUntilFinished: Long) {
            setCountDownString(millisUntilFinished)
        }

        // Unchecking fires the label-1 listener, which clears isShippingLabel1Scanned. The next
        // scan must then be shipping label 1 again. The items already recorded stay in the
        // container.
        override fun onFinish() {
            shippingLabel1CheckBox!!.isChecked = false
            scanShippingLabel1!!.visibility = View.VISIBLE
            countDownOutput!!.visibility = View.GONE
        }

        // Cancels before starting so only one countdown is pending. It is called on every scan
        // that passes the length check, even before label 1 has been accepted.
        fun resetScanCountDown() {
            cancel()
            scanShippingLabel1!!.visibility = View.GONE
            countDownOutput!!.visibility = View.VISIBLE
            startScanTimeout()
        }

        // Shows whole seconds rounded by the formatter. For example, 45300 ms gives 45.3, shown as
        // "Inactivity countdown: 45".
        fun setCountDownString(millisUntilFinished: Long) {
            countDownOutput!!.text = String.format("Inactivity countdown: %.0f", millisUntilFinished / 1000f)
        }

    }
}
