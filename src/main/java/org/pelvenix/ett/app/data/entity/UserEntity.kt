/*
 * Persists a user in Realm, with name parts, password hash data and a list of linked facility
 * entries.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

/**
 * Defaults on every parameter supply the no-argument constructor that Realm requires.
 */
open class UserEntity(
    var userName: String = "",
    var firstName: String = "",
    var middleName: String = "",
    var lastName: String = "",
    var hasher: String = "",
    var password: String = "",
    var salt: String = "",
    var passwordCreatedUtcDateTime: Date? = null,
    var userFacilities: RealmList<UserFacilityEntity> = RealmList()
): RealmObject()
