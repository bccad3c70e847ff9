/*
 * Marker view contract for the dialog, adding nothing beyond BaseView.
 */
package org.pelvenix.ett.app.printing.organlabels

import org.pelvenix.ett.app.presentation.BaseView

interface PrintOrganLabelsView : BaseView {

}
