/*
 * Lists printable label kinds, each with an integer code, a display name and a size code from
 * LabelConstants. DONOR_ID_BAND, both MISC_ID entries, both BLOOD entries, CULTURE and DOCUMENT
 * are two-inch, UNKNOWN has size 0, and every other entry is three-inch. These integer codes are
 * separate from the string codes in LabelCodes: LabelType.ORGAN is 16 while LabelCodes.ORGAN is
 * "20".
 */
package org.pelvenix.ett.app.domain.model.enums

enum class LabelType(val code: Int, val description: String, val size: Int) {
    /**
     * Size 0 is neither TWO_INCH_LABEL (1) nor THREE_INCH_LABEL (2), so a check against either
     * constant excludes UNKNOWN.
     */
    UNKNOWN(0, "Unknown", 0),
    DONOR_ID_BAND(1, "Donor ID Band", LabelConstants.TWO_INCH_LABEL),
    MISC_ID_1(2, "Miscellaneous  Identification 1", LabelConstants.TWO_INCH_LABEL),
    MISC_ID_2(3, "Miscellaneous  Identification 2", LabelConstants.TWO_INCH_LABEL),
    BLOOD_WITH_ABO(4, "Blood with ABO", LabelConstants.TWO_INCH_LABEL),
    BLOOD_WITHOUT_ABO(5, "Blood without ABO", LabelConstants.TWO_INCH_LABEL),
    CULTURE(6, "Culture", LabelConstants.TWO_INCH_LABEL),
    NODE(7, "Nodes", LabelConstants.THREE_INCH_LABEL),
    SPLEEN(8, "Spleen", LabelConstants.THREE_INCH_LABEL),
    NODE_AND_SPLEEN(9, "Nodes & Spleen", LabelConstants.THREE_INCH_LABEL),
    LEFT_KIDNEY_BIOPSY(10, "Left Kidney Biopsy", LabelConstants.THREE_INCH_LABEL),
    RIGHT_KIDNEY_BIOPSY(11, "Right Kidney Biopsy", LabelConstants.THREE_INCH_LABEL),
    LIVER_BIOPSY(12, "Liver Biopsy", LabelConstants.THREE_INCH_LABEL),
    OTHER_BIOPSY(13, "Other Biopsy", LabelConstants.THREE_INCH_LABEL),
    VESSEL1(14, "Extra Vessel", LabelConstants.THREE_INCH_LABEL),
    OTHER(15, "Other", LabelConstants.THREE_INCH_LABEL),
    ORGAN(16, "Organ", LabelConstants.THREE_INCH_LABEL),
    SHIPPING_1(17, "Shipping Label 1", LabelConstants.THREE_INCH_LABEL),
    SHIPPING_2(18, "Shipping Label 2", LabelConstants.THREE_INCH_LABEL),
    SHIPPING_3(19, "Shipping Label 3", LabelConstants.THREE_INCH_LABEL),
    SHIPPING_4(20, "Shipping Label 4", LabelConstants.THREE_INCH_LABEL),
    DOCUMENT(21, "Documentation", LabelConstants.TWO_INCH_LABEL),
    TV_SHIPPING_1(22, "Tissue/Extra Vessel Shipping Label 1", LabelConstants.THREE_INCH_LABEL),
    TV_SHIPPING_2_3(23, "Tissue/Extra Vessel Shipping Label 2/3", LabelConstants.THREE_INCH_LABEL),
    TV_SHIPPING_4(24, "Tissue/Extra Vessel Shipping Label 4", LabelConstants.THREE_INCH_LABEL),
    /**
     * DOCUMENT and DOCUMENT_THREE_INCH share the description "Documentation" and differ only in
     * code and size, so the description alone cannot tell them apart.
     */
    DOCUMENT_THREE_INCH(25, "Documentation", LabelConstants.THREE_INCH_LABEL),
    PUMP_LABEL_2_3(26, "Kidney Pump Shipping Label 2/3", LabelConstants.THREE_INCH_LABEL),
    /**
     * Codes jump from 26 to 29; no entry has 27 or 28.
     */
    VCA_DOCUMENTATION(29, "VCA Documentation Label", LabelConstants.THREE_INCH_LABEL),
    VCA_ORGAN(30, "VCA Organ Label", LabelConstants.THREE_INCH_LABEL),
    VCA_SHIPPING_1(31, "VCA Shipping Label 1", LabelConstants.THREE_INCH_LABEL),
    VCA_SHIPPING_2(32, "VCA Shipping Label 2", LabelConstants.THREE_INCH_LABEL);

    companion object {
        /**
         * Searches all entries in order and throws NoSuchElementException when none has the code,
         * e.g. fromCode(27).
         */
        fun fromCode(code: Int) = values().first { it.code == code }
    }
}
