/*
 * Reads and builds fixed-position scan codes made of a 7-character donor ID, a 2-digit label code
 * and, for most labels, a 2-digit product code; fields after the first semicolon are ignored.
 * Parsing goes through create(message). It cuts the first field by position, resolves the label
 * type from both codes and the organ from the product code, and returns a new Barcode holding the
 * donor ID, label type and item type. The private helpers map the other way, from label and item
 * types to codes and from a raw donor ID to its fixed 7-character form. Each Barcode keeps its
 * three values unchanged after construction.
 */
package org.pelvenix.ett.app.scanning.legacy

import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.LabelType

/**
 * The constructor values are assigned to the three read-only properties in init. The create
 * methods are instance methods, so a caller needs an existing Barcode to make another; each
 * returns a new object and leaves this one unchanged.
 */
class Barcode(labelType: LabelType, donorID: String, type: ContainerItemType) {

    /**
     * Equals DONOR_ID_LENGTH plus LABEL_CODE_LENGTH (7 + 2). A code that also carries a product
     * code needs 11 characters, and create(message) reads that many for most labels.
     */
    val BARCODE_LENGTH = 9

    /**
     * Passed to split as a regex. A semicolon has no special regex meaning, so the split is on the
     * literal character.
     */
    private val delimiter = ";"

    private var DONOR_ID_POS_START = 0
    private val DONOR_ID_LENGTH = 7
    /**
     * The positions give the layout 0..6 donor ID, 7..8 label code and 9..10 product code. For
     * example, "ABC12342022" splits into "ABC1234", "20" and "22".
     */
    private val LABEL_CODE_POS_START = DONOR_ID_POS_START + DONOR_ID_LENGTH
    private val LABEL_CODE_LENGTH = 2
    private val PRODUCT_CODE_POS_START = LABEL_CODE_POS_START + LABEL_CODE_LENGTH
    private val PRODUCT_CODE_LENGTH = 2

    /**
     * Public label codes, each compared against the two characters read at positions 7..8.
     */
    val LABEL_CODE_UNKNOWN = "00"
    val LABEL_CODE_BLOOD = "01"
    val LABEL_CODE_CULTURE = "02"
    val LABEL_CODE_NODE = "03"
    /**
     * These aliases all share "03", so node, spleen, biopsy and other labels encode the same label
     * code. convertToLabelType tells them apart only through the product code.
     */
    val LABEL_CODE_SPLEEN = LABEL_CODE_NODE
    val LABEL_CODE_NODE_AND_SPLEEN = LABEL_CODE_NODE
    val LABEL_CODE_BIOPSY_RT_KIDNEY = LABEL_CODE_NODE
    val LABEL_CODE_BIOPSY_LT_KIDNEY = LABEL_CODE_NODE
    val LABEL_CODE_BIOPSY_LIVER = LABEL_CODE_NODE
    val LABEL_CODE_BIOPSY_OTHER = LABEL_CODE_NODE
    val LABEL_CODE_OTHER = LABEL_CODE_NODE
    val LABEL_CODE_ORGAN = "20"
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
    val LABEL_CODE_DONOR_ID_BAND = "90"
    val LABEL_CODE_MISC_ID_1 = "91"
    val LABEL_CODE_MISC_ID_2 = "92"

    /**
     * Product codes are read at positions 9..10. Codes 01 to 10 name the sample types under label
     * codes 01 to 03, codes 21 to 32 name organs under label codes 20, 51 and 81, and 41 is
     * written for vessel labels.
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
    private val PRODUCT_CODE_EN_BLOC_KIDNEY = "21"
    private val PRODUCT_CODE_LEFT_KIDNEY = "22"
    private val PRODUCT_CODE_RIGHT_KIDNEY = "23"
    private val PRODUCT_CODE_PANCREAS = "24"
    private val PRODUCT_CODE_LIVER = "25"
    private val PRODUCT_CODE_LIVER_SPLIT_RIGHT = "26"
    private val PRODUCT_CODE_LIVER_SPLIT_LEFT = "27"
    private val PRODUCT_CODE_HEART = "28"
    private val PRODUCT_CODE_EN_BLOCK_LUNG = "29"
    private val PRODUCT_CODE_RIGHT_LUNG = "30"
    private val PRODUCT_CODE_LEFT_LUNG = "31"
    private val PRODUCT_CODE_INTESTINE = "32"
    private val PRODUCT_CODE_VESSEL_1 = "41"

    /**
     * Read-only outside the class. This default, like those of donorId and scanCode, is replaced
     * in init.
     */
    var labelType  = LabelType.UNKNOWN
        private set


