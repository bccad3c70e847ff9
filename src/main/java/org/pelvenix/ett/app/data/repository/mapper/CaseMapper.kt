/*
 * Converts between the Realm-stored case record and the domain case model in both directions, and
 * can also update an existing stored record in place. Enum-like values are stored as codes, or as
 * a description for the screen, and are turned back with fromCode or fromDescription; time zones
 * pass through TimeZoneUtils.fromDb and toDb. Shipping containers and validators go through their
 * own mappers, while infectious diseases, blood draws and other draws are built inline. toEntity
 * builds a new unmanaged entity with plain RealmLists. copy writes onto a given entity and copies
 * each child into the supplied Realm, so it must run inside a write transaction on that Realm.
 */
package org.pelvenix.ett.app.data.repository.mapper

import io.realm.Realm
import io.realm.RealmList
import org.pelvenix.ett.app.data.entity.BloodDrawEntity
import org.pelvenix.ett.app.data.entity.CaseEntity
import org.pelvenix.ett.app.data.entity.InfectiousDiseaseEntity
import org.pelvenix.ett.app.data.entity.OtherDrawEntity
import org.pelvenix.ett.app.data.entity.ShippingContainerEntity
import org.pelvenix.ett.app.data.entity.ValidatorEntity
import org.pelvenix.ett.app.domain.model.BloodDraw
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.InfectiousDisease
import org.pelvenix.ett.app.domain.model.OtherDraw
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.CaseStatus
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.HighRisk
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.utils.TimeZoneUtils
import org.pelvenix.ett.app.utils.toDb

/**
 * Mapper between [CaseEntity] and [CaseModel].
 *
 * Children (shipping containers, infectious diseases, blood draws, other draws, validators)
 * are mapped with nested mappers.
 */
object CaseMapper : RealmMapper<CaseModel, CaseEntity> {

