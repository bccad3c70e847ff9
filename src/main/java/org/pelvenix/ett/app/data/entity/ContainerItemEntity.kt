/*
 * Persists one container item as an integer ContainerItemType code, with free-text description and
 * scanned flag.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType

open class ContainerItemEntity(
    var item: Int = ContainerItemType.HEART.code,
    var otherDescription: String = "",
    var hasBeenScanned: Boolean = false
) : RealmObject()
