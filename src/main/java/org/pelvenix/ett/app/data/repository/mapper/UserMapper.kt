package org.pelvenix.ett.app.data.repository.mapper

import io.realm.RealmList
import org.pelvenix.ett.app.data.entity.UserEntity
import org.pelvenix.ett.app.data.entity.UserFacilityEntity
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.domain.servicemodel.UserFacility

object UserMapper: RealmMapper<User, UserEntity> {

    /**
     * Copies a user and its facility list into a new UserEntity. The hasher, password and salt
     * values are carried over exactly as the model holds them, with no hashing or checking here.
     */
    override fun toEntity(model: User): UserEntity {
        return UserEntity().apply {
            firstName = model.firstName
            lastName = model.lastName
            middleName = model.middleName
            userName = model.userName
            hasher = model.hasher
            password = model.password
            passwordCreatedUtcDateTime = model.passwordCreatedUtcDateTime
            salt = model.salt
            // Each facility is rebuilt as a UserFacilityEntity with the same five fields and
            // collected into a RealmList, because the entity field is a Realm list type.
            userFacilities = model.userFacilities.map {
                UserFacilityEntity().apply {
                    code = it.code
                    userTypeName = it.userTypeName
                    type = it.type
                    name = it.name
                    emailAddress = it.emailAddress
                }
            }.toCollection(RealmList())
        }
    }

    /**
     * Mirrors toEntity field by field, so a round trip keeps names, credentials and the password
     * creation time unchanged.
     */
    override fun toModel(entity: UserEntity): User {
        return User().apply {
            firstName = entity.firstName
            lastName = entity.lastName
            middleName = entity.middleName
            userName = entity.userName
            hasher = entity.hasher
            password = entity.password
            passwordCreatedUtcDateTime = entity.passwordCreatedUtcDateTime
            salt = entity.salt
            // Facilities come back as UserFacility objects from the servicemodel package, in a
            // plain List from map rather than a Realm or mutable list.
            userFacilities = entity.userFacilities.map {
                UserFacility().apply {
                    code = it.code
                    userTypeName = it.userTypeName
                    type = it.type
                    name = it.name
                    emailAddress = it.emailAddress
                }
            }
        }
    }
}
