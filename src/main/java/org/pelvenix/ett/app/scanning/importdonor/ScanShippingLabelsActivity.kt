/*
 * A scan screen for importing a donor. Each decoded barcode goes to the presenter, which calls
 * back one ScanShippingLabelsView method. Only onDonorIdScanned returns RESULT_OK with the id and
 * finishes, and the other outcomes show error dialogs. onCreate must build the Dagger subcomponent
 * and inject before presenter.attach, and onDestroy detaches the presenter.
 */
package org.pelvenix.ett.app.scanning.importdonor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.zxing.client.android.ETTCaptureActivity

import javax.inject.Inject

import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.application.App
import org.pelvenix.ett.app.utils.android.Dialogs

class ScanShippingLabelsActivity : ETTCaptureActivity(), ScanShippingLabelsView {
    override fun onUnrecognizableLabelScanned() {
        Dialogs.error(this, R.string.error, R.string.error_invalid_label).show()
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Filled in by component.injectMembers in onCreate, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ScanImportLabelsPresenter

    companion object {
        val EXTRA_DONOR_ID = "importDonorId"

        fun createScanIntent(context: Context): Intent {
            val intent = Intent(context, ScanShippingLabelsActivity::class.java)
            intent.action = "com.google.zxing.client.android.SCAN"
            // Reuses the donor ID band layout, which supplies the cancel_button that onCreate
            // looks up.
            intent.putExtra("ZXING_CAPTURE_LAYOUT_ID_KEY", R.layout.scan_donor_id_band)
            return intent
        }
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle);
        setTitle(getString(R.string.activity_label_scan_import_labels))
        // Run Dagger injections for presenter
        val component: ScanShippingLabelsComponent
        // App returns the builder registered for this activity class. The cast fails with
        // ClassCastException if that builder is not a ScanShippingLabelsComponent.Builder.
        component = ((application as App).getBuilder(ScanShippingLabelsActivity::class.java) as ScanShippingLabelsComponent.Builder)
                .module(ScanShippingLabelsModule())
                .build()
        component.injectMembers(this)
        // Attach only after injection, because presenter is uninitialised before it.
        presenter.attach(this)

        // Cancel button closes the activity without a result
        findViewById<View>(R.id.cancel_button).setOnClickListener({ v: View? ->
            setResult(Activity.RESULT_CANCELED)
            finish()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    /**
     * formatName is ignored, and only the decoded text is classified.
     */
    public override fun onBarcodeScanned(formatName: String?, contents: String) {
        presenter.handleBarcodeScan(contents)
    }

    override fun onTissueVesselSL4Scanned() {
        Dialogs.error(this, R.string.error, R.string.error_wrong_shipping_label_4_tissue_vessels).show()
    }

    override fun onInvalidLabelScanned() {
        Dialogs.error(this, R.string.error, R.string.error_scan_invalid_import_label).show()
    }

    /**
     * The caller reads the donor id under EXTRA_DONOR_ID ("importDonorId").
     */
    override fun onDonorIdScanned(donorId: String) {
        val data = Intent()
        data.putExtra(EXTRA_DONOR_ID, donorId)
        setResult(Activity.RESULT_OK, data)
        finish()

    }
}
