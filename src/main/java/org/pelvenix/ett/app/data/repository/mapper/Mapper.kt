/*
 * Two-way conversion contract between a domain model and its entity.
 */
package org.pelvenix.ett.app.data.repository.mapper

interface Mapper<Model, Entity> {
    fun toModel(entity: Entity): Model
    fun toEntity(model: Model): Entity
}