    /**
     * Reads every stored column into the model. The open time zone, each blood draw's time zone
     * and each infectious disease type code are forced with !!. So a stored value that those
     * parsers turn into null throws NullPointerException and stops the whole conversion; the other
     * time zones stay nullable. Status has only two outcomes: the CLOSED code gives CLOSED, and
     * any other stored string, including an unknown one, gives OPEN. If reading donorType throws,
     * "C" is used instead.
     */
    override fun toModel(entity: CaseEntity): CaseModel =
        CaseModel(
            donorId = entity.donorId,
            donorType = try{ entity.donorType } catch(e: Exception){"C"},
            userId = entity.userId,
            donorIdSource = FieldSource.fromCode(entity.donorIdSource),
            abo = ABO.fromCode(entity.abo),
            aboSource = FieldSource.fromCode(entity.aboSource),
            dob = entity.dob,
            dobSource = FieldSource.fromCode(entity.dobSource),
            donorInitials = entity.donorInitials,
            donorInitialsSource = FieldSource.fromCode(entity.donorInitialsSource),
            localId = entity.localId,
            localIdSource = FieldSource.fromCode(entity.localIdSource),
            status = if (entity.status == CaseStatus.CLOSED.code) CaseStatus.CLOSED else CaseStatus.OPEN,
            screen = CaseScreen.fromDescription(entity.screen),
            openDate = entity.openDate,
            closeDate = entity.closeDate,
            openTimeZone = TimeZoneUtils.fromDb(entity.openTimeZone)!!,
            closeTimeZone = TimeZoneUtils.fromDb(entity.closeTimeZone),
            donorHospitalName = entity.donorHospitalName,
            donorHospitalNameSource = FieldSource.fromCode(entity.donorHospitalNameSource),
            donorHospitalCity = entity.donorHospitalCity,
            donorHospitalCitySource = FieldSource.fromCode(entity.donorHospitalCitySource),
            donorHospitalState = entity.donorHospitalState,
            donorHospitalStateSource = FieldSource.fromCode(entity.donorHospitalStateSource),
            donorHospitalZip = entity.donorHospitalZip,
            donorHospitalZipSource = FieldSource.fromCode(entity.donorHospitalZipSource),
            opoCode = entity.opoCode,
            opoType = entity.opoType,
            highRisk = HighRisk.fromCode(entity.highRisk),
            highRiskSource = FieldSource.fromCode(entity.highRiskSource),
            clampDate = entity.clampDate,
            clampTimeZone = TimeZoneUtils.fromDb(entity.clampTimeZone),
            timeZone = entity.timeZone?.let { TimeZoneUtils.fromDb(it) },
            timeZoneSource = FieldSource.fromCode(entity.timeZoneSource),
            isDstObserved = entity.isDstObserved,
            dstObservedSource = FieldSource.fromCode(entity.dstObservedSource),
            isRepackaged = entity.isRepackaged,
            isImported = entity.isImported,
            miscId1Comment = entity.miscId1Comment,
            miscId2Date = entity.miscId2Date,
            miscExtLabel = entity.miscExtLabel,
            createdOnVersion = entity.createdOnVersion,
            lastUsedVersion = entity.lastUsedVersion,

            shippingContainers = entity.shippingContainers.map { ShippingContainerMapper.toModel(it) },
            infectiousDiseases = entity.infectiousDiseases.map {
                // Positional arguments: the type, the value, then the stored alternativeLabel.
                // toEntity fills alternativeLabel from the model's label, so the label survives a
                // round trip.
                InfectiousDisease(
                    FieldType.fromCode(it.typeCode)!!,
                    InfectiousDiseaseValue.fromCode(it.valueCode),
                    it.alternativeLabel
                )
            },
            bloodDraws = entity.bloodDraws.map {
                // Draw number and isCurrent are carried over as stored. The mapper does not check
                // how many draws are current or reorder them, so list order follows the entity's
                // list.
                BloodDraw(
                    drawNumber = it.drawNumber,
                    labelTypeCode = LabelType.fromCode(it.labelTypeCode),
                    drawUtcDateTime = it.drawUtcDateTime,
                    drawTimeZone = TimeZoneUtils.fromDb(it.drawTimeZone)!!,
                    initials = it.initials,
                    type = it.type,
                    site = it.site,
                    comment = it.comment,
                    isCurrent = it.isCurrent
                )
            },
            otherDraws = entity.otherDraws.map {
                // Unlike blood draws, the draw time zone is not forced non-null here, so the
                // result of fromDb is passed on unchecked.
                OtherDraw(
                    drawNumber = it.drawNumber,
                    labelTypeCode = LabelType.fromCode(it.labelTypeCode),
                    drawUtcDateTime = it.drawUtcDateTime,
                    drawTimeZone = TimeZoneUtils.fromDb(it.drawTimeZone),
                    initials = it.initials,
                    recoveryDate = it.recoveryDate,
                    description = it.description,
                    comment = it.comment
                )
            },
            validators = entity.validators.map { ValidatorMapper.toModel(it) },
            lastValidatorName = entity.lastValidatorName,
            lastValidatorInitials = entity.lastValidatorInitials,
            lastValidatorInfectiousDiseasesName = entity.lastValidatorInfectiousDiseasesName,
            lastValidatorInfectiousDiseasesInitials = entity.lastValidatorInfectiousDiseasesInitials
        )

