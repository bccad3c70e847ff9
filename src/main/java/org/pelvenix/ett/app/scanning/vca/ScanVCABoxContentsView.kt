/*
 * Callbacks the VCA presenter uses to report accepted scans, duplicates, package and item-type
 * mismatches, and to format audit log text.
 */
package org.pelvenix.ett.app.scanning.vca

import org.pelvenix.ett.app.scanning.ScanBoxContentsView

interface ScanVCABoxContentsView : ScanBoxContentsView {
    fun onItemScanned(vcaLabel: VCALabel)
    fun showAlreadyScannedItem(vcaLabel: VCALabel)
    fun showPackageNumberMismatch(labelPackageNumber: Int, packageNumber: Int)
    /**
     * The organ form names the organ in the message; the two-number form above serves
     * ShippingLabel1.
     */
    fun showPackageNumberMismatch(organName: String, labelPackageNumber: Int, packageNumber: Int)
    fun formatScanBoxContentAuditLogDetail(labelName: String, packageNumber: Int): String
    fun showContainerItemTypeMismatch(organName: String, packageNumber: Int)
}
