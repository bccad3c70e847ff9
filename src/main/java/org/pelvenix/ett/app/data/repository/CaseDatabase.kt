/*
 * Stores and reads donor cases in Realm. The generic create, bulk and list operations go to a
 * RealmDatabase delegate, while update, fetch, fetchBlocking and delete run their own queries
 * keyed on donor ID. Each of those four opens a Realm from RealmDatabase.getRealm() and closes it
 * when its work ends.
 */
package org.pelvenix.ett.app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import org.pelvenix.ett.app.data.entity.CaseEntity
import org.pelvenix.ett.app.data.repository.mapper.CaseMapper
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.repository.CaseRepository
import org.pelvenix.ett.app.domain.repository.Repository
import org.pelvenix.ett.app.utils.KOptional

class CaseDatabase : CaseRepository, Repository<CaseModel> {
    /**
     * Generic Realm operations bound to CaseEntity and converted through CaseMapper; create,
     * createAll, deleteAll and list pass straight through to it.
     */
    private val delegate = RealmDatabase(CaseEntity::class, CaseMapper)

    override fun create(model: CaseModel): Completable = delegate.create(model)

    override fun update(caseModel: CaseModel): Completable =
            Completable.create {
                val realm = RealmDatabase.getRealm()
                realm.executeTransaction {
                    // A case with this donor ID must already exist: if findFirst returns null, the
                    // !! throws inside the transaction and the Completable fails.
                    val caseEntity = it.where(CaseEntity::class.java).equalTo(CaseFields.DONOR_ID, caseModel.donorId).findFirst()
                    CaseMapper.copy(caseModel, caseEntity!!, it)
                    it.insertOrUpdate(caseEntity)
                }
                // The transaction above is synchronous, so onComplete follows it directly, and
                // terminating the emitter disposes this resource, which closes the Realm.
                it.setDisposable(Disposables.fromRunnable {
                    realm.close()
                })
                it.onComplete()
            }

    override fun fetch(donorId: String): Single<KOptional<CaseModel>> {
        val realm = RealmDatabase.getRealm()
        return realm.where(CaseEntity::class.java)
                .equalTo(CaseFields.DONOR_ID, donorId)
                .findAllAsync()
                .asFlowable()
                // wait until the async query has finished loading
                .filter({ it.isLoaded })
                .firstOrError()
                .map({
                    // Only the first match is used if several cases share a donor ID.
                    val caseEntity = it.firstOrNull()

                    val returnValue = if (caseEntity == null) {
                        KOptional.EMPTY
                    } else {
                        if (caseEntity.isValid) {
                            KOptional(CaseMapper.toModel(caseEntity))
                        } else KOptional.EMPTY
                    }

                    // The Realm stays open until the first loaded result has been mapped, because
                    // the entity can only be read while its Realm is open.
                    realm.close()

                    returnValue
                })
    }

    override fun fetchBlocking(donorId: String): CaseModel? {
        // use closes the Realm when the block returns, after the entity has been mapped.
        RealmDatabase.getRealm().use {
            return it.where(CaseEntity::class.java)
                    .equalTo(CaseFields.DONOR_ID, donorId)
                    .findFirst()?.let { CaseMapper.toModel(it) }
        }
    }

    override fun delete(caseModel: CaseModel): Completable {
        return Completable.create {
            val realm = RealmDatabase.getRealm()
            realm.executeTransactionAsync({
                val caseEntity = it.where(CaseEntity::class.java).equalTo(CaseFields.DONOR_ID, caseModel.donorId).findFirst()
                // Linked child lists are removed first because deleting the case alone would leave
                // them in Realm; a missing case makes the !! throw, which reaches onError.
                caseEntity!!.shippingContainers.deleteAllFromRealm()
                caseEntity.infectiousDiseases.deleteAllFromRealm()
                caseEntity.bloodDraws.deleteAllFromRealm()
                caseEntity.otherDraws.deleteAllFromRealm()
                caseEntity.validators.deleteAllFromRealm()
                caseEntity.deleteFromRealm()
            }, {
                it.onComplete()
            }, { error ->
                it.onError(error)
            })
            it.setDisposable(Disposables.fromRunnable {
                realm.close()
            })
        }
    }

    override fun createAll(collection: Collection<CaseModel>): Completable = delegate.createAll(collection)

    override fun deleteAll(): Completable = delegate.deleteAll()

    override fun list(): Single<List<CaseModel>> = delegate.list()
}
