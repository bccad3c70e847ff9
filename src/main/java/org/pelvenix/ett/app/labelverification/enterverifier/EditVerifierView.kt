package org.pelvenix.ett.app.labelverification.enterverifier

import org.pelvenix.ett.app.presentation.BaseView

/**
 * Interface to be implemented by the view layer.
 */
interface EditVerifierView : BaseView {

}
