/*
 * Sends CaseModel conversion in each direction to its own helper. Writing goes through
 * CaseToLegacyJsonAdapterFactory.beforeWrite, and reading goes through
 * CaseFromLegacyJsonAdapterFactory.afterRead.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.gson.CustomizedTypeAdapterFactory

class LegacyCaseAdapterFactory : CustomizedTypeAdapterFactory<CaseModel>(
    CaseModel::class.java
) {
    /**
     * One helper per direction is created once and reused for every case this factory handles.
     */
    private val toLegacyJsonAdapterFactory = CaseToLegacyJsonAdapterFactory()
    private val fromLegacyJsonAdapterFactory = CaseFromLegacyJsonAdapterFactory()

    override fun beforeWrite(source: CaseModel, toSerialize: JsonElement, gson: Gson) {
        toLegacyJsonAdapterFactory.beforeWrite(source, toSerialize, gson)
    }

    override fun afterRead(deserialized: JsonElement, gson: Gson) {
        fromLegacyJsonAdapterFactory.afterRead(deserialized, gson)
    }
}
