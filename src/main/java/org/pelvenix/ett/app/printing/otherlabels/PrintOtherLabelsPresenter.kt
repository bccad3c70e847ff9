/*
 * Contract shared by the organ and VCA presenters. The canEdit flags and defaultNumberOfLabels
 * decide which dialog fields the user may edit and what count to prefill. The verify methods turn
 * entered text into a message taken from the view, with an empty string meaning the input passed.
 */
package org.pelvenix.ett.app.printing.otherlabels

import java.util.Date
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.presentation.Presenter

interface PrintOtherLabelsPresenter : Presenter<PrintOtherLabelsView> {
    val labelType : LabelType
    val canEditRecoveryDate: Boolean
    val canEditDescription: Boolean
    val canEditNumLabels: Boolean
    val canEditDate: Boolean
    val canEditTime: Boolean
    val canEditInitials: Boolean
    val canEditComments: Boolean
    val defaultNumberOfLabels: Int
    fun verifyNumLabels(numLabels : String) : String
    fun verifyInitials(labelType: LabelType, initials : String) : String
    fun verifyDescription(labelType: LabelType, description : String) : String
    fun verifyRecoveryDate(labelType: LabelType, recoveryDateString : String, date: Date?) : String
}
