/*
 * Copies the seven OPO fields one to one between the domain model and OPOEntity, in both
 * directions, without converting or checking any value.
 */
package org.pelvenix.ett.app.data.repository.mapper

import org.pelvenix.ett.app.data.entity.OPOEntity
import org.pelvenix.ett.app.domain.model.OPO

object OPOMapper: RealmMapper<OPO, OPOEntity> {
    /**
     * Constructor arguments are named, so their order here does not have to match the entity's
     * declaration.
     */
    override fun toEntity(model: OPO): OPOEntity {
        return OPOEntity(
            code = model.code,
            type = model.type,
            name = model.name,
            phoneNumber = model.phoneNumber,
            city = model.city,
            state = model.state,
            zipCode = model.zipCode
        )
    }

    override fun toModel(entity: OPOEntity): OPO {
        return OPO(
            code = entity.code,
            type = entity.type,
            name = entity.name,
            phoneNumber = entity.phoneNumber,
            city = entity.city,
            state = entity.state,
            zipCode = entity.zipCode
        )
    }
}
