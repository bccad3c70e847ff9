/*
 * Applies the same presenter contract to VCA containers. Only NODE, SPLEEN and NODE_AND_SPLEEN
 * unlock date, time, initials and comments. Only VESSEL1 unlocks the recovery date and prefills
 * one label. Verification follows the organ presenter, with a narrower initials list.
 */
package org.pelvenix.ett.app.printing.otherlabels

import java.util.Date
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.utils.extensions.isInFuture
import org.pelvenix.ett.app.utils.extensions.isMoreThanThreeDaysAgo

class PrintOtherVCALabelsPresenter(override val labelType: LabelType) :
        BasePresenter<PrintOtherLabelsView>(), PrintOtherLabelsPresenter {
    /**
     * Declared as a var with a private setter but never assigned in this class, so description
     * stays non-editable for every VCA label type.
     */
    override var canEditDescription = false
        private set
    override val canEditRecoveryDate = labelType == LabelType.VESSEL1
    override val canEditNumLabels = true
    /**
     * Date, time, initials and comments share one condition over the three node and spleen types.
     */
    override val canEditDate = labelType == LabelType.NODE || labelType == LabelType.SPLEEN || labelType == LabelType.NODE_AND_SPLEEN
    override val canEditTime = labelType == LabelType.NODE || labelType == LabelType.SPLEEN || labelType == LabelType.NODE_AND_SPLEEN
    override val canEditInitials = labelType == LabelType.NODE || labelType == LabelType.SPLEEN || labelType == LabelType.NODE_AND_SPLEEN
    override val canEditComments = labelType == LabelType.NODE || labelType == LabelType.SPLEEN || labelType == LabelType.NODE_AND_SPLEEN
    /**
     * Unlike the organ presenter, VCA_ORGAN and VCA_SHIPPING_1 prefill 2 labels here.
     */
    override val defaultNumberOfLabels : Int = when(labelType){
        LabelType.VESSEL1 -> 1
        else -> 2
    }

    /**
     * As in the organ presenter, only empty text fails; any non-empty count passes.
     */
    override fun verifyNumLabels(numLabels: String): String = when {
        numLabels.isEmpty() -> view()!!.getNumberOfLabelsRequiredMessage()
        else -> ""
    }

    /**
     * Initials are required only for NODE, SPLEEN and NODE_AND_SPLEEN, matching canEditInitials.
     * The check still follows the argument, not the property.
     */
    override fun verifyInitials(labelType: LabelType, initials : String) = when(labelType){
        LabelType.NODE,
        LabelType.SPLEEN,
        LabelType.NODE_AND_SPLEEN -> when {
            initials.isEmpty() -> view()!!.getInitialsRequiredMessage()
            else -> ""
        }
        else -> ""
    }

    override fun verifyDescription(labelType: LabelType, description: String): String = TODO("not implemented")

    /**
     * Uses the same ordered checks as the organ presenter: empty text, null date, isInFuture, then
     * isMoreThanThreeDaysAgo. Any other label type returns an empty string without looking at the
     * date.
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
