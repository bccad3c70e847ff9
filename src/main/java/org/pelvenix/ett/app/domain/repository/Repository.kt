/*
 * Generic reactive storage contract: writes and bulk deletes report only completion through
 * Completable, while list emits every stored item once as a Single.
 */
package org.pelvenix.ett.app.domain.repository

import io.reactivex.Completable
import io.reactivex.Single

interface Repository<Model> {
    fun create(model: Model): Completable
    fun createAll(collection: Collection<Model>): Completable
    fun deleteAll(): Completable
    fun list(): Single<List<Model>>
}
