/*
 * Pairs label kinds with two-character code strings; several kinds share a code, so a code does
 * not identify one kind.
 */
package org.pelvenix.ett.app.domain.model.enums

enum class LabelCodes(val code: String) {
    UNKNOWN("00"),
    BLOOD("01"),
    CULTURE("02"),
    /**
     * The eight entries NODE through OTHER all share "03".
     */
    NODE("03"),
    SPLEEN("03"),
    NODE_AND_SPLEEN("03"),
    BIOPSY_RIGHT_KIDNEY("03"),
    BIOPSY_LEFT_KIDNEY("03"),
    BIOPSY_LIVER("03"),
    BIOPSY_OTHER("03"),
    OTHER("03"),
    ORGAN("20"),
    VESSEL_1("41"),
    ORGAN_SHIPPING_1("51"),
    ORGAN_SHIPPING_2("52"),
    ORGAN_SHIPPING_3("53"),
    ORGAN_SHIPPING_4("54"),
    TV_SHIPPING_1("55"),
    TV_SHIPPING_2_3("56"),
    TV_SHIPPING_4("57"),
    DOCUMENTATION("81"),
    DOCUMENTATINO_THREE_INCH("82"),
    DONOR_ID_BAND("90"),
    MISC_ID_1("91"),
    MISC_ID_2("92"),;

    companion object {
        /**
         * Takes the first match in declaration order, so "03" always yields NODE; an unknown code
         * throws NoSuchElementException.
         */
        fun fromCode(code: String) = values().first { it.code == code }
    }
}
