/*
 * Presenter for packaging VCA parts into one shipping container of the current case. It reads the
 * case through caseSubject.latest() on each access instead of keeping its own copy, and works on
 * the container held in shippingContainer. Mutating methods change that container in place and
 * then call save, which passes the case model back to the case subject. Audit log writers record
 * user actions against the case donor id and the container's guid. The presenter decides which
 * screen to show and tells the fragment only through VCAView.
 */
package org.pelvenix.ett.app.vca

import java.util.Date
import java.util.TimeZone
import java.util.UUID
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.ContainerItem
import org.pelvenix.ett.app.domain.model.IntendedDestination
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.transnetcase.CaseSubject
import org.pelvenix.ett.app.utils.extensions.flattenListToString

class VCAPresenter(
    private val caseSubject: CaseSubject,
    private val profile: Profile,
    private val auditLogManager: AuditLogManager): BasePresenter<VCAView>(){

    // Use the first VCA container of the case, or add a new one if there is none yet
    var shippingContainer: ShippingContainer = getVCAContainers().firstOrNull()?: ShippingContainer(UUID.randomUUID().toString(), 1, type = ContainerItemType.VCA).also {
        // This block runs only when the case has no VCA container yet. The new container, with
        // ordinal 1, is added to a copy of the case's list, and the copy is assigned back as a
        // read-only list.
        val list = caseModel.shippingContainers.toMutableList()
        list.add(it)
        caseModel.shippingContainers = list.toList()
    }

    /**
     * Has no backing field, so the shippingContainer initializer above can use it even though it
     * is declared later.
     */
    val caseModel: CaseModel
        get() = caseSubject.latest()

    /**
     * Each flag asks the current container whether an item of that type has been scanned.
     */
    val hasBlood : Boolean
        get() = shippingContainer.hasScannedItem(ContainerItemType.BLOOD)
    val hasSpleen : Boolean
        get() = shippingContainer.hasScannedItem(ContainerItemType.SPLEEN)
    val hasDocumentation: Boolean
        get() = shippingContainer.hasScannedItem(ContainerItemType.DOCUMENTATION)
    val hasVessels: Boolean
        get() = shippingContainer.hasScannedItem(ContainerItemType.VESSELS)
    val hasNodes: Boolean
        get() = shippingContainer.hasScannedItem(ContainerItemType.NODES)
    val hasOther: Boolean
        get() = shippingContainer.hasScannedItem(ContainerItemType.OTHER)

    /**
     * Keeps only VCA-part items and orders them by enum declaration order, not by insertion order.
     */
    val vcaParts: List<ContainerItem>
        get() = shippingContainer.containerItems.filter { it.containerItemType.isVCAPart() }.sortedBy { it.containerItemType.ordinal }

    /**
     * The scanned-part check wins: once any VCA part is scanned, the package is shown as
     * uneditable even if label 1 was never printed. Otherwise a printed label 1 blocks
     * reselection.
     */
    fun selectVCAsButtonTapped() {
        if(shouldShowUneditablePackagePrompt()){
            view()?.showUneditablePackage()
        }
        else{
            if(shippingContainer.shippingLabelPrintedAt == null){
                view()?.showSelectVCAsForPackaging()
            }
            else{
                view()?.showShippingLabel1AlreadyPrinted()
            }
        }
    }

    fun save(){
        caseSubject.notifyChange(caseModel)
    }

    /**
     * Returns VCA containers sorted by ordinal, so ordinals 3, 1, 2 come back as 1, 2, 3. The list
     * is empty when the case has none.
     */
    fun getVCAContainers(): List<ShippingContainer>
        = caseModel.shippingContainers.filter { it.type == ContainerItemType.VCA }.sortedBy { it.ordinal }

    /**
     * Only the first item of the given type counts. A type with no item reports false.
     */
    fun hasItemBeenScanned(containerItemType: ContainerItemType)
        = shippingContainer.containerItems.firstOrNull{ it.containerItemType == containerItemType }?.hasBeenScanned ?: false

    /**
     * If no item has that type, nothing changes and save is not called.
     */
    fun updateContainerItemWithScannedStatus(isScanned: Boolean, containerItemType: ContainerItemType){
        shippingContainer.containerItems.firstOrNull { it.containerItemType == containerItemType }?.let {
            it.hasBeenScanned = isScanned
            save()
        }
    }

    /**
     * Becomes true as soon as any VCA-part item is scanned. Scanned items of other types do not
     * lock the package.
     */
    fun shouldShowUneditablePackagePrompt()
        = shippingContainer.containerItems.any {it.containerItemType.isVCAPart() && it.hasBeenScanned}

    /**
     * Elvis binds tighter than &&, so this needs iceTime1's date to be set and its initials to be
     * non-null and non-empty. A null iceTime1 gives false.
     */
    fun shouldEnableIceTime2() = shippingContainer.iceTime1?.date != null && shippingContainer.iceTime1?.initials?.isNotEmpty() ?: false

    /**
     * The new ordinal is one above the highest existing VCA ordinal, so ordinals 1 and 3 give 4.
     * The !! throws if the case has no VCA container. shippingContainer is not switched to the new
     * container.
     */
    fun createVCAContainer(): ShippingContainer{
        return ShippingContainer(
            UUID.randomUUID().toString(),
            (getVCAContainers().maxBy{ it.ordinal }!!.ordinal + 1),
            type = ContainerItemType.VCA
        ).also {
            val list = caseModel.shippingContainers.toMutableList()
            list.add(it)
            caseModel.shippingContainers = list.toList()
            save()
        }
    }

    /**
     * Replaces the items in place and keeps the same list object. updated must not share that
     * list, or clear would empty it before addAll copies from it.
     */
    fun updateContainerWithParts(updated: ShippingContainer) {
        shippingContainer.containerItems.clear()
        shippingContainer.containerItems.addAll(updated.containerItems)
        save()
    }

    /**
     * Uses list equality, so the same items in a different order also count as a change.
     */
    fun wereVCAsJustSelected(updated: ShippingContainer)
        = updated.containerItems != shippingContainer.containerItems

    /**
     * Once this is set, selectVCAsButtonTapped stops offering VCA selection.
     */
    fun updateContainerWIthShippingLabel1PrintedDate(){
        shippingContainer.shippingLabelPrintedAt = Date()
        save()
    }

    /**
     * Each writer below tags its entry with the case donor id and the current container's guid;
     * only the log type and details differ.
     */
    fun writeCreateVCAPackageAuditLog(detail: String){
        val auditLog = AuditLog(
            auditLogTypeCode = AuditLogType.CREATE_VCA_PACKAGE,
            donorID = caseModel.donorId,
            containerGuid = shippingContainer.guid,
            details = detail
        )

        auditLogManager.write(auditLog)
    }

    fun writeExcisionDateTimeEntered(detail: String){
        val auditLog = AuditLog(
            auditLogTypeCode = AuditLogType.ENTER_EXCISION_DATE,
            donorID = caseModel.donorId,
            containerGuid = shippingContainer.guid,
            details = detail
        )

        auditLogManager.write(auditLog)
    }

    fun writeSelectedVCAPartsAuditLogs(){
        // Covers every item in the container, not only VCA parts. An item with an other
        // description is listed as "description: other description".
        val selected = flattenListToString(shippingContainer.containerItems){
            if(it.otherDescription.isEmpty()){
                it.containerItemType.description
            }
            else{
                "${it.containerItemType.description}: ${it.otherDescription}"
            }
        }

        // Details read as "<parts> for VCA Package 2" for the container with ordinal 2.
        val auditLog = AuditLog(
            auditLogTypeCode = AuditLogType.SELECT_VCA_ORGANS,
            donorID = caseModel.donorId,
            details = "$selected for VCA Package ${shippingContainer.ordinal}",
            containerGuid = shippingContainer.guid
        )

        auditLogManager.write(auditLog)
    }

    /**
     * Uses the same SELECT_VCA_ORGANS type as the selected-parts log, but the caller supplies the
     * details.
     */
    fun writeNoVCAsSelectedAuditLog(detail: String){
        val auditLog = AuditLog(
            auditLogTypeCode = AuditLogType.SELECT_VCA_ORGANS,
            donorID = caseModel.donorId,
            containerGuid = shippingContainer.guid,
            details = detail
        )

        auditLogManager.write(auditLog)
    }

    fun setShippingContainerShippedStatus(destination: IntendedDestination){
        shippingContainer.state = ContainerState.PROCURED
        shippingContainer.intendedDestination = destination

        // Records the current user's readable name, the current time and the device's default time
        // zone as the verifier.
        shippingContainer.verifier.apply{
            primary = profile.readableName
            scanTime = Date()
            timeZone = TimeZone.getDefault()
        }
        // Saves first, so the subject holds the updated model before backup is called.
        save()
        caseSubject.backup()
    }

    fun writeVCASL4AuditLog(detail: String){
        val auditLog = AuditLog(
            auditLogTypeCode = AuditLogType.SCAN_SHIPPING_LABEL_4,
            donorID = caseModel.donorId,
            containerGuid = shippingContainer.guid,
            details = detail
        )

        auditLogManager.write(auditLog)
    }
}
