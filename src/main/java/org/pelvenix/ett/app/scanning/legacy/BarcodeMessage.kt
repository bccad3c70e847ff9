/*
 * Parses and builds scanned label messages that identify a donor, a label type and, for some
 * labels, an organ. Parsing reads three fixed-width fields from the text before the first ";": a
 * seven-character donor id, a two-digit label code and a two-digit product code. It then maps the
 * two codes to LabelType and ContainerItemType through chains of string comparisons. Instances are
 * built through the companion's create overloads, since the constructor is private. The private
 * instance helpers work in the other direction: they pad the donor id to width and turn the enums
 * back into two-digit codes.
 */
package org.pelvenix.ett.app.scanning.legacy

import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.LabelType

/**
 * Creates a message containing donorId, labelType and organType (if applicable) from provided barcode text.
 */
class BarcodeMessage private constructor(
    val labelType: LabelType,
    val donorId: String,
    val scanCode: ContainerItemType
) {

    companion object {
        /**
         * Label codes are compared with the characters at positions 7 and 8 of the scanned text.
         */
        val LABEL_CODE_DONOR_ID_BAND = "90"
        val LABEL_CODE_ORGAN = "20"
        val LABEL_CODE_BLOOD = "01"
        val LABEL_CODE_CULTURE = "02"
        val LABEL_CODE_NODE = "03"
        /**
         * Node, spleen, node and spleen, the biopsy labels and other all share the code 03, so the
         * label code alone cannot tell them apart. convertToLabelType uses the product code to
         * separate them, and convertToLabelCode gives 03 for any of them.
         */
        val LABEL_CODE_SPLEEN = "03"
        val LABEL_CODE_NODE_AND_SPLEEN = "03"
        val LABEL_CODE_BIOPSY_RT_KIDNEY = "03"
        val LABEL_CODE_BIOPSY_LT_KIDNEY = "03"
        val LABEL_CODE_BIOPSY_LIVER = "03"
        val LABEL_CODE_BIOPSY_OTHER = "03"
        val LABEL_CODE_OTHER = "03"

        /**
         * From here on the label code by itself decides the label type when parsing; the product
         * field is read only for the organ.
         */
        val LABEL_CODE_VESSEL_1 = "41"
        val LABEL_CODE_SHIPPING_1 = "51"
        val LABEL_CODE_SHIPPING_2 = "52"
        val LABEL_CODE_SHIPPING_3 = "53"
        val LABEL_CODE_SHIPPING_4 = "54"
        val LABEL_CODE_TVSHIPPING_1 = "55"
        val LABEL_CODE_TVSHIPPING_2_3 = "56"
        val LABEL_CODE_TVSHIPPING_4 = "57"
        val LABEL_CODE_DOCUMENTATION = "81"
        val LABEL_CODE_DOCUMENTATION_THREE_INCH = "82"
        val LABEL_CODE_VCA_SHIPPING_4 = "93"
        val LABEL_CODE_UNKNOWN = "00"
        val LABEL_CODE_MISC_ID_1             = "91"
        val LABEL_CODE_MISC_ID_2             = "92"


        /**
         * Layout of the first segment: the donor id is at positions 0 to 6, the label code at 7 to
         * 8 and the product code at 9 to 10, so a full parse needs at least 11 characters.
         */
        private val LABEL_CODE_POS_START = 7
        private val LABEL_CODE_LENGTH = 2

        private val PRODUCT_CODE_POS_START = 9
        private val PRODUCT_CODE_LENGTH = 2

        /**
         * Product codes up to 10 name specimen kinds and are read only with label codes 01 to 03.
         * Codes 21 to 32 name organs and are read only with label codes 20, 51 and 81.
         */
        private val PRODUCT_CODE_UNKNOWN = "00"
        private val PRODUCT_CODE_BLOOD = "01"
        private val PRODUCT_CODE_CULTURE = "02"
        private val PRODUCT_CODE_NODES = "03"
        private val PRODUCT_CODE_SPLEEN = "04"
        private val PRODUCT_CODE_BIOPSY_RT_KIDNEY = "05"
        private val PRODUCT_CODE_BIOPSY_LT_KIDNEY = "06"
        private val PRODUCT_CODE_BIOPSY_LIVER = "07"
        private val PRODUCT_CODE_OTHER = "08"
        private val PRODUCT_CODE_BIOPSY_OTHER = "09"
        private val PRODUCT_CODE_NODE_AND_SPLEEN = "10"
        private val PRODUCT_CODE_RIGHT_KIDNEY = "23"
        private val PRODUCT_CODE_LEFT_KIDNEY = "22"
        private val PRODUCT_CODE_EN_BLOC_KIDNEY = "21"
        private val PRODUCT_CODE_VESSEL_1 = "41"
        private val PRODUCT_CODE_PANCREAS = "24"
        private val PRODUCT_CODE_LIVER = "25"
        private val PRODUCT_CODE_LIVER_SPLIT_RIGHT = "26"
        private val PRODUCT_CODE_LIVER_SPLIT_LEFT = "27"
        private val PRODUCT_CODE_INTESTINE = "32"
        private val PRODUCT_CODE_HEART = "28"
        private val PRODUCT_CODE_RIGHT_LUNG = "30"
        private val PRODUCT_CODE_LEFT_LUNG = "31"
        private val PRODUCT_CODE_EN_BLOCK_LUNG = "29"

        /**
         * DONOR_ID_LENGTH is also the width that formatDonorId pads or cuts to, which keeps the
         * later fields at positions 7 and 9.
         */
        private val DONOR_ID_POS_START = 0
        private val DONOR_ID_LENGTH = 7

        /**
         * Only the text before the first delimiter is parsed; any later segments are split off but
         * never read.
         */
        private val DELIMITER = ";"

        val BARCODE_LENGTH = 9

        /**
         * Creates a barcode message using donor id and label type.
         *
         * @param labelType Instance of LabelType enumeration identifying the type of label
         * @param donorId Unique identifier for donor
         *
         * @return Instance of [BarcodeMessage]
         */
        fun create(labelType: LabelType, donorId: String): BarcodeMessage {
            // The organ defaults to NONE, the same value parsing gives for a label that carries no
            // organ.
            return BarcodeMessage(labelType, donorId, ContainerItemType.NONE)
        }

        /**
         * Creates a barcode message using donor id, label type and scan code.
         *
         * @param labelType  Instance of LabelType enumeration identifying the type of label
         * @param donorId Unique identifier for donor
         * @param code   Instance of ContainerItemType enumeration identifying the type of organ
         *
         *
         * @return Instance of [BarcodeMessage]
         */
        fun create(labelType: LabelType, donorId: String, code: ContainerItemType): BarcodeMessage {
            // No check is made that the organ fits the label type, so any pair can be built here.
            return BarcodeMessage(labelType, donorId, code)
        }

        /**
         * Parses provided barcode text and creates a barcode message.
         *
         * @param message barcode text
         *
         * @return Instance of [BarcodeMessage]
         */
        fun create(message: String): BarcodeMessage {
            // Splitting an empty string, or one made only of delimiters, leaves an empty array
            // after dropLastWhile. In that case items[0] throws ArrayIndexOutOfBoundsException.
            val items: Array<String> =
                    message.split(DELIMITER.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // substring throws StringIndexOutOfBoundsException when the segment is shorter than
            // the field's end. The trim with it <= ' ' strips padding spaces and control
            // characters from both ends, so "ABC    5123" gives the donor id "ABC".
            val donorId = items[0].substring(
                DONOR_ID_POS_START,
                DONOR_ID_POS_START + DONOR_ID_LENGTH
            ).trim { it <= ' ' }
            val labelCode = items[0].substring(
                LABEL_CODE_POS_START,
                LABEL_CODE_POS_START + LABEL_CODE_LENGTH
            )
            // TV shipping 1 and the three-inch documentation label return before the product code
            // is read. They therefore need only 9 characters and always carry organ NONE.
            if (labelCode == LABEL_CODE_TVSHIPPING_1) {
                return create(
                    LabelType.TV_SHIPPING_1,
                    donorId
                )
            }
            if(labelCode == LABEL_CODE_DOCUMENTATION_THREE_INCH){
                return create(
                    LabelType.DOCUMENT_THREE_INCH,
                    donorId
                )
            }

            // All other labels need 11 characters. For example, "12345672025" gives donor
            // "1234567", label code "20" and product code "25".
            val productCode = items[0].substring(
                PRODUCT_CODE_POS_START,
                PRODUCT_CODE_POS_START + PRODUCT_CODE_LENGTH
            )
            // Label type and organ type are worked out on their own from the same two codes, so a
            // label that carries no organ comes back as NONE.
            val labelType =
                convertToLabelType(labelCode, productCode)
            val organType = convertToOrganType(labelCode, productCode)

            // Continuing the example, label code 20 gives ORGAN and product code 25 gives LIVER.
            return BarcodeMessage(labelType, donorId, organType)
        }

        /**
         * For label codes 01, 02 and 03 the product code picks the type; for any other label code
         * the label code alone picks it and the product code is ignored. Any pair without a branch
         * stays UNKNOWN, for example label code 56, 57 or 93, or label 01 with product 11.
         */
        private fun convertToLabelType(labelCode: String, productCode: String): LabelType {
            var labelType = LabelType.UNKNOWN

            // Every constant listed here is 01, 02 or 03, so this test is true for exactly those
            // three label codes.
            if ((labelCode == LABEL_CODE_BLOOD) || (labelCode == LABEL_CODE_CULTURE) ||
                (labelCode == LABEL_CODE_NODE) || (labelCode == LABEL_CODE_SPLEEN) ||
                (labelCode == LABEL_CODE_BIOPSY_RT_KIDNEY) || (labelCode == LABEL_CODE_BIOPSY_LT_KIDNEY) ||
                (labelCode == LABEL_CODE_BIOPSY_LIVER) || (labelCode == LABEL_CODE_OTHER)) {

                // The label code does not narrow the choice here. Label 01 with product 03 gives
                // NODE, and an organ product code such as 25 gives UNKNOWN.
                if (productCode == PRODUCT_CODE_BLOOD) labelType = LabelType.BLOOD_WITH_ABO
                else if (productCode == PRODUCT_CODE_CULTURE) labelType = LabelType.CULTURE
                else if (productCode == PRODUCT_CODE_NODES) labelType = LabelType.NODE
                else if (productCode == PRODUCT_CODE_SPLEEN) labelType = LabelType.SPLEEN
                else if (productCode == PRODUCT_CODE_NODE_AND_SPLEEN) labelType = LabelType.NODE_AND_SPLEEN
                else if (productCode == PRODUCT_CODE_BIOPSY_RT_KIDNEY) labelType = LabelType.RIGHT_KIDNEY_BIOPSY
                else if (productCode == PRODUCT_CODE_BIOPSY_LT_KIDNEY) labelType = LabelType.LEFT_KIDNEY_BIOPSY
                else if (productCode == PRODUCT_CODE_BIOPSY_LIVER) labelType = LabelType.LIVER_BIOPSY
                else if (productCode == PRODUCT_CODE_BIOPSY_OTHER) labelType = LabelType.OTHER_BIOPSY
                else if (productCode == PRODUCT_CODE_OTHER) labelType = LabelType.OTHER
            }
            else {
                // Here the product code plays no part, so "ABC    5123" gives SHIPPING_1 whatever
                // its last two characters are.
                if (labelCode == LABEL_CODE_ORGAN) labelType = LabelType.ORGAN
                else if (labelCode == LABEL_CODE_VESSEL_1) labelType = LabelType.VESSEL1
                else if (labelCode == LABEL_CODE_SHIPPING_1) labelType = LabelType.SHIPPING_1
                else if (labelCode == LABEL_CODE_SHIPPING_2) labelType = LabelType.SHIPPING_2
                else if (labelCode == LABEL_CODE_SHIPPING_3) labelType = LabelType.SHIPPING_3
                else if (labelCode == LABEL_CODE_SHIPPING_4) labelType = LabelType.SHIPPING_4
                else if (labelCode == LABEL_CODE_DOCUMENTATION) labelType = LabelType.DOCUMENT
                else if (labelCode == LABEL_CODE_DONOR_ID_BAND) labelType = LabelType.DONOR_ID_BAND
                else if (labelCode == LABEL_CODE_MISC_ID_1) labelType = LabelType.MISC_ID_1
                else if (labelCode == LABEL_CODE_MISC_ID_2) labelType = LabelType.MISC_ID_2
            }

            return labelType
        }

        private fun convertToOrganType(labelCode: String, productCode: String): ContainerItemType {
            // NONE is the fallback. Every label outside organ, shipping 1 and documentation, and
            // every product code not in the table, yields NONE.
            var containerItemType = ContainerItemType.NONE

            // Only these three label codes can carry an organ. Label 51 with product 23 gives
            // RIGHT_KIDNEY, while label 52 with the same product 23 gives NONE.
            if ((labelCode == LABEL_CODE_ORGAN) || (labelCode == LABEL_CODE_SHIPPING_1) || (labelCode == LABEL_CODE_DOCUMENTATION)) {

                if (productCode == PRODUCT_CODE_EN_BLOC_KIDNEY) containerItemType = ContainerItemType.KIDNEYS_EN_BLOC
                else if (productCode == PRODUCT_CODE_LEFT_KIDNEY) containerItemType = ContainerItemType.LEFT_KIDNEY
                else if (productCode == PRODUCT_CODE_RIGHT_KIDNEY) containerItemType = ContainerItemType.RIGHT_KIDNEY
                else if (productCode == PRODUCT_CODE_PANCREAS) containerItemType = ContainerItemType.PANCREAS
                else if (productCode == PRODUCT_CODE_LIVER) containerItemType = ContainerItemType.LIVER
                else if (productCode == PRODUCT_CODE_LIVER_SPLIT_RIGHT) containerItemType = ContainerItemType.LIVER_SPLIT_RIGHT
                else if (productCode == PRODUCT_CODE_LIVER_SPLIT_LEFT) containerItemType = ContainerItemType.LIVER_SPLIT_LEFT
                else if (productCode == PRODUCT_CODE_HEART) containerItemType = ContainerItemType.HEART
                else if (productCode == PRODUCT_CODE_EN_BLOCK_LUNG) containerItemType = ContainerItemType.LUNGS_EN_BLOC
                else if (productCode == PRODUCT_CODE_RIGHT_LUNG) containerItemType = ContainerItemType.RIGHT_LUNG
                else if (productCode == PRODUCT_CODE_LEFT_LUNG) containerItemType = ContainerItemType.LEFT_LUNG
                else if (productCode == PRODUCT_CODE_INTESTINE) containerItemType = ContainerItemType.INTESTINE
            }

            return containerItemType
        }
    }

    /**
     * Produces the fixed-width donor field that create(message) expects at positions 0 to 6. An id
     * longer than seven characters is cut, so "123456789" becomes "1234567".
     */
    private fun formatDonorId(donorId: String): String {
        var formattedDonorId = donorId

        // A shorter id is padded on the right with spaces, so "ABC" becomes "ABC" followed by four
        // spaces; the trim in create(message) removes that padding again.
        if (formattedDonorId.length > DONOR_ID_LENGTH) {
            // Truncate any digits beyond the max number allowed
            formattedDonorId = formattedDonorId.substring(0, DONOR_ID_LENGTH)
        }
        else if (donorId.length < DONOR_ID_LENGTH) {
            // Left justify
            formattedDonorId = String.format("%1\$-${DONOR_ID_LENGTH}s", donorId)
        }
        else if (formattedDonorId.length != DONOR_ID_LENGTH) {
            formattedDonorId = ""
        }

        return formattedDonorId
    }

    /**
     * Maps a label type back to the two-digit label field and is the reverse of
     * convertToLabelType. Types without a branch, such as DOCUMENT_THREE_INCH or UNKNOWN, give
     * "00", which parsing turns back into UNKNOWN.
     */
    private fun convertToLabelCode( labelType: LabelType):String {
        var labelCode = LABEL_CODE_UNKNOWN
        // Both blood types give 01. Parsing product code 01 under label 01 returns BLOOD_WITH_ABO.
        if (LabelType.BLOOD_WITH_ABO == labelType || LabelType.BLOOD_WITHOUT_ABO == labelType) {
            labelCode = LABEL_CODE_BLOOD
        } else if (LabelType.CULTURE == labelType) {
            labelCode = LABEL_CODE_CULTURE
        } else if (LabelType.ORGAN == labelType) {
            labelCode = LABEL_CODE_ORGAN
        } else if (LabelType.NODE == labelType) {
            labelCode = LABEL_CODE_NODE
        } else if (LabelType.NODE_AND_SPLEEN == labelType) {
            labelCode = LABEL_CODE_NODE_AND_SPLEEN
        } else if (LabelType.LEFT_KIDNEY_BIOPSY == labelType) {
            labelCode = LABEL_CODE_BIOPSY_LT_KIDNEY
        } else if (LabelType.RIGHT_KIDNEY_BIOPSY == labelType) {
            labelCode = LABEL_CODE_BIOPSY_RT_KIDNEY
        } else if (LabelType.LIVER_BIOPSY == labelType) {
            labelCode = LABEL_CODE_BIOPSY_LIVER
        } else if (LabelType.OTHER_BIOPSY == labelType) {
            labelCode = LABEL_CODE_BIOPSY_OTHER
        } else if (LabelType.OTHER == labelType) {
            labelCode = LABEL_CODE_OTHER
        } else if (LabelType.SPLEEN == labelType) {
            labelCode = LABEL_CODE_SPLEEN
        } else if (LabelType.VESSEL1 == labelType) {
            labelCode = LABEL_CODE_VESSEL_1
        } else if (LabelType.SHIPPING_1 == labelType) {
            labelCode = LABEL_CODE_SHIPPING_1
        } else if (LabelType.SHIPPING_2 == labelType) {
            labelCode = LABEL_CODE_SHIPPING_2
        } else if (LabelType.SHIPPING_3 == labelType) {
            labelCode = LABEL_CODE_SHIPPING_3
        } else if (LabelType.SHIPPING_4 == labelType) {
            labelCode = LABEL_CODE_SHIPPING_4
        } else if (LabelType.TV_SHIPPING_4 == labelType) {
            labelCode = LABEL_CODE_TVSHIPPING_4
        } else if (LabelType.TV_SHIPPING_2_3 == labelType) {
            labelCode = LABEL_CODE_TVSHIPPING_2_3
        } else if (LabelType.TV_SHIPPING_1 == labelType) {
            labelCode = LABEL_CODE_TVSHIPPING_1
        } else if (LabelType.DOCUMENT == labelType) {
            labelCode = LABEL_CODE_DOCUMENTATION
        } else if (LabelType.DONOR_ID_BAND == labelType) {
            labelCode = LABEL_CODE_DONOR_ID_BAND
        } else if (LabelType.MISC_ID_1 == labelType) {
            labelCode = LABEL_CODE_MISC_ID_1
        } else if (LabelType.MISC_ID_2 == labelType) {
            labelCode = LABEL_CODE_MISC_ID_2
        }
        return labelCode
    }
    /**
     * Produces the two-digit product field. Label types that carry an organ take their code from
     * organType, specimen types take their own code, and types with no branch, such as SHIPPING_2
     * or TV_SHIPPING_1, give "00".
     */
    private fun convertToProductCode(labelType: LabelType,organType:ContainerItemType):String {
        // An organ label whose organ type has no branch, for example NONE, gets product code "00".
        // Parsing that back yields NONE, the fallback in convertToOrganType.
        var productCode = PRODUCT_CODE_UNKNOWN
        // These are the same three label types whose organ convertToOrganType reads. For example,
        // ORGAN with HEART gives "28", and parsing that back yields HEART.
        if (LabelType.ORGAN == labelType || LabelType.SHIPPING_1 == labelType
                || LabelType.DOCUMENT == labelType
        ) {
            if (ContainerItemType.LEFT_KIDNEY == organType) {
                productCode = PRODUCT_CODE_LEFT_KIDNEY
            } else if (ContainerItemType.RIGHT_KIDNEY == organType) {
                productCode = PRODUCT_CODE_RIGHT_KIDNEY
            } else if (ContainerItemType.KIDNEYS_EN_BLOC == organType) {
                productCode = PRODUCT_CODE_EN_BLOC_KIDNEY
            } else if (ContainerItemType.PANCREAS == organType) {
                productCode = PRODUCT_CODE_PANCREAS
            } else if (ContainerItemType.LIVER == organType) {
                productCode = PRODUCT_CODE_LIVER
            } else if (ContainerItemType.LIVER_SPLIT_RIGHT == organType) {
                productCode = PRODUCT_CODE_LIVER_SPLIT_RIGHT
            } else if (ContainerItemType.LIVER_SPLIT_LEFT == organType) {
                productCode = PRODUCT_CODE_LIVER_SPLIT_LEFT
            } else if (ContainerItemType.INTESTINE == organType) {
                productCode = PRODUCT_CODE_INTESTINE
            } else if (ContainerItemType.HEART == organType) {
                productCode = PRODUCT_CODE_HEART
            } else if (ContainerItemType.RIGHT_LUNG == organType) {
                productCode = PRODUCT_CODE_RIGHT_LUNG
            } else if (ContainerItemType.LEFT_LUNG == organType) {
                productCode = PRODUCT_CODE_LEFT_LUNG
            } else if (ContainerItemType.LUNGS_EN_BLOC == organType) {
                productCode = PRODUCT_CODE_EN_BLOCK_LUNG
            }
        } else if (LabelType.BLOOD_WITH_ABO == labelType
                || LabelType.BLOOD_WITHOUT_ABO == labelType
        ) {
            // From this branch on, organType is not consulted, so any organ passed in with a
            // specimen label type is dropped.
            productCode = PRODUCT_CODE_BLOOD
        } else if (LabelType.CULTURE == labelType) {
            productCode = PRODUCT_CODE_CULTURE
        } else if (LabelType.NODE == labelType) {
            productCode = PRODUCT_CODE_NODES
        } else if (LabelType.NODE_AND_SPLEEN == labelType) {
            productCode = PRODUCT_CODE_NODE_AND_SPLEEN
        } else if (LabelType.LEFT_KIDNEY_BIOPSY == labelType) {
            productCode = PRODUCT_CODE_BIOPSY_LT_KIDNEY
        } else if (LabelType.RIGHT_KIDNEY_BIOPSY == labelType) {
            productCode = PRODUCT_CODE_BIOPSY_RT_KIDNEY
        } else if (LabelType.LIVER_BIOPSY == labelType) {
            productCode = PRODUCT_CODE_BIOPSY_LIVER
        } else if (LabelType.OTHER_BIOPSY == labelType) {
            productCode = PRODUCT_CODE_BIOPSY_OTHER
        } else if (LabelType.OTHER == labelType) {
            productCode = PRODUCT_CODE_OTHER
        } else if (LabelType.SPLEEN == labelType) {
            productCode = PRODUCT_CODE_SPLEEN
        } else if (LabelType.VESSEL1 == labelType) {
            productCode = PRODUCT_CODE_VESSEL_1
        } else if (LabelType.DONOR_ID_BAND == labelType) {
            productCode = LABEL_CODE_DONOR_ID_BAND
        } else if (LabelType.MISC_ID_1 == labelType) {
            productCode = LABEL_CODE_MISC_ID_1
        } else if (LabelType.MISC_ID_2 == labelType) {
            productCode = LABEL_CODE_MISC_ID_2
        }
        // The donor id from formatDonorId, the label code and this product code, joined in that
        // order, form the layout create(message) reads. For example, "1234567" + "20" + "28"
        // parses back to ORGAN and HEART.
        return productCode
    }

}
