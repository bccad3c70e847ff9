/*
 * Lets a presenter fetch each validation message from the view, so presenter code holds no
 * user-facing strings. The presenters pass these strings back from their verify methods as the
 * error for a field.
 */
package org.pelvenix.ett.app.printing.otherlabels

import org.pelvenix.ett.app.presentation.BaseView

interface PrintOtherLabelsView: BaseView {
    fun getNumberOfLabelsRequiredMessage(): String
    fun getInitialsRequiredMessage(): String
    fun getRecoveryDateRequiredMessage(): String
    fun getDescriptionRequiredMessage(): String
    fun getTimeRequiredMessage(): String
    fun getDateRequiredMessage(): String
    fun getFutureTimeMessage(): String
    fun getDateInFutureMessage(): String
    fun getInvalidDateMessage(): String
    fun getInvalidTimeMessage(): String
    fun getOldRecoveryDateMessage(): String
    fun getOldDateMessage(): String
}
