/*
 * Lists every item a shipping container can hold, with its internal code, display text and barcode
 * product code, and converts codes and scan codes back to entries. Two comparators order
 * ShippingContainer objects, one for the procurement plan screen and one for printed labels.
 */
package org.pelvenix.ett.app.domain.model.enums

import org.pelvenix.ett.app.domain.model.ShippingContainer

/**
 * code: organs 0..11 (the range ShippingContainer and the legacy organ array treat as organs),
 * box items from 12, VCA 42 and the VCA parts 90..98 (the numbers the VCA shipping label 4 lists).
 * scanCode: the product code printed in and read from label barcodes, 0 where there is none.
 */
enum class ContainerItemType(val code: Int, val description: String, val scanCode: Int) {
    HEART(0, "Heart", 28),
    LEFT_LUNG(1, "Left Lung", 31),
    RIGHT_LUNG(2, "Right Lung", 30),
    LUNGS_EN_BLOC(3, "Lungs En Bloc", 29),
    LIVER(4, "Liver", 25),
    PANCREAS(5, "Pancreas", 24),
    INTESTINE(6, "Intestine", 32),
    LEFT_KIDNEY(7, "Left Kidney", 22),
    RIGHT_KIDNEY(8, "Right Kidney", 23),
    KIDNEYS_EN_BLOC(9, "Kidneys En Bloc", 21),
    LIVER_SPLIT_LEFT(10, "Liver Split Left", 27),
    LIVER_SPLIT_RIGHT(11, "Liver Split Right", 26),
    VESSELS(12, "Vessels", 41),
    BLOOD(13, "Blood", 1),
    CULTURE(14, "Culture", 2),
    NODES(15, "Nodes", 3),
    SPLEEN(16, "Spleen", 4),
    BIOPSY_RIGHT_KIDNEY(17, "Right Kidney Biopsy", 5),
    BIOPSY_LEFT_KIDNEY(18, "Left Kidney Biopsy", 6),
    BIOPSY_LIVER(19, "Liver Biopsy", 7),
    OTHER(20, "Other", 8),
    OTHER_BIOPSY(21, "Other Biopsy", 9),
    DOCUMENTATION(22, "Documentation", 0),
    NONE(23, "", 0),
    /**
     * VCA's code 42 is outside 90..98, so isVCAPart is false for the VCA package itself.
     */
    VCA(42, "VCA", 42),
    UPPER_LIMB_LEFT(90, "Upper Limb Left", 90),
    UPPER_LIMB_RIGHT(91, "Upper Limb Right", 91),
    LOWER_LIMB_LEFT(92, "Lower Limb Left", 92),
    LOWER_LIMB_RIGHT(93, "Lower Limb Right", 93),
    MCGS(94, "Musculoskeletal Composite Graft Segment", 94),
    AB_WALL(95, "Abdominal Wall", 95),
    GU(96, "GU", 96),
    HEAD_AND_NECK(97, "Head and Neck", 97),
    OTHER_VCA(98, "Other VCA", 98);

    /**
     * The range runs from code 90 to code 98, so GU (96) is a VCA part while VESSELS (12) is not.
     */
    fun isVCAPart() = code in UPPER_LIMB_LEFT.code..OTHER_VCA.code

    /**
     * Organs a living donor gives from one side, which need a validator when planned.
     */
    val isLateralOrgan: Boolean
        get() = this == LEFT_KIDNEY || this == RIGHT_KIDNEY || this == LEFT_LUNG || this == RIGHT_LUNG

    /**
     * In DISPLAY_COMPARATOR, a type outside DISPLAY_ORDER ranks at 12, then by its ordinal. For
     * example, LEFT_LUNG ranks 2, and VESSELS (12, ordinal 12) sorts before VCA (12, ordinal 24).
     */
    companion object {
        /**
         * The organs in the order the procurement plan shows them.
         */
        val DISPLAY_ORDER = listOf(
            HEART, LUNGS_EN_BLOC, LEFT_LUNG, RIGHT_LUNG, LIVER, LIVER_SPLIT_LEFT, LIVER_SPLIT_RIGHT,
            PANCREAS, INTESTINE, KIDNEYS_EN_BLOC, LEFT_KIDNEY, RIGHT_KIDNEY
        )

        // Types outside DISPLAY_ORDER (vessels, VCA) sort after the organs, by ordinal.
        val DISPLAY_COMPARATOR: Comparator<ShippingContainer> = compareBy(
            { DISPLAY_ORDER.indexOf(it.type).let { index -> if (index < 0) DISPLAY_ORDER.size else index } },
            { it.type.ordinal }, { it.ordinal })

        // Labels print organs first by code, then vessels and VCA packages by their ordinal.
        val PRINT_COMPARATOR: Comparator<ShippingContainer> = compareBy({ it.type.code }, { it.ordinal })

        /**
         * Throws NoSuchElementException for an unmatched code.
         */
        fun fromCode(code: Int) = values().first { it.code == code }

        /**
         * DOCUMENTATION and NONE share scan code 0, so fromScanCode(0) returns DOCUMENTATION, the
         * first one declared. A scan code with no match throws NoSuchElementException.
         */
        fun fromScanCode(scanCode: Int) = values().first { it.scanCode == scanCode }
    }
}
