/*
 * Realm-stored secondary verifier, kept as a name and initials.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject

open class SecondaryVerifierEntity(
    var name: String = "",
    var initials: String = ""
) : RealmObject()
