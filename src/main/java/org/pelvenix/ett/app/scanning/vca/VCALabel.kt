/*
 * Models the kinds of parsed label a scan can yield, each carrying the donor ID and a fixed
 * LabelType.
 */
package org.pelvenix.ett.app.scanning.vca

import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.LabelType

/**
 * Each subclass fixes its own labelType, so callers can branch on either the class or the type;
 * only shipping label 1 and organ labels carry a package number, and BloodWithABO also carries an
 * ABO value.
 */
sealed class VCALabel(val donorId: String, val labelType: LabelType) {
    class ShippingLabel1(donorId: String, val containerItemTypes: List<ContainerItemType>, val packageNumber: Int) : VCALabel(donorId, LabelType.SHIPPING_1)
    class Documentation(donorId: String) : VCALabel(donorId, LabelType.DOCUMENT)
    class Organ(donorId: String, val containerItemType: ContainerItemType, val packageNumber: Int) : VCALabel(donorId, LabelType.VCA_ORGAN)
    class Spleen(donorId: String) : VCALabel(donorId, LabelType.SPLEEN)
    class Nodes(donorId: String) : VCALabel(donorId, LabelType.NODE)
    class NodeAndSpleen(donorId: String) : VCALabel(donorId, LabelType.NODE_AND_SPLEEN)
    class Vessels(donorId: String) : VCALabel(donorId, LabelType.VESSEL1)
    class BloodWithABO(donorId: String, val abo: ABO) : VCALabel(donorId, LabelType.BLOOD_WITH_ABO)
    class BloodWithoutABO(donorId: String) : VCALabel(donorId, LabelType.BLOOD_WITHOUT_ABO)
    class Other(donorId: String) : VCALabel(donorId, LabelType.OTHER)
    class ShippingLabel4(donorId: String) : VCALabel(donorId, LabelType.SHIPPING_4)
}
