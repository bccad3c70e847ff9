package org.pelvenix.ett.app.printing.otherlabels

import org.pelvenix.ett.app.presentation.BaseView

/**
 * Supplies the texts the presenters return as validation errors, so wording stays in the view
 * layer.
 */
interface PrintOtherLabelsView: BaseView {
    val numberOfLabelsRequiredMessage: String
    val initialsRequiredMessage: String
    val recoveryDateRequiredMessage: String
    val descriptionRequiredMessage: String
    val timeRequiredMessage : String
    val dateRequiredMessage : String
    val futureTimeMessage : String
    val dateInFutureMessage: String
    val invalidDateMessage: String
    val invalidTimeMessage: String
    val oldRecoveryDateMessage: String
    val oldDateMessage: String
}
