/*
 * Realm record of a label scan: its time and time zone, primary verifier and secondary verifiers.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class ShippingContainerLabelVerifierEntity(
    var scanTime: Date? = null,
    var timeZone: String = "",
    var primary: String = "",
    var secondaries: RealmList<SecondaryVerifierEntity> = RealmList()
) : RealmObject()
