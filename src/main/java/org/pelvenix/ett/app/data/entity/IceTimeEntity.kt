/*
 * Realm-stored ice time record holding a date, creation time, time zone and initials.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject
import java.util.Date

open class IceTimeEntity(
    open var date: Date? = null,
    open var createdAt: Date? = null,
    open var timeZone: String = "",
    open var initials: String = ""
) : RealmObject()
