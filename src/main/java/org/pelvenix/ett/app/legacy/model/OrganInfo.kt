package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType

/**
 * Organ data in the legacy format.
 */
data class OrganInfo(
    @Expose @SerializedName("donorId") val donorId: String,
    @Expose @SerializedName("abo") val abo: ABO,
    @Expose @SerializedName("organType") val organType: ContainerItemType,
    @Expose @SerializedName("destination") val destination: String,
    @Expose @SerializedName("destinationCode") val destinationCode: String,
    @Expose @SerializedName("destinationType") val destinationType: String,
    @Expose @SerializedName("hospitalName") val hospitalName: String,
    @Expose @SerializedName("donorHospitalName") val donorHospitalName: String = hospitalName,
    @Expose @SerializedName("scanDate") val scanDate: String,
    @Expose @SerializedName("scanTime") val scanTime: String,
    @Expose @SerializedName("iceDate") val iceDate: String,
    @Expose @SerializedName("iceTime") val iceTime: String,
    @Expose @SerializedName("clampDate") val clampDate: String,
    @Expose @SerializedName("clampTime") val clampTime: String,
    @Expose @SerializedName("userId") val userId: String,
    @Expose @SerializedName("boxHasOrgan") val boxHasOrgan: Int,
    @Expose @SerializedName("boxHasVessels") val boxHasVessels: Int,
    @Expose @SerializedName("boxHasBlood") val boxHasBlood: Int,
    @Expose @SerializedName("boxHasSpleen") val boxHasSpleen: Int,
    @Expose @SerializedName("boxHasNodes") val boxHasNodes: Int,
    @Expose @SerializedName("boxHasOther") val boxHasOther: Int,
    @Expose @SerializedName("boxHasDocumentation") val boxHasDocumentation: Int,
    @Expose @SerializedName("boxHasBiopsy") val boxHasBiopsy: Int,
    @Expose @SerializedName("latitude") val latitude: Int = 0,
    @Expose @SerializedName("longitude") val longitude: Int = 0,
    @Expose @SerializedName("opoCode") val opoCode: String,
    @Expose @SerializedName("opoType") val opoType: String
)
