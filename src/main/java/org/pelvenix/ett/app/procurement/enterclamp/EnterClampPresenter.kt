/*
 * Decides whether the clamp dialog's OK button is enabled, and forwards DateTimeValidatorView
 * calls to the validation presenter's view.
 */
package org.pelvenix.ett.app.procurement.enterclamp

import java.util.Date

import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.utils.DateTimeValidationPresenter
import org.pelvenix.ett.app.utils.DateTimeValidatorView
import org.pelvenix.ett.app.utils.extensions.isMoreThanThreeDaysAgo

class EnterClampPresenter(val dateTimeValidationPresenter: DateTimeValidationPresenter)
    : BasePresenter<EnterClampView>(),
        DateTimeValidatorView by dateTimeValidationPresenter.view()!! {

    override fun detach() {
        super.detach()
        dateTimeValidationPresenter.detach()
    }

    /**
     * For example, a null date or one more than three days old disables OK.
     */
    fun isOkButtonEnabled(date: Date?) =  date != null && !date.isMoreThanThreeDaysAgo()
}