    var donorId: String = ""
        private set

    /**
     * The HEART default is never seen, because init always assigns the constructor's type. Parsed
     * barcodes carry NONE unless an organ code is matched.
     */
    var scanCode = ContainerItemType.HEART
        private set

    init {
        donorId =  donorID
        this.labelType = labelType
        scanCode = type
    }

    /**
     * Use this to construct a barcode from parts.
     */
    fun create(labelType: LabelType, donorId: String): Barcode {
        // Uses NONE as the item type, which is the same value create(message) gives to labels
        // without an organ.
        return Barcode(labelType, donorId, ContainerItemType.NONE)
    }

    fun create(labelType: LabelType, donorId: String, containerItemType: ContainerItemType): Barcode {
        return Barcode(labelType, donorId, containerItemType)
    }

    /**
     * Construct a barcode from a scanned string entry
     */
    fun create(message: String): Barcode {
        // Only the first semicolon-separated field is decoded. Dropping trailing empty fields
        // leaves that field in place unless every field is empty, in which case the list becomes
        // empty.
        var parts = message.split(delimiter.toRegex())
        val index = parts.indexOfLast{it.isNotEmpty() }
        parts = if (index == -1) emptyList() else parts.take(index + 1)

        // The first field must hold at least 9 characters for the donor and label substrings, and
        // 11 when a product code is read below.
        val barcode = parts.toTypedArray()[0]
        // The trim drops leading and trailing characters at or below a space. A donor ID padded to
        // 7 characters, as formatDonorId produces, therefore comes back short: "AB12   " becomes
        // "AB12".
        val donorID = barcode.substring(DONOR_ID_POS_START, DONOR_ID_POS_START + DONOR_ID_LENGTH).trim { it <= ' ' }
        val labelCode = barcode.substring(LABEL_CODE_POS_START, LABEL_CODE_POS_START + LABEL_CODE_LENGTH)

        // TV shipping 1 and three-inch documentation labels are built without reading a product code
        if (labelCode == LABEL_CODE_TVSHIPPING_1) return create (LabelType.TV_SHIPPING_1, donorID)
        else if (labelCode == LABEL_CODE_DOCUMENTATION_THREE_INCH) return create (LabelType.DOCUMENT_THREE_INCH, donorID)

        // else it is regular barcode so we can parse as normal
        val productCode = barcode.substring(PRODUCT_CODE_POS_START, PRODUCT_CODE_POS_START + PRODUCT_CODE_LENGTH)

        // Both lookups get the same pair of codes. "ABC12342022" gives ORGAN from label code "20"
        // and LEFT_KIDNEY from product code "22", while "ABC12340103" gives NODE and NONE.
        val labelType = convertToLabelType(labelCode, productCode)
        val organType = convertToOrganType(labelCode, productCode)
        return Barcode(labelType, donorID, organType)
    }

    private fun formatDonorId(donorId: String): String {
        var donorId = donorId
        // Fits the ID into exactly DONOR_ID_LENGTH characters. "ABCDEFGHI" is cut to "ABCDEFG",
        // "AB12" is padded to "AB12   ", and a 7-character ID is returned unchanged.
        if (donorId.length > DONOR_ID_LENGTH) {

            donorId = donorId.substring(0, DONOR_ID_LENGTH)
        } else if (donorId.length < DONOR_ID_LENGTH) {

            // The format %1$-7s left-justifies the first argument in a field 7 wide, so the spaces
            // go after the ID, where create(message) trims them off.
            donorId = String.format("%1$-" + DONOR_ID_LENGTH + "s", donorId) // Pad
        } else if (donorId.length != DONOR_ID_LENGTH) {
            donorId = ""
        }
        return donorId
    }

