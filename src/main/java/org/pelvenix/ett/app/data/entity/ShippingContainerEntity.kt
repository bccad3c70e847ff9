/*
 * Stores one shipping container in Realm. Its state and item type are kept as integer codes from
 * the domain enums, so a new container starts as NOT_PLANNED and HEART. It also holds its items,
 * ice and excision times, destination, label verifier and first label print time.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin generates the no-argument constructor that
 * Realm needs to create objects.
 */
open class ShippingContainerEntity(
    open var guid: String = "",
    open var state: Int = ContainerState.NOT_PLANNED.state,
    open var type: Int = ContainerItemType.HEART.code,
    open var ordinal: Int = 0,

    open var containerItems: RealmList<ContainerItemEntity> = RealmList(),

    open var iceTime1: IceTimeEntity? = null,

    open var iceTime2: IceTimeEntity? = null,

    open var excisionTimes: RealmList<ExcisionDateEntity> = RealmList(),

    open var intendedDestination: IntendedDestinationEntity? = null,


    open var verifier: ShippingContainerLabelVerifierEntity? = null,
    open var shippingLabel1PrintedAt: Date? = null,

    open var LateralityValidatorsName: String ="",
    open var LateralityValidatorsInitials: String = ""

) : RealmObject()
