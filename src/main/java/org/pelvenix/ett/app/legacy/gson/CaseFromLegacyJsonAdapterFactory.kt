/*
 * Rewrites a case's JSON tree from the legacy layout into the layout used for CaseModel, changing
 * the tree in place once Gson has read it. afterRead runs the steps in a fixed order: case fields
 * and time zones, then blood and other draws, then organs, tissue vessels and VCAs, then
 * validators, then diseases. The first step stores the case time zone in caseTimeZone, and the
 * later steps use it to stamp time zones on draws and verifiers. Organs, tissue vessels and VCAs
 * are merged into one shipping-container array, and each container gets the label verifiers that
 * list it. Legacy validator rows are grouped into one record per name and initials pair, and
 * disease type codes are shifted by five.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.ExcisionDate
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.HighRisk
import org.pelvenix.ett.app.domain.model.enums.Laterality
import org.pelvenix.ett.app.domain.model.gson.CustomizedTypeAdapterFactory
import org.pelvenix.ett.app.utils.DTUtils
import org.pelvenix.ett.app.utils.extensions.getBooleanIfExists
import org.pelvenix.ett.app.utils.extensions.rename

/**
 * The factory is bound to CaseModel, and all of its work happens in the afterRead hook. It keeps
 * per-read state in caseTimeZone, so one instance carries the time zone of the last case it read.
 */
class CaseFromLegacyJsonAdapterFactory : CustomizedTypeAdapterFactory<CaseModel>(CaseModel::class.java) {

    /**
     * This holds the time zone read from the legacy case by transformCaseFromLegacyJson. It is
     * null until that step runs, or when the TimeZone adapter yields null for the stored value.
     */
    private var caseTimeZone: TimeZone? = null

    /**
     * This falls back to the JVM default zone whenever no case zone was read. Every draw,
     * verifier, clamp and close time zone written by this factory goes through this method, except
     * the other-draw and ice-time zones.
     */
    private fun getCaseTimeZone(): TimeZone = caseTimeZone ?: TimeZone.getDefault()

