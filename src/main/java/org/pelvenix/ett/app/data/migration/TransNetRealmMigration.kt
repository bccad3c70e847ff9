/*
 * Brings older stored Realm data up to the current schema by adding fields and rewriting or
 * deleting records. A single migrate call runs every versioned step whose threshold the old
 * version meets. The steps share the schema handles looked up at the start. If the realm is null,
 * each safe call is skipped and nothing changes.
 */
package org.pelvenix.ett.app.data.migration

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.HighRisk
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue

/**
 * Upgrades the Realm schema and data from oldVersion on; each step applies the changes made after
 * its version, so a database several versions behind gets every later step in order.
 */
class TransNetRealmMigration : RealmMigration {
    override fun migrate(
        realm: DynamicRealm?,
        oldVersion: Long,
        newVersion: Long
    ) {

        // Looked up once and reused by several steps, so a later step can add fields to the same
        // CaseEntity schema an earlier step changed.
        val caseSchema = realm?.schema?.get("CaseEntity")
        val auditLogSchema = realm?.schema?.get("AuditLogEntity")

        // Every step from oldVersion on runs, in order.
        run {
            // Example: a database at version 2 skips this step and runs the steps for versions up
            // to 2 and up to 3; one at version 0 or 1 runs all three.
            if (oldVersion <= 1L) {
                // Fetched only here because no later step touches this class.
                val shippingContainerSchema = realm?.schema?.get("ShippingContainerEntity")
                caseSchema?.addField("donorType", String::class.java, FieldAttribute.REQUIRED)
                caseSchema?.addField("miscExtLabel", String::class.java, FieldAttribute.REQUIRED)
                shippingContainerSchema?.addField("LateralityValidatorsName", String::class.java, FieldAttribute.REQUIRED)
                shippingContainerSchema?.addField("LateralityValidatorsInitials", String::class.java, FieldAttribute.REQUIRED)
            }
            if (oldVersion <= 2L) {

                //new CaseEntity fields
                caseSchema?.addField("createdOnVersion", String::class.java, FieldAttribute.REQUIRED)
                caseSchema?.addField("lastUsedVersion", String::class.java, FieldAttribute.REQUIRED)

                // delete extra infectious disease types
                val infectiousDiseaseEntities = realm?.where("InfectiousDiseaseEntity")
                    ?.greaterThan("typeCode", 13)
                    ?.findAll()
                // The deletion runs before the update below, so the update only covers disease
                // records with typeCode 13 or lower.
                infectiousDiseaseEntities?.forEach {
                    it?.deleteFromRealm()
                }

                // update infectious disease alternative fields
                val infectiousDiseaseDefaultEntities = realm?.where("InfectiousDiseaseEntity")
                    ?.findAll()

                infectiousDiseaseDefaultEntities?.forEach {
                    it?.set("valueCode", InfectiousDiseaseValue.BLANK.code)
                    // Reading typeCode as Number works whatever integral type the field holds; a
                    // code with no FieldType match leaves an empty label instead of null.
                    it?.set("alternativeLabel", FieldType.fromCode(it.get<Number>("typeCode").toInt())?.description ?: "")
                }

                // delete validator field entities with a field type above 4
                val validatorFields = realm?.where("ValidatorFieldEntity")
                    ?.greaterThan("fieldType", 4)
                    ?.findAll()

                validatorFields?.forEach {
                    it?.deleteFromRealm()
                }

                // update high risk attribute
                val caseDefaultHighRiskEntities = realm?.where("CaseEntity")
                    ?.findAll()
                // Every case, old or new, is reset to the blank high-risk value with an unknown
                // source rather than keeping its earlier value.
                caseDefaultHighRiskEntities?.forEach {
                    it?.set("highRisk", HighRisk.BLANK.code)
                    it?.set("highRiskSource", FieldSource.UNKNOWN.code)
                }
            }
            if (oldVersion <= 3L) {
                // new CaseEntity fields
                caseSchema?.addField("lastValidatorName", String::class.java, FieldAttribute.REQUIRED)
                caseSchema?.addField("lastValidatorInitials", String::class.java, FieldAttribute.REQUIRED)
                caseSchema?.addField("lastValidatorInfectiousDiseasesName",String::class.java, FieldAttribute.REQUIRED)
                caseSchema?.addField("lastValidatorInfectiousDiseasesInitials",String::class.java, FieldAttribute.REQUIRED)

                // new AuditLog fields
                auditLogSchema?.addField("auditDSTObserved", Boolean::class.java, FieldAttribute.REQUIRED)
            }
        }
    }
}
