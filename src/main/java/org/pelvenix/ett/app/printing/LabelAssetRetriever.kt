/*
 * Loads printer label templates that ship as app assets and returns them as strings. Each public
 * method looks up a string resource that holds an asset file name and passes that name to one
 * private reader. Which file gets read is therefore decided by the resource value, not by the
 * method. The reader first checks a map keyed by name, then opens and reads the asset; any read
 * failure reaches the caller as IllegalArgumentException. Every call goes through the Context's
 * resources and assets, so the Context must stay usable for as long as the retriever is.
 */
package org.pelvenix.ett.app.printing

import android.content.Context
import android.util.Log
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import org.pelvenix.ett.app.R

class LabelAssetRetriever(private val context: Context) {

    /**
     * Keyed by asset file name with the label text as the value; it is checked before any asset is
     * opened.
     */
    private val hashMap = HashMap<String, String>()

    /**
     * Turns one asset name into its text: a map hit returns at once, otherwise the file's bytes
     * are read and decoded as UTF-8 by Kotlin's String(ByteArray). For example, if opening "x"
     * throws, the message is logged, the stream stays null so closing is skipped, label stays null
     * and the call ends with "Illegal name given to retriever: x".
     */
    private fun retrieveLabel(labelName: String): String {
        if (hashMap.containsKey(labelName)) {
            return hashMap[labelName]!! // we can be assured that the value exists and is not null
        }

        var inputStream: InputStream? = null
        var label: String? = null
        try {
            inputStream = context.assets.open(labelName)

            // The array length comes from available() on the freshly opened stream, and the whole
            // array is decoded below.
            val contentBytes = ByteArray(inputStream.available()) // TODO possible to do with only buffered reader?
            inputStream.read(contentBytes)
            label = String(contentBytes)
        } catch (e: IOException) {
            e.message?.let { Log.e("Label Retrieval", it) } // TODO report back to user
        } finally {
            // Runs on success and failure alike; a null stream means open itself failed, so there
            // is nothing to close, and a close error is swallowed so it cannot replace the result.
            try {
                inputStream?.close()
            } catch (ignored: IOException) { } // TODO report back to user
        }

        if (label == null) { // the asset could not be read
            throw IllegalArgumentException("Illegal name given to retriever: $labelName")
        } else {
            return label
        }
    }

    /**
     * Like every public method below, this resolves a string resource to an asset name and reads
     * that asset; an unknown resource id makes getString throw Resources.NotFoundException before
     * any asset is touched.
     */
    fun retrieveDocumentation2Inch(): String {
        val labelName = context.getString(R.string.label_for_documentation_2inch)

        return retrieveLabel(labelName)
    }

    fun retrieveDocumentation3Inch(): String {
        val labelName = context.getString(R.string.label_for_documentation_3inch)

        return retrieveLabel(labelName)
    }

    fun retrieveDonorId(): String {
        val labelName = context.getString(R.string.label_for_donor_id)

        return retrieveLabel(labelName)
    }

    fun retrieveMiscId(): String {
        val labelName = context.getString(R.string.label_for_misc_id_1)

        return retrieveLabel(labelName)
    }

    fun retrieveExtMiscId(): String {
        val labelName = context.getString(R.string.label_for_misc_ext_id)

        return retrieveLabel(labelName)
    }

    fun retrieveOrganLabel(): String {
        val labelName = context.getString(R.string.label_for_organ)

        return retrieveLabel(labelName)
    }

    /**
     * SL1 through SL4 each have their own resource, with separate tissue-vessel variants for SL1,
     * for SL2 and SL3 combined, and for SL4.
     */
    fun retrieveSL1(): String {
        val labelName = context.getString(R.string.label_for_sl1)

        return retrieveLabel(labelName)
    }

    fun retrieveSL1ForTissueVessel(): String {
        val labelName = context.getString(R.string.label_for_sl1_tissue_vessel)

        return retrieveLabel(labelName)
    }

    fun retrieveSL23ForTissueVessel(): String {
        val labelName = context.getString(R.string.label_for_sl23_tissue_vessel)

        return retrieveLabel(labelName)
    }

    fun retrieveSL4ForTissueVessel(): String {
        val labelName = context.getString(R.string.label_for_sl4_tissue_vessel)

        return retrieveLabel(labelName)
    }

    fun retrieveSL2(): String {
        val labelName = context.getString(R.string.label_for_sl2)

        return retrieveLabel(labelName)
    }

    fun retrieveSL3(): String {
        val labelName = context.getString(R.string.label_for_sl3)

        return retrieveLabel(labelName)
    }

    fun retrieveSL4(): String {
        val labelName = context.getString(R.string.label_for_sl4)

        return retrieveLabel(labelName)
    }

    fun retrieveBloodWithABO(): String {
        val labelName = context.getString(R.string.label_for_blood_with_abo)

        return retrieveLabel(labelName)
    }

    fun retrieveBloodWithoutABO(): String {
        val labelName = context.getString(R.string.label_for_blood_without_abo)

        return retrieveLabel(labelName)
    }

    fun retrieveCultures(): String {
        val labelName = context.getString(R.string.label_for_cultures)

        return retrieveLabel(labelName)
    }

    fun retrieveSpecimen(): String {
        val labelName = context.getString(R.string.label_for_specimen)

        return retrieveLabel(labelName)
    }

    /**
     * The three vessel labels and the preamble are separate assets; this class only ever returns
     * each one on its own.
     */
    fun retrieveVessels1(): String {
        val labelName = context.getString(R.string.label_for_vessel_1)

        return retrieveLabel(labelName)
    }

    fun retrieveVessels2(): String {
        val labelName = context.getString(R.string.label_for_vessel_2)

        return retrieveLabel(labelName)
    }

    fun retrieveVessels3(): String {
        val labelName = context.getString(R.string.label_for_vessel_3)

        return retrieveLabel(labelName)
    }

    fun retrieveVesselsPreamble(): String {
        val labelName = context.getString(R.string.label_for_vessel_preamble)

        return retrieveLabel(labelName)
    }

    fun retrieveKidneyPump23(): String {
        val labelName = context.getString(R.string.label_for_kidney_23)

        return retrieveLabel(labelName)
    }

    fun retrieveKidneyPump4(): String {
        val labelName = context.getString(R.string.label_for_kidney_4)

        return retrieveLabel(labelName)
    }

    /**
     * This group mirrors the organ, SL and documentation methods above but points at its own
     * resources, with SL2 split into A and B.
     */
    fun retrieveVCAOrganLabel(): String {
        val labelName = context.getString(R.string.label_for_vca_organ)
        return retrieveLabel(labelName)
    }

    fun retrieveVCASL1(): String {
        val labelName = context.getString(R.string.label_for_vca_sl1)
        return retrieveLabel(labelName)
    }

    fun retrieveVCASL2A(): String {
        val labelName = context.getString(R.string.label_for_vca_sl2a)
        return retrieveLabel(labelName)
    }

    fun retrieveVCASL2B(): String {
        val labelName = context.getString(R.string.label_for_vca_sl2b)
        return retrieveLabel(labelName)
    }

    fun retrieveVCASL3(): String {
        val labelName = context.getString(R.string.label_for_vca_sl3)
        return retrieveLabel(labelName)
    }

    fun retrieveVCASL4(): String {
        val labelName = context.getString(R.string.label_for_vca_sl4)
        return retrieveLabel(labelName)
    }

    fun retrieveVCADocumentation(): String {
        val labelName = context.getString(R.string.label_for_documentation_vca)
        return retrieveLabel(labelName)
    }
}
