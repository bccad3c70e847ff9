/*
 * Empty view contract for the identification screen, adding nothing to BaseView.
 */
package org.pelvenix.ett.app.identification

import org.pelvenix.ett.app.presentation.BaseView

interface IdentificationView : BaseView {
}