    private fun convertToLabelCode(labelType: LabelType): String {
        // Starts at "00", so any type with no branch below, UNKNOWN among them, encodes as
        // unknown. Several types map to the shared "03", so the label code alone cannot
        // distinguish them.
        var labelCode = LABEL_CODE_UNKNOWN

        if (labelType == LabelType.BLOOD_WITH_ABO || labelType == LabelType.BLOOD_WITHOUT_ABO)
            labelCode = LABEL_CODE_BLOOD
        else if (labelType == LabelType.CULTURE)
            labelCode = LABEL_CODE_CULTURE
        else if (labelType == LabelType.ORGAN)
            labelCode = LABEL_CODE_ORGAN
        else if (labelType == LabelType.NODE)
            labelCode = LABEL_CODE_NODE
        else if (labelType == LabelType.NODE_AND_SPLEEN)
            labelCode = LABEL_CODE_NODE_AND_SPLEEN
        else if (labelType == LabelType.LEFT_KIDNEY_BIOPSY)
            labelCode = LABEL_CODE_BIOPSY_LT_KIDNEY
        else if (labelType == LabelType.RIGHT_KIDNEY_BIOPSY)
            labelCode = LABEL_CODE_BIOPSY_RT_KIDNEY
        else if (labelType == LabelType.LIVER_BIOPSY)
            labelCode = LABEL_CODE_BIOPSY_LIVER
        else if (labelType == LabelType.OTHER_BIOPSY)
            labelCode = LABEL_CODE_BIOPSY_OTHER
        else if (labelType == LabelType.OTHER)
            labelCode = LABEL_CODE_OTHER
        else if (labelType == LabelType.SPLEEN)
            labelCode = LABEL_CODE_SPLEEN
        else if (labelType == LabelType.VESSEL1)
            labelCode = LABEL_CODE_VESSEL_1
        else if (labelType == LabelType.SHIPPING_1)
            labelCode = LABEL_CODE_SHIPPING_1
        else if (labelType == LabelType.SHIPPING_2)
            labelCode = LABEL_CODE_SHIPPING_2
        else if (labelType == LabelType.SHIPPING_3)
            labelCode = LABEL_CODE_SHIPPING_3
        else if (labelType == LabelType.SHIPPING_4)
            labelCode = LABEL_CODE_SHIPPING_4
        else if (labelType == LabelType.TV_SHIPPING_4)
            labelCode = LABEL_CODE_TVSHIPPING_4
        else if (labelType == LabelType.TV_SHIPPING_2_3)
            labelCode = LABEL_CODE_TVSHIPPING_2_3
        else if (labelType == LabelType.TV_SHIPPING_1)
            labelCode = LABEL_CODE_TVSHIPPING_1
        else if (labelType == LabelType.DOCUMENT)
            labelCode = LABEL_CODE_DOCUMENTATION
        else if (labelType == LabelType.DONOR_ID_BAND)
            labelCode = LABEL_CODE_DONOR_ID_BAND
        else if (labelType == LabelType.MISC_ID_1)
            labelCode = LABEL_CODE_MISC_ID_1
        else if (labelType == LabelType.MISC_ID_2)
            labelCode = LABEL_CODE_MISC_ID_2


        return labelCode
    }