    /**
     * The pattern expects the date and time joined by one space, as in "MM/dd/yyyy HH:mm" with a
     * 24-hour clock. No time zone is set on the formatter, so parsing uses the JVM default zone.
     * The clamp, scan and ice times are all parsed here.
     */
    private val UTC_FORMATTER = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US)

    /**
     * Only a JSON object is migrated; any other element passes through unchanged. The steps must
     * keep this order. The case step sets caseTimeZone, which the draw and container steps read.
     * The validator step reads the legacy infectious-disease array, which the disease step then
     * removes.
     */
    override fun afterRead(deserialized: JsonElement, gson: Gson) {
        if (deserialized.isJsonObject) {
            val json = deserialized.asJsonObject
            transformCaseFromLegacyJson(json, gson)
            transformDrawsFromLegacyJson(json, gson)
            // The shared array is attached to the case before any container step runs. The organ,
            // tissue-vessel and VCA steps then append to this same instance, so their containers
            // appear in the case in that order.
            val shippingContainersJsonArray = JsonArray()
            json.add(Latest.Case.SHIPPING_CONTAINERS_KEY, shippingContainersJsonArray)
            transformOrgansFromLegacyJson(json, shippingContainersJsonArray, gson)
            transformTissueVesselsFromLegacyJson(json, shippingContainersJsonArray, gson)
            transformVCAsFromLegacyJson(json, shippingContainersJsonArray, gson)
            val validatorsJsonArray = JsonArray()
            // The legacy validators array is detached before the new array is attached, so its
            // rows can still be read while the new records fill. A case with no validators key
            // makes remove return null, and asJsonArray then throws.
            val legacyValidatorsJsonArray = json.remove(Legacy.Case.VALIDATORS_KEY).asJsonArray
            json.add(Latest.Case.VALIDATORS_KEY, validatorsJsonArray)
            transformValidatorsFromLegacyJson(json, legacyValidatorsJsonArray, validatorsJsonArray, gson)
            // This must stay last among the steps that read the legacy diseases, because it
            // removes INFECTIOUS_DISEASES_KEY from the case.
            transformDiseasesFromLegacyJson(json, gson)
        }
    }

    /**
     * This moves the flat case fields to their new keys, adds defaults for fields the legacy
     * layout lacks, and turns the 0/1 flags into booleans. It also turns date strings into Date
     * trees and records the case time zone for the later steps.
     */
    private fun transformCaseFromLegacyJson(json: JsonObject, gson: Gson) {
        rename(json, Legacy.Case.HOSPITAL_NAME_SOURCE_KEY, Latest.Case.HOSPITAL_NAME_SOURCE_KEY)
        rename(json, Legacy.Case.HOSPITAL_CITY_SOURCE_KEY, Latest.Case.HOSPITAL_CITY_SOURCE_KEY)
        rename(json, Legacy.Case.HOSPITAL_STATE_SOURCE_KEY, Latest.Case.HOSPITAL_STATE_SOURCE_KEY)
        rename(json, Legacy.Case.HOSPITAL_ZIP_SOURCE_KEY, Latest.Case.HOSPITAL_ZIP_SOURCE_KEY)
        rename(json, Legacy.Case.HIGH_RISK_SOURCE_KEY, Latest.Case.HIGH_RISK_SOURCE_KEY)
        rename(json, Legacy.Case.IS_DST_KEY_SOURCE_KEY, Latest.Case.IS_DST_KEY_SOURCE_KEY)
        rename(json, Legacy.Case.DONOR_ID_KEY, Latest.Case.DONOR_ID_KEY)
        rename(json, Legacy.Case.DONOR_ID_SOURCE_KEY, Latest.Case.DONOR_ID_SOURCE_KEY)
        rename(json, Legacy.Case.DONOR_TYPE_KEY, Latest.Case.DONOR_TYPE_KEY)
        rename(json, Legacy.Case.DONOR_INITIALS_KEY, Latest.Case.DONOR_INITIALS_KEY)
        rename(json, Legacy.Case.DONOR_INITIALS_SOURCE_KEY, Latest.Case.DONOR_INITIALS_SOURCE_KEY)
        rename(json, Legacy.Case.ABO_KEY, Latest.Case.ABO_KEY)
        rename(json, Legacy.Case.ABO_SOURCE_KEY, Latest.Case.ABO_SOURCE_KEY)
        rename(json, Legacy.Case.LOCALID_KEY, Latest.Case.LOCALID_KEY)
        rename(json, Legacy.Case.LOCALID_SOURCE_KEY, Latest.Case.LOCALID_SOURCE_KEY)
        rename(json, Legacy.Case.DOB_KEY, Latest.Case.DOB_KEY)
        rename(json, Legacy.Case.DOB_SOURCE_KEY, Latest.Case.DOB_SOURCE_KEY)
        rename(json, Legacy.Case.STATUS_KEY, Latest.Case.STATUS_KEY)
        // When the legacy high-risk value is absent, the new key receives HighRisk.BLANK
        // serialised by Gson.
        rename(
            json,
            Legacy.Case.HIGH_RISK_KEY,
            Latest.Case.HIGH_RISK_KEY,
            defaultValue = gson.toJsonTree(HighRisk.BLANK)
        )
        // The screen is stored as the enum ordinal, so a migrated case opens on DONOR_SETUP.
        // Reordering CaseScreen would change which screen this number selects.
        json.addProperty(Latest.Case.SCREEN_KEY, CaseScreen.DONOR_SETUP.ordinal)
        json.addProperty(Latest.Case.MISC_EXT_LABEL, "")
        // Both flags are optional. When present, only the integer 1 becomes true, and any other
        // number becomes false.
        json.remove(Legacy.Case.REPACKAGED_KEY)?.let { repackaged ->
            json.addProperty(Latest.Case.REPACKAGED_KEY, repackaged.asInt == 1)
        }
        json.remove(Legacy.Case.IMPORTED_KEY)?.let { imported ->
            json.addProperty(Latest.Case.IMPORTED_KEY, imported.asInt == 1)
        }
        // The legacy zone is removed and parsed once into caseTimeZone. Every later
        // getCaseTimeZone call in this read depends on this assignment.
        val timeZoneAdapter = gson.getAdapter(TimeZone::class.java)
        val legacyTimeZone = json.remove(Legacy.Case.TIME_ZONE_KEY)
        caseTimeZone = timeZoneAdapter.fromJsonTree(legacyTimeZone)
        // TIME_ZONE_KEY gets the parsed value as it stands, which may be null. OPEN_TIME_ZONE_KEY
        // on the next line always gets a zone, because it uses the default fallback.
        json.add(Latest.Case.TIME_ZONE_KEY, gson.getAdapter(TimeZone::class.java).toJsonTree(timeZoneAdapter.fromJsonTree(legacyTimeZone)))
        json.add(Latest.Case.OPEN_TIME_ZONE_KEY, gson.getAdapter(TimeZone::class.java).toJsonTree(getCaseTimeZone()))
        rename(json, Legacy.Case.TIME_ZONE_SOURCE_KEY, Latest.Case.TIME_ZONE_SOURCE_KEY)
        // IS_DST_KEY must exist in the legacy case, since asInt on a missing element throws. As
        // with the other flags, 1 maps to true.
        val isDST = json.remove(Legacy.Case.IS_DST_KEY)
        json.addProperty(Latest.Case.IS_DST_KEY, isDST.asInt == 1)

        // Clamp fields are converted only when the clamp date is a non-empty string. When the date
        // is missing or empty, both legacy clamp keys stay as they are and no clamp time zone is
        // written.
        if (!json.get(Legacy.Case.CLAMP_DATE_KEY)?.asString.isNullOrEmpty()) {
            val clampDate = json.remove(Legacy.Case.CLAMP_DATE_KEY).asString
            val clampTime = json.remove(Legacy.Case.CLAMP_TIME_KEY).asString
            // The date and the clamp time are joined with a space to fit UTC_FORMATTER. The clamp
            // time key must be present whenever the date is non-empty, or asString throws. A
            // malformed string makes parse throw ParseException.
            val utcClampDate = UTC_FORMATTER.parse("$clampDate $clampTime")
            json.add(Latest.Case.CLAMP_DATE_KEY, gson.toJsonTree(utcClampDate))
            json.add(Latest.Case.CLAMP_TIMEZONE_KEY, gson.getAdapter(TimeZone::class.java).toJsonTree(getCaseTimeZone()))
        }
        // If the legacy DOB key is still present after the renames above, its string goes through
        // DTUtils.convertStringToDate and is stored as a Date tree under the latest key.
        json.get(Legacy.Case.DOB_KEY)?.let { dobElement ->
            val dobDate = dobElement.asString
            val localDobDate = DTUtils.convertStringToDate(dobDate)
            json.remove(Legacy.Case.DOB_KEY)
            json.add(Latest.Case.DOB_KEY, gson.toJsonTree(localDobDate))
        }
        json.get(Legacy.Case.OPEN_DATE_KEY)?.let { openDateElement ->
            val openDate = openDateElement.asString
            val localOpenDate = DTUtils.convertStringToDate(openDate)
            json.remove(Legacy.Case.OPEN_DATE_KEY)
            json.add(Latest.Case.OPEN_DATE_KEY, gson.toJsonTree(localOpenDate))
        }
        // An empty close date is left untouched under the legacy key. Only a real close date is
        // converted, and only then does the case gain a close time zone.
        json.get(Legacy.Case.CLOSE_DATE_KEY)?.let { closeDateElement ->
            if ("" != closeDateElement.asString) {
                val closeDate = closeDateElement.asString
                val localCloseDate = DTUtils.convertStringToDate(closeDate)
                json.remove(Legacy.Case.CLOSE_DATE_KEY)
                json.add(Latest.Case.CLOSE_DATE_KEY, gson.toJsonTree(localCloseDate))
                json.add(Latest.Case.CLOSE_TIME_ZONE_KEY, gson.getAdapter(TimeZone::class.java).toJsonTree(getCaseTimeZone()))
            }
        }
        // The legacy custom date field is moved to a different key, MISC_ID_DATE_KEY, after
        // conversion to a Date.
        json.get(Legacy.Case.CUSTOM_DATE_FIELD_KEY)?.let { customDateFieldElement ->
            val customDate = customDateFieldElement.asString
            val date = DTUtils.convertStringToDate(customDate)
            json.remove(Legacy.Case.CUSTOM_DATE_FIELD_KEY)
            json.add(Latest.Case.MISC_ID_DATE_KEY, gson.toJsonTree(date))
        }
    }

    /**
     * This reshapes every entry of the blood-draw and other-draw arrays in place. Both arrays must
     * exist, because getAsJsonArray without a safe call throws on a missing key when map runs.
     */
    private fun transformDrawsFromLegacyJson(json: JsonObject, gson: Gson) {
        // Each legacy donor id is dropped from the draw, because the draw belongs to the case that
        // now holds it.
        json.getAsJsonArray(Legacy.Case.BLOOD_DRAWS).map { it.asJsonObject }.forEach { bloodDraw ->
            bloodDraw.remove(Legacy.BloodDraws.DONOR_ID_KEY)
            rename(bloodDraw, Legacy.BloodDraws.DRAW_NUMBER_KEY, Latest.BloodDraws.DRAW_NUMBER_KEY)
            rename(bloodDraw, Legacy.BloodDraws.LABEL_TYPE_KEY, Latest.BloodDraws.LABEL_TYPE_KEY)
            rename(bloodDraw, Legacy.BloodDraws.INITIALS_KEY, Latest.BloodDraws.INITIALS_KEY)
            rename(bloodDraw, Legacy.BloodDraws.TYPE_KEY, Latest.BloodDraws.TYPE_KEY)
            rename(bloodDraw, Legacy.BloodDraws.SITE_KEY, Latest.BloodDraws.SITE_KEY)
            rename(bloodDraw, Legacy.BloodDraws.COMMENT_KEY, Latest.BloodDraws.COMMENT_KEY)
            // The 0/1 current flag is removed and written back as a boolean under the same legacy
            // key name, unlike the renamed fields above.
            val isCurrent = bloodDraw.remove(Legacy.BloodDraws.IS_CURRENT_KEY).asInt
            bloodDraw.addProperty(Legacy.BloodDraws.IS_CURRENT_KEY, isCurrent == 1)
            // Blood draws take the case zone, which is the default zone when the case had none.
            bloodDraw.add(
                Latest.BloodDraws.TIME_ZONE_KEY,
                gson.getAdapter(TimeZone::class.java).toJsonTree(getCaseTimeZone())
            )
            // The draw time is removed only when a draw date exists. A draw date and time are
            // written only when both strings are non-empty. If either is empty, the legacy date is
            // simply gone and no new date is set.
            bloodDraw.remove(Legacy.BloodDraws.DRAW_DATE_KEY)?.let { drawDateJsonElement ->
                val drawDate = drawDateJsonElement.asString
                val drawTime = bloodDraw.remove(Legacy.BloodDraws.DRAW_TIME_KEY)?.asString ?: ""
                if (drawDate.isNotEmpty() && drawTime.isNotEmpty()) {
                    val localDrawDate = DTUtils.convertStringsToDateTime(drawDate, drawTime)
                    bloodDraw.add(
                        Latest.BloodDraws.DRAW_DATE_KEY, gson.toJsonTree(localDrawDate)
                    )
                }
            }
        }
        // Other draws get the same treatment as blood draws, with a description field and an
        // optional recovery date added.
        json.getAsJsonArray(Legacy.Case.OTHER_DRAWS_KEY).map { it.asJsonObject }.forEach { otherDraw ->
            otherDraw.remove(Legacy.OtherDraws.DONOR_ID_KEY)
            rename(otherDraw, Legacy.OtherDraws.DRAW_NUMBER_KEY, Latest.OtherDraws.DRAW_NUMBER_KEY)
            rename(otherDraw, Legacy.OtherDraws.LABEL_TYPE_KEY, Latest.OtherDraws.LABEL_TYPE_KEY)
            rename(otherDraw, Legacy.OtherDraws.INITIALS_KEY, Latest.OtherDraws.INITIALS_KEY)
            rename(otherDraw, Legacy.OtherDraws.COMMENT_KEY, Latest.OtherDraws.COMMENT_KEY)
            rename(otherDraw, Legacy.OtherDraws.DESCRIPTION_KEY, Latest.OtherDraws.DESCRIPTION_KEY)
            // Other draws are stamped with the JVM default zone, not the case zone.
            otherDraw.add(
                Latest.OtherDraws.TIME_ZONE_KEY,
                gson.getAdapter(TimeZone::class.java).toJsonTree(TimeZone.getDefault())
            )
            // An empty recovery date string removes the field without writing a replacement.
            otherDraw.remove(Legacy.OtherDraws.RECOVERY_DATE_KEY)?.let { recoveryDateJsonElement ->
                val recoveryDate = recoveryDateJsonElement.asString
                if (recoveryDate.isNotEmpty()) {
                    val localRecoveryDate = DTUtils.convertStringToDate(recoveryDate)
                    otherDraw.add(
                        Latest.OtherDraws.RECOVERY_DATE_KEY,
                        gson.toJsonTree(localRecoveryDate)
                    )
                }
            }
            // The draw time is removed with the blood-draw time key constant. A new draw date is
            // written only when both the date and the time are non-empty.
            otherDraw.remove(Legacy.OtherDraws.DRAW_DATE_KEY)?.let { drawDateJsonElement ->
                val drawDate = drawDateJsonElement.asString
                val drawTime = otherDraw.remove(Legacy.BloodDraws.DRAW_TIME_KEY)?.asString ?: ""
                if (drawDate.isNotEmpty() && drawTime.isNotEmpty()) {
                    val localDrawDate = DTUtils.convertStringsToDateTime(drawDate, drawTime)
                    otherDraw.add(
                        Latest.OtherDraws.DRAW_DATE_KEY, gson.toJsonTree(localDrawDate)
                    )
                }
            }
        }
    }

    /**
     * Each legacy organ becomes a shipping container with a fresh GUID, a destination object,
     * scanned items built from the legacy boolean flags, ice times and verifiers. It is then
     * appended to the shared array. The organs array is required, unlike the tissue-vessel and VCA
     * arrays.
     */
    private fun transformOrgansFromLegacyJson(
        json: JsonObject,
        shippingContainersJsonArray: JsonArray,
        gson: Gson
    ) {
        json.getAsJsonArray(Legacy.Case.ORGANS_KEY).map { it.asJsonObject }.forEach { organ ->
            organ.addProperty(Latest.ShippingContainers.GUID_KEY, UUID.randomUUID().toString())
            rename(organ, Legacy.Organs.ORGAN_STATE_KEY, Latest.ShippingContainers.STATE_KEY)
            // The legacy organ type number does three jobs. It is the container type and the type
            // of the organ's own scanned item, and it is the value matched against each label
            // verifier's organ list. organTypeEnum is used only to choose the biopsy item type.
            val organType = organ.get(Legacy.Organs.ORGAN_TYPE_KEY).asInt
            val organTypeEnum =
                gson.getAdapter(ContainerItemType::class.java)
                    .fromJsonTree(organ[Legacy.Organs.ORGAN_TYPE_KEY])
            organ.addProperty(Latest.ShippingContainers.TYPE_KEY, organType)
            // Each destination field falls back to an empty string when the legacy organ lacks it,
            // so the destination object always has all three keys.
            val destinationJson = JsonObject()
            destinationJson.add(
                Latest.IntendedDestination.NAME_KEY,
                organ[Legacy.Organs.DESTINATION_NAME_KEY] ?: gson.toJsonTree("")
            )
            destinationJson.add(
                Latest.IntendedDestination.CODE_KEY,
                organ[Legacy.Organs.DESTINATION_CODE_KEY] ?: gson.toJsonTree("")
            )
            destinationJson.add(
                Latest.IntendedDestination.TYPE_KEY,
                organ[Legacy.Organs.DESTINATION_TYPE_KEY] ?: gson.toJsonTree("")
            )
            organ.add(Latest.ShippingContainers.DESTINATION_KEY, destinationJson)
            // Items are appended in the fixed order the flags are checked, and only for flags that
            // getBooleanIfExists reports as true.
            val scannedItems = JsonArray()
            if (organ.getBooleanIfExists(Legacy.Organs.IS_ORGAN_SCANNED_KEY)) {
                val organItem = JsonObject()
                // The organ's own item stores the raw type number, while the other items store
                // ContainerItemType values serialised through Gson.
                organItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(organType))
                organItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                organItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(organItem)
            }
            if (organ.getBooleanIfExists(Legacy.Organs.IS_BLOOD_SCANNED_KEY)) {
                val bloodItem = JsonObject()
                bloodItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.BLOOD))
                bloodItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                bloodItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(bloodItem)
            }
            if (organ.getBooleanIfExists(Legacy.Organs.IS_CULTURE_SCANNED_KEY)) {
                val cultureItem = JsonObject()
                cultureItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.CULTURE))
                cultureItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                cultureItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(cultureItem)
            }
            if (organ.getBooleanIfExists(Legacy.Organs.IS_SPLEEN_SCANNED_KEY)) {
                val spleenItem = JsonObject()
                spleenItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.SPLEEN))
                spleenItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                spleenItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(spleenItem)
            }
            if (organ.getBooleanIfExists(Legacy.Organs.IS_NODE_SCANNED_KEY)) {
                val nodeItem = JsonObject()
                nodeItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.NODES))
                nodeItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                nodeItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(nodeItem)
            }
            if (organ.getBooleanIfExists(Legacy.Organs.IS_VESSELS_SCANNED_KEY)) {
                val vesselItem = JsonObject()
                vesselItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.VESSELS))
                vesselItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                vesselItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(vesselItem)
            }
            if (organ.getBooleanIfExists(Legacy.Organs.IS_BIOPSY_SCANNED_KEY)) {
                val biopsyItem = JsonObject()
                // The biopsy type follows the organ. LEFT_KIDNEY maps to BIOPSY_LEFT_KIDNEY,
                // RIGHT_KIDNEY to BIOPSY_RIGHT_KIDNEY and LIVER to BIOPSY_LIVER. Every other
                // value, including a null from the adapter, maps to OTHER_BIOPSY.
                val biopsyType = when (organTypeEnum) {
                    ContainerItemType.LEFT_KIDNEY -> ContainerItemType.BIOPSY_LEFT_KIDNEY
                    ContainerItemType.RIGHT_KIDNEY -> ContainerItemType.BIOPSY_RIGHT_KIDNEY
                    ContainerItemType.LIVER -> ContainerItemType.BIOPSY_LIVER
                    else -> ContainerItemType.OTHER_BIOPSY
                }
                biopsyItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(biopsyType))
                biopsyItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                biopsyItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(biopsyItem)
            }
            if (organ.getBooleanIfExists(Legacy.Organs.IS_DOCUMENTATION_SCANNED_KEY)) {
                val docItem = JsonObject()
                docItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.DOCUMENTATION))
                docItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                docItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(docItem)
            }
            // OTHER is the only item that carries a description, taken from the legacy
            // other-description field or an empty string.
            if (organ.getBooleanIfExists(Legacy.Organs.IS_OTHER_SCANNED_KEY)) {
                val docItem = JsonObject()
                docItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.OTHER))
                docItem.addProperty(
                    Latest.ContainerItem.DESCRIPTION_KEY,
                    organ.get(
                        Legacy.Organs.OTHER_DESCRIPTION_KEY
                    )?.asString ?: ""
                )
                docItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                scannedItems.add(docItem)
            }
            organ.add(Latest.ShippingContainers.ITEMS_KEY, scannedItems)
            // The container is both the receiver and the source. Its legacy ice fields are read
            // and left in place beside the new ice-time objects.
            organ.constructIceTime(organ, gson)
            // A null result means the case has no label-verifier array, and the organ then gets no
            // verifier object at all.
            val labelVerifiers = findVerifiersForContainer(json, organType, ContainerType.ORGAN)
            labelVerifiers?.let {
                for (labelVerifier in labelVerifiers) {
                    // The verifier object is fetched from the container on each pass, so entries
                    // from earlier verifiers for the same container build up in one object.
                    val verifierJson = organ.getAsJsonObject(Latest.ShippingContainers.VERIFIER_KEY)
                        ?: JsonObject()
                    // A verifier counts as the packager only when its flag is 1. Each packager
                    // overwrites PRIMARY_KEY, so the last matching packager wins.
                    val isPackaker = labelVerifier.get(Legacy.LabelVerifiers.IS_PACKAGER_KEY).asInt == 1
                    if (isPackaker) {
                        verifierJson.add(
                            Latest.ContainerVerifier.PRIMARY_KEY,
                            labelVerifier.get(Legacy.LabelVerifiers.LABEL_VERIFIER_NAME_KEY)
                        )
                    } else {
                        // Gson's getAsJsonArray returns the stored array itself, so appending to
                        // an existing array updates the verifier in place. The key is added below
                        // only when the array was just created.
                        val secondaries = verifierJson.getAsJsonArray(Latest.ContainerVerifier.SECONDARIES_KEY)
                                ?: JsonArray()
                        val newSecondary = JsonObject()
                        val verifierNameText =
                            labelVerifier[Legacy.LabelVerifiers.LABEL_VERIFIER_NAME_KEY].asString.trim()

                        newSecondary
                            .addProperty(
                                Latest.SecondaryVerifier.NAME_KEY,
                                verifierNameText
                            )
                        // Initials are built only for names of ASCII letters and spaces. The name
                        // is split on spaces, empty parts are dropped, and first letters are
                        // joined with spaces. For example, "Alpha Beta Gamma" gives "A B G". A
                        // name with a hyphen or a digit gets empty initials, and so does an empty
                        // name, which still matches the pattern.
                        val isNameFullyAlpha = "^[a-zA-Z ]*$".toRegex().matches(verifierNameText)
                        if(isNameFullyAlpha){
                            val nameParts = verifierNameText.split(" ").filter { it.isNotEmpty() }
                            val initials = nameParts.map { part -> part[0].toString() }.joinToString(" ")
                            newSecondary.addProperty(
                                Latest.SecondaryVerifier.INITIALS_KEY,
                                initials
                            )
                        } else {
                            newSecondary
                                .addProperty(
                                    Latest.SecondaryVerifier.INITIALS_KEY,
                                    ""
                                )
                        }

                        secondaries.add(newSecondary)
                        if (!verifierJson.has(Latest.ContainerVerifier.SECONDARIES_KEY)) {
                            verifierJson.add(Latest.ContainerVerifier.SECONDARIES_KEY, secondaries)
                        }
                    }
                    // The zone and scan time are rewritten on each verifier pass with the same
                    // kind of values. For organs the scan time is the moment of migration, since
                    // no legacy scan date is read here.
                    verifierJson.add(
                        Latest.ContainerVerifier.TIME_ZONE_KEY,
                        gson.getAdapter(TimeZone::class.java).toJsonTree(getCaseTimeZone())
                    )
                    verifierJson.add(Latest.ContainerVerifier.SCAN_TIME_KEY, gson.toJsonTree(Date()))
                    organ.add(
                        Latest.ShippingContainers.VERIFIER_KEY,
                        verifierJson
                    )
                }
            }
            // The organ object itself, now carrying both legacy and new keys, is what goes into
            // the shipping containers.
            shippingContainersJsonArray.add(organ)
        }
    }

    /**
     * Tissue vessels are optional. When present, each one becomes a shipping container of type
     * VESSELS, and its legacy vessel number becomes the ordinal used to match label verifiers.
     */
    private fun transformTissueVesselsFromLegacyJson(
        json: JsonObject,
        shippingContainersJsonArray: JsonArray,
        gson: Gson
    ) {
        json.getAsJsonArray(Legacy.Case.TISSUE_VESSELS_KEY)?.map { it.asJsonObject }
            ?.forEach { tissueVessel ->
                tissueVessel.addProperty(Latest.ShippingContainers.GUID_KEY, UUID.randomUUID().toString())
                rename(tissueVessel, Legacy.Organs.ORGAN_STATE_KEY, Latest.ShippingContainers.STATE_KEY)
                rename(
                    tissueVessel,
                    Legacy.TissueVessels.VESSEL_NUMBER_KEY,
                    Latest.ShippingContainers.ORDINAL_KEY
                )
                // Every tissue vessel gets the VESSELS code as its container type, whatever its
                // contents.
                val organType = ContainerItemType.VESSELS.code
                tissueVessel.addProperty(Latest.ShippingContainers.TYPE_KEY, organType)
                val destinationJson = JsonObject()
                destinationJson.add(
                    Latest.IntendedDestination.NAME_KEY,
                    tissueVessel[Legacy.TissueVessels.DESTINATION_NAME_KEY] ?: gson.toJsonTree("")
                )
                destinationJson.add(
                    Latest.IntendedDestination.CODE_KEY,
                    tissueVessel[Legacy.TissueVessels.DESTINATION_CODE_KEY] ?: gson.toJsonTree("")
                )
                destinationJson.add(
                    Latest.IntendedDestination.TYPE_KEY,
                    tissueVessel[Legacy.TissueVessels.DESTINATION_TYPE_KEY] ?: gson.toJsonTree("")
                )
                tissueVessel.add(Latest.ShippingContainers.DESTINATION_KEY, destinationJson)
                // Unlike organ items, these items get no description key, except OTHER, which
                // reads the organ other-description field.
                val scannedItems = JsonArray()
                if (tissueVessel.getBooleanIfExists(Legacy.TissueVessels.IS_BLOOD_SCANNED_KEY)) {
                    val bloodItem = JsonObject()
                    bloodItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.BLOOD))
                    bloodItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                    scannedItems.add(bloodItem)
                }
                if (tissueVessel.getBooleanIfExists(Legacy.TissueVessels.IS_CULTURE_SCANNED_KEY)) {
                    val cultureItem = JsonObject()
                    cultureItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.CULTURE))
                    cultureItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                    scannedItems.add(cultureItem)
                }
                if (tissueVessel.getBooleanIfExists(Legacy.TissueVessels.IS_SPLEEN_SCANNED_KEY)) {
                    val spleenItem = JsonObject()
                    spleenItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.SPLEEN))
                    spleenItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                    scannedItems.add(spleenItem)
                }
                if (tissueVessel.getBooleanIfExists(Legacy.TissueVessels.IS_NODE_SCANNED_KEY)) {
                    val nodeItem = JsonObject()
                    nodeItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.NODES))
                    nodeItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                    scannedItems.add(nodeItem)
                }
                if (tissueVessel.getBooleanIfExists(Legacy.TissueVessels.IS_VESSELS_SCANNED_KEY)) {
                    val vesselItem = JsonObject()
                    vesselItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.VESSELS))
                    vesselItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                    scannedItems.add(vesselItem)
                }
                if (tissueVessel.getBooleanIfExists(Legacy.TissueVessels.IS_DOCUMENTATION_SCANNED_KEY)) {
                    val docItem = JsonObject()
                    docItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.DOCUMENTATION))
                    docItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                    scannedItems.add(docItem)
                }
                if (tissueVessel.getBooleanIfExists(Legacy.TissueVessels.IS_OTHER_SCANNED_KEY)) {
                    val docItem = JsonObject()
                    docItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.OTHER))
                    docItem.addProperty(
                        Latest.ContainerItem.DESCRIPTION_KEY,
                        tissueVessel.get(
                            Legacy.Organs.OTHER_DESCRIPTION_KEY
                        )?.asString ?: ""
                    )
                    docItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                    scannedItems.add(docItem)
                }
                tissueVessel.add(Latest.ShippingContainers.ITEMS_KEY, scannedItems)
                tissueVessel.constructIceTime(tissueVessel, gson)
                // The ordinal read here must exist after the rename above, because asInt on a
                // missing element throws. It is matched against each verifier's tissue-vessel
                // list.
                val ordinal = tissueVessel[Latest.ShippingContainers.ORDINAL_KEY].asInt
                val labelVerifiers = findVerifiersForContainer(json, ordinal, ContainerType.TISSUE_VESSEL)
                labelVerifiers?.let {
                    for (labelVerifier in labelVerifiers) {
                        val verifierJson = tissueVessel.getAsJsonObject(Latest.ShippingContainers.VERIFIER_KEY)
                            ?: JsonObject()
                        val isPackaker = labelVerifier.get(Legacy.LabelVerifiers.IS_PACKAGER_KEY).asInt == 1
                        if (isPackaker) {
                            verifierJson.add(
                                Latest.ContainerVerifier.PRIMARY_KEY,
                                labelVerifier.get(Legacy.LabelVerifiers.LABEL_VERIFIER_NAME_KEY)
                            )
                        } else {
                            val secondaries = verifierJson.getAsJsonArray(Latest.ContainerVerifier.SECONDARIES_KEY)
                                    ?: JsonArray()
                            val newSecondary = JsonObject()
                            val verifierNameText =
                                labelVerifier[Legacy.LabelVerifiers.LABEL_VERIFIER_NAME_KEY].asString.trim()

                            newSecondary
                                .addProperty(
                                    Latest.SecondaryVerifier.NAME_KEY,
                                    verifierNameText
                                )
                            val isNameFullyAlpha = "^[a-zA-Z ]*$".toRegex().matches(verifierNameText)
                            if(isNameFullyAlpha){
                                val nameParts = verifierNameText.split(" ").filter { it.isNotEmpty() }
                                val initials = nameParts.map { part -> part[0].toString() }.joinToString(" ")
                                newSecondary.addProperty(
                                    Latest.SecondaryVerifier.INITIALS_KEY,
                                    initials
                                )
                            } else {
                                newSecondary
                                    .addProperty(
                                        Latest.SecondaryVerifier.INITIALS_KEY,
                                        ""
                                    )
                            }

                            secondaries.add(newSecondary)
                            if (!verifierJson.has(Latest.ContainerVerifier.SECONDARIES_KEY)) {
                                verifierJson.add(Latest.ContainerVerifier.SECONDARIES_KEY, secondaries)
                            }
                        }
                        // The legacy scan date key must exist whenever a verifier matches. When it
                        // is non-empty, it is combined with the scan time and parsed in the
                        // formatter's default zone. When it is empty, no scan time is written.
                        val scanDate = tissueVessel[Legacy.TissueVessels.SCAN_DATE_KEY].asString
                        if (scanDate.isNotEmpty()) {
                            val scanTime = tissueVessel[Legacy.TissueVessels.SCAN_TIME_KEY].asString
                            verifierJson.add(
                                Latest.ContainerVerifier.SCAN_TIME_KEY,
                                gson.toJsonTree(UTC_FORMATTER.parse("$scanDate $scanTime"))
                            )
                        }
                        verifierJson.add(
                            Latest.ContainerVerifier.TIME_ZONE_KEY,
                            gson.getAdapter(TimeZone::class.java).toJsonTree(getCaseTimeZone())
                        )
                        tissueVessel.add(
                            Latest.ShippingContainers.VERIFIER_KEY,
                            verifierJson
                        )
                    }
                }
                shippingContainersJsonArray.add(tissueVessel)
            }
    }

    /**
     * The parts of a legacy VCA are added to the container's items.
     */
    private fun transformVCAsFromLegacyJson(
        json: JsonObject,
        shippingContainersJsonArray: JsonArray,
        gson: Gson
    ) {
        // VCAs are optional. Each one is processed like a tissue vessel, with ordinal matching and
        // scan times, and also gets excision times and its legacy parts as items.
        json.getAsJsonArray(Legacy.Case.VCAS_KEY)?.map { it.asJsonObject }?.forEach { vca ->
            vca.addProperty(Latest.ShippingContainers.GUID_KEY, UUID.randomUUID().toString())
            rename(vca, Legacy.Organs.ORGAN_STATE_KEY, Latest.ShippingContainers.STATE_KEY)
            rename(
                vca,
                Legacy.VCA.NUMBER_KEY,
                Latest.ShippingContainers.ORDINAL_KEY
            )
            // The container type is fixed to the VCA code for every entry.
            val organType = ContainerItemType.VCA.code
            vca.addProperty(Latest.ShippingContainers.TYPE_KEY, organType)
            val destinationJson = JsonObject()
            destinationJson.add(
                Latest.IntendedDestination.NAME_KEY,
                vca[Legacy.TissueVessels.DESTINATION_NAME_KEY] ?: gson.toJsonTree("")
            )
            destinationJson.add(
                Latest.IntendedDestination.CODE_KEY,
                vca[Legacy.TissueVessels.DESTINATION_CODE_KEY] ?: gson.toJsonTree("")
            )
            destinationJson.add(
                Latest.IntendedDestination.TYPE_KEY,
                vca[Legacy.TissueVessels.DESTINATION_TYPE_KEY] ?: gson.toJsonTree("")
            )
            vca.add(Latest.ShippingContainers.DESTINATION_KEY, destinationJson)
            val scannedItems = JsonArray()

            if (vca.getBooleanIfExists(Legacy.TissueVessels.IS_BLOOD_SCANNED_KEY)) {
                val bloodItem = JsonObject()
                bloodItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.BLOOD))
                bloodItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                bloodItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(bloodItem)
            }
            if (vca.getBooleanIfExists(Legacy.TissueVessels.IS_CULTURE_SCANNED_KEY)) {
                val cultureItem = JsonObject()
                cultureItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.CULTURE))
                cultureItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                cultureItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(cultureItem)
            }
            if (vca.getBooleanIfExists(Legacy.TissueVessels.IS_SPLEEN_SCANNED_KEY)) {
                val spleenItem = JsonObject()
                spleenItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.SPLEEN))
                spleenItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                spleenItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(spleenItem)
            }
            if (vca.getBooleanIfExists(Legacy.TissueVessels.IS_NODE_SCANNED_KEY)) {
                val nodeItem = JsonObject()
                nodeItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.NODES))
                nodeItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                nodeItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(nodeItem)
            }
            if (vca.getBooleanIfExists(Legacy.TissueVessels.IS_VESSELS_SCANNED_KEY)) {
                val vesselItem = JsonObject()
                vesselItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.VESSELS))
                vesselItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                vesselItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(vesselItem)
            }
            if (vca.getBooleanIfExists(Legacy.TissueVessels.IS_DOCUMENTATION_SCANNED_KEY)) {
                val docItem = JsonObject()
                docItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.DOCUMENTATION))
                docItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                docItem.addProperty(Latest.ContainerItem.DESCRIPTION_KEY, "")
                scannedItems.add(docItem)
            }
            if (vca.getBooleanIfExists(Legacy.TissueVessels.IS_OTHER_SCANNED_KEY)) {
                val docItem = JsonObject()
                docItem.add(Latest.ContainerItem.TYPE_KEY, gson.toJsonTree(ContainerItemType.OTHER))
                docItem.addProperty(
                    Latest.ContainerItem.DESCRIPTION_KEY,
                    vca.get(
                        Legacy.Organs.OTHER_DESCRIPTION_KEY
                    )?.asString ?: ""
                )
                docItem.addProperty(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY, true)
                scannedItems.add(docItem)
            }
            vca.add(Latest.ShippingContainers.ITEMS_KEY, scannedItems)
            vca.constructIceTime(vca, gson)
            // Each side that yields a date and time adds one ExcisionDate to the array. A side
            // whose conversion returns null adds nothing, so the array may hold zero, one or two
            // entries.
            val excisionTimes = JsonArray()
            // These values come from the legacy left excision keys and produce the Laterality.LEFT
            // entry.
            val rightExDate = vca.get(Legacy.VCA.LEFT_EX_DATE_KEY)?.asString ?: ""
            val rightExTime = vca.get(Legacy.VCA.LEFT_EX_TIME_KEY)?.asString ?: ""
            val rightExLocalDate = DTUtils.convertStringsToDateTime(rightExDate, rightExTime)
            rightExLocalDate?.let{
                excisionTimes.add(
                    gson.toJsonTree(
                        ExcisionDate(
                            Laterality.LEFT,
                            it
                        )
                    )
                )
            }

            // The right excision keys produce the Laterality.RIGHT entry, which always follows the
            // left one when both exist.
            val rightDate = vca.get(Legacy.VCA.RIGHT_EX_DATE_KEY)?.asString ?: ""
            val rightTime = vca.get(Legacy.VCA.RIGHT_EX_TIME_KEY)?.asString ?: ""
            val rightLocalDate = DTUtils.convertStringsToDateTime(rightDate, rightTime)

            rightLocalDate?.let{
                excisionTimes.add(
                    gson.toJsonTree(
                        ExcisionDate(
                            Laterality.RIGHT,
                            it
                        )
                    )
                )
            }

            vca.add(Latest.ShippingContainers.EXCISION_TIMES_KEY, excisionTimes)

            // The ordinal is taken from the renamed VCA number and matched against each verifier's
            // VCA list.
            val ordinal = vca[Latest.ShippingContainers.ORDINAL_KEY].asInt
            val labelVerifiers = findVerifiersForContainer(json, ordinal, ContainerType.VCA)
            labelVerifiers?.let {
                for (labelVerifier in labelVerifiers) {
                    val verifierJson = vca.getAsJsonObject(Latest.ShippingContainers.VERIFIER_KEY)
                        ?: JsonObject()
                    val isPackaker = labelVerifier.get(Legacy.LabelVerifiers.IS_PACKAGER_KEY).asInt == 1
                    if (isPackaker) {
                        verifierJson.add(
                            Latest.ContainerVerifier.PRIMARY_KEY,
                            labelVerifier.get(Legacy.LabelVerifiers.LABEL_VERIFIER_NAME_KEY)
                        )
                    } else {
                        val secondaries = verifierJson.getAsJsonArray(Latest.ContainerVerifier.SECONDARIES_KEY)
                            ?: JsonArray()
                        val newSecondary = JsonObject()
                        val verifierNameText =
                            labelVerifier[Legacy.LabelVerifiers.LABEL_VERIFIER_NAME_KEY].asString.trim()

                        newSecondary
                            .addProperty(
                                Latest.SecondaryVerifier.NAME_KEY,
                                verifierNameText
                            )

                        val isNameFullyAlpha = "^[a-zA-Z ]*$".toRegex().matches(verifierNameText)

                        if(isNameFullyAlpha){
                            val nameParts = verifierNameText.split(" ").filter { it.isNotEmpty() }
                            val initials = nameParts.map { part -> part[0].toString() }.joinToString(" ")
                            newSecondary.addProperty(
                                Latest.SecondaryVerifier.INITIALS_KEY,
                                initials
                            )
                        } else {
                            newSecondary
                                .addProperty(
                                    Latest.SecondaryVerifier.INITIALS_KEY,
                                    ""
                                )
                        }

                        secondaries.add(newSecondary)
                        if (!verifierJson.has(Latest.ContainerVerifier.SECONDARIES_KEY)) {
                            verifierJson.add(Latest.ContainerVerifier.SECONDARIES_KEY, secondaries)
                        }
                    }
                    // As for tissue vessels, the scan time is set only when the legacy scan date
                    // is non-empty. The zone is always the case zone.
                    val scanDate = vca[Legacy.TissueVessels.SCAN_DATE_KEY].asString
                    if (scanDate.isNotEmpty()) {
                        val scanTime = vca[Legacy.TissueVessels.SCAN_TIME_KEY].asString
                        verifierJson.add(
                            Latest.ContainerVerifier.SCAN_TIME_KEY,
                            gson.toJsonTree(UTC_FORMATTER.parse("$scanDate $scanTime"))
                        )
                    }
                    verifierJson.add(
                        Latest.ContainerVerifier.TIME_ZONE_KEY,
                        gson.getAdapter(TimeZone::class.java).toJsonTree(getCaseTimeZone())
                    )
                    vca.add(
                        Latest.ShippingContainers.VERIFIER_KEY,
                        verifierJson
                    )
                }
            }

            //parts are removed from the JSON because they are migrated to items below
            val removedArray = vca.remove(Legacy.VCA.PARTS_KEY).asJsonArray
            // The scanned-items array was already attached to the VCA under ITEMS_KEY, and Gson
            // stores the array itself, so parts appended here appear in the container's items
            // after the flag-based ones. A VCA without a parts array makes asJsonArray throw.
            removedArray.map { it.asJsonObject }.forEach{ part ->
                val containerItem = JsonObject()
                // The type and description copy the legacy part elements directly, with no
                // conversion. The scanned flag becomes true only for the integer 1.
                containerItem.add(Latest.ContainerItem.TYPE_KEY, part.get(Legacy.VCA.PART_CODE_KEY))
                containerItem.add(Latest.ContainerItem.DESCRIPTION_KEY, part.get(Legacy.VCA.PART_DESCRIPTION_KEY))
                containerItem.addProperty(
                    Latest.ContainerItem.HAS_BEEN_SCANNED_KEY,
                    part.get(Latest.ContainerItem.HAS_BEEN_SCANNED_KEY).asInt == 1
                )
                // Each part becomes one item, so a VCA with three parts and two set flags ends
                // with five items.
                scannedItems.add(containerItem)
            }

            shippingContainersJsonArray.add(vca)
        }
    }

    /**
     * This groups legacy validator rows into one record per distinct name and initials pair. Each
     * row adds one field entry with the type code and the value captured from the case's validate
     * keys or the legacy diseases. Rows are handled in their legacy order, so the records and
     * fields keep that order.
     */
    private fun transformValidatorsFromLegacyJson(
        json: JsonObject,
        legacyValidatorsJsonArray: JsonArray,
        validatorsJsonArray: JsonArray,
        gson: Gson
    ) {
        // The lambda searches the new array as it grows, so a second row for the same person finds
        // the record made by the first.
        legacyValidatorsJsonArray.map { it.asJsonObject }.forEach { legacyValidator ->
            val findValidatorRecord =
                { searchName: String, searchInitials: String ->
                    validatorsJsonArray.map { it.asJsonObject }.find { validator ->
                        validator.get(Latest.Validators.NAME_KEY).asString == searchName &&
                            validator.get(Latest.Validators.INITIALS_KEY).asString == searchInitials
                    }
                }
            // The donor id is dropped from the legacy row, which is not itself carried into the
            // new array.
            legacyValidator.remove(Legacy.Validators.DONOR_ID_KEY)
            val legacyValidatorName = legacyValidator[Legacy.Validators.NAME_KEY].asString
            val legacyValidatorInitials = legacyValidator[Legacy.Validators.INITIALS_KEY].asString
            val legacyValidationTypeCode = legacyValidator[Legacy.Validators.FIELD_TYPE_KEY].asInt
            // Rows whose type code is above HIGH_RISK's code are skipped and add nothing.
            // FieldType.fromCode must know every code at or below that bound, or the non-null
            // assertion throws.
            if (legacyValidationTypeCode <= FieldType.HIGH_RISK.code) {
                val legacyValidationType = FieldType.fromCode(legacyValidationTypeCode)!!
                val legacyValidationTypeJsonElement =
                    gson.getAdapter(FieldType::class.java).toJsonTree(legacyValidationType)
                // An existing record is reused; otherwise a new object is made. Name and initials
                // are set in both cases, which leaves a reused record's values unchanged.
                val foundOrCreatedValidatorRecord =
                    (findValidatorRecord(legacyValidatorName, legacyValidatorInitials)
                        ?: JsonObject())
                        .apply {
                            addProperty(
                                Latest.Validators.NAME_KEY,
                                legacyValidatorName
                            )
                            addProperty(
                                Latest.Validators.INITIALS_KEY,
                                legacyValidatorInitials
                            )
                        }
                // The fields array is created and attached on first use. Later rows for the same
                // person append to the same array.
                val fieldsJsonArray =
                    if (foundOrCreatedValidatorRecord.has(Latest.Validators.FIELDS_KEY)) {
                        foundOrCreatedValidatorRecord.getAsJsonArray(Latest.Validators.FIELDS_KEY)
                    } else {
                        val newArray = JsonArray()
                        foundOrCreatedValidatorRecord.add(Latest.Validators.FIELDS_KEY, newArray)
                        newArray
                    }
                val newFieldJson = JsonObject()
                newFieldJson.add(Latest.ValidatorFields.TYPE_CODE_KEY, legacyValidationTypeJsonElement)

                // The six case-level types read their value from the matching validate key on the
                // case. Any other type is looked up in the legacy diseases, where the disease type
                // equals the field code minus five. For example, code 7 selects the disease whose
                // type is 2.
                val legacyValidationValue =
                    when (legacyValidationType) {
                        FieldType.DONOR_ID -> json[Legacy.Case.DONOR_ID_VALIDATE_KEY]
                        FieldType.ABO -> json[Legacy.Case.ABO_VALIDATE_KEY]
                        FieldType.DOB -> json[Legacy.Case.DOB_VALIDATE_KEY]
                        FieldType.DONOR_INITIALS -> json[Legacy.Case.DONOR_INITIALS_VALIDATE_KEY]
                        FieldType.LOCAL_ID -> json[Legacy.Case.LOCALID_VALIDATE_KEY]
                        FieldType.HIGH_RISK -> json[Legacy.Case.HIGH_RISK_VALIDATE_KEY]
                        else -> {
                            json.getAsJsonArray(Legacy.Case.INFECTIOUS_DISEASES_KEY)
                                .map { it.asJsonObject }
                                .find { disease ->
                                    disease[Legacy.Diseases.TYPE_KEY].asInt == legacyValidationTypeCode - 5
                                }?.get(Legacy.Diseases.VALUE_VALIDATE_KEY)
                        }
                    }
                // A value that is missing on the case, or has no matching disease, is stored as an
                // empty string.
                newFieldJson.add(
                    Latest.ValidatorFields.VALUE_KEY,
                    legacyValidationValue ?: gson.toJsonTree("")
                )
                fieldsJsonArray.add(newFieldJson)
                // A new record is not yet in the array at this point, so the lookup fails and the
                // record is added once. A reused record is found and is not added again.
                if (findValidatorRecord(legacyValidatorName, legacyValidatorInitials) == null) {
                    validatorsJsonArray.add(foundOrCreatedValidatorRecord)
                }
            }
        }
    }

    /**
     * The legacy diseases array must exist. It is replaced by a new array in which each type is
     * raised by five, matching the offset used for validator field codes. For example, legacy type
     * 2 becomes 7.
     */
    private fun transformDiseasesFromLegacyJson(json: JsonObject, gson: Gson) {
        val diseasesJsonArray = json.remove(Legacy.Case.INFECTIOUS_DISEASES_KEY).asJsonArray
        val newDiseases = JsonArray()
        json.add(Latest.Case.DISEASES_KEY, newDiseases)
        diseasesJsonArray.map { it.asJsonObject }.forEach { disease ->
            val newDisease = JsonObject()
            newDisease.addProperty(
                Latest.Diseases.TYPE_KEY,
                disease[Legacy.Diseases.TYPE_KEY].asInt + 5
            )
            // The value and alternate label elements are copied as they are. A missing one is
            // stored as JSON null by Gson's add.
            newDisease.add(Latest.Diseases.VALUE_KEY, disease[Legacy.Diseases.VALUE_KEY])
            newDisease.add(
                Latest.Diseases.LABEL_KEY,
                disease[Legacy.Diseases.ALTERNATE_LABEL_KEY]
            )
            newDiseases.add(newDisease)
        }
    }

    /**
     * This returns the legacy label verifiers whose list for the given container type contains the
     * given number. It returns null when the case has no label-verifier array, and an empty list
     * when none match. For example, a verifier whose organ list is [1, 3] matches organ type 3.
     */
    private fun findVerifiersForContainer(
        json: JsonObject,
        containerOrdinal: Int,
        containerType: ContainerType
    ): List<JsonObject>? {
        // A verifier lacking the list for this container type counts as not matching, through the
        // elvis fallback to false.
        return json.getAsJsonArray(Legacy.Case.LABEL_VERIFIERS_KEY)?.filter { labelVerifier ->
            labelVerifier.asJsonObject.getAsJsonArray(
                when(containerType){
                    ContainerType.ORGAN -> Legacy.LabelVerifiers.ORGAN_TYPES_KEY
                    ContainerType.TISSUE_VESSEL -> Legacy.LabelVerifiers.TISSUE_VESSELS_KEY
                    ContainerType.VCA -> Legacy.LabelVerifiers.VCAS_KEY
                }
            )?.any { it.asInt == containerOrdinal } ?: false
        }?.map { it.asJsonObject }
    }

    /**
     * This writes the two ice-time slots under their new keys from the organ-named legacy keys.
     * All six legacy keys must be present on every container, organs, vessels and VCAs alike,
     * because a missing one passes null into a non-null parameter and throws.
     */
    private fun JsonObject.constructIceTime(legacyJson: JsonObject, gson: Gson) {
        this.add(
            Latest.ShippingContainers.ICE_TIME_1_KEY,
            constructIceTimeJson(
                legacyJson[Legacy.Organs.ICE_DATE_1_KEY],
                legacyJson[Legacy.Organs.ICE_TIME_1_KEY],
                legacyJson[Legacy.Organs.ICE_TIME_1_INITIALS_KEY],
                gson
            )
        )
        this.add(
            Latest.ShippingContainers.ICE_TIME_2_KEY,
            constructIceTimeJson(
                legacyJson[Legacy.Organs.ICE_DATE_2_KEY],
                legacyJson[Legacy.Organs.ICE_TIME_2_KEY],
                legacyJson[Legacy.Organs.ICE_TIME_2_INITIALS_KEY],
                gson
            )
        )
    }

    /**
     * This builds one ice-time object. Date and time are set only when both strings are non-empty,
     * and initials only when non-empty. Either part brings the default-zone time zone. It returns
     * null when nothing was added.
     */
    private fun constructIceTimeJson(
        legacyDate: JsonElement,
        legacyTime: JsonElement,
        legacyInitials: JsonElement,
        gson: Gson
    ): JsonObject? {
        val iceTimeJson = JsonObject()
        // When both strings are present, they are joined with a space and parsed with
        // UTC_FORMATTER, which throws ParseException on a malformed value.
        if (legacyDate.asString.isNotEmpty() && legacyTime.asString.isNotEmpty()) {
            val utcDateTime = UTC_FORMATTER.parse("${legacyDate.asString} ${legacyTime.asString}")
            iceTimeJson.add(
                Latest.IceTimes.DATE_KEY,
                gson.toJsonTree(utcDateTime)
            )
            iceTimeJson.add(
                Latest.IceTimes.TIME_ZONE_KEY,
                gson.getAdapter(TimeZone::class.java).toJsonTree(TimeZone.getDefault())
            )
        }
        // Initials alone are enough to return an object. For example, empty date and time with
        // initials "AB" give an object with the initials and a time zone, but no date.
        if (legacyInitials.asString.isNotEmpty()) {
            iceTimeJson.add(Latest.IceTimes.INITIALS_KEY, legacyInitials)
            iceTimeJson.add(
                Latest.IceTimes.TIME_ZONE_KEY,
                gson.getAdapter(TimeZone::class.java).toJsonTree(TimeZone.getDefault())
            )
            return iceTimeJson
        }
        // With all three inputs empty, the object is empty and null is returned. JsonObject.add
        // then stores JSON null for that slot.
        return iceTimeJson.takeIf { it.size() != 0 }
    }
}
