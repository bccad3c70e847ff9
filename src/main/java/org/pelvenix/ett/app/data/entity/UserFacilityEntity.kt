/*
 * Persists one facility entry of a user in Realm, with its email address.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject

open class UserFacilityEntity(
    var userTypeName: String = "",
    var type: String = "",
    var code: String = "",
    var name: String = "",
    var emailAddress: String = ""
): RealmObject()
