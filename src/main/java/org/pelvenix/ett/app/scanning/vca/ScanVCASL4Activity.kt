/*
 * Runs a Data Matrix camera scan that checks a shipping label 4 against a donor. A caller starts
 * it with an intent from one of the companion factories and adds the donor ID and shipping
 * container extras. onCreate injects the presenter and hands it those values, and each scanned
 * code then goes to the presenter. A matching label finishes with RESULT_OK and the container,
 * while back or cancel finish with RESULT_CANCELED and no data.
 */
package org.pelvenix.ett.app.scanning.vca

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.zxing.client.android.ETTCaptureActivity
import javax.inject.Inject
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.activity.HasActivitySubcomponentBuilders
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.utils.android.Dialogs

class ScanVCASL4Activity : ETTCaptureActivity(), ScanVCASL4View {
    @Inject
    lateinit var presenter: ScanVCASL4Presenter

    companion object {
        val EXTRA_DONOR_ID = "org.pelvenix.transnet.app.activities.donorid"
        val EXTRA_SHIPPING_CONTAINER = "org.pelvenix.transnet.app.activities.shippingcontainer"

        /**
         * Sets the scan action, the custom capture layout and a Data Matrix-only scan area of 1100
         * by 620; createScanIntentTenInch differs only in its larger 1500 by 845 area.
         */
        fun createScanIntent(context: Context): Intent {
            val intent = Intent(context, ScanVCASL4Activity::class.java)
            intent.action = "com.google.zxing.client.android.SCAN"
            intent.putExtra("ZXING_CAPTURE_LAYOUT_ID_KEY", R.layout.scan_vca_sl4)
            intent.putExtra("SCAN_WIDTH", 1100)
            intent.putExtra("SCAN_HEIGHT", 620)
            intent.putExtra("SCAN_FORMATS", "DATA_MATRIX")
            return intent
        }

        fun createScanIntentTenInch(context: Context): Intent {
            val intent = Intent(context, ScanVCASL4Activity::class.java)
            intent.action = "com.google.zxing.client.android.SCAN"
            intent.putExtra("ZXING_CAPTURE_LAYOUT_ID_KEY", R.layout.scan_vca_sl4)
            intent.putExtra("SCAN_WIDTH", 1500)
            intent.putExtra("SCAN_HEIGHT", 845)
            intent.putExtra("SCAN_FORMATS", "DATA_MATRIX")
            return intent
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private lateinit var mDonorId: String
    private lateinit var shippingContainer: ShippingContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attach and before the extras are handed over, since presenter
        // is lateinit and stays unset until injectMembers runs.
        val component = ((application as HasActivitySubcomponentBuilders)
                .getBuilder(ScanVCASL4Activity::class.java) as ScanVCASL4Component.Builder)
                .module(ScanVCASL4Module())
                .build()
        component.injectMembers(this)

        presenter.attach(this)

        // The caller must supply both extras, because the presenter reads them on every scan.
        mDonorId = intent.getStringExtra(EXTRA_DONOR_ID)
        shippingContainer = intent.getParcelableExtra(EXTRA_SHIPPING_CONTAINER)
        presenter.shippingContainer = shippingContainer
        presenter.donorId = mDonorId

        title = getString(R.string.vca_scan_sl4_title)

        findViewById<View>(R.id.cancel_button).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun onBarcodeScanned(formatName: String, contents: String) {
        // On a failed scan the activity is not finished, and the presenter has already asked for
        // the error dialog.
        val success = presenter.handleBarcodeScan(contents)
        if (success) {
            val data = Intent()
            // Returns the same container the caller passed in, since nothing in this flow changes
            // it.
            data.putExtra(EXTRA_SHIPPING_CONTAINER, presenter.shippingContainer)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun showScanError(packageNumber: String) {
        val msg = getString(R.string.vca_sl4_error, packageNumber)
        Dialogs.error(this, R.string.error, msg).show()
    }
}
