/*
 * Holds UserEntity property names used in Realm queries such as UserDatabase.fetch.
 */
package org.pelvenix.ett.app.data.repository

object UserFields {
  val USER_NAME = "userName"
}
