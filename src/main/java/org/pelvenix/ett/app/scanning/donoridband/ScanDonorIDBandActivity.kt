/*
 * A barcode capture screen that accepts only donor ID band labels and hands the donor id back to
 * the caller. createScanIntent builds the launch intent with the scan action and the layout extra,
 * and the capture base class reports each decode through onBarcodeScanned. A label that is too
 * short or is not a band shows an error dialog without finishing. A band sets RESULT_OK with the
 * id under EXTRA_DONOR_ID and finishes. The cancel button and back both finish with
 * RESULT_CANCELED.
 */
package org.pelvenix.ett.app.scanning.donoridband

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.zxing.client.android.ETTCaptureActivity

import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.scanning.legacy.BarcodeMessage
import org.pelvenix.ett.app.utils.android.Dialogs

class ScanDonorIDBandActivity : ETTCaptureActivity() {

    /**
     * Written for every label that gets parsed, even non-band ones, but only read by setScanResult
     * after the band check passes.
     */
    private var mDonorId: String = ""

    companion object {
        val EXTRA_DONOR_ID = "org.pelvenix.transnet.app.activities.donorid"

        fun createScanIntent(context: Context): Intent {
            val intent = Intent(context, ScanDonorIDBandActivity::class.java)
            intent.action = "com.google.zxing.client.android.SCAN"
            intent.putExtra("ZXING_CAPTURE_LAYOUT_ID_KEY", R.layout.scan_donor_id_band)
            return intent
        }
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // Cancel button closes the scanner without a result
        findViewById<View>(R.id.cancel_button).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onBackPressed() {
        // Back button press closes the scanner without a result
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onBarcodeScanned(formatName: String, contents: String) {
        // Contents shorter than BarcodeMessage.BARCODE_LENGTH never reach BarcodeMessage.create
        // and get the generic invalid-label dialog.
        if (contents.isEmpty() || contents.length < BarcodeMessage.BARCODE_LENGTH) {
            Dialogs.error(this, R.string.warning, R.string.error_invalid_label).show()
        } else {
            val msg = BarcodeMessage.create(contents)
            val labelType = msg.labelType
            // Stored before the type check, so a rejected label still overwrites the previous
            // value.
            mDonorId = msg.donorId
            if (labelType === LabelType.DONOR_ID_BAND) {
                // The result must be set before finish() so it is delivered to the calling
                // activity.
                setScanResult()
                finish()
            } else {
                Dialogs.error(this, R.string.warning, R.string.error_label_scan_not_donor_id_band).show()
            }
        }
    }

    private fun setScanResult() {
        val data = Intent()
        data.putExtra(EXTRA_DONOR_ID, mDonorId)
        setResult(Activity.RESULT_OK, data)
    }
}
