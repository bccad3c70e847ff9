/*
 * Callback that receives a shipping container when one is selected.
 */
package org.pelvenix.ett.app.procurement

import org.pelvenix.ett.app.domain.model.ShippingContainer

interface ShippingContainerSelectedListener {
    fun onShippingContainerSelected(shippingContainer: ShippingContainer)
}
