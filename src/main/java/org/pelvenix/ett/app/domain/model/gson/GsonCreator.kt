/*
 * Builds the Gson configuration for this domain model: it fixes the date pattern, keeps null
 * fields in output, limits serialization to @Expose-annotated fields, and registers the enum and
 * model adapter factories. It then bundles six legacy factories into one
 * LegacyAdapterFactoryFactory, which is registered last. Each call to create returns a fresh Gson,
 * and nothing is cached between calls.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.pelvenix.ett.app.legacy.gson.DonorDataAdapterFactory
import org.pelvenix.ett.app.legacy.gson.LegacyAdapterFactoryFactory
import org.pelvenix.ett.app.legacy.gson.LegacyAuditLogAdapterFactory
import org.pelvenix.ett.app.legacy.gson.LegacyCaseAdapterFactory
import org.pelvenix.ett.app.legacy.gson.LegacyFieldSourceAdapterFactory
import org.pelvenix.ett.app.legacy.gson.LegacyTransplantCenterAdapterFactory
import org.pelvenix.ett.app.legacy.gson.LegacyUserAdapterFactory
import org.pelvenix.ett.app.legacy.gson.TimeZoneAdapterFactory

object GsonCreator {
    fun create(): Gson {
        val gsonBuilder = GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .serializeNulls()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapterFactory(ABOAdapterFactory())
                .registerTypeAdapterFactory(HighRiskAdapterFactory())
                .registerTypeAdapterFactory(FieldStateAdapterFactory())
                .registerTypeAdapterFactory(CaseStatusAdapterFactory())
                .registerTypeAdapterFactory(AuditLogTypeAdapterFactory())
                .registerTypeAdapterFactory(ContainerStateAdapterFactory())
                .registerTypeAdapterFactory(InfectiousDiseaseValueAdapterFactory())
                .registerTypeAdapterFactory(FieldTypeAdapterFactory())
                .registerTypeAdapterFactory(LabelTypeAdapterFactory())
                .registerTypeAdapterFactory(ContainerItemTypeAdapterFactory())
                .registerTypeAdapterFactory(TimeZoneAdapterFactory())
                .registerTypeAdapterFactory(CaseScreenAdapterFactory())

        // Gson consults factories registered later before earlier ones, so this composite,
        // registered last, is asked first for any type its legacy factories handle.
        val legacyAdapterFactoryFactory = LegacyAdapterFactoryFactory()

        with(legacyAdapterFactoryFactory) {
            addFactory(LegacyFieldSourceAdapterFactory())
            addFactory(LegacyCaseAdapterFactory())
            addFactory(LegacyTransplantCenterAdapterFactory())
            addFactory(LegacyUserAdapterFactory())
            addFactory(DonorDataAdapterFactory())
            addFactory(LegacyAuditLogAdapterFactory())
        }

        return gsonBuilder.registerTypeAdapterFactory(legacyAdapterFactoryFactory).create()
    }

}
