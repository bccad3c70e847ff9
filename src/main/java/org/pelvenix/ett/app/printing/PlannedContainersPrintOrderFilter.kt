/*
 * Decides which shipping containers pass a print-order check: true for a container whose state is
 * NOT_PLANNED, or whose type is VCA or VESSELS, whatever its state.
 */
package org.pelvenix.ett.app.printing

import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState

internal object PlannedContainersPrintOrderFilter : (ShippingContainer) -> Boolean {
    override fun invoke(container: ShippingContainer): Boolean =
            container.state == ContainerState.NOT_PLANNED
                    || container.type == ContainerItemType.VCA
                    || container.type == ContainerItemType.VESSELS
}
