/*
 * Realm record of a transplant center: code, type, name, phone and address, all strings defaulting
 * to empty.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject

open class TransplantCenterEntity(
    open var code: String = "",
    open var type: String = "",
    open var name: String = "",
    open var phoneNumber: String = "",
    open var city: String = "",
    open var state: String = "",
    open var zipCode: String = ""
) : RealmObject()
