/*
 * Realm-stored intended destination identified by name, type and code strings.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject

open class IntendedDestinationEntity(
    var name: String = "",
    var type: String = "",
    var code: String = ""
) : RealmObject()