    /**
     * Builds a new unmanaged entity; the children go into fresh RealmLists through mapTo, so
     * nothing is written to Realm here. A missing close, clamp or general time zone is written as
     * an empty string, which toModel later hands back to TimeZoneUtils.fromDb. Status and most
     * enums are stored by code and the screen by description, matching the lookups in toModel.
     */
    override fun toEntity(model: CaseModel): CaseEntity =
        CaseEntity(
            donorId = model.donorId,
            donorType = try{ model.donorType } catch(e: Exception){ model.donorType },
            userId = model.userId,
            donorIdSource = model.donorIdSource.code,
            abo = model.abo.code,
            aboSource = model.aboSource.code,
            dob = model.dob,
            dobSource = model.dobSource.code,
            donorInitials = model.donorInitials,
            donorInitialsSource = model.donorInitialsSource.code,
            localId = model.localId,
            localIdSource = model.localIdSource.code,
            status = model.status.code,
            screen = model.screen.description,
            openDate = model.openDate,
            closeDate = model.closeDate,
            openTimeZone = model.openTimeZone.toDb(),
            closeTimeZone = model.closeTimeZone?.let { it.toDb() } ?: "",
            donorHospitalName = model.donorHospitalName,
            donorHospitalNameSource = model.donorHospitalNameSource.code,
            donorHospitalCity = model.donorHospitalCity,
            donorHospitalCitySource = model.donorHospitalCitySource.code,
            donorHospitalState = model.donorHospitalState,
            donorHospitalStateSource = model.donorHospitalStateSource.code,
            donorHospitalZip = model.donorHospitalZip,
            donorHospitalZipSource = model.donorHospitalZipSource.code,
            opoCode = model.opoCode,
            opoType = model.opoType,
            highRisk = model.highRisk.code,
            highRiskSource = model.highRiskSource.code,
            miscId1Comment = model.miscId1Comment,
            miscId2Date = model.miscId2Date,
            miscExtLabel = model.miscExtLabel,
            clampDate = model.clampDate,
            clampTimeZone = model.clampTimeZone?.let { it.toDb() } ?: "",
            timeZone = model.timeZone?.let { it.toDb() } ?: "",
            timeZoneSource = model.timeZoneSource.code,
            isDstObserved = model.isDstObserved,
            dstObservedSource = model.dstObservedSource.code,
            isRepackaged = model.isRepackaged,
            isImported = model.isImported,
            createdOnVersion = model.createdOnVersion,
            lastUsedVersion = model.lastUsedVersion,

            shippingContainers = model.shippingContainers
                .mapTo(RealmList<ShippingContainerEntity>()) { ShippingContainerMapper.toEntity(it) },
            infectiousDiseases = model.infectiousDiseases
                .mapTo(RealmList<InfectiousDiseaseEntity>()) {
                    // The fields follow the positional InfectiousDisease built in toModel: type
                    // code, value code, and the label stored as alternativeLabel.
                    InfectiousDiseaseEntity(
                        typeCode = it.typeCode.code,
                        valueCode = it.valueCode.code,
                        alternativeLabel = it.label
                    )
                },
            bloodDraws = model.bloodDraws
                .mapTo(RealmList<BloodDrawEntity>()) {
                    // Carries the same fields as the BloodDraw built in toModel, so converting to
                    // an entity and back keeps the number, label type, time, zone, initials, type,
                    // site, comment and isCurrent.
                    BloodDrawEntity(
                        drawNumber = it.drawNumber,
                        labelTypeCode = it.labelTypeCode.code,
                        drawUtcDateTime = it.drawUtcDateTime,
                        drawTimeZone = it.drawTimeZone.toDb(),
                        initials = it.initials,
                        type = it.type,
                        site = it.site,
                        comment = it.comment,
                        isCurrent = it.isCurrent
                    )
                },
            otherDraws = model.otherDraws
                .mapTo(RealmList<OtherDrawEntity>()) {
                    // These are named arguments, so listing drawTimeZone last does not change
                    // which constructor parameter it fills.
                    OtherDrawEntity(
                        drawNumber = it.drawNumber,
                        labelTypeCode = it.labelTypeCode.code,
                        drawUtcDateTime = it.drawUtcDateTime,
                        initials = it.initials,
                        recoveryDate = it.recoveryDate,
                        description = it.description,
                        comment = it.comment,
                        drawTimeZone = it.drawTimeZone.toDb()
                    )
                },
            validators = model.validators
                .mapTo(RealmList<ValidatorEntity>()) { ValidatorMapper.toEntity(it) },
            lastValidatorName = model.lastValidatorName,
            lastValidatorInitials = model.lastValidatorInitials,
            lastValidatorInfectiousDiseasesName = model.lastValidatorInfectiousDiseasesName,
            lastValidatorInfectiousDiseasesInitials = model.lastValidatorInfectiousDiseasesInitials
        )

