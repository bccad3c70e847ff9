/*
 * Builds and reads the payload of a shipping label barcode for one organ container.
 * createBarCodeData copies donor id and ABO from a case and packs the container's contents into a
 * bit set. asString serialises those fields as JSON, Base64-encodes it and wraps it in the label
 * tags. parseRawBarcodeContent reverses those steps and returns null when the tags, payload, JSON
 * or label id do not match.
 */
package org.pelvenix.ett.app.scanning.legacy

import android.util.Base64
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.LabelConstants

/**
 * The private constructor means instances come only from createBarCodeData or
 * parseRawBarcodeContent.
 */
class SL4Barcode private constructor() {
    /**
     * Each mask is a distinct power of two, so OR-ing them sets independent bits; blood, spleen
     * and documentation together give 1 + 8 + 1024 = 1033.
     */
    private val BLOOD_MASK = 1
    private val CULTURE_MASK = 2
    private val NODE_MASK = 4
    private val SPLEEN_MASK = 8
    private val RIGHT_KIDNEY_BIOPSY_MASK = 16
    private val LEFT_KIDNEY_BIOPSY_MASK = 32
    private val LIVER_BIOPSY_MASK = 64
    private val OTHER_MASK = 128
    private val ORGAN_MASK = 256
    private val VESSEL_MASK = 512
    private val DOCUMENTATION_MASK = 1024

    var donorId: String? = null
    var boxContents: Int = 0
    /**
     * Reading asString before this is assigned throws, so both factory methods set it before
     * returning.
     */
    lateinit var containerItemType: ContainerItemType
    var abo:ABO = ABO.UNKNOWN

    /**
     * Rebuilds boxContents from zero on every call, so flags from an earlier call never carry
     * over; the result is both stored and returned.
     */
    private fun setBoxContentsOfOrgan(kidneyBox: ShippingContainer): Int {
        boxContents = 0
        boxContents = if (kidneyBox.hasItem(ContainerItemType.BLOOD)) BLOOD_MASK else 0
        boxContents = boxContents or if (kidneyBox.hasItem(ContainerItemType.CULTURE)) CULTURE_MASK else 0
        boxContents = boxContents or if (kidneyBox.hasItem(ContainerItemType.NODES)) NODE_MASK else 0
        boxContents = boxContents or if (kidneyBox.hasItem(ContainerItemType.SPLEEN)) SPLEEN_MASK else 0
        val organBiopsy: Int
        val kidneyScanCode = kidneyBox.scanCode
        // Only one biopsy bit can apply, chosen by the container's own scan code; any other organ
        // maps to 0, so hasBiopsy adds nothing for it.
        when (kidneyScanCode) {
            ContainerItemType.RIGHT_KIDNEY.scanCode -> organBiopsy = RIGHT_KIDNEY_BIOPSY_MASK
            ContainerItemType.LEFT_KIDNEY.scanCode -> organBiopsy = LEFT_KIDNEY_BIOPSY_MASK
            ContainerItemType.LIVER.scanCode -> organBiopsy = LIVER_BIOPSY_MASK
            else -> organBiopsy = 0
        }
        boxContents = boxContents or if (kidneyBox.hasBiopsy()) organBiopsy else 0
        boxContents = boxContents or if (kidneyBox.hasItem(ContainerItemType.OTHER)) OTHER_MASK else 0
        // The organ bit is set when the container holds an item of its own type.
        boxContents = boxContents or if (kidneyBox.hasItem(kidneyBox.type)) ORGAN_MASK else 0
        boxContents = boxContents or if (kidneyBox.hasItem(ContainerItemType.VESSELS)) VESSEL_MASK else 0
        boxContents = boxContents or if (kidneyBox.hasItem(ContainerItemType.DOCUMENTATION)) DOCUMENTATION_MASK else 0
        return boxContents
    }

