/*
 * Persists an integer laterality code together with an optional, initially null date.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject
import java.util.Date

open class ExcisionDateEntity(
    var lateralityCode: Int = 0,
    var date: Date? = null
) : RealmObject()