    private fun convertToProductCode(labelType: LabelType, containerItemType: ContainerItemType): String {
        var productCode = PRODUCT_CODE_UNKNOWN
        // Labels that carry an organ (ORGAN, SHIPPING_1, DOCUMENT) take their code from the item
        // type; for example, LEFT_LUNG gives "31". All other labels take their code from the label
        // type, and anything unmatched stays "00".
        if (labelType == LabelType.ORGAN ||
                labelType == LabelType.SHIPPING_1 ||
                labelType == LabelType.DOCUMENT) {

            if (containerItemType == ContainerItemType.LEFT_KIDNEY)
                productCode = PRODUCT_CODE_LEFT_KIDNEY
            else if (containerItemType == ContainerItemType.RIGHT_KIDNEY)
                productCode = PRODUCT_CODE_RIGHT_KIDNEY
            else if (containerItemType == ContainerItemType.KIDNEYS_EN_BLOC)
                productCode = PRODUCT_CODE_EN_BLOC_KIDNEY
            else if (containerItemType == ContainerItemType.PANCREAS)
                productCode = PRODUCT_CODE_PANCREAS
            else if (containerItemType == ContainerItemType.LIVER)
                productCode = PRODUCT_CODE_LIVER
            else if (containerItemType == ContainerItemType.LIVER_SPLIT_RIGHT)
                productCode = PRODUCT_CODE_LIVER_SPLIT_RIGHT
            else if (containerItemType == ContainerItemType.LIVER_SPLIT_LEFT)
                productCode = PRODUCT_CODE_LIVER_SPLIT_LEFT
            else if (containerItemType == ContainerItemType.INTESTINE)
                productCode = PRODUCT_CODE_INTESTINE
            else if (containerItemType == ContainerItemType.HEART) productCode = PRODUCT_CODE_HEART else if (containerItemType == ContainerItemType.RIGHT_LUNG) productCode = PRODUCT_CODE_RIGHT_LUNG else if (containerItemType == ContainerItemType.LEFT_LUNG) productCode = PRODUCT_CODE_LEFT_LUNG else if (containerItemType == ContainerItemType.LUNGS_EN_BLOC) productCode = PRODUCT_CODE_EN_BLOCK_LUNG
        } else if (labelType == LabelType.BLOOD_WITH_ABO || labelType == LabelType.BLOOD_WITHOUT_ABO) productCode = PRODUCT_CODE_BLOOD else if (labelType == LabelType.CULTURE) productCode = PRODUCT_CODE_CULTURE else if (labelType == LabelType.NODE) productCode = PRODUCT_CODE_NODES else if (labelType == LabelType.NODE_AND_SPLEEN) productCode = PRODUCT_CODE_NODE_AND_SPLEEN else if (labelType == LabelType.LEFT_KIDNEY_BIOPSY) productCode = PRODUCT_CODE_BIOPSY_LT_KIDNEY else if (labelType == LabelType.RIGHT_KIDNEY_BIOPSY) productCode = PRODUCT_CODE_BIOPSY_RT_KIDNEY else if (labelType == LabelType.LIVER_BIOPSY) productCode = PRODUCT_CODE_BIOPSY_LIVER else if (labelType == LabelType.OTHER_BIOPSY) productCode = PRODUCT_CODE_BIOPSY_OTHER else if (labelType == LabelType.OTHER) productCode = PRODUCT_CODE_OTHER else if (labelType == LabelType.SPLEEN) productCode = PRODUCT_CODE_SPLEEN else if (labelType == LabelType.VESSEL1) productCode = PRODUCT_CODE_VESSEL_1 else if (labelType == LabelType.DONOR_ID_BAND) productCode = LABEL_CODE_DONOR_ID_BAND else if (labelType == LabelType.MISC_ID_1) productCode = LABEL_CODE_MISC_ID_1 else if (labelType == LabelType.MISC_ID_2) productCode = LABEL_CODE_MISC_ID_2

        // Donor ID band and misc ID labels reuse their label codes as product codes, so MISC_ID_1
        // yields "91" in both positions. Both blood label types yield "01".
        return productCode
    }

