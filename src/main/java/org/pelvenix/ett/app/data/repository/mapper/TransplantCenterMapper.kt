/*
 * Copies the seven transplant center fields one to one between TransplantCenterEntity and the
 * domain model, with no conversion or defaulting in either direction.
 */
package org.pelvenix.ett.app.data.repository.mapper

import org.pelvenix.ett.app.data.entity.TransplantCenterEntity
import org.pelvenix.ett.app.domain.model.TransplantCenter

object TransplantCenterMapper: RealmMapper<TransplantCenter, TransplantCenterEntity> {
    override fun toModel(entity: TransplantCenterEntity): TransplantCenter {
        return TransplantCenter(
            code = entity.code,
            type = entity.type,
            name = entity.name,
            phoneNumber = entity.phoneNumber,
            city = entity.city,
            state = entity.state,
            zipCode = entity.zipCode
        )
    }

    /**
     * Arguments are passed by name, so listing city before phoneNumber here, unlike toModel, has
     * no effect on which value lands in which field.
     */
    override fun toEntity(model: TransplantCenter): TransplantCenterEntity {
        return TransplantCenterEntity(
            code = model.code,
            type = model.type,
            name = model.name,
            city = model.city,
            phoneNumber = model.phoneNumber,
            state = model.state,
            zipCode = model.zipCode
        )
    }
}
