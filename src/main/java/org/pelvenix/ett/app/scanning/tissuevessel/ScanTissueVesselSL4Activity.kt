/*
 * A barcode capture screen for tissue-vessel shipping labels that accepts a scan only when its
 * donor id equals the one passed in. onCreate reads the expected donor id and a tissue-vessel
 * container from intent extras; onBarcodeScanned checks the LBL prefix, splits the text on ";" and
 * compares the second field. Only the donor id is compared, not the container. A match ends with
 * RESULT_OK; every other case shows a dialog without finishing, and back or cancel end with
 * RESULT_CANCELED.
 */
package org.pelvenix.ett.app.scanning.tissuevessel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.google.zxing.client.android.ETTCaptureActivity
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.scanning.legacy.BarcodeMessage
import org.pelvenix.ett.app.utils.android.Dialogs

class ScanTissueVesselSL4Activity : ETTCaptureActivity() {

    //region: Constants

    companion object {
        /**
         * Extra keys the caller sets on the intent from createScanIntent or
         * createScanIntentTenInch, which do not add them.
         */
        val EXTRA_DONOR_ID = "org.pelvenix.transnet.app.activities.donorid"
        val EXTRA_TISSUE_VESSEL = "org.pelvenix.transnet.app.activities.tissue_vessel"

        fun createScanIntent(context: Context): Intent {
            val intent = Intent(context, ScanTissueVesselSL4Activity::class.java)
            intent.action = "com.google.zxing.client.android.SCAN"
            intent.putExtra("ZXING_CAPTURE_LAYOUT_ID_KEY", R.layout.scan_shipping_label_4_tissue_vessel)
            intent.putExtra("SCAN_WIDTH", 1100)
            intent.putExtra("SCAN_HEIGHT", 620)
            intent.putExtra("SCAN_FORMATS", "DATA_MATRIX")
            return intent
        }

        fun createScanIntentTenInch(context: Context): Intent {
            val intent = Intent(context, ScanTissueVesselSL4Activity::class.java)
            intent.action = "com.google.zxing.client.android.SCAN"
            intent.putExtra("ZXING_CAPTURE_LAYOUT_ID_KEY", R.layout.scan_shipping_label_4_tissue_vessel)
            intent.putExtra("SCAN_WIDTH", 1500)
            intent.putExtra("SCAN_HEIGHT", 845)
            intent.putExtra("SCAN_FORMATS", "DATA_MATRIX")
            return intent
        }
    }

    //endregion

    //region: Member variables

    lateinit var shippingContainer: ShippingContainer
    private lateinit var mDonorId: String
    /**
     * Zero-based, so the donor id is the second ";"-separated field.
     */
    private val DONORID_CONTENT_INDEX = 1
    private val TVSL4_DELIMITER = ";"

    //endregion

    //region: ETTCaptureActivity overrides

    public override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mDonorId = intent.getStringExtra(EXTRA_DONOR_ID)
        shippingContainer = intent.getParcelableExtra(EXTRA_TISSUE_VESSEL)

        findViewById<Button>(R.id.cancel_button).setOnClickListener { _ ->
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onBarcodeScanned(formatName: String, contents: String) {
        if (contents.isNotEmpty()) {
            // Only tissue-vessel labels reach the donor comparison; every other branch just
            // reports an error.
            if (contents.startsWith("LBL" + BarcodeMessage.LABEL_CODE_TVSHIPPING_4)) {
                // Fields are separated by ";" and the donor id is the second field. Content with
                // no ";" yields one part and is reported as an invalid label.
                val contentParts = contents.split(TVSL4_DELIMITER.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // getOrNull returns null instead of throwing when there is no second field. For
                // example, "A;B;C" gives "B", while "A;" drops its empty tail, leaves one part and
                // gives null.
                val donorId = contentParts.getOrNull(DONORID_CONTENT_INDEX)

                if (donorId == null) {
                    Dialogs.error(this, R.string.warning, getString(R.string.error_invalid_label)).show()
                }
                else if (donorId != mDonorId) {
                    // Arguments are the scanned donor id first, then the expected one.
                    val wrongLabelMsg = String.format(getString(R.string.error_wrong_donor_shipping_label_4), donorId, mDonorId)
                    Dialogs.error(this, R.string.error, wrongLabelMsg).show()
                }
                else {
                    // Success needs only a matching donor id.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            else if (contents.startsWith("LBL" + BarcodeMessage.LABEL_CODE_SHIPPING_4)) {
                val wrongShippingLabel4 = getString(R.string.error_wrong_shipping_label_4)
                Dialogs.error(this, R.string.error, wrongShippingLabel4).show()
            }
            else {
                // Content with neither prefix is shown as a warning rather than an error.
                val msg = getString(R.string.error_label_scan_not_shipping_label_4)
                Dialogs.error(this, R.string.warning, msg).show()
            }
        }
        else {
            // Empty scans are reported as an invalid label.
            val errorMessage = getString(R.string.error_invalid_label)
            Dialogs.error(this, R.string.warning, errorMessage).show()
        }
    }

    //endregion
}
