package org.pelvenix.ett.app.procurementplan

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject

/**
 * Procurement plan state lives in the case model from caseSubject; this presenter reads the latest
 * case on each access and holds no copy of its own.
 */
class ProcurementPlanPresenter(
        private val printable: Printable,
        private val caseSubject: CaseSubject,
        private val auditLogManager: AuditLogManager) : BasePresenter<ProcurementPlanView>() {

    /**
     * Re-read on every access, so two uses in one method may see different cases if caseSubject
     * changes in between.
     */
    val caseModel: CaseModel
        get() = caseSubject.latest()

    /**
     * Pushes the current case back through caseSubject so other observers pick up edits made to
     * its shipping containers.
     */
    fun save() {
        caseSubject.notifyChange(caseModel)
    }

    /**
     * True once at least one container is in any state other than NOT_PLANNED; false for an empty
     * container list.
     */
    val shouldPrintButtonBeEnabled: Boolean
        get() {
            val containers = caseModel.shippingContainers
            return containers.any { it.state != ContainerState.NOT_PLANNED }
        }

    /**
     * Always returns one container per entry of ContainerItemType.DISPLAY_ORDER, in that order,
     * whether or not the case has one stored.
     */
    fun createContainers(): List<ShippingContainer> {
        val result = mutableListOf<ShippingContainer>()

        // The containers in the case model may be in any order. So the type of the container is used
        // here to populate the view with the containers.
        ContainerItemType.DISPLAY_ORDER.forEach { containerType ->
            // Find an existing container for the current type
            val containerOfType = caseModel.shippingContainers.lastOrNull { it.type == containerType }

            // If the case holds duplicates of a type, the last one wins; a type with none gets a
            // fresh, unsaved container that is not added to the case.
            if (containerOfType != null) {
                // If one was found, store it
                result.add(containerOfType)
            } else {
                // Otherwise create a fresh container for the current type
                result.add(ShippingContainer(type = containerType))
            }
        }

        return result
    }

    /**
     * A type with no stored container is appended; a stored PLANNED one takes the new state in
     * place; any other stored state is removed, so a second update toggles it back off.
     */
    fun updateContainers(shippingContainer: ShippingContainer) {
        val containerType = shippingContainer.type
        val state = shippingContainer.state

        // This is a copy; changes reach the case only through the reassignment at the end.
        val shippingContainers = getShippingContainers()
        val shippingContainerForType = findShippingContainerOfType(containerType)
        if (shippingContainerForType == null) {
            shippingContainers.add(shippingContainer)
        } else {
            // Removal drops the stored entry but does not add the incoming one, so the case ends
            // up with no container of this type.
            if (shippingContainerForType.state != ContainerState.PLANNED) {
                shippingContainers.remove(shippingContainerForType)
            } else {
                // Mutates the stored object itself, which the copied list still shares with the
                // case model.
                shippingContainerForType.state = state
            }
        }

        // Assigning a new list rather than editing in place lets the case model see the change as
        // a replacement.
        caseModel.shippingContainers = shippingContainers.toList()
    }

    /**
     * Returns the first match, whereas createContainers takes the last, so duplicates of one type
     * can resolve differently.
     */
    fun findShippingContainerOfType(type: ContainerItemType): ShippingContainer? {
        return getShippingContainers().find { it.type == type }
    }

    fun getShippingContainers(): MutableList<ShippingContainer> {
        return caseModel.shippingContainers.toMutableList()
    }

    /**
     * The audit entry is written before printing, so it is recorded even if printing then fails.
     */
    fun printDocumentation(numLabels: Int) {
        AuditLog(donorID = caseModel.donorId, auditLogTypeCode = AuditLogType.PRINT_DOCUMENT_LABEL).also { auditLogManager.write(it) }

        printable.printDocumentation(caseModel, numLabels)
    }

    fun writeProcurementPlanSelectionToAuditLog(details: String) {
        AuditLog(donorID = caseModel.donorId, auditLogTypeCode = AuditLogType.PROCUREMENT_PLAN_SELECTION, details = details).also { auditLogManager.write(it) }
    }

    /**
     * Returns only the containers already stored in the case; types with no stored container are
     * dropped.
     */
    fun getShippingContainersToDisable(itemType: ContainerItemType): ArrayList<ShippingContainer> {
        // Don't verify if the state of the item is "NotPlanned" or not. Even if it is this method
        // will still indicate that containers should be disabled. The reason why is that if the
        // user selects a container type to be added to the plan it should automatically suggest
        // that the container type shouldn't be included in the plan. In the example of a LeftLung
        // being selected this will suppress a user from selecting LungEnBloc as well. For the user
        // to reselect LungEnBloc they would need to first clear LeftLung. If the list of container
        // types to disable isn't immediately returned then it will never be considered.

        val shippingContainers = arrayListOf<ShippingContainer?>()

        if (itemType == ContainerItemType.LEFT_KIDNEY || itemType == ContainerItemType.RIGHT_KIDNEY) {
            // Disable a Kidney En Bloc when a single Kidney is chosen
            shippingContainers.add(findShippingContainerOfType(ContainerItemType.KIDNEYS_EN_BLOC))
        } else if (itemType == ContainerItemType.LEFT_LUNG || itemType == ContainerItemType.RIGHT_LUNG) {
            // Disable a Lung En Bloc when a single Lung is chosen
            shippingContainers.add(findShippingContainerOfType(ContainerItemType.LUNGS_EN_BLOC))
        } else if (itemType == ContainerItemType.LIVER_SPLIT_LEFT || itemType == ContainerItemType.LIVER_SPLIT_RIGHT) {
            // Disable a Liver When a split liver is chosen
            shippingContainers.add(findShippingContainerOfType(ContainerItemType.LIVER))
        } else if (itemType == ContainerItemType.LIVER) {
            // Disable a Split Liver When a Liver is chosen
            shippingContainers.add(findShippingContainerOfType(ContainerItemType.LIVER_SPLIT_RIGHT))
            // Both split halves are disabled, since a whole liver excludes either split.
            shippingContainers.add(findShippingContainerOfType(ContainerItemType.LIVER_SPLIT_LEFT))
        } else if (itemType == ContainerItemType.LUNGS_EN_BLOC) {
            // Disable single Lungs When a Lungs En Bloc is chosen
            shippingContainers.add(findShippingContainerOfType(ContainerItemType.RIGHT_LUNG))
            // Both single lungs are disabled, since an en bloc lung pair excludes either one.
            shippingContainers.add(findShippingContainerOfType(ContainerItemType.LEFT_LUNG))
        } else if (itemType == ContainerItemType.KIDNEYS_EN_BLOC) {
            // Disable single Kidneys when a Kidneys En Bloc is chosen
            shippingContainers.add(findShippingContainerOfType(ContainerItemType.RIGHT_KIDNEY))
            // Both single kidneys are disabled, since an en bloc kidney pair excludes either one.
            shippingContainers.add(findShippingContainerOfType(ContainerItemType.LEFT_KIDNEY))
        }

        // Need to filter out the null results because the container can't be disabled if it doesn't
        // exist
        return arrayListOf<ShippingContainer>().apply { addAll(shippingContainers.filterNotNull()) }
    }
}