    private fun convertToLabelType(labelCode: String, productCode: String): LabelType {
        // UNKNOWN is returned when neither code matches a branch.
        var labelType = LabelType.UNKNOWN

        // Because of the "03" aliases, this test reduces to label codes "01", "02" and "03".
        // Inside it the product code alone picks the type, so label "01" with product "03" gives
        // NODE, and an unmatched product code leaves UNKNOWN.
        if (labelCode == LABEL_CODE_BLOOD || labelCode == LABEL_CODE_CULTURE || labelCode == LABEL_CODE_NODE || labelCode == LABEL_CODE_SPLEEN ||
                labelCode == LABEL_CODE_BIOPSY_RT_KIDNEY || labelCode == LABEL_CODE_BIOPSY_LT_KIDNEY || labelCode == LABEL_CODE_BIOPSY_LIVER ||
                labelCode == LABEL_CODE_OTHER) {

            // Both blood label types encode as label "01" with product "01", so parsing always
            // reports BLOOD_WITH_ABO.
            if (productCode == PRODUCT_CODE_BLOOD)
                labelType = LabelType.BLOOD_WITH_ABO
            else if (productCode == PRODUCT_CODE_CULTURE)
                labelType = LabelType.CULTURE
            else if (productCode == PRODUCT_CODE_NODES)
                labelType = LabelType.NODE
            else if (productCode == PRODUCT_CODE_SPLEEN)
                labelType = LabelType.SPLEEN
            else if (productCode == PRODUCT_CODE_NODE_AND_SPLEEN)
                labelType = LabelType.NODE_AND_SPLEEN
            else if (productCode == PRODUCT_CODE_BIOPSY_RT_KIDNEY)
                labelType = LabelType.RIGHT_KIDNEY_BIOPSY
            else if (productCode == PRODUCT_CODE_BIOPSY_LT_KIDNEY)
                labelType = LabelType.LEFT_KIDNEY_BIOPSY
            else if (productCode == PRODUCT_CODE_BIOPSY_LIVER)
                labelType = LabelType.LIVER_BIOPSY
            else if (productCode == PRODUCT_CODE_BIOPSY_OTHER)
                labelType = LabelType.OTHER_BIOPSY
            else if (productCode == PRODUCT_CODE_OTHER) labelType = LabelType.OTHER
        } else if (labelCode == LABEL_CODE_ORGAN)
                // For every other label the label code alone decides the type and the product code
                // is ignored. Codes "55" and "82" never reach this point, because create(message)
                // returns before reading a product code.
                labelType = LabelType.ORGAN
            else if (labelCode == LABEL_CODE_VESSEL_1)
                labelType = LabelType.VESSEL1
            else if (labelCode == LABEL_CODE_SHIPPING_1)
                labelType = LabelType.SHIPPING_1
            else if (labelCode == LABEL_CODE_SHIPPING_2)
                labelType = LabelType.SHIPPING_2
            else if (labelCode == LABEL_CODE_SHIPPING_3)
                labelType = LabelType.SHIPPING_3
            else if (labelCode == LABEL_CODE_SHIPPING_4)
                labelType = LabelType.SHIPPING_4
            else if (labelCode == LABEL_CODE_DOCUMENTATION)
                labelType = LabelType.DOCUMENT
            else if (labelCode == LABEL_CODE_DONOR_ID_BAND)
                labelType = LabelType.DONOR_ID_BAND
            else if (labelCode == LABEL_CODE_MISC_ID_1)
                labelType = LabelType.MISC_ID_1
            else if (labelCode == LABEL_CODE_MISC_ID_2) labelType = LabelType.MISC_ID_2
            else if (labelCode == LABEL_CODE_TVSHIPPING_2_3) labelType = LabelType.TV_SHIPPING_2_3
            else if (labelCode == LABEL_CODE_TVSHIPPING_4) labelType = LabelType.TV_SHIPPING_4

        return labelType
    }

    /**
     * Defaults to NONE. Non-organ labels, and organ labels with an unrecognised product code,
     * therefore report NONE, while only a real heart code "28" reports HEART.
     */
    private fun convertToOrganType(labelCode: String, productCode: String): ContainerItemType {
        var organType = ContainerItemType.NONE

        // The organ lookup runs for the same three label codes that convertToProductCode fills
        // from the item type, so those codes read back as the item type they were written from.
        // For example, ORGAN with PANCREAS writes "2024" and reads back as PANCREAS.
        if (labelCode == LABEL_CODE_ORGAN || labelCode == LABEL_CODE_SHIPPING_1 || labelCode == LABEL_CODE_DOCUMENTATION)
            if (productCode == PRODUCT_CODE_EN_BLOC_KIDNEY)
                organType = ContainerItemType.KIDNEYS_EN_BLOC
            else if (productCode == PRODUCT_CODE_LEFT_KIDNEY)
                organType = ContainerItemType.LEFT_KIDNEY
            else if (productCode == PRODUCT_CODE_RIGHT_KIDNEY)
                organType = ContainerItemType.RIGHT_KIDNEY
            else if (productCode == PRODUCT_CODE_PANCREAS)
                organType = ContainerItemType.PANCREAS
            else if (productCode == PRODUCT_CODE_LIVER)
                organType = ContainerItemType.LIVER
            else if (productCode == PRODUCT_CODE_LIVER_SPLIT_RIGHT)
                organType = ContainerItemType.LIVER_SPLIT_RIGHT
            else if (productCode == PRODUCT_CODE_LIVER_SPLIT_LEFT)
                organType = ContainerItemType.LIVER_SPLIT_LEFT
            else if (productCode == PRODUCT_CODE_HEART)
                organType = ContainerItemType.HEART
            else if (productCode == PRODUCT_CODE_EN_BLOCK_LUNG)
                organType = ContainerItemType.LUNGS_EN_BLOC
            else if (productCode == PRODUCT_CODE_RIGHT_LUNG)
                organType = ContainerItemType.RIGHT_LUNG
            else if (productCode == PRODUCT_CODE_LEFT_LUNG)
                organType = ContainerItemType.LEFT_LUNG
            else if (productCode == PRODUCT_CODE_INTESTINE) organType = ContainerItemType.INTESTINE

        return organType
    }
}
