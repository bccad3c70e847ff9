/*
 * Callbacks the scan presenter drives: the countdown's start, ticks, reset and finish, plus
 * messages for the scan outcomes it detects.
 */
package org.pelvenix.ett.app.scanning

import org.pelvenix.ett.app.presentation.BaseView

interface ScanBoxContentsView : BaseView {

    fun onTimerStarted()

    fun setCountdownText(remaining: Long)

    fun onTimerReset()

    fun onTimerFinish()

    fun showShippingLabel1NotScanned()

    fun showInvalidDonorId(barcodeDonorId: String, currentDonorId: String)

    fun showUnsupportedLabelTypeScanned()

    fun showShippingLabel4Scanned()

}
