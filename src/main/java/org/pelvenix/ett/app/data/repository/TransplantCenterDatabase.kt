/*
 * Serves transplant center storage through both TransplantCenterRepository and the generic
 * Repository by forwarding every operation unchanged to a RealmDatabase bound to
 * TransplantCenterEntity and TransplantCenterMapper. Opening and closing Realm instances,
 * threading and error signalling all come from that delegate, so the returned Single and
 * Completables behave exactly like its own.
 */
package org.pelvenix.ett.app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import org.pelvenix.ett.app.data.entity.TransplantCenterEntity
import org.pelvenix.ett.app.data.repository.mapper.TransplantCenterMapper
import org.pelvenix.ett.app.domain.model.TransplantCenter
import org.pelvenix.ett.app.domain.repository.Repository
import org.pelvenix.ett.app.domain.repository.TransplantCenterRepository

class TransplantCenterDatabase
  : TransplantCenterRepository, Repository<TransplantCenter> {

  private val delegate = RealmDatabase(TransplantCenterEntity::class, TransplantCenterMapper)

  override fun create(model: TransplantCenter): Completable {
    return delegate.create(model)
  }

  override fun createAll(collection: Collection<TransplantCenter>): Completable {
    return delegate.createAll(collection)
  }

  override fun deleteAll(): Completable {
    return delegate.deleteAll()
  }

  override fun list(): Single<List<TransplantCenter>> {
    return delegate.list()
  }
}
