/*
 * Persists a validation record in Realm: validator name, initials, validation time and typed field
 * values.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class ValidatorEntity(
    var name: String = "",
    var initials: String = "",
    var validationUtcDateTime: Date? = null,
    var fields: RealmList<ValidatorFieldEntity> = RealmList()
): RealmObject()
