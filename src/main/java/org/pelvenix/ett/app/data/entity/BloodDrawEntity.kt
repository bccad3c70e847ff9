/*
 * Holds one blood draw persisted by Realm, with its label type stored as an integer code.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject
import java.util.Date
import org.pelvenix.ett.app.domain.model.enums.LabelType

/**
 * drawUtcDateTime stays null until a draw time is set, and isCurrent starts false.
 */
open class BloodDrawEntity constructor(
    var drawNumber: Int = 0,
    var labelTypeCode: Int = LabelType.UNKNOWN.code,
    var drawUtcDateTime: Date? = null,
    var drawTimeZone: String = "",
    var initials: String = "",
    var type: String = "",
    var site: String = "",
    var comment: String = "",
    var isCurrent: Boolean = false
) : RealmObject()
