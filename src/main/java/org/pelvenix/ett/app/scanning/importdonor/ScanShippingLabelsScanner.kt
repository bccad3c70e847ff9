/*
 * Sorts raw barcode text into a ShippingLabels outcome, or null when no rule matches. The order
 * matters, because the first rule that succeeds decides the result. Parsed SL4 barcodes and
 * LBL-prefixed shipping-4 text carry a donor id, and the tissue-vessel prefix carries none. Any
 * other text falls through to BarcodeMessage, and only an ORGAN label yields a result from it.
 */
package org.pelvenix.ett.app.scanning.importdonor

import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.scanning.importdonor.ShippingLabels.OrganLabel
import org.pelvenix.ett.app.scanning.importdonor.ShippingLabels.ShippingLabel4
import org.pelvenix.ett.app.scanning.importdonor.ShippingLabels.TissueVesselSL4
import org.pelvenix.ett.app.scanning.legacy.BarcodeMessage
import org.pelvenix.ett.app.scanning.legacy.SL4Barcode

class ScanShippingLabelsScanner {
    /**
     * Checks run in order: SL4 parse, then the LBL57 and LBL54 prefixes, then the generic barcode
     * message.
     */
    fun scan(contents: String): ShippingLabels? {
        // Empty text is reported by the presenter as unrecognizable.
        if (contents.isEmpty()) {
            return null
        }

        val sl4 = SL4Barcode.parseRawBarcodeContent(contents)
        if (sl4 != null) {
            // The !! throws if SL4Barcode parses a barcode whose donorId is null.
            return ShippingLabel4(sl4.donorId!!)
        }

        // The tissue-vessel prefix is tested before the shipping-4 prefix, so text matching it
        // never reaches the donor id extraction.
        if (contents.startsWith("LBL" + BarcodeMessage.LABEL_CODE_TVSHIPPING_4)) {
            return TissueVesselSL4()
        } else if (contents.startsWith("LBL" + BarcodeMessage.LABEL_CODE_SHIPPING_4)) {
            // The +8 skips the 7 characters of "DonorID" plus one following character. For
            // example, with "DonorID" at index 10, the id is read from index 18. When "DonorID" is
            // absent, indexOf gives -1 and the start becomes 7.
            val donorIdStartIndex = contents.indexOf("DonorID") + 8
            // A 7-character id needs length of at least start + 7, such as 25 when the start is
            // 18. Shorter text returns null instead of letting substring throw.
            if (contents.length < donorIdStartIndex + 7) return null
            val donorId = contents.substring(donorIdStartIndex, donorIdStartIndex + 7)
            return ShippingLabel4(donorId)
        } else {
            // Non-ORGAN label types return null here, just like empty text.
            val msg = BarcodeMessage.create(contents)
            var labelType = msg.labelType
            return if (labelType == LabelType.ORGAN) {
                OrganLabel(msg.donorId)
            } else {
                null
            }
        }
    }

}