    /**
     * Copies the model data into [entity]; child objects are copied into [realm].
     */
    fun copy(model: CaseModel, entity: CaseEntity, realm: Realm): CaseEntity {
        // Updates the given entity in place instead of creating one. donorId is never assigned, so
        // the entity keeps its existing donorId whatever the model holds. Unlike toEntity, a
        // donorType read that throws is replaced with "C", as in toModel.
        entity.userId = model.userId
        entity.donorType = try{ model.donorType } catch(e: Exception){"C"}
        entity.donorIdSource = model.donorIdSource.code
        entity.abo = model.abo.code
        entity.aboSource = model.aboSource.code
        entity.dob = model.dob
        entity.dobSource = model.dobSource.code
        entity.donorInitials = model.donorInitials
        entity.donorInitialsSource = model.donorInitialsSource.code
        entity.localId = model.localId
        entity.localIdSource = model.localIdSource.code
        // Stored as the status code; toModel reads anything other than the CLOSED code back as
        // OPEN.
        entity.status = model.status.code
        entity.screen = model.screen.description
        entity.openDate = model.openDate
        entity.closeDate = model.closeDate
        entity.openTimeZone = model.openTimeZone.toDb()
        // A missing optional time zone is written as an empty string, the same as in toEntity, so
        // entities from either path read back alike.
        entity.closeTimeZone = model.closeTimeZone?.let { it.toDb() } ?: ""
        entity.donorHospitalName = model.donorHospitalName
        entity.donorHospitalNameSource = model.donorHospitalNameSource.code
        entity.donorHospitalCity = model.donorHospitalCity
        entity.donorHospitalCitySource = model.donorHospitalCitySource.code
        entity.donorHospitalState = model.donorHospitalState
        entity.donorHospitalStateSource = model.donorHospitalStateSource.code
        entity.donorHospitalZip = model.donorHospitalZip
        entity.donorHospitalZipSource = model.donorHospitalZipSource.code
        entity.opoCode = model.opoCode
        entity.opoType = model.opoType
        // High risk and its source are stored as codes and decoded again by HighRisk.fromCode and
        // FieldSource.fromCode in toModel.
        entity.highRisk = model.highRisk.code
        entity.highRiskSource = model.highRiskSource.code
        entity.miscId1Comment = model.miscId1Comment
        entity.miscId2Date = model.miscId2Date
        entity.miscExtLabel = model.miscExtLabel
        entity.clampDate = model.clampDate
        entity.clampTimeZone = model.clampTimeZone?.let { it.toDb() } ?: ""
        entity.timeZone = model.timeZone?.let { it.toDb() } ?: ""
        entity.timeZoneSource = model.timeZoneSource.code
        entity.isDstObserved = model.isDstObserved
        entity.dstObservedSource = model.dstObservedSource.code
        entity.isRepackaged = model.isRepackaged
        entity.isImported = model.isImported
        entity.createdOnVersion = model.createdOnVersion
        // Version fields are copied from the model unchanged; copy does not update lastUsedVersion
        // on its own.
        entity.lastUsedVersion = model.lastUsedVersion

        // Each child list is replaced whole by a new RealmList of objects made managed with
        // realm.copyToRealm, which Realm allows only inside a write transaction. The children
        // linked before are only unlinked from this entity; copy does not delete them.
        entity.shippingContainers = model.shippingContainers
            .mapTo(RealmList<ShippingContainerEntity>()) { realm.copyToRealm(ShippingContainerMapper.toEntity(it)) }

        entity.infectiousDiseases = model.infectiousDiseases
            .mapTo(RealmList<InfectiousDiseaseEntity>()) {
                // Positional arguments in the order type code, value code, label, matching the
                // named InfectiousDiseaseEntity in toEntity.
                realm.copyToRealm(InfectiousDiseaseEntity(it.typeCode.code, it.valueCode.code, it.label))
            }

        entity.bloodDraws = model.bloodDraws
            .mapTo(RealmList<BloodDrawEntity>()) {
                // Positional arguments follow the order of the named BloodDrawEntity in toEntity,
                // ending with isCurrent. If the constructor's parameters were reordered, values
                // could move between fields of the same type without a compile error.
                realm.copyToRealm(
                    BloodDrawEntity(
                        it.drawNumber, it.labelTypeCode.code, it.drawUtcDateTime, it.drawTimeZone.toDb(),
                        it.initials, it.type, it.site, it.comment, it.isCurrent
                    )
                )
            }

        entity.otherDraws = model.otherDraws
            .mapTo(RealmList<OtherDrawEntity>()) {
                // Here drawTimeZone is passed fourth, after drawUtcDateTime, while toEntity names
                // it. This relies on the OtherDrawEntity constructor declaring it in that
                // position.
                realm.copyToRealm(
                    OtherDrawEntity(
                        it.drawNumber, it.labelTypeCode.code, it.drawUtcDateTime, it.drawTimeZone.toDb(),
                        it.initials, it.recoveryDate, it.description, it.comment
                    )
                )
            }

        // Validators go through ValidatorMapper.toEntity first and are then made managed, the same
        // as the shipping containers above.
        entity.validators = model.validators
            .mapTo(RealmList<ValidatorEntity>()) { realm.copyToRealm(ValidatorMapper.toEntity(it)) }

        // The last-validator names and initials are plain scalar columns set after the child
        // lists; their order does not matter, since none of these assignments reads another.
        entity.lastValidatorName = model.lastValidatorName
        entity.lastValidatorInitials = model.lastValidatorInitials
        entity.lastValidatorInfectiousDiseasesName = model.lastValidatorInfectiousDiseasesName
        entity.lastValidatorInfectiousDiseasesInitials = model.lastValidatorInfectiousDiseasesInitials

        // Returns the same instance that was passed in, now holding the model's values, so callers
        // can use the result directly.
        return entity
    }
}
