/*
 * Converts shipping containers between ShippingContainerEntity and the domain ShippingContainer,
 * including the nested destination, label verifier, item list, two optional ice times and excision
 * dates. Enums are stored as codes or ordinals, and time zones go through TimeZoneUtils.fromDb and
 * toDb. Realm lists on the entity side become mutable lists on the model side and back. Missing
 * destination or verifier entities are replaced by defaults on read, while toEntity always writes
 * both, so a read followed by a write stores those defaults.
 */
package org.pelvenix.ett.app.data.repository.mapper

import io.realm.RealmList
import org.pelvenix.ett.app.data.entity.ContainerItemEntity
import org.pelvenix.ett.app.data.entity.ExcisionDateEntity
import org.pelvenix.ett.app.data.entity.IceTimeEntity
import org.pelvenix.ett.app.data.entity.IntendedDestinationEntity
import org.pelvenix.ett.app.data.entity.SecondaryVerifierEntity
import org.pelvenix.ett.app.data.entity.ShippingContainerEntity
import org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity
import org.pelvenix.ett.app.domain.model.ContainerItem
import org.pelvenix.ett.app.domain.model.ExcisionDate
import org.pelvenix.ett.app.domain.model.IceTime
import org.pelvenix.ett.app.domain.model.IntendedDestination
import org.pelvenix.ett.app.domain.model.SecondaryVerifier
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.ShippingContainerLabelVerifier
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.domain.model.enums.Laterality
import org.pelvenix.ett.app.utils.TimeZoneUtils
import org.pelvenix.ett.app.utils.toDb

object ShippingContainerMapper: RealmMapper<ShippingContainer, ShippingContainerEntity> {

    override fun toModel(entity: ShippingContainerEntity): ShippingContainer {
        // The guid and type go through the constructor, and every other field is set afterwards in
        // the apply block.
        return ShippingContainer(entity.guid, type = ContainerItemType.fromCode(entity.type)).apply {
            this.state = ContainerState.fromCode(entity.state)
            this.ordinal = entity.ordinal
            // A null destination becomes an empty IntendedDestination(), so the model never holds
            // null here.
            this.intendedDestination = entity.intendedDestination?.let {
                IntendedDestination(
                    it.name,
                    it.type,
                    it.code
                )
            } ?: IntendedDestination()
            // A null verifier becomes a default ShippingContainerLabelVerifier(). If a verifier is
            // present, a time zone that fromDb resolves to null throws NullPointerException.
            this.verifier = entity.verifier?.let {
                ShippingContainerLabelVerifier(
                    it.scanTime,
                    TimeZoneUtils.fromDb(it.timeZone)!!,
                    it.primary,
                    it.secondaries.map {
                        SecondaryVerifier(
                            it.name,
                            it.initials
                        )
                    }.toMutableList()
                )
            } ?: ShippingContainerLabelVerifier()
            // The mapped list is copied into a mutable list, so the model can add or remove items
            // without touching the Realm list.
            this.containerItems = entity.containerItems.map {
                ContainerItem(
                    ContainerItemType.fromCode(it.item),
                    it.otherDescription,
                    it.hasBeenScanned
                )
            }.toMutableList()
            // Unlike the destination and verifier, ice times keep null when absent. When one is
            // present, its time zone is forced with !!.
            this.iceTime1 = entity.iceTime1?.let {
                IceTime(
                    it.date,
                    TimeZoneUtils.fromDb(it.timeZone)!!,
                    it.initials
                )
            }
            this.iceTime2 = entity.iceTime2?.let {
                IceTime(
                    it.date,
                    TimeZoneUtils.fromDb(it.timeZone)!!,
                    it.initials
                )
            }
            // Laterality is read by index into Laterality.values(), matching the ordinal written
            // by toEntity. A stored 1 gives values()[1], so reordering the enum changes what old
            // rows mean, and an out-of-range value throws. A null excision date throws
            // NullPointerException.
            this.excisionTimes = entity.excisionTimes.map {
                ExcisionDate(
                    Laterality.values()[Integer.valueOf(it.lateralityCode)],
                    it.date!!
                )
            }.toMutableList()
            // The entity and model field names differ: shippingLabel1PrintedAt maps to
            // shippingLabelPrintedAt, and LateralityValidatorsInitials maps to
            // lateralityValidatorsInitals.
            this.shippingLabelPrintedAt = entity.shippingLabel1PrintedAt
            lateralityValidatorsInitals = entity.LateralityValidatorsInitials
            lateralityValidatorsName = entity.LateralityValidatorsName
        }
    }

    override fun toEntity(model: ShippingContainer): ShippingContainerEntity {
        // The entity is built from the guid alone, and every other column is assigned in apply.
        return ShippingContainerEntity(model.guid).apply {
            // ContainerState is stored through its state property, the value that
            // ContainerState.fromCode reads back in toModel.
            state = model.state.state
            type = model.type.code
            ordinal = model.ordinal
            intendedDestination = IntendedDestinationEntity(
                name = model.intendedDestination.name,
                type = model.intendedDestination.type,
                code = model.intendedDestination.code,
            )
            // Always written, even when the model still holds the default verifier, with its time
            // zone converted through toDb.
            verifier = ShippingContainerLabelVerifierEntity(
                scanTime = model.verifier.scanTime,
                timeZone = model.verifier.timeZone.toDb(),
                primary = model.verifier.primary,
                secondaries = model.verifier.secondaries.map {
                    SecondaryVerifierEntity(
                        it.name,
                        it.initials
                    )
                }.toCollection(RealmList())
            )
            // Each list is copied into a new RealmList because the entity fields are Realm list
            // types.
            containerItems = model.containerItems.map {
                ContainerItemEntity(
                    it.containerItemType.code,
                    it.otherDescription,
                    it.hasBeenScanned
                )
            }.toCollection(RealmList())
            // A null ice time stays null here, so the optional slot is kept across a round trip.
            iceTime1 = model.iceTime1?.let {
                IceTimeEntity(
                    date = it.date,
                    initials = it.initials,
                    timeZone = it.timeZone.toDb()
                )
            }
            iceTime2 = model.iceTime2?.let {
                IceTimeEntity(
                    date = it.date,
                    initials = it.initials,
                    timeZone = it.timeZone.toDb()
                )
            }
            // Laterality is stored by its ordinal, which is the index toModel uses.
            excisionTimes = model.excisionTimes.map {
                ExcisionDateEntity(
                    it.laterality.ordinal,
                    it.date
                )
            }.toCollection(RealmList())
            shippingLabel1PrintedAt = model.shippingLabelPrintedAt
            LateralityValidatorsInitials = model.lateralityValidatorsInitals
            LateralityValidatorsName = model.lateralityValidatorsName
        }
    }
}
