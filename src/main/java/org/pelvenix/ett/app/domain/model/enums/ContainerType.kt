/*
 * Groups containers as organ, tissue and vessel, or VCA.
 */
package org.pelvenix.ett.app.domain.model.enums

enum class ContainerType {
    ORGAN,
    TISSUE_VESSEL,
    VCA;
}
