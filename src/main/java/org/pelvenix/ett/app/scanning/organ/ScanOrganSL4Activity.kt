/*
 * A barcode capture screen that checks a scanned Data Matrix shipping label against the donor id
 * and shipping container handed in by the caller. onCreate reads both from intent extras.
 * onBarcodeScanned parses the scan, either through SL4Barcode or, for LBL-prefixed
 * shipping-label-4 text, with getDonorId and getScanCode, and then compares both values. A match
 * ends the activity with RESULT_OK. A mismatch or unrecognised content shows a dialog without
 * finishing, while back and cancel end with RESULT_CANCELED.
 */
package org.pelvenix.ett.app.scanning.organ

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.google.zxing.client.android.ETTCaptureActivity
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.scanning.legacy.BarcodeMessage
import org.pelvenix.ett.app.scanning.legacy.SL4Barcode
import org.pelvenix.ett.app.utils.android.Dialogs

class ScanOrganSL4Activity : ETTCaptureActivity() {

    //region: Member variables

    private val TAG = javaClass.simpleName
    private val L = true
    /**
     * Expected donor id from EXTRA_DONOR_ID. If the extra is absent this stays null, so every
     * scanned id fails the comparison in onBarcodeScanned.
     */
    private var mDonorId: String? = null
    /**
     * Box the label must belong to; its scanCode is compared with the scanned item type's
     * scanCode.
     */
    private lateinit var shippingContainer: ShippingContainer
    //endregion

    //region: ETTCaptureActivity overrides

    public override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mDonorId = intent.getStringExtra(EXTRA_DONOR_ID)
        // Both extras must be added by the caller, because the companion's intent builders do not
        // put them.
        shippingContainer = intent.getParcelableExtra(EXTRA_SHIPPING_CONTAINER)

        findViewById<Button>(R.id.cancel_button).setOnClickListener { _ ->
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onBarcodeScanned(formatName: String, contents: String) {
        if (contents.isNotEmpty()) {
            // When this returns a label, its donor id and item type are used directly; the label
            // must carry a donor id, since !! throws on null.
            val label = SL4Barcode.parseRawBarcodeContent(contents)
            val donorId: String
            val scanCode: ContainerItemType
            if (label != null) {
                donorId = label.donorId!!
                scanCode = label.containerItemType
            }
            else if (contents.startsWith("LBL" + BarcodeMessage.LABEL_CODE_TVSHIPPING_4)) {
                val msg = getString(R.string.error_wrong_shipping_label_4_tissue_vessels)
                Dialogs.error(this, "Warning", msg).show()
                return
            }
            else if (contents.startsWith("LBL" + BarcodeMessage.LABEL_CODE_SHIPPING_4)){
                // Requires 15 characters from the start of "DonorID": 8 skipped plus the 7 that
                // getDonorId reads. For example, with "DonorID" at index 20 the text must be at
                // least 35 long.
                if (contents.length < contents.indexOf("DonorID") + 15) {
                    val errorMessage = getString(R.string.error_invalid_label)
                    Dialogs.error(this, "Warning", errorMessage).show()
                    return
                }
                donorId = getDonorId(contents)
                scanCode = getScanCode(contents)
            }
            else {
                val msg = getString(R.string.error_label_scan_not_shipping_label_4)
                Dialogs.error(this, "Warning", msg).show()
                return
            }

            // Donor is checked before container type, so a label for another donor reports only
            // the donor mismatch; the format arguments are the scanned id, then the expected one.
            if (donorId != mDonorId) {
                val msg = getString(R.string.error_wrong_donor_shipping_label_4)
                val errorMessage = java.lang.String.format(msg, donorId, mDonorId)
                Dialogs.error(this, "Error", errorMessage).show()
            }
            else if (scanCode.scanCode != shippingContainer.scanCode) {
                val msg = getString(R.string.error_wrong_organ_shipping_label_4)
                val errorMessage = java.lang.String.format(msg, scanCode.description, shippingContainer.description)
                Dialogs.error(this, "Error", errorMessage).show()
            }
            else {
                // Only a label matching both donor and container reaches success.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        else {
            val errorMessage = getString(R.string.error_invalid_label)
            Dialogs.error(this, "Warning", errorMessage).show()
        }
    }

    /**
     * Reads the second carriage-return-separated field and matches it against ContainerItemType
     * descriptions. When there is no second field or no description matches, NONE is returned, so
     * an unknown type matches no box.
     */
    private fun getScanCode(contents: String): ContainerItemType {
        var scanCode = ContainerItemType.NONE

        // Trailing empty parts are dropped, so "A\rB\r\r" becomes ["A", "B"] and values[1] is "B".
        val values = contents.split("\r".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (values.size > 1) {
            // The first type whose description equals the field wins.
            for (type in ContainerItemType.values()) {
                if (type.description == values[1]) {
                    scanCode = type
                    break
                }
            }
        }

        return scanCode
    }

    private fun getDonorId(contents: String): String {
        // Skips "DonorID" plus one following character (8 in all). If "DonorID" is absent, indexOf
        // gives -1 and the start becomes 7. The caller refuses a shorter remainder.
        val index = contents.indexOf("DonorID") + 8
        // Always returns exactly seven characters; with "DonorID" at index 20 this is characters
        // 28 through 34.
        return contents.substring(index, index + 7)
    }

    //endregion

    companion object {

        /**
         * Intent extra keys that the caller fills in and onCreate reads.
         */
        val EXTRA_DONOR_ID = "org.pelvenix.transnet.app.activities.donorid"
        val EXTRA_SHIPPING_CONTAINER = "org.pelvenix.transnet.app.activities.shippingcontainer"

        /**
         * Builds the launch intent for the smaller scan area; SCAN_FORMATS limits decoding to Data
         * Matrix.
         */
        fun createScanIntent(context: Context): Intent {
            val intent = Intent(context, ScanOrganSL4Activity::class.java)
            intent.action = "com.google.zxing.client.android.SCAN"
            intent.putExtra("ZXING_CAPTURE_LAYOUT_ID_KEY", R.layout.scan_shipping_label_4)
            intent.putExtra("SCAN_WIDTH", 1100)
            intent.putExtra("SCAN_HEIGHT", 620)
            intent.putExtra("SCAN_FORMATS", "DATA_MATRIX")
            return intent
        }

        /**
         * Same as createScanIntent, with a 1500 by 845 scan area instead of 1100 by 620.
         */
        fun createScanIntentTenInch(context: Context): Intent {
            val intent = Intent(context, ScanOrganSL4Activity::class.java)
            intent.action = "com.google.zxing.client.android.SCAN"
            intent.putExtra("ZXING_CAPTURE_LAYOUT_ID_KEY", R.layout.scan_shipping_label_4)
            intent.putExtra("SCAN_WIDTH", 1500)
            intent.putExtra("SCAN_HEIGHT", 845)
            intent.putExtra("SCAN_FORMATS", "DATA_MATRIX")
            return intent
        }
    }
}
