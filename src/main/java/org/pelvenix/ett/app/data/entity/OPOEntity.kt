/*
 * Realm-stored OPO record with a code, type, name, phone number and city, state and zip address.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject

open class OPOEntity(
    open var code: String = "",
    open var type: String = "",
    open var name: String = "",
    open var phoneNumber: String = "",
    open var city: String = "",
    open var state: String = "",
    open var zipCode: String = ""
) : RealmObject()
