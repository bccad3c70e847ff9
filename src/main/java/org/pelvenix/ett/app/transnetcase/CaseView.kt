/*
 * View callback invoked when the user has logged out of the case.
 */
package org.pelvenix.ett.app.transnetcase

import org.pelvenix.ett.app.presentation.BaseView

interface CaseView : BaseView {

    fun onLoggedOut(wasLoggedOut: Boolean)

}
