/*
 * Carries one tissue-vessel record between the app and JSON through Gson. Every property is marked
 * @Expose and bound to an explicit JSON key by @SerializedName, so Kotlin names can differ from
 * the wire names. TissueVesselInfoWrapper nests one instance under the "tissueVessel" key. Dates
 * and times travel as separate strings, box contents as Int values, and abo and containerState as
 * enum types.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.ContainerState

/**
 * The class has only constructor properties and no defaults, so code that builds it must supply
 * every field. The containerState property reads and writes the JSON key "organState", not
 * "containerState", so renaming either side breaks the mapping. Each date has a matching time
 * string, and the ice entries come in two numbered sets, each with its own initials field.
 */
class TissueVesselInfo(
    @Expose
    @SerializedName("userId")
    val userId: String,
    @Expose
    @SerializedName("donorId")
    val donorId: String,
    @Expose
    @SerializedName("abo")
    val abo: ABO,
    @Expose
    @SerializedName("organState")
    val containerState: ContainerState,
    @Expose
    @SerializedName("destination")
    val destination: String,
    @Expose
    @SerializedName("destinationCode")
    val destinationCode: String,
    @Expose
    @SerializedName("destinationType")
    val destinationType: String,
    @Expose
    @SerializedName("donorHospitalName")
    val donorHospitalName: String,
    @Expose
    @SerializedName("scanDate")
    val scanDate: String,
    @Expose
    @SerializedName("scanTime")
    val scanTime: String,
    @Expose
    @SerializedName("clampDate")
    val clampDate: String,
    @Expose
    @SerializedName("clampTime")
    val clampTime: String,
    @Expose
    @SerializedName("iceDate1")
    val iceDate1: String,
    @Expose
    @SerializedName("iceTime1")
    val iceTime1: String,
    @Expose
    @SerializedName("iceTime1Initials")
    val iceTime1Initials: String,
    @Expose
    @SerializedName("iceDate2")
    val iceDate2: String,
    @Expose
    @SerializedName("iceTime2")
    val iceTime2: String,
    @Expose
    @SerializedName("iceTime2Initials")
    val iceTime2Initials: String,
    @Expose
    @SerializedName("boxHasBlood")
    val boxHasBlood: Int,
    @Expose
    @SerializedName("boxHasNodes")
    val boxHasNodes: Int,
    @Expose
    @SerializedName("boxHasSpleen")
    val boxHasSpleen: Int,
    @Expose
    @SerializedName("boxHasVessels")
    val boxHasVessels: Int,
    @Expose
    @SerializedName("boxHasOther")
    val boxHasOther: Int,
    @Expose
    @SerializedName("boxHasDocumentation")
    val boxHasDocumentation: Int,
    @Expose
    @SerializedName("otherDescription")
    val otherDescription: String,
    @Expose
    @SerializedName("vesselNumber")
    val vesselNumber: Int,
    @Expose
    @SerializedName("opoCode")
    val opoCode: String,
    @Expose
    @SerializedName("opoType")
    val opoType: String
)
