/*
 * Sets the dialog's field rules for organ and tissue-vessel containers from the label type fixed
 * at construction, and validates entered values against those rules. The flags and the default
 * count are computed once in property initializers. Each verify method reads its message from
 * view() through !!, so it may only be called while a view is attached; otherwise Kotlin throws a
 * NullPointerException.
 */
package org.pelvenix.ett.app.printing.otherlabels

import java.util.Date
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.utils.extensions.isInFuture
import org.pelvenix.ett.app.utils.extensions.isMoreThanThreeDaysAgo

class PrintOtherOrganLabelsPresenter(override val labelType: LabelType) :
        BasePresenter<PrintOtherLabelsView>(), PrintOtherLabelsPresenter {

    /**
     * Recovery date is editable for VESSEL1 and VCA_ORGAN, but verifyRecoveryDate enforces it only
     * for VESSEL1. VESSEL1 also locks date, time, initials and comments below.
     */
    override val canEditRecoveryDate = labelType == LabelType.VESSEL1 || labelType == LabelType.VCA_ORGAN
    override val canEditDescription = (labelType == LabelType.OTHER_BIOPSY || labelType == LabelType.OTHER)
    override val canEditNumLabels = true
    override val canEditDate = labelType != LabelType.VESSEL1
    override val canEditTime = labelType != LabelType.VESSEL1
    override val canEditInitials = labelType != LabelType.VESSEL1
    override val canEditComments = labelType != LabelType.VESSEL1
    /**
     * For example, VESSEL1 prefills 1 label, while OTHER or any type not listed here prefills 2.
     */
    override val defaultNumberOfLabels : Int = when(labelType){
        LabelType.VESSEL1, LabelType.VCA_ORGAN, LabelType.VCA_SHIPPING_1 -> 1
        else -> 2
    }

    /**
     * Checks only that the text is present, so input such as "0" passes with an empty result.
     */
    override fun verifyNumLabels(numLabels: String): String = when {
        numLabels.isEmpty() -> view()!!.getNumberOfLabelsRequiredMessage()
        else -> ""
    }

    /**
     * The labelType parameter shadows the property, so the rule follows the argument. Initials are
     * required only for the eight listed types.
     */
    override fun verifyInitials(labelType: LabelType, initials : String) = when(labelType){
         LabelType.NODE,
         LabelType.SPLEEN,
         LabelType.NODE_AND_SPLEEN,
         LabelType.LEFT_KIDNEY_BIOPSY,
         LabelType.RIGHT_KIDNEY_BIOPSY,
         LabelType.LIVER_BIOPSY,
         LabelType.OTHER_BIOPSY,
         LabelType.OTHER -> when {
             initials.isEmpty() -> view()!!.getInitialsRequiredMessage()
             else -> ""
         }
         else -> ""
    }

    /**
     * Description is required only for OTHER_BIOPSY and OTHER, the same two types that
     * canEditDescription unlocks.
     */
    override fun verifyDescription(labelType: LabelType, description: String) = when(labelType){
        LabelType.OTHER_BIOPSY,
        LabelType.OTHER -> when {
            description.isEmpty() -> view()!!.getDescriptionRequiredMessage()
            else -> ""
        }
        else -> ""
    }

    /**
     * Checks run in order and the first hit wins: empty text, a null date, isInFuture, then
     * isMoreThanThreeDaysAgo. The null check must come before the extension calls, which rely on
     * the smart cast to a non-null Date. For example, non-empty text with a null date yields the
     * invalid-date message.
     */
    override fun verifyRecoveryDate(labelType: LabelType, recoveryDateString: String, date: Date?) = when(labelType){
        LabelType.VESSEL1 -> when{
            recoveryDateString.isEmpty() -> view()!!.getRecoveryDateRequiredMessage()
            date == null -> view()!!.getInvalidDateMessage()
            date.isInFuture() -> view()!!.getDateInFutureMessage()
            date.isMoreThanThreeDaysAgo() -> view()!!.getOldRecoveryDateMessage()
            else -> ""
        }
        else -> ""
    }
}
