/*
 * Converts a validator and its list of field values between ValidatorEntity and the domain
 * Validator. Field types are stored as codes and resolved back through FieldType.fromCode. Name,
 * initials and validation time are copied unchanged.
 */
package org.pelvenix.ett.app.data.repository.mapper

import io.realm.RealmList
import org.pelvenix.ett.app.data.entity.ValidatorEntity
import org.pelvenix.ett.app.data.entity.ValidatorFieldEntity
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.model.ValidatorField
import org.pelvenix.ett.app.domain.model.enums.FieldType

object ValidatorMapper: RealmMapper<Validator, ValidatorEntity> {
    /**
     * FieldType.fromCode returns a nullable result, which is forced here, so a stored field code
     * that resolves to null throws NullPointerException. The audit log mapper, by contrast, keeps
     * its field type nullable.
     */
    override fun toModel(entity: ValidatorEntity): Validator {
        return Validator(
            fields = entity.fields.map {
                ValidatorField(
                    fieldType = FieldType.fromCode(it.fieldType)!!,
                    value = it.value
                )
            },
            name = entity.name,
            initials = entity.initials,
            validationUtcDateTime = entity.validationUtcDateTime
        )
    }

    /**
     * Each field is saved as its FieldType code plus value, the form toModel reads back, and the
     * fields are collected into a RealmList for the entity.
     */
    override fun toEntity(model: Validator): ValidatorEntity {
        return ValidatorEntity(
            name = model.name,
            initials = model.initials,
            validationUtcDateTime = model.validationUtcDateTime,
            fields = model.fields.map { ValidatorFieldEntity(it.fieldType.code, it.value) }.toCollection(
                RealmList()
            )
        )
    }
}
