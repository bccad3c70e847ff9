/*
 * Adds lookup of one OPO by both code and type, with the result wrapped in KOptional.
 */
package org.pelvenix.ett.app.domain.repository

import io.reactivex.Single
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.utils.KOptional

interface OPORepository : Repository<OPO> {
    fun fetch(opoCode: String, opoType: String): Single<KOptional<OPO>>
}
