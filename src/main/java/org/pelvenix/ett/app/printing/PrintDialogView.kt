/*
 * View contract for the print dialog that adds nothing to BaseView.
 */
package org.pelvenix.ett.app.printing

import org.pelvenix.ett.app.presentation.BaseView

interface PrintDialogView : BaseView {
  
}
