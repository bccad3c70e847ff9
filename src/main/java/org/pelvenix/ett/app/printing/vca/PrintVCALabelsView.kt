/*
 * View contract for the VCA dialog, adding nothing beyond BaseView.
 */
package org.pelvenix.ett.app.printing.vca

import org.pelvenix.ett.app.presentation.BaseView

interface PrintVCALabelsView : BaseView {

}
