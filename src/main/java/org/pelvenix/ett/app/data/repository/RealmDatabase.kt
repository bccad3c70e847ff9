/*
 * Backs the generic Repository with Realm for one entity class, converting between models and
 * entities with the given mapper. Each operation opens its own Realm from the shared configuration
 * and closes it when done. Reads emit the first loaded query result as mapped models. Writes are
 * asynchronous transactions, and their callbacks complete or fail the returned Completable.
 */
package org.pelvenix.ett.app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import io.realm.RealmObject
import kotlin.reflect.KClass
import org.pelvenix.ett.app.data.repository.mapper.RealmMapper
import org.pelvenix.ett.app.domain.repository.Repository

internal class RealmDatabase<Model, Entity : RealmObject>(val entityClass: KClass<Entity>,
                                                          val mapper: RealmMapper<Model, Entity>)
  : Repository<Model> {

  companion object {
    /**
     * Must be assigned before realm is first read; otherwise the lateinit access throws.
     */
    internal lateinit var realmConfiguration: RealmConfiguration
    /**
     * Every read opens a new instance, which the caller has to close.
     */
    val realm: Realm get() = Realm.getInstance(realmConfiguration)

    @JvmName("openRealm")
    fun getRealm() = realm
  }

  override fun list(): Single<List<Model>> = Single.defer {
    // Opened per subscription, so a resubscribed Single gets a fresh instance on the subscribing
    // thread.
    val realm = realm

    realm.where(entityClass.java)
      .findAllAsync()
      .asFlowable()
      .filter {
        // findAllAsync can first emit a result that is not loaded yet, so this waits for the
        // loaded one.
        it.isLoaded && it.isValid
      }
      .doOnError {
        it.printStackTrace()
      }
      .firstOrError()
      .map {
        it.map(mapper::toModel)
      }
      .doFinally {
        // Closed only after the snapshot has been mapped, so the entities were still valid.
        realm.close()
      }
  }

  override fun create(model: Model): Completable {
    return Completable.create {
      val realm = realm

      // The returned Completable ends only in these callbacks, and each of them also closes the
      // Realm opened above.
      realm.executeTransactionAsync(Realm.Transaction {
        it.insertOrUpdate(mapper.toEntity(model))
      }, Realm.Transaction.OnSuccess {
        realm.close()
        it.onComplete()
      }, Realm.Transaction.OnError { error ->
        realm.close()
        it.onError(error)
      })
    }
  }

  override fun createAll(collection: Collection<Model>): Completable {
    return Completable.create {
      val realm = realm

      // Inside this lambda, realm is the transaction's own instance, not the one opened above. The
      // entities are gathered in an unmanaged RealmList and written with a single insertOrUpdate.
      realm.executeTransactionAsync(Realm.Transaction { realm ->
        val realmList = RealmList<Entity>()

        collection.map(mapper::toEntity).forEach(realmList::add)
        realm.insertOrUpdate(realmList)
      }, Realm.Transaction.OnSuccess {
        it.onComplete()
        realm.close()
      }, Realm.Transaction.OnError { error ->
        it.onError(error)
        realm.close()
      })
    }
  }

  override fun deleteAll(): Completable {
    return Completable.create {
      val realm = realm

      // Removes every stored object of entityClass.
      realm.executeTransactionAsync(Realm.Transaction { realm ->
        realm.delete(entityClass.java)
      }, Realm.Transaction.OnSuccess {
        it.onComplete()
        realm.close()
      }, Realm.Transaction.OnError { error ->
        it.onError(error)
        realm.close()
      })
    }
  }

}
