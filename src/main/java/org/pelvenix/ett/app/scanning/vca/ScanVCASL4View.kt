/*
 * Lets the presenter ask the scan screen to show an error.
 */
package org.pelvenix.ett.app.scanning.vca

import org.pelvenix.ett.app.presentation.BaseView

interface ScanVCASL4View : BaseView {
    fun showScanError(packageNumber: String)
}