    internal val asString: String
        get() {
            val labelId = Integer.parseInt(BarcodeMessage.LABEL_CODE_SHIPPING_4)
            val jsonObject = JsonObject()
            jsonObject.addProperty(KEY_LABEL_ID, labelId)
            jsonObject.addProperty(KEY_DONOR_ID, donorId)
            jsonObject.addProperty(KEY_ABO, abo.description)
            jsonObject.addProperty(KEY_ORGAN_TYPE, containerItemType.scanCode)
            jsonObject.addProperty(KEY_BOX_CONTENTS, boxContents)

            // NO_WRAP keeps the Base64 text free of line breaks, so the payload stays a single run
            // between the tags.
            var content = jsonObject.toString()
            content = Base64.encodeToString(content.toByteArray(),Base64.NO_WRAP)
            return wrapContent(content)
        }

    companion object {
        val KEY_LABEL_ID = "lbl"
        val KEY_ABO = "abo"
        val KEY_DONOR_ID = "did"
        val KEY_ORGAN_TYPE = "org"
        val KEY_BOX_CONTENTS = "bc"

        internal fun createBarCodeData(transNetCase: CaseModel, shippingContainer: ShippingContainer): SL4Barcode {
            val barcodeData = SL4Barcode()
            barcodeData.donorId = transNetCase.donorId
            barcodeData.abo =transNetCase.abo
            barcodeData.containerItemType = shippingContainer.type
            barcodeData.setBoxContentsOfOrgan(shippingContainer)
            return barcodeData
        }

        /**
         * Reverses asString: strip the tags, take the text before the first dot, Base64-decode it,
         * parse the JSON and require the shipping label id.
         */
        fun parseRawBarcodeContent(barcodeContent: String): SL4Barcode? {
            var barcode = barcodeContent
            val unwrappedContent = unwrapContent(barcode)

            if (unwrappedContent == null) {
                return null //invalid barcode
            } //split on "." and keep the first part as the payload


            // Trailing empty pieces are dropped, so an empty body between the tags splits to [""],
            // becomes empty and returns null.
            val splits = unwrappedContent.split("[.]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            //without a payload we don't have a valid barcode.
            if (splits.isEmpty()) {
                return null
            }
            barcode = String(Base64.decode(splits[0].toByteArray(), Base64.NO_WRAP))

            val expectedType = Integer.parseInt(BarcodeMessage.LABEL_CODE_SHIPPING_4)

            var json: JSONObject
            try {
                json = JSONObject(barcode)
            } catch (e: JSONException) {
                return null
            }

            //check the label id
            val labelId = json.optInt(KEY_LABEL_ID, 0)
            if (labelId != expectedType) {
                return null
            }

            //parse the data out
            val donorId = json.optString(KEY_DONOR_ID, null)
            // A missing org key falls back to the heart scan code, and a missing bc key gives an
            // empty bit set.
            val organCode = json.optInt(KEY_ORGAN_TYPE, ContainerItemType.HEART.scanCode)
            val boxContents = json.optInt(KEY_BOX_CONTENTS, 0)
            // The writer stores abo.description here, so the value is matched against each
            // description first, with an integer code passed to ABO.fromCode as the fallback.
            val aboDescription = json.optString(KEY_ABO, null)
            // optInt returns 0 when the stored value is a non-numeric description, so
            // ABO.fromCode(0) is only the fallback when no description matches.
            val abo = json.optInt(KEY_ABO,0)

            val containerBarcode = SL4Barcode()
            containerBarcode.boxContents = boxContents
            containerBarcode.donorId = donorId
            containerBarcode.containerItemType = ContainerItemType.fromScanCode(organCode)
            containerBarcode.abo = ABO.values().firstOrNull { it.description == aboDescription } ?: ABO.fromCode(abo)


            return containerBarcode
        }

        /**
         * Used by asString and is the inverse of unwrapContent.
         */
        internal fun wrapContent(content: String): String {
            return LabelConstants.TNLabelOpenTag + content + LabelConstants.TNLabelCloseTag
        }

        /**
         * Uses the first occurrence of each tag and returns null when either tag is absent.
         */
        private fun unwrapContent(content: String): String? {
            val open = content.indexOf(LabelConstants.TNLabelOpenTag)
            val close = content.indexOf(LabelConstants.TNLabelCloseTag)

            //if the opening tag isn't found, we can assume the barcode is invalid.
            if (open == -1) {
                return null
            }

            //couldn't locate the close tag.
            if (close == -1) {
                return null
            }

            //get content between tags
            return content.substring(open + LabelConstants.TNLabelOpenTag.length, close)
        }
    }
}
