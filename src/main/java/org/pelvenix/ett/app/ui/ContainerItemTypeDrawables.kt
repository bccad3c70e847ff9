/*
 * Maps each ContainerItemType of the domain model to the Android resources the UI shows for it: a
 * selector drawable, a plain drawable and a third resource id held in color. Lookup runs only from
 * domain type to entry, through a linear scan in the companion.
 */
package org.pelvenix.ett.app.ui

import android.support.annotation.DrawableRes

import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType

/**
 * All three resource fields hold integer resource ids from R, not loaded drawables or resolved
 * colors, so they must be resolved through a Context or Resources before they are drawn.
 */
enum class ContainerItemTypeDrawables(val containerItemType: ContainerItemType,
                                      @DrawableRes val selectorDrawableRes: Int,
                                      @DrawableRes val drawableRes: Int,
                                      val color: Int) {
    /**
     * Declaration order matters to fromContainerItemType, which returns the earliest entry whose
     * containerItemType matches.
     */
    TISSUE_VESSEL(ContainerItemType.VESSELS, R.drawable.tissue_vessel_selector, R.drawable.tissue_vessel, R.color.tissue_vessel),
    HEART(ContainerItemType.HEART, R.drawable.heart_selector, R.drawable.ic_heart, R.color.heart),
    PANCREAS(ContainerItemType.PANCREAS, R.drawable.pancreas_selector, R.drawable.ic_pancreas, R.color.pancreas),
    LEFT_LUNG(ContainerItemType.LEFT_LUNG, R.drawable.left_lung_selector, R.drawable.ic_lung_left, R.color.left_lung),
    LEFT_KIDNEY(ContainerItemType.LEFT_KIDNEY, R.drawable.left_kidney_selector, R.drawable.ic_kidney_left, R.color.left_kidney),
    RIGHT_LUNG(ContainerItemType.RIGHT_LUNG, R.drawable.right_lung_selector, R.drawable.ic_lung_right, R.color.right_lung),
    RIGHT_KIDNEY(ContainerItemType.RIGHT_KIDNEY, R.drawable.right_kidney_selector, R.drawable.ic_kidney_right, R.color.right_kidney),
    LUNGS_EN_BLOC(ContainerItemType.LUNGS_EN_BLOC, R.drawable.lungs_en_bloc_selector, R.drawable.ic_lung_enbloc, R.drawable.bg_lungs_en_bloc),
    KIDNEYS_EN_BLOC(ContainerItemType.KIDNEYS_EN_BLOC, R.drawable.kidneys_en_bloc_selector, R.drawable.ic_kidney_enbloc, R.drawable.bg_kidneys_en_bloc),
    LIVER(ContainerItemType.LIVER, R.drawable.liver_selector, R.drawable.ic_full_liver_light, R.color.liver),
    INTESTINE(ContainerItemType.INTESTINE, R.drawable.intestine_selector, R.drawable.ic_intestines, R.color.intestine),
    LIVER_SPLIT_LEFT(ContainerItemType.LIVER_SPLIT_LEFT, R.drawable.liver_split_left_selector, R.drawable.ic_liver_split_left, R.color.liver_split_left),
    LIVER_SPLIT_RIGHT(ContainerItemType.LIVER_SPLIT_RIGHT, R.drawable.liver_split_right_selector, R.drawable.ic_liver_split_right, R.color.liver_split_right);

    companion object {
        /**
         * Scans values(), a fresh array on each call, in declaration order and compares by
         * identity, which is sound because enum constants are singletons; for example,
         * ContainerItemType.HEART returns HEART. A type with no entry makes first throw
         * NoSuchElementException, so each ContainerItemType needs an entry here.
         */
        fun fromContainerItemType(containerItemType: ContainerItemType) = values().first { it.containerItemType === containerItemType }
    }
}
