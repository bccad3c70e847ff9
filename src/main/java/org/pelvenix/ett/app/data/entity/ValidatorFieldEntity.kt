/*
 * Stores one field in Realm as a FieldType integer code, defaulting to DONOR_ID, with its text
 * value.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject
import org.pelvenix.ett.app.domain.model.enums.FieldType

open class ValidatorFieldEntity(
    var fieldType: Int = FieldType.DONOR_ID.code,
    var value: String = ""
): RealmObject()
