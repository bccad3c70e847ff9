/*
 * Turns the raw text of a scanned label into a VCALabel, or returns null when the text can't be
 * recognised. parse first tries the legacy SL4Barcode format. Failing that, it matches the regex
 * below, and the two-digit label code picks the branch. Most branches also require a specific
 * product code. Label codes with no branch of their own yield null.
 */
package org.pelvenix.ett.app.scanning.vca

import android.util.Log
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.LabelCodes
import org.pelvenix.ett.app.domain.model.enums.ProductCodes
import org.pelvenix.ett.app.scanning.legacy.SL4Barcode

class VCALabelScanner {

    /**
     * Groups are 1 the seven-character id (word characters or '+'), 2 the label code, 3 the
     * product code, 4 an optional ABO text, 5 a comma list of two-digit container codes and 6 a
     * trailing number, with each semicolon optional. For example, "ABC1234;10;05;AB" gives id
     * ABC1234, label code 10, product code 05 and ABO AB. Longer ABO options come first so that
     * A2B is not cut short to A2.
     */
    val regex = "([\\w+]{7});?(\\d{2});?(\\d{2});?(A2B|A1B|AB|A2|A1|A|O|B)?;?(\\d{2}(?:,\\d{2})*)?;?(\\d+)?".toRegex()

    fun parse(contents: String): VCALabel? {

        // Empty input returns null before either parser is tried.
        if (contents.length == 0) return null
        val shippingLabel4 = SL4Barcode.parseRawBarcodeContent(contents)

        // Old legacy labels
        if (shippingLabel4 != null) {
            return VCALabel.ShippingLabel4(shippingLabel4.donorId!!)
        }

        // find searches anywhere in the text, so characters around a match are ignored; with no
        // match the result is null.
        val results = regex.find(contents) ?: return null

        var id: String = results.groupValues[1]
        var labelCode: LabelCodes = LabelCodes.fromCode(results.groupValues[2])
        var productCode: ProductCodes = ProductCodes.fromCode(results.groupValues[3])


        Log.i("Hold", "Here")

        // This when is an exhaustive expression over LabelCodes, so a new enum value won't compile
        // until it is given a branch here.
        return when (labelCode) {
            LabelCodes.UNKNOWN -> null
            LabelCodes.ORGAN_SHIPPING_1 -> if (productCode == ProductCodes.VCA) {
                // Groups 5 and 6 are optional; if either is empty, null is returned. "01,02" becomes
                // two container types.
                VCALabel.ShippingLabel1(id, results.groupValues[5].split(",").map {ContainerItemType.fromCode(it.toIntOrNull() ?: return null)}, results.groupValues[6].toIntOrNull() ?: return null)
            } else null
            LabelCodes.ORGAN_SHIPPING_2 -> null
            LabelCodes.ORGAN_SHIPPING_3 -> null
            LabelCodes.ORGAN_SHIPPING_4 -> if (productCode == ProductCodes.VCA) {
                VCALabel.ShippingLabel4(id)
            } else null
            LabelCodes.TV_SHIPPING_1 -> null
            LabelCodes.TV_SHIPPING_2_3 -> null
            LabelCodes.TV_SHIPPING_4 -> null
            LabelCodes.CULTURE -> null
            // Blood is one of the branches that doesn't check the product code; an empty group 4
            // gives the form without ABO.
            LabelCodes.BLOOD -> {
                val aboString = results.groupValues[4]

                if (aboString.isEmpty()) {
                    VCALabel.BloodWithoutABO(id)
                } else {
                    VCALabel.BloodWithABO(id, ABO.fromDescription(aboString))
                }
            }
            LabelCodes.BIOPSY_RIGHT_KIDNEY -> null
            LabelCodes.BIOPSY_LEFT_KIDNEY -> null
            LabelCodes.BIOPSY_LIVER -> null
            LabelCodes.BIOPSY_OTHER -> null
            LabelCodes.DONOR_ID_BAND -> null
            LabelCodes.MISC_ID_1 -> null
            LabelCodes.MISC_ID_2 -> null
            // These four label codes share one branch, so the product code alone picks the type:
            // label code NODE with product SPLEEN yields Spleen.
            LabelCodes.OTHER,
            LabelCodes.NODE,
            LabelCodes.SPLEEN,
            LabelCodes.NODE_AND_SPLEEN -> {
                when (productCode) {
                    ProductCodes.NODES -> VCALabel.Nodes(id)
                    ProductCodes.SPLEEN -> VCALabel.Spleen(id)
                    ProductCodes.NODE_AND_SPLEEN -> VCALabel.NodeAndSpleen(id)
                    ProductCodes.OTHER -> VCALabel.Other(id)
                    else -> null
                }
            }
            // Vessel labels are accepted whatever their product code.
            LabelCodes.VESSEL_1 -> VCALabel.Vessels(id)
            LabelCodes.DOCUMENTATINO_THREE_INCH -> null
            LabelCodes.DOCUMENTATION -> if (productCode == ProductCodes.VCA) {
                VCALabel.Documentation(id)
            } else null
            LabelCodes.ORGAN -> if (productCode == ProductCodes.VCA) {
                // As with shipping label 1, an empty group 5 or 6 returns null here.
                VCALabel.Organ(id, ContainerItemType.fromCode(results.groupValues[5].toIntOrNull() ?: return null), results.groupValues[6].toIntOrNull() ?: return null)
            } else null
        }
    }
}
