/*
 * Stores and reads OPO records in Realm. create, createAll, deleteAll and list go to a
 * RealmDatabase delegate, while fetch filters on both code and type. fetch opens its own Realm
 * instance and closes it once the first loaded result has been mapped.
 */
package org.pelvenix.ett.app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import org.pelvenix.ett.app.data.entity.OPOEntity
import org.pelvenix.ett.app.data.repository.mapper.OPOMapper
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.repository.OPORepository
import org.pelvenix.ett.app.domain.repository.Repository
import org.pelvenix.ett.app.utils.KOptional

class OPODatabase : OPORepository, Repository<OPO> {
    private val delegate = RealmDatabase(OPOEntity::class, OPOMapper)

    override fun create(model: OPO): Completable = delegate.create(model)

    override fun fetch(opoCode: String, opoType: String): Single<KOptional<OPO>> {
        val realm = RealmDatabase.getRealm()
        return realm.where(OPOEntity::class.java)
                .equalTo(OPOFields.CODE, opoCode)
                .equalTo(OPOFields.TYPE, opoType)
                .findAllAsync()
                .asFlowable()
                // wait until the async query has finished loading
                .filter({ it.isLoaded })
                .firstOrError()
                .map({
                    // Only the first match is used if several records share a code and type; no
                    // match or an invalid entity gives KOptional.EMPTY.
                    val opoEntity = it.firstOrNull()

                    val result = if (opoEntity == null) {
                        KOptional.EMPTY
                    } else {
                        if (opoEntity.isValid) KOptional(OPOMapper.toModel(opoEntity))
                        else KOptional.EMPTY
                    }

                    // The Realm is closed here, after mapping, because the entity is only readable
                    // while its Realm is open.
                    realm.close()

                    result
                })
    }

    override fun createAll(collection: Collection<OPO>): Completable = delegate.createAll(collection)

    override fun deleteAll(): Completable = delegate.deleteAll()

    override fun list() = delegate.list()
}
