/*
 * Stores users in Realm by forwarding the generic operations to a RealmDatabase over UserEntity,
 * and adds a lookup by user name. That lookup queries Realm directly and wraps the first match in
 * a KOptional.
 */
package org.pelvenix.ett.app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Case
import org.pelvenix.ett.app.data.entity.UserEntity
import org.pelvenix.ett.app.data.repository.mapper.UserMapper
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.domain.repository.Repository
import org.pelvenix.ett.app.domain.repository.UserRepository
import org.pelvenix.ett.app.utils.KOptional

class UserDatabase
  : UserRepository, Repository<User> {

  private val delegate = RealmDatabase(UserEntity::class, UserMapper)

  override fun create(model: User): Completable {
    return delegate.create(model)
  }

  override fun createAll(collection: Collection<User>): Completable {
    return delegate.createAll(collection)
  }

  override fun deleteAll(): Completable {
    return delegate.deleteAll()
  }

  override fun fetch(username: String): Single<KOptional<User>> {
    // Opened when fetch is called rather than on subscription, and closed inside the map once the
    // result has been mapped.
    val realm = RealmDatabase.realm

    return realm.where(UserEntity::class.java)
      .equalTo(UserFields.USER_NAME, username, Case.INSENSITIVE)
      .findAllAsync()
      .asFlowable()
      .filter { it.isLoaded }
      .firstOrError()
      .map { users ->
        // A missing or no longer valid entity yields an empty result
        val optional: KOptional<User> = users.firstOrNull()?.let {
          if (it.isValid) KOptional(UserMapper.toModel(it))
          else KOptional.EMPTY
        } ?: KOptional.EMPTY
        realm.close()
        optional
      }
  }

  override fun list(): Single<List<User>> {
    return delegate.list()
  }

}
