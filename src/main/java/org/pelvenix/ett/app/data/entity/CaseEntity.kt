/*
 * Defines the Realm-persisted record for one donor case: donor identity, case status and progress,
 * donor hospital and OPO details, risk, time-zone data, version and validator metadata, plus lists
 * of related draw, disease, validator and container records. Enum-valued fields are stored as
 * their Int codes, and many values carry a paired Int that records the FieldSource they came from.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.CaseStatus
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.domain.model.enums.HighRisk

/**
 * Realm builds proxy subclasses that override these accessors, so the class and every property
 * must stay open, and every parameter needs a default so that Kotlin generates the no-argument
 * constructor Realm uses. A new case starts with status OPEN, screen set to the DONOR_SETUP
 * description string rather than a code, and openDate taken from the clock when the object is
 * constructed. Each Source field starts at UNKNOWN. Dates that may not yet be known, such as dob
 * and closeDate, stay null. timeZone is nullable, while the other time-zone strings default to
 * empty.
 */
open class CaseEntity(

    // User information
    open var userId: String = "",

    // Donor characteristics
    open var donorId: String = "",
    open var donorType: String = "",
    open var donorIdSource: Int = FieldSource.UNKNOWN.code,
    open var abo: Int = ABO.UNKNOWN.code,
    open var aboSource: Int = FieldSource.UNKNOWN.code,
    open var dob: Date? = null,
    open var dobSource: Int = FieldSource.UNKNOWN.code,
    open var donorInitials: String = "",
    open var donorInitialsSource: Int = FieldSource.UNKNOWN.code,
    open var localId: String = "",
    open var localIdSource: Int = FieldSource.UNKNOWN.code,

    // Case information
    open var status: Int = CaseStatus.OPEN.code,
    open var screen: String = CaseScreen.DONOR_SETUP.description,
    open var openDate: Date = Date(),
    open var closeDate: Date? = null,
    open var openTimeZone: String = "",
    open var closeTimeZone: String = "",

    // Donor hospital/OPO characteristics
    open var donorHospitalName: String = "",
    open var donorHospitalNameSource: Int = FieldSource.UNKNOWN.code,
    open var donorHospitalCity: String = "",
    open var donorHospitalCitySource: Int = FieldSource.UNKNOWN.code,
    open var donorHospitalState: String = "",
    open var donorHospitalStateSource: Int = FieldSource.UNKNOWN.code,
    open var donorHospitalZip: String = "",
    open var donorHospitalZipSource: Int = FieldSource.UNKNOWN.code,
    open var opoCode: String = "",
    open var opoType: String = "",

    // Risk factors
    open var highRisk: Int = HighRisk.BLANK.code,
    open var highRiskSource: Int = FieldSource.UNKNOWN.code,

    // Miscellaneous information
    open var miscId1Comment: String = "",
    open var miscId2Date: Date? = null,
    open var miscExtLabel: String = "",
    open var clampDate: Date? = null,
    open var clampTimeZone: String = "",

    // Current local time information
    open var timeZone: String? = null,
    open var timeZoneSource: Int = FieldSource.UNKNOWN.code,

    // Is DST observed?
    open var isDstObserved: Boolean = false,
    open var dstObservedSource: Int = FieldSource.UNKNOWN.code,

    open var isImported: Boolean = false,

    open var isRepackaged: Boolean = false,

    // Metadata
    open var createdOnVersion: String = "",
    open var lastUsedVersion: String = "",
    open var lastValidatorName: String = "",
    open var lastValidatorInitials: String = "",
    open var lastValidatorInfectiousDiseasesName: String = "",
    open var lastValidatorInfectiousDiseasesInitials: String = "",

    // Related objects
    open var bloodDraws: RealmList<BloodDrawEntity> = RealmList(),
    open var infectiousDiseases: RealmList<InfectiousDiseaseEntity> = RealmList(),
    open var otherDraws: RealmList<OtherDrawEntity> = RealmList(),
    open var validators: RealmList<ValidatorEntity> = RealmList(),
    open var shippingContainers: RealmList<ShippingContainerEntity> = RealmList()

): RealmObject()
