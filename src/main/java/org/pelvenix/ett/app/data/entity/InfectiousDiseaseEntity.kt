/*
 * Realm-stored infectious disease entry keeping its type and value as enum integer codes.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue

/**
 * Defaults are the DONOR_ID and BLANK codes.
 */
open class InfectiousDiseaseEntity(
    open var typeCode: Int = FieldType.DONOR_ID.code,
    open var valueCode: Int = InfectiousDiseaseValue.BLANK.code,
    open var alternativeLabel: String = ""
) : RealmObject()
