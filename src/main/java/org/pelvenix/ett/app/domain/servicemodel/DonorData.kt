/*
 * Carries one donor's record to and from a service as JSON through Gson: identity and type, blood
 * group, birth date, the hospital with its location and time-zone details, infectious-disease
 * results and a high-risk flag. Every property is mutable and has a default, so an instance can be
 * built empty and filled in field by field.
 */
package org.pelvenix.ett.app.domain.servicemodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.TimeZone
import org.pelvenix.ett.app.domain.model.InfectiousDisease
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.HighRisk

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson uses;
 * keys missing from the JSON therefore keep these defaults, and a missing location reads the same
 * as 0.0, 0.0.
 */
data class DonorData(
    @Expose
    @SerializedName("donorId")
    var donorId: String = "",
    @Expose
    @SerializedName("donorType")
    var donorType: String = "",
    @Expose
    @SerializedName("donorInitials")
    var donorInitials: String = "",
    @Expose
    @SerializedName("abo")
    var abo: ABO = ABO.UNKNOWN,
    @Expose
    @SerializedName("dob")
    var dob: Date? = null,
    @Expose
    @SerializedName("hospitalName")
    var hospitalName: String = "",
    @Expose
    @SerializedName("hospitalCode")
    var hospitalCode: String = "",
    @Expose
    @SerializedName("hospitalCity")
    var hospitalCity: String = "",
    @Expose
    @SerializedName("hospitalState")
    var hospitalState: String = "",
    @Expose
    @SerializedName("hospitalZip")
    var hospitalZip: String = "",
    @Expose
    @SerializedName("timeZone")
    var timeZone: TimeZone? = null,
    @Expose
    @SerializedName("dstObserved")
    var dstObserved : Boolean = false,
    @Expose
    @SerializedName("longitude")
    var longitude : Double = 0.0,
    @Expose
    @SerializedName("latitude")
    var latitude : Double = 0.0,
    @Expose
    @SerializedName("infectiousDiseases")
    var infectiousDiseases: List<InfectiousDisease> = arrayListOf(),
    @Expose
    @SerializedName("highRisk")
    var highRisk: HighRisk = HighRisk.BLANK)
