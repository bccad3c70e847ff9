/*
 * Realm-stored numbered draw with its label type code, UTC draw time and zone, initials, recovery
 * date and notes.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject
import java.util.Date
import org.pelvenix.ett.app.domain.model.enums.LabelType

/**
 * Label type defaults to the BLOOD_WITHOUT_ABO code.
 */
open class OtherDrawEntity(
    open var drawNumber: Int = 0,
    open var labelTypeCode: Int = LabelType.BLOOD_WITHOUT_ABO.code,
    open var drawUtcDateTime: Date? = null,
    open var drawTimeZone: String = "",
    open var initials: String = "",
    open var recoveryDate: Date? = null,
    open var description: String = "",
    open var comment: String = ""
) : RealmObject()
