/*
 * Validates each scanned VCA box label against the current shipping container and donor, then
 * tells the view whether the item was accepted or why it was rejected. handleBarcodeScan parses
 * the raw contents with VCALabelScanner, checks the donor id and gates everything on
 * ShippingLabel1: until that label is accepted for this package number, any other label is
 * refused. After that, a when expression sends each label subtype to its own handler, which
 * returns true only when the view was told of a newly scanned item. Accepted scans are written to
 * the audit log with view-formatted detail and the container's guid.
 */
package org.pelvenix.ett.app.scanning.vca

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.ContainerItem
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.scanning.ScanBoxContentsPresenter

class ScanVCABoxContentsPresenter(
        val scanner: VCALabelScanner,
        auditLogManager: AuditLogManager,
        schedulerProvider: SchedulerProvider
) : ScanBoxContentsPresenter<ScanVCABoxContentsView>(
        auditLogManager, schedulerProvider
) {

    /**
     * Java callers see this getter as shippingContainerOf() because of the JvmName annotation.
     */
    @JvmName("shippingContainerOf")
    fun getShippingContainer() = shippingContainer

    /**
     * Recomputed on every access: keeps only items whose type is a VCA part and orders them by
     * ContainerItemType declaration order.
     */
    val vcas: List<ContainerItem> get() = shippingContainer.containerItems.filter {
        it.containerItemType.isVCAPart()
    }.sortedBy {
        it.containerItemType.ordinal
    }

    /**
     * Checks run in a fixed order, so an unparseable label is reported before a donor mismatch,
     * and a donor mismatch before the ShippingLabel1 gate.
     */
    override fun handleBarcodeScan(contents: String) {
        val label = scanner.parse(contents)

        // The timer is reset on every scan, including the ones rejected below.
        resetTimer()

        if (label == null) {
            view()?.showUnsupportedLabelTypeScanned()
        } else if (label.donorId != donorId) {
            view()?.showInvalidDonorId(label.donorId, donorId)
        } else {

            if (isShippingLabel1Scanned) {
                // Used as an expression, this when must cover every VCALabel subtype, so a new
                // subtype does not compile until it gets a branch here.
                val labelSuccessfullyScanned = when (label) {
                    is VCALabel.ShippingLabel1 -> handleShippingLabel1Scan(label)
                    is VCALabel.Documentation -> handleDocumentationScan(label)
                    is VCALabel.Spleen -> handleSpleenScan(label)
                    is VCALabel.Nodes -> handleNodeScan(label)
                    is VCALabel.NodeAndSpleen -> handleNodeAndSpleenScan(label)
                    is VCALabel.Vessels -> handleVesselScan(label)
                    is VCALabel.BloodWithoutABO -> handleBloodWithoutABOScan(label)
                    is VCALabel.BloodWithABO -> handleBloodWithABOScan(label)
                    is VCALabel.Other -> handleOtherScan(label)
                    is VCALabel.Organ -> handleOrganScan(label)
                    is VCALabel.ShippingLabel4 -> handleShippingLabel4Scan(label)
                }

                if (labelSuccessfullyScanned) {
                    // Organ labels are described with the container item's otherDescription; the
                    // !! relies on handleOrganScan returning true only after hasItem confirmed
                    // that type is in the container.
                    val description = when (label) {
                        is VCALabel.Organ -> "${label.containerItemType.description}: ${shippingContainer.getItem(label.containerItemType)!!.otherDescription}"
                        else -> label.labelType.description
                    }

                    val logDetail = view()!!.formatScanBoxContentAuditLogDetail(description, shippingContainer.ordinal)
                    writeScannedItemAuditLog(donorId, logDetail, shippingContainer.guid)
                }

            } else {

                if (label is VCALabel.ShippingLabel1) {
                    // Storing the handler result means a package-number mismatch leaves the flag
                    // false, so the next ShippingLabel1 is checked again; the flag is false here,
                    // so the handler goes straight to the package comparison.
                    isShippingLabel1Scanned = handleShippingLabel1Scan(label)

                    if (isShippingLabel1Scanned) {
                        val logDetail = view()!!.formatScanBoxContentAuditLogDetail(label.labelType.description, shippingContainer.ordinal)
                        writeScannedItemAuditLog(donorId, logDetail, shippingContainer.guid)
                    }
                } else {
                    view()?.showShippingLabel1NotScanned()
                }
            }
        }
    }

    /**
     * Once the gate is passed, a further ShippingLabel1 arrives with the flag set and is reported
     * as already scanned. Otherwise the package number must equal the container ordinal: a label
     * for package 2 in container 1 shows mismatch(2, 1) and returns false.
     */
    private fun handleShippingLabel1Scan(
            label: VCALabel.ShippingLabel1
    ): Boolean {
        return if (isShippingLabel1Scanned) {
            view()?.showAlreadyScannedItem(label)
            false
        } else {
            if (label.packageNumber == shippingContainer.ordinal) {
                view()?.onItemScanned(label)
                true
            } else {
                view()?.showPackageNumberMismatch(label.packageNumber, shippingContainer.ordinal)
                false
            }
        }
    }

    private fun handleDocumentationScan(documentation: VCALabel.Documentation): Boolean {
        return if (hasScannedItem(ContainerItemType.DOCUMENTATION)) {
            view()?.showAlreadyScannedItem(documentation)
            false
        } else {
            view()?.onItemScanned(documentation)
            true
        }
    }

    private fun handleSpleenScan(spleen: VCALabel.Spleen): Boolean {
        return if (hasScannedItem(ContainerItemType.SPLEEN)) {
            view()?.showAlreadyScannedItem(spleen)
            false
        } else {
            view()?.onItemScanned(spleen)
            true
        }
    }

    private fun handleNodeScan(nodes: VCALabel.Nodes): Boolean {
        return if (hasScannedItem(ContainerItemType.NODES)) {
            view()?.showAlreadyScannedItem(nodes)
            false
        } else {
            view()?.onItemScanned(nodes)
            true
        }
    }

    /**
     * Treated as two separate items checked independently. If NODES is already scanned and SPLEEN
     * is not, the view gets showAlreadyScannedItem for Nodes and onItemScanned for Spleen, and
     * true is returned, so one audit entry is written under the combined label's description.
     */
    private fun handleNodeAndSpleenScan(
            nodeAndSpleen: VCALabel.NodeAndSpleen
    ): Boolean {
        var atLeastOneSuccessfullyScan = false

        if (hasScannedItem(ContainerItemType.NODES)) {
            view()?.showAlreadyScannedItem(VCALabel.Nodes(donorId))
        } else {
            view()?.onItemScanned(VCALabel.Nodes(donorId))
            atLeastOneSuccessfullyScan = true
        }

        if (hasScannedItem(ContainerItemType.SPLEEN)) {
            view()?.showAlreadyScannedItem(VCALabel.Spleen(donorId))
        } else {
            view()?.onItemScanned(VCALabel.Spleen(donorId))
            atLeastOneSuccessfullyScan = true
        }

        return atLeastOneSuccessfullyScan
    }

    private fun handleVesselScan(vessels: VCALabel.Vessels): Boolean {
        return if (hasScannedItem(ContainerItemType.VESSELS)) {
            view()?.showAlreadyScannedItem(vessels)
            false
        } else {
            view()?.onItemScanned(vessels)
            true
        }
    }

    private fun handleBloodWithABOScan(
            bloodWithABO: VCALabel.BloodWithABO
    ): Boolean {
        // BLOOD is shared with handleBloodWithoutABOScan, so whichever blood label is accepted
        // first makes the other a duplicate.
        return if (hasScannedItem(ContainerItemType.BLOOD)) {
            view()?.showAlreadyScannedItem(bloodWithABO)
            false
        } else {
            view()?.onItemScanned(bloodWithABO)
            true
        }
    }

    private fun handleBloodWithoutABOScan(
            bloodWithoutABO: VCALabel.BloodWithoutABO
    ): Boolean {
        return if (hasScannedItem(ContainerItemType.BLOOD)) {
            view()?.showAlreadyScannedItem(bloodWithoutABO)
            false
        } else {
            view()?.onItemScanned(bloodWithoutABO)
            true
        }
    }

    private fun handleOtherScan(other: VCALabel.Other): Boolean {
        return if (hasScannedItem(ContainerItemType.OTHER)) {
            view()?.showAlreadyScannedItem(other)
            false
        } else {
            view()?.onItemScanned(other)
            true
        }
    }

    /**
     * Checks run in order: the item type must be in this container, the label's package number
     * must match the container ordinal, and the type must not already be scanned. This handler
     * alone calls updateScannedContainerItem before notifying the view.
     */
    private fun handleOrganScan(label: VCALabel.Organ): Boolean {
        if (shippingContainer.hasItem(label.containerItemType)) {

            if (label.packageNumber == shippingContainer.ordinal) {
                if (!hasScannedItem(label.containerItemType)) {
                    updateScannedContainerItem(
                            true, label.containerItemType
                    )
                    view()?.onItemScanned(label)
                    return true
                } else {
                    view()?.showAlreadyScannedItem(label)
                }
            } else {
                view()?.showPackageNumberMismatch(label.containerItemType.description, label.packageNumber, shippingContainer.ordinal)
            }

        } else {
            view()?.showContainerItemTypeMismatch(label.containerItemType.description, shippingContainer.ordinal)
        }

        return false
    }

    /**
     * Always returns false, so no audit entry is written; the label's contents are not read.
     */
    private fun handleShippingLabel4Scan(
            label: VCALabel.ShippingLabel4
    ): Boolean {
        view()?.showShippingLabel4Scanned()
        return false
    }
}
