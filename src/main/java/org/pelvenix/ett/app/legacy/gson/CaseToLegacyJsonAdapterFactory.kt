/*
 * Rewrites the JSON tree that Gson builds for a CaseModel into the older key layout, editing that
 * JsonObject in place before it is written. beforeWrite returns early on non-object trees and
 * otherwise runs six transform steps, in a fixed order, over one shared object. Each step renames,
 * removes or adds keys and reads the CaseModel for values the tree does not hold. Several steps
 * pair JSON arrays with model lists by index, so those arrays must keep the model's order and
 * length. Booleans are written as 1 or 0, and absent dates become empty strings.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Date
import java.util.TimeZone
import org.pelvenix.ett.app.domain.model.BloodDraw
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.IceTime
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.domain.model.gson.CustomizedTypeAdapterFactory
import org.pelvenix.ett.app.utils.extensions.addSegmentedDate
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.rename

/**
 * Bound to CaseModel through the generic base factory; all the shown logic hangs off the
 * beforeWrite hook, and every other member is a private helper it reaches.
 */
class CaseToLegacyJsonAdapterFactory : CustomizedTypeAdapterFactory<CaseModel>(CaseModel::class.java) {

    override fun beforeWrite(
            source: CaseModel,
            toSerialize: JsonElement,
            gson: Gson
    ) {
        // A tree that is not an object (for example a JsonNull) has no keys to rename, so it is
        // left exactly as the base serializer produced it.
        if (!toSerialize.isJsonObject) {
            return
        }
        val result = toSerialize.asJsonObject

        // All six steps mutate the same object, so each later step sees the keys that earlier
        // steps renamed, removed or added.
        transformCaseToLegacyJson(source, result, gson)
        transformDrawsToLegacyJson(source, result, gson)
        transformValidatorsToLegacyJson(source, result, gson)
        transformShippingContainersToLegacyJson(source, result, gson)
        transformShippingContainerLabelVerifierToLegacyJson(source, result, gson)
        transformInfectiousDiseaesToLegacyJson(source, result, gson)
    }

    private fun transformCaseToLegacyJson(
            source: CaseModel,
            toSerialize: JsonObject,
            gson: Gson
    ) {

        // Each rename moves a value from the current key name to the legacy key name; the removes
        // that follow drop keys the legacy layout either does not have or rebuilds from the model.
        toSerialize.rename(Latest.Case.DONOR_ID_KEY, Legacy.Case.DONOR_ID_KEY)
        toSerialize.rename(Latest.Case.DONOR_ID_SOURCE_KEY, Legacy.Case.DONOR_ID_SOURCE_KEY)
        toSerialize.rename(Latest.Case.DONOR_TYPE_KEY, Legacy.Case.DONOR_TYPE_KEY)
        toSerialize.rename(Latest.Case.LOCALID_KEY, Legacy.Case.LOCALID_KEY)
        toSerialize.rename(Latest.Case.LOCALID_SOURCE_KEY, Legacy.Case.LOCALID_SOURCE_KEY)
        toSerialize.rename(Latest.Case.ABO_KEY, Legacy.Case.ABO_KEY)
        toSerialize.rename(Latest.Case.ABO_SOURCE_KEY, Legacy.Case.ABO_SOURCE_KEY)
        // The serialized DOB is discarded and rebuilt from the model, so the legacy value is
        // always the getAsDateString text, or an empty string when dob is null.
        toSerialize.remove(Latest.Case.DOB_KEY)
        toSerialize.addProperty(Legacy.Case.DOB_KEY, source.dob?.getAsDateString() ?: "")
        toSerialize.rename(Latest.Case.DOB_SOURCE_KEY, Legacy.Case.DOB_SOURCE_KEY)
        toSerialize.rename(Latest.Case.DONOR_INITIALS_KEY, Legacy.Case.DONOR_INITIALS_KEY)
        toSerialize.rename(Latest.Case.DONOR_INITIALS_SOURCE_KEY, Legacy.Case.DONOR_INITIALS_SOURCE_KEY)
        toSerialize.rename(Latest.Case.STATUS_KEY, Legacy.Case.STATUS_KEY)
        // The screen is always written as the ordinal of DONOR_SETUP, whatever the case holds, so
        // reordering CaseScreen changes this number.
        toSerialize.addProperty(Legacy.Case.SCREEN_KEY, CaseScreen.DONOR_SETUP.ordinal)
        toSerialize.remove(Latest.Case.OPEN_DATE_KEY)
        // openDate is dereferenced without a null check, unlike closeDate on the next lines, which
        // falls back to an empty string.
        toSerialize.addProperty(Legacy.Case.OPEN_DATE_KEY, source.openDate.getAsDateString())
        toSerialize.remove(Latest.Case.CLOSE_DATE_KEY)
        toSerialize.addProperty(Legacy.Case.CLOSE_DATE_KEY, source.closeDate?.getAsDateString() ?: "")
        toSerialize.remove(Latest.Case.OPEN_TIME_ZONE_KEY)
        toSerialize.remove(Latest.Case.CLOSE_TIME_ZONE_KEY)
        toSerialize.rename(Latest.Case.HOSPITAL_NAME_KEY, Legacy.Case.HOSPITAL_NAME_KEY)
        toSerialize.rename(Latest.Case.HOSPITAL_NAME_SOURCE_KEY, Legacy.Case.HOSPITAL_NAME_SOURCE_KEY)
        toSerialize.rename(Latest.Case.HOSPITAL_CITY_KEY, Legacy.Case.HOSPITAL_CITY_KEY)
        toSerialize.rename(Latest.Case.HOSPITAL_CITY_SOURCE_KEY, Legacy.Case.HOSPITAL_CITY_SOURCE_KEY)
        toSerialize.rename(Latest.Case.HOSPITAL_ZIP_KEY, Legacy.Case.HOSPITAL_ZIP_KEY)
        toSerialize.rename(Latest.Case.HOSPITAL_ZIP_SOURCE_KEY, Legacy.Case.HOSPITAL_ZIP_SOURCE_KEY)
        toSerialize.rename(Latest.Case.HOSPITAL_STATE_KEY, Legacy.Case.HOSPITAL_STATE_KEY)
        toSerialize.rename(Latest.Case.HOSPITAL_STATE_SOURCE_KEY, Legacy.Case.HOSPITAL_STATE_SOURCE_KEY)
        toSerialize.rename(Latest.Case.OPO_CODE_KEY, Legacy.Case.OPO_CODE_KEY)
        toSerialize.rename(Latest.Case.OPO_TYPE_KEY, Legacy.Case.OPO_TYPE_KEY)
        toSerialize.rename(Latest.Case.HIGH_RISK_KEY, Legacy.Case.HIGH_RISK_KEY)
        toSerialize.rename(Latest.Case.HIGH_RISK_SOURCE_KEY, Legacy.Case.HIGH_RISK_SOURCE_KEY)
        toSerialize.rename(Latest.Case.MISC_ID_COMMENT_KEY, Legacy.Case.MISC_ID_COMMENT_KEY)
        toSerialize.remove(Latest.Case.MISC_ID_DATE_KEY)
        // The custom date key is written only when miscId2Date is set; when it is null the key is
        // absent rather than empty.
        source.miscId2Date?.also { miscDate ->
            toSerialize.addProperty(Legacy.Case.CUSTOM_DATE_FIELD_KEY, miscDate.getAsDateString())
        }
        toSerialize.remove(Latest.Case.MISC_EXT_LABEL)
        // A missing clamp date still yields both legacy keys as empty strings; a present one is
        // split by addSegmentedDate into a date key and a time key.
        if (source.clampDate == null) {
            toSerialize.addProperty(Legacy.Case.CLAMP_TIME_KEY, "")
            toSerialize.addProperty(Legacy.Case.CLAMP_DATE_KEY, "")
        } else {
            toSerialize.addSegmentedDate(
                source.clampDate,
                Legacy.Case.CLAMP_DATE_KEY,
                Legacy.Case.CLAMP_TIME_KEY
            )
        }
        toSerialize.remove(Latest.Case.CLAMP_DATE_KEY)
        toSerialize.remove(Latest.Case.CLAMP_TIMEZONE_KEY)
        // The time zone goes through whatever TimeZone adapter this Gson holds, so its legacy form
        // matches what that adapter writes elsewhere.
        val timeZoneAdapter = gson.getAdapter(TimeZone::class.java)
        val serializedTimeZone = timeZoneAdapter.toJsonTree(source.timeZone)
        toSerialize.remove(Latest.Case.TIME_ZONE_KEY)
        toSerialize.add(Legacy.Case.TIME_ZONE_KEY, serializedTimeZone)
        toSerialize.rename(Latest.Case.TIME_ZONE_SOURCE_KEY, Legacy.Case.TIME_ZONE_SOURCE_KEY)
        // remove returns the removed element, so the flag must be present in the tree as a JSON
        // boolean; if the key were missing, asBoolean would be called on null and fail. The same
        // holds for the imported and repackaged flags below.
        val isDSTElement = toSerialize.remove(Latest.Case.IS_DST_KEY)
        val isDST = isDSTElement.asBoolean
        // A true flag is written as 1 and false as 0.
        toSerialize.addProperty(Legacy.Case.IS_DST_KEY, isDST.toInt())
        toSerialize.rename(Latest.Case.IS_DST_KEY_SOURCE_KEY, Legacy.Case.IS_DST_KEY_SOURCE_KEY)
        val isImportedElement = toSerialize.remove(Latest.Case.IMPORTED_KEY)
        val isImported = isImportedElement.asBoolean
        toSerialize.addProperty(Legacy.Case.IMPORTED_KEY, isImported.toInt())
        val isRepackagedElement = toSerialize.remove(Latest.Case.REPACKAGED_KEY)
        val isRepackaged = isRepackagedElement.asBoolean
        toSerialize.addProperty(Legacy.Case.REPACKAGED_KEY, isRepackaged.toInt())

        // Serialized field state and latest validated value for the given field
        fun getStateAndValidation(fieldType: FieldType): Pair<Int, String> {
            // The state is whatever the FieldState adapter writes, read back with asInt, so that
            // adapter must write a number.
            val state = gson.getAdapter(FieldState::class.java)
                    .toJsonTree(source.getFieldState(fieldType))
                    .asInt
            // Takes the latest validator that covers this field type and the value of its first
            // entry for that type; with no such validator, or no matching entry, the validation
            // text is empty.
            val validation = source.getLatestValidatorForFieldType(fieldType)
                    ?.fields
                    ?.firstOrNull { it.fieldType == fieldType }
                    ?.value ?: ""
            return Pair(state, validation)
        }

        // Each pair below writes one field's state number and its last validated value under the
        // legacy state and validate keys; for example an ABO field with no validator gives its
        // state code and an empty string.
        val (donorStateElement, donorValidateElement) = getStateAndValidation(FieldType.DONOR_ID)
        toSerialize.addProperty(Legacy.Case.DONOR_ID_STATE_KEY, donorStateElement)
        toSerialize.addProperty(Legacy.Case.DONOR_ID_VALIDATE_KEY, donorValidateElement)

        val (aboStateElement, aboValidateElement) = getStateAndValidation(FieldType.ABO)
        toSerialize.addProperty(Legacy.Case.ABO_STATE_KEY, aboStateElement)
        toSerialize.addProperty(Legacy.Case.ABO_VALIDATE_KEY, aboValidateElement)

        val (initialsStateElement, initialsValidateElement) = getStateAndValidation(FieldType.DONOR_INITIALS)
        toSerialize.addProperty(Legacy.Case.DONOR_INITIALS_STATE_KEY, initialsStateElement)
        toSerialize.addProperty(Legacy.Case.DONOR_INITIALS_VALIDATE_KEY, initialsValidateElement)

        val (dobStateElement, dobValidateElement) = getStateAndValidation(FieldType.DOB)
        toSerialize.addProperty(Legacy.Case.DOB_STATE_KEY, dobStateElement)
        toSerialize.addProperty(Legacy.Case.DOB_VALIDATE_KEY, dobValidateElement)

        val (localIdStateElement, localIdValidateElement) = getStateAndValidation(FieldType.LOCAL_ID)
        toSerialize.addProperty(Legacy.Case.LOCALID_STATE_KEY, localIdStateElement)
        toSerialize.addProperty(Legacy.Case.LOCALID_VALIDATE_KEY, localIdValidateElement)

        val (isHighRiskStateElement, isHighRiskValidateElement) =
                getStateAndValidation(FieldType.HIGH_RISK)
        toSerialize.addProperty(Legacy.Case.HIGH_RISK_STATE_KEY, isHighRiskStateElement)
        toSerialize.addProperty(Legacy.Case.HIGH_RISK_VALIDATE_KEY, isHighRiskValidateElement)

        // Both remote validation codes are always written as empty strings.
        toSerialize.addProperty(Legacy.Case.REMOTE_VALIDATION_CODE_DONOR_SETUP_KEY, "")
        toSerialize.addProperty(Legacy.Case.REMOTE_VALIDATION_CODE_INFECTIOUS_DISEASE_KEY, "")
    }

    /**
     * Writes the last validator names and initials at case level, then rebuilds the validators
     * array so it holds exactly one entry per FieldType value, each filled from the newest
     * validator that covers that field.
     */
    private fun transformValidatorsToLegacyJson(
            source: CaseModel,
            toSerialize: JsonObject,
            gson: Gson
    ) {
        // Update last submitted validator name and initials
        toSerialize.addProperty(
                Legacy.Case.VALIDATOR_NAME_KEY,
                source.lastValidatorName
        )
        toSerialize.addProperty(
                Legacy.Case.VALIDATOR_INITIALS_KEY,
                source.lastValidatorInitials
        )
        toSerialize.addProperty(
                Legacy.Case.VALIDATOR_NAME_INFECTIOUS_DISEASE_KEY,
                source.lastValidatorInfectiousDiseasesName
        )
        toSerialize.addProperty(
                Legacy.Case.VALIDATOR_INITIALS_INFECTIOUS_DISEASE_KEY,
                source.lastValidatorInfectiousDiseasesInitials
        )
        // Clear the serialized validators
        val jsonArray = toSerialize.remove(Latest.Case.VALIDATORS_KEY).asJsonArray
        jsonArray.removeAll { true }
        // Each placeholder has empty name and initials, the field type as the FieldType adapter
        // writes it, and the case donor id; entries with no matching validator stay blank.
        fun insertExpiredValidator(fieldType: FieldType) {
            val jsonValidation = JsonObject().apply {
                addProperty(Legacy.Validators.NAME_KEY, "")
                addProperty(Legacy.Validators.INITIALS_KEY, "")
                add(
                        Legacy.Validators.FIELD_TYPE_KEY,
                        gson.getAdapter(FieldType::class.java).toJsonTree(fieldType)
                )
                addProperty(Legacy.Validators.DONOR_ID_KEY, source.donorId)
            }
            jsonArray.add(jsonValidation)
        }
        run {
            // The array ends up with one entry per FieldType value, in enum order, whatever
            // validators the case holds.
            FieldType.values().forEachIndexed { index, fieldType ->
                insertExpiredValidator(fieldType)
            }
        }
        // Newest first, so firstOrNull below picks the most recent validator for a field; for
        // example validators at 10:00 and 11:00 that both cover DONOR_ID yield the 11:00 name.
        val sortedValidators = source.validators.sortedByDescending { it.validationUtcDateTime }
        // Update validators
        for (jsonElement in jsonArray) {
            val jsonValidator = jsonElement.asJsonObject
            // The placeholder's field type is read back with asInt and compared with
            // fieldType.code, which requires the FieldType adapter to write that numeric code.
            val fieldType = jsonValidator.get(Legacy.Validators.FIELD_TYPE_KEY).asInt
            val validator =
                    sortedValidators.firstOrNull { it.fields.any { it.fieldType.code == fieldType } }
            if (validator == null) {
                continue
            }
            jsonValidator.addProperty(
                    Legacy.Validators.NAME_KEY,
                    validator.name
            )
            jsonValidator.addProperty(
                    Legacy.Validators.INITIALS_KEY,
                    validator.initials
            )
        }
        // Remove the old and insert the new
        run {
            // The refilled array is attached again under the current validators key, not under a
            // legacy key.
            toSerialize.remove(Latest.Case.VALIDATORS_KEY)
            toSerialize.add(Latest.Case.VALIDATORS_KEY, jsonArray)
        }
    }

    /**
     * Converts blood draws and other draws to the legacy layout, pairing each JSON element with
     * the model entry at the same index.
     */
    private fun transformDrawsToLegacyJson(
            source: CaseModel,
            toSerialize: JsonObject,
            gson: Gson
    ) {
        // When there are no blood draws, three default current draws are written, one each for
        // BLOOD_WITHOUT_ABO, BLOOD_WITH_ABO and CULTURE, as draw 1 with empty draw date and time.
        if (source.bloodDraws.isEmpty()) {
            // The draw passes through gson.toJsonTree, so it has current key names, which
            // transformBloodDrawToLegacyJson then renames like those of any serialized draw.
            fun createBloodDraw(labelType: LabelType): JsonObject {
                val bloodDraw = BloodDraw(drawNumber = 1, labelTypeCode = labelType, isCurrent = true)
                return gson.toJsonTree(bloodDraw).asJsonObject.also {
                    // A null date makes the helper write empty draw date and time keys.
                    transformBloodDrawToLegacyJson(it, source, null)
                }
            }
            fun createDrawsArray(): JsonArray {
                return JsonArray().apply {
                    add(createBloodDraw(LabelType.BLOOD_WITHOUT_ABO))
                    add(createBloodDraw(LabelType.BLOOD_WITH_ABO))
                    add(createBloodDraw(LabelType.CULTURE))
                }
            }
            // These defaults go under the legacy blood draws key, while the else branch edits the
            // existing array in place under the current key.
            toSerialize.add(Legacy.Case.BLOOD_DRAWS, createDrawsArray())
        } else {
            // asJsonObject returns the element itself, so edits land in the tree;
            // source.bloodDraws[index] needs the model list to be at least as long as the JSON
            // array and in the same order.
            toSerialize.getAsJsonArray(Latest.Case.BLOOD_DRAWS_KEY)
                    .map { it.asJsonObject }
                    .forEachIndexed { index, blooddraw ->
                        val bloodDraw = source.bloodDraws[index]
                        // The draw time comes from the model rather than from the JSON, which has
                        // already had its draw date key removed at this point.
                        transformBloodDrawToLegacyJson(blooddraw, source, bloodDraw.drawUtcDateTime)
                    }
        }

        // The other draws array must be present, and each element is paired with source.otherDraws
        // at the same index, under the same length and order rule as the blood draws.
        toSerialize.getAsJsonArray(Latest.Case.OTHER_DRAWS_KEY)
                .map { it.asJsonObject }
                .forEachIndexed { index, otherdraw ->
                    val otherDraw = source.otherDraws[index]
                    // Each other draw is stamped with the case donor id, since the legacy entries
                    // carry it themselves.
                    otherdraw.addProperty(Legacy.OtherDraws.DONOR_ID_KEY, source.donorId)
                    otherdraw.remove(Latest.OtherDraws.TIME_ZONE_KEY)
                    otherdraw.remove(Latest.OtherDraws.DRAW_DATE_KEY)
                    otherdraw.rename(Latest.OtherDraws.COMMENT_KEY, Legacy.OtherDraws.COMMENT_KEY)
                    otherdraw.rename(Latest.OtherDraws.DRAW_NUMBER_KEY, Legacy.OtherDraws.DRAW_NUMBER_KEY)
                    otherdraw.rename(Latest.OtherDraws.LABEL_TYPE_KEY, Legacy.OtherDraws.LABEL_TYPE_KEY)
                    otherdraw.rename(Latest.OtherDraws.INITIALS_KEY, Legacy.OtherDraws.INITIALS_KEY)
                    otherdraw.rename(Latest.OtherDraws.COMMENT_KEY, Legacy.OtherDraws.COMMENT_KEY)
                    otherdraw.rename(Latest.OtherDraws.DESCRIPTION_KEY, Legacy.OtherDraws.DESCRIPTION_KEY)
                    otherdraw.remove(Latest.OtherDraws.RECOVERY_DATE_KEY)
                    // Recovery date is written only when present; a null recovery date leaves the
                    // legacy key absent.
                    otherDraw.recoveryDate?.also { recoveryDate ->
                        otherdraw.addProperty(Legacy.OtherDraws.RECOVERY_DATE_KEY, recoveryDate.getAsDateString())
                    }
                    // A null draw time gives empty date and time strings; otherwise the instant is
                    // split into the two legacy keys.
                    if (otherDraw.drawUtcDateTime == null) {
                        otherdraw.addProperty(Legacy.OtherDraws.DRAW_DATE_KEY, "")
                        otherdraw.addProperty(Legacy.OtherDraws.DRAW_TIME_KEY, "")
                    } else {
                        otherdraw.addSegmentedDate(
                                otherDraw.drawUtcDateTime,
                                Legacy.OtherDraws.DRAW_DATE_KEY,
                                Legacy.OtherDraws.DRAW_TIME_KEY
                        )
                    }
                }
    }

    /**
     * Applies the legacy shape to one serialized blood draw, used both for real draws and for the
     * generated defaults; the date written comes from the drawUtcDateTime argument.
     */
    private fun transformBloodDrawToLegacyJson(
            blooddraw: JsonObject,
            source: CaseModel,
            drawUtcDateTime: Date?
    ) {
        blooddraw.remove(Latest.BloodDraws.TIME_ZONE_KEY)
        blooddraw.remove(Latest.BloodDraws.DRAW_DATE_KEY)
        blooddraw.rename(Latest.BloodDraws.COMMENT_KEY, Legacy.BloodDraws.COMMENT_KEY)
        blooddraw.rename(Latest.BloodDraws.DRAW_NUMBER_KEY, Legacy.BloodDraws.DRAW_NUMBER_KEY)
        blooddraw.rename(Latest.BloodDraws.LABEL_TYPE_KEY, Legacy.BloodDraws.LABEL_TYPE_KEY)
        blooddraw.rename(Latest.BloodDraws.INITIALS_KEY, Legacy.BloodDraws.INITIALS_KEY)
        blooddraw.rename(Latest.BloodDraws.TYPE_KEY, Legacy.BloodDraws.TYPE_KEY)
        blooddraw.rename(Latest.BloodDraws.SITE_KEY, Legacy.BloodDraws.SITE_KEY)
        // The current flag is read and removed as a boolean, then written back as 1 or 0, so it
        // must be present in the object as a JSON boolean.
        run {
            val isCurrent = blooddraw.remove(Legacy.BloodDraws.IS_CURRENT_KEY)
                    .asBoolean
                    .toInt()
            blooddraw.addProperty(Legacy.BloodDraws.IS_CURRENT_KEY, isCurrent)
        }

        // A null time gives empty date and time strings; a present one goes through
        // addSegmentedDate.
        if (drawUtcDateTime == null) {
            blooddraw.addProperty(Legacy.BloodDraws.DRAW_DATE_KEY, "")
            blooddraw.addProperty(Legacy.BloodDraws.DRAW_TIME_KEY, "")
        } else {
            blooddraw.addSegmentedDate(
                    drawUtcDateTime,
                    Legacy.BloodDraws.DRAW_DATE_KEY,
                    Legacy.BloodDraws.DRAW_TIME_KEY
            )
        }
        // The donor id is copied onto every draw from the case.
        blooddraw.addProperty(Legacy.BloodDraws.DONOR_ID_KEY, source.donorId)
    }

    /**
     * Replaces the serialized shipping containers with three legacy arrays (organs, tissue
     * vessels, VCAs), adding a placeholder container for each organ type in the set range that the
     * case has no organ container for.
     */
    private fun transformShippingContainersToLegacyJson(
            source: CaseModel,
            toSerialize: JsonObject,
            gson: Gson
    ) {
        toSerialize.remove(Latest.Case.SHIPPING_CONTAINERS_KEY)
        // Each array is attached to the object when created, so all three keys exist even when
        // empty, and later adds fill the attached arrays.
        val listOfOrgans = JsonArray().also {
            toSerialize.add(Legacy.Case.ORGANS_KEY, it)
        }
        val listOfVesselTissues = JsonArray().also {
            toSerialize.add(Legacy.Case.TISSUE_VESSELS_KEY, it)
        }
        val listOfVCAs = JsonArray().also {
            toSerialize.add(Legacy.Case.VCAS_KEY, it)
        }

        // Add shipping containers if missing
        val shippingContainers = source.shippingContainers

        // Keeps the ContainerItemType values whose code lies between HEART's and
        // LIVER_SPLIT_RIGHT's codes, both ends included.
        val requiredOrganTypes = ContainerItemType.values().filter { it.code >= ContainerItemType.HEART.code && it.code <= ContainerItemType.LIVER_SPLIT_RIGHT.code }
        val currentOrganTypes = shippingContainers
                .filter { it.containerType == ContainerType.ORGAN }
                .map { it.type }
        // subtract yields the required types not already used by an ORGAN container, each at most
        // once; for example if only a HEART organ container exists, every other type in the range
        // gets a placeholder.
        val missingOrganTypes = requiredOrganTypes.subtract(currentOrganTypes)
        val dummyShippingContainerForEachMissingOrgan = missingOrganTypes
                .map {
                    // A placeholder sets only the type; every other value comes from
                    // ShippingContainer defaults.
                    ShippingContainer(type = it)
                }
        // Placeholders come before the real containers, so within each legacy array they are
        // listed first.
        val containers = (dummyShippingContainerForEachMissingOrgan + shippingContainers)
        // Each container is routed by its own containerType, placeholders included, into the
        // matching legacy array.
        containers.forEachIndexed { index, shippingContainer ->
            when (shippingContainer.containerType) {
                ContainerType.VCA -> {
                    val item = transformShippingContainerToVCALegacyJson(
                            source,
                            shippingContainer,
                            gson
                    )
                    listOfVCAs.add(item)
                }

                ContainerType.TISSUE_VESSEL -> {
                    val item = transformShippingContainerToTissueVesselLegacyJson(
                            source,
                            shippingContainer,
                            gson
                    )
                    listOfVesselTissues.add(item)
                }

                ContainerType.ORGAN -> {
                    val item = transformShippingContainerToOrganLegacyJson(
                            source,
                            shippingContainer,
                            gson
                    )
                    listOfOrgans.add(item)
                }
            }
        }
    }

    /**
     * Builds one legacy organ entry from the container and the case donor id, with every scanned
     * flag written as 1 or 0.
     */
    private fun transformShippingContainerToOrganLegacyJson(
            source: CaseModel,
            shippingContainer: ShippingContainer,
            gson: Gson
    ): JsonElement {
        return JsonObject().apply {
            addProperty(Legacy.Organs.DONOR_ID_KEY, source.donorId)
            add(
                    Legacy.Organs.ORGAN_TYPE_KEY,
                    gson.getAdapter(ContainerItemType::class.java)
                            .toJsonTree(shippingContainer.type)
            )
            add(
                    Legacy.Organs.ORGAN_STATE_KEY,
                    gson.getAdapter(ContainerState::class.java)
                            .toJsonTree(shippingContainer.state)
            )
            // The label 4 scanned flag is 1 exactly when the intended destination has a non-empty
            // name.
            shippingContainer.intendedDestination.also {
                addProperty(Legacy.Organs.DESTINATION_NAME_KEY, it.name)
                addProperty(Legacy.Organs.DESTINATION_CODE_KEY, it.code)
                addProperty(Legacy.Organs.DESTINATION_TYPE_KEY, it.type)
                addProperty(Legacy.Organs.IS_SHIPPING_LABEL_4_SCANNED_KEY, it.name.isNotEmpty().toInt())
            }
            // iceTime1 and iceTime2 are written under separate key sets, chosen by the boolean
            // flag.
            addIceTime(this, shippingContainer.iceTime1, true)
            addIceTime(this, shippingContainer.iceTime2, false)
            // Label 1 scanned is always 0 for organs, unlike the tissue and VCA entries, which
            // derive it from the item list.
            addProperty(Legacy.Organs.IS_SHIPPING_LABEL_1_SCANNED_KEY, 0)
            // The organ flag checks for an item whose type is the container's own type.
            addProperty(Legacy.Organs.IS_ORGAN_SCANNED_KEY, shippingContainer.hasItem(shippingContainer.type).toInt())
            addProperty(Legacy.Organs.IS_BLOOD_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.BLOOD).toInt())
            addProperty(Legacy.Organs.IS_CULTURE_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.CULTURE).toInt())
            addProperty(Legacy.Organs.IS_SPLEEN_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.SPLEEN).toInt())
            addProperty(Legacy.Organs.IS_NODE_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.NODES).toInt())
            addProperty(Legacy.Organs.IS_VESSELS_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.VESSELS).toInt())
            addProperty(Legacy.Organs.IS_BIOPSY_SCANNED_KEY, shippingContainer.hasBiopsy().toInt())
            addProperty(Legacy.Organs.IS_DOCUMENTATION_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.DOCUMENTATION).toInt())
            addProperty(Legacy.Organs.IS_OTHER_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.OTHER).toInt())
            // The other description comes from the container's OTHER item when one exists, else an
            // empty string.
            addProperty(Legacy.Organs.OTHER_DESCRIPTION_KEY, shippingContainer.getItem(ContainerItemType.OTHER)?.otherDescription ?: "")
            addProperty(Legacy.Organs.LATERALITY_VALIDATORS_INITIALS, shippingContainer.lateralityValidatorsInitals)
            addProperty(Legacy.Organs.LATERALITY_VALIDATORS_NAME, shippingContainer.lateralityValidatorsName)
        }
    }

    /**
     * Builds one legacy tissue vessel entry, combining case level values (user, OPO, hospital,
     * ABO, clamp time) with the container's own state, number, scan time, destination, ice times
     * and scanned flags.
     */
    private fun transformShippingContainerToTissueVesselLegacyJson(
            source: CaseModel,
            shippingContainer: ShippingContainer,
            gson: Gson
    ): JsonElement {
        return JsonObject().apply {
            addProperty(Legacy.TissueVessels.USER_ID_KEY, source.userId)
            addProperty(Legacy.TissueVessels.DONOR_ID_KEY, source.donorId)
            add(
                    Legacy.Organs.ORGAN_TYPE_KEY,
                    gson.getAdapter(ContainerItemType::class.java)
                            .toJsonTree(shippingContainer.type)
            )
            add(
                    Legacy.TissueVessels.ORGAN_STATE_KEY,
                    gson.getAdapter(ContainerState::class.java)
                            .toJsonTree(shippingContainer.state)
            )
            addProperty(Legacy.TissueVessels.OPO_CODE_KEY, source.opoCode)
            addProperty(Legacy.TissueVessels.OPO_TYPE_KEY, source.opoType)
            // The vessel number is the container's ordinal value, which the label verifier step
            // also uses for tissue vessels.
            addProperty(Legacy.TissueVessels.VESSEL_NUMBER_KEY, shippingContainer.ordinal)
            addProperty(Legacy.TissueVessels.DONOR_HOSPITAL_KEY, source.donorHospitalName)
            add(Legacy.TissueVessels.ABO_KEY, gson.getAdapter(ABO::class.java).toJsonTree(source.abo))
            add(
                    Legacy.TissueVessels.ORGAN_TYPE_KEY,
                    gson.getAdapter(ContainerItemType::class.java)
                            .toJsonTree(shippingContainer.type)
            )
            // The clamp date comes from the case, not the container, so every tissue vessel entry
            // carries the same clamp date and time.
            if (source.clampDate == null) {
                addProperty(Legacy.TissueVessels.CLAMP_DATE_KEY, "")
                addProperty(Legacy.TissueVessels.CLAMP_TIME_KEY, "")
            } else {
                addSegmentedDate(
                        source.clampDate,
                        Legacy.TissueVessels.CLAMP_DATE_KEY,
                        Legacy.TissueVessels.CLAMP_TIME_KEY
                )
            }
            // A missing verifier scan time gives empty scan date and time strings.
            if (shippingContainer.verifier.scanTime == null) {
                addProperty(Legacy.TissueVessels.SCAN_DATE_KEY, "")
                addProperty(Legacy.TissueVessels.SCAN_TIME_KEY, "")
            } else {
                addSegmentedDate(
                        shippingContainer.verifier.scanTime,
                        Legacy.TissueVessels.SCAN_DATE_KEY,
                        Legacy.TissueVessels.SCAN_TIME_KEY
                )
            }
            shippingContainer.intendedDestination.also {
                addProperty(Legacy.TissueVessels.DESTINATION_NAME_KEY, it.name)
                addProperty(Legacy.TissueVessels.DESTINATION_CODE_KEY, it.code)
                addProperty(Legacy.TissueVessels.DESTINATION_TYPE_KEY, it.type)
                addProperty(Legacy.TissueVessels.IS_SHIPPING_LABEL_4_SCANNED_KEY, it.name.isNotEmpty().toInt())
            }
            addIceTime(this, shippingContainer.iceTime1, true)
            addIceTime(this, shippingContainer.iceTime2, false)
            // Label 1 scanned is 1 when the container has no items at all, and 0 as soon as it
            // holds any.
            addProperty(Legacy.TissueVessels.IS_SHIPPING_LABEL_1_SCANNED_KEY, shippingContainer.containerItems.isEmpty().toInt())
            addProperty(Legacy.TissueVessels.IS_BLOOD_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.BLOOD).toInt())
            addProperty(Legacy.TissueVessels.IS_CULTURE_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.CULTURE).toInt())
            addProperty(Legacy.TissueVessels.IS_SPLEEN_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.SPLEEN).toInt())
            addProperty(Legacy.TissueVessels.IS_NODE_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.NODES).toInt())
            addProperty(Legacy.TissueVessels.IS_VESSELS_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.VESSELS).toInt())
            addProperty(Legacy.TissueVessels.IS_DOCUMENTATION_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.DOCUMENTATION).toInt())
            addProperty(Legacy.TissueVessels.IS_CULTURE_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.CULTURE).toInt())
            addProperty(Legacy.TissueVessels.IS_OTHER_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.OTHER).toInt())
            addProperty(Legacy.TissueVessels.OTHER_DESCRIPTION_KEY, shippingContainer.getItem(ContainerItemType.OTHER)?.otherDescription ?: "")
            // Latitude, longitude and the current flag are always written as 0.
            addProperty(Legacy.TissueVessels.LATITUDE_KEY, 0)
            addProperty(Legacy.TissueVessels.LONGITUDE_KEY, 0)
            addProperty(Legacy.TissueVessels.IS_CURRENT_KEY, 0)
        }
    }

    /**
     * Builds one legacy VCA entry, including a parts array taken from the container items that
     * count as VCA parts.
     */
    private fun transformShippingContainerToVCALegacyJson(
            source: CaseModel,
            shippingContainer: ShippingContainer,
            gson: Gson
    ): JsonElement {
        return JsonObject().apply {
            addProperty(Legacy.VCA.DONOR_ID_KEY, source.donorId)
            add(
                    Legacy.VCA.ORGAN_STATE_KEY,
                    gson.getAdapter(ContainerState::class.java)
                            .toJsonTree(shippingContainer.state)
            )
            addProperty(Legacy.VCA.USER_ID_KEY, source.userId)
            addProperty(Legacy.VCA.OPO_CODE_KEY, source.opoCode)
            addProperty(Legacy.VCA.OPO_TYPE_KEY, source.opoType)
            addProperty(Legacy.VCA.NUMBER_KEY, shippingContainer.ordinal)
            addProperty(Legacy.VCA.HOSPITAL_NAME_KEY, source.donorHospitalName)
            // Left and right excision keys are written only when that excision exists; unlike scan
            // time, a missing excision adds no empty placeholders.
            shippingContainer.excisionLeft?.also {
                addSegmentedDate(
                        it.date,
                        Legacy.VCA.LEFT_EX_DATE_KEY,
                        Legacy.VCA.LEFT_EX_TIME_KEY
                )
            }
            shippingContainer.excisionRight?.also {
                addSegmentedDate(
                        it.date,
                        Legacy.VCA.RIGHT_EX_DATE_KEY,
                        Legacy.VCA.RIGHT_EX_TIME_KEY
                )
            }
            add(Legacy.VCA.ABO_KEY, gson.getAdapter(ABO::class.java).toJsonTree(source.abo))
            if (shippingContainer.verifier.scanTime == null) {
                addProperty(Legacy.VCA.SCAN_DATE_KEY, "")
                addProperty(Legacy.VCA.SCAN_TIME_KEY, "")
            } else {
                addSegmentedDate(
                        shippingContainer.verifier.scanTime,
                        Legacy.VCA.SCAN_DATE_KEY,
                        Legacy.VCA.SCAN_TIME_KEY
                )
            }
            shippingContainer.intendedDestination.also {
                addProperty(Legacy.VCA.DESTINATION_NAME_KEY, it.name)
                addProperty(Legacy.VCA.DESTINATION_CODE_KEY, it.code)
                addProperty(Legacy.VCA.DESTINATION_TYPE_KEY, it.type)
                addProperty(Legacy.VCA.IS_SHIPPING_LABEL_4_SCANNED_KEY, it.name.isNotEmpty().toInt())
            }
            addIceTime(this, shippingContainer.iceTime1, true)
            addIceTime(this, shippingContainer.iceTime2, false)
            addProperty(Legacy.VCA.IS_SHIPPING_LABEL_1_SCANNED_KEY, shippingContainer.containerItems.isEmpty().toInt())
            addProperty(Legacy.VCA.IS_BLOOD_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.BLOOD).toInt())
            addProperty(Legacy.VCA.IS_SPLEEN_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.SPLEEN).toInt())
            addProperty(Legacy.VCA.IS_NODE_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.NODES).toInt())
            addProperty(Legacy.VCA.IS_VESSELS_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.VESSELS).toInt())
            addProperty(Legacy.VCA.IS_DOCUMENTATION_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.DOCUMENTATION).toInt())
            addProperty(Legacy.VCA.IS_OTHER_SCANNED_KEY, shippingContainer.hasItem(ContainerItemType.OTHER).toInt())
            addProperty(Legacy.VCA.OTHER_DESCRIPTION_KEY, shippingContainer.getItem(ContainerItemType.OTHER)?.otherDescription ?: "")
            // Each part holds its type as Gson writes it, a 1 or 0 scanned flag and its
            // description; items that are not VCA parts are left out.
            add(Legacy.VCA.PARTS_KEY, JsonArray().apply {
                shippingContainer.containerItems.filter { it.containerItemType.isVCAPart() }.forEach {
                    add(
                            JsonObject().apply {
                                add(Legacy.VCA.PART_CODE_KEY, gson.toJsonTree(it.containerItemType))
                                // The scanned flag inside a part uses the current container item
                                // key name, not a legacy one.
                                addProperty(
                                        Latest.ContainerItem.HAS_BEEN_SCANNED_KEY,
                                        it.hasBeenScanned.toInt()
                                )
                                addProperty(
                                        Legacy.VCA.PART_DESCRIPTION_KEY,
                                        it.otherDescription
                                )
                            })
                }
            })
        }
    }

    /**
     * Builds the legacy label verifier list: one entry per distinct pair of verifier name and
     * packager flag, each listing the organ type codes and the tissue vessel and VCA numbers that
     * person verified.
     */
    private fun transformShippingContainerLabelVerifierToLegacyJson(
            source: CaseModel,
            toSerialize: JsonObject,
            gson: Gson
    ) {
        // The list is written only when some container has a non-empty primary verifier; otherwise
        // the key is not added at all.
        val verifiers = source.shippingContainers.filter {
            it.verifier.primary.isNotEmpty()
        }
        if (verifiers.isNotEmpty()) {
            val jsonVerifiers = JsonArray()
            // The array is attached before it is filled, so it stays present even when no
            // container below is in a completed state.
            toSerialize.add(Legacy.Case.LABEL_VERIFIERS_KEY, jsonVerifiers)
            // Finds the entry with the same name and packager flag, or appends a new one with
            // three empty arrays; the same name can therefore appear twice, once as packager and
            // once not.
            fun getVerifier(name: String, isPrimary: Boolean): JsonObject {
                return jsonVerifiers.firstOrNull {
                    val objectVerifier = it.asJsonObject
                    // Every entry is read by name and packager flag, so each new entry must have
                    // both keys set before the next lookup; the callers below set them right after
                    // getVerifier returns.
                    val verifierName =
                            objectVerifier.get(Legacy.LabelVerifiers.LABEL_VERIFIER_NAME_KEY).asString
                    return@firstOrNull verifierName == name &&
                            objectVerifier.get(Legacy.LabelVerifiers.IS_PACKAGER_KEY).asInt == isPrimary.toInt()
                }?.asJsonObject ?: run {
                    val jsonVerifier = JsonObject().apply {
                        add(
                                Legacy.LabelVerifiers.ORGAN_TYPES_KEY,
                                JsonArray()
                        )
                        add(
                                Legacy.LabelVerifiers.TISSUE_VESSELS_KEY,
                                JsonArray()
                        )
                        add(
                                Legacy.LabelVerifiers.VCAS_KEY,
                                JsonArray()
                        )
                    }
                    jsonVerifiers.add(jsonVerifier)
                    jsonVerifier
                }
            }
            // contains compares by JSON value, so adding the same code or number twice keeps one
            // copy.
            fun JsonArray.addIfDoesNotExist(element: JsonElement) {
                if (!contains(element)) {
                    add(element)
                }
            }
            // Only containers in the PROCURED or UPLOADED state contribute entries, though any
            // container with a primary verifier is enough to create the array.
            val completedShipmentContainers = source.shippingContainers.filter {
                it.state == ContainerState.PROCURED || it.state == ContainerState.UPLOADED
            }
            completedShipmentContainers.forEach { shippingContainer ->
                val verifier = shippingContainer.verifier
                // Only the first component of each secondary is used; each secondary becomes a
                // non-packager entry.
                verifier.secondaries.forEach { (name, _) ->
                    val secondaryVerifier = getVerifier(name, false)
                    secondaryVerifier.addProperty(Legacy.LabelVerifiers.IS_PACKAGER_KEY, false.toInt())
                    secondaryVerifier.addProperty(Legacy.LabelVerifiers.LABEL_VERIFIER_NAME_KEY, name)
                    when (shippingContainer.containerType) {
                        ContainerType.ORGAN -> {
                            val array =
                                    secondaryVerifier.getAsJsonArray(Legacy.LabelVerifiers.ORGAN_TYPES_KEY)
                            // Organs are recorded by their type code, while tissue vessels and
                            // VCAs are recorded by ordinal.
                            val element = JsonPrimitive(shippingContainer.type.code)
                            array.addIfDoesNotExist(element)
                        }
                        ContainerType.TISSUE_VESSEL -> {
                            val array =
                                    secondaryVerifier.getAsJsonArray(Legacy.LabelVerifiers.TISSUE_VESSELS_KEY)
                            val element = gson.toJsonTree(shippingContainer.ordinal)
                            array.addIfDoesNotExist(element)
                        }
                        ContainerType.VCA -> {
                            val array =
                                    secondaryVerifier.getAsJsonArray(Legacy.LabelVerifiers.VCAS_KEY)
                            val element = gson.toJsonTree(shippingContainer.ordinal)
                            array.addIfDoesNotExist(element)
                        }
                    }
                }
                // The primary verifier becomes a packager entry; for example a primary who packed
                // both HEART and a VCA numbered 2 gets one entry holding HEART's code and the
                // number 2.
                val primaryVerifier = getVerifier(verifier.primary, true)
                primaryVerifier.addProperty(Legacy.LabelVerifiers.IS_PACKAGER_KEY, true.toInt())
                primaryVerifier.addProperty(Legacy.LabelVerifiers.LABEL_VERIFIER_NAME_KEY, verifier.primary)
                when (shippingContainer.containerType) {
                    ContainerType.ORGAN -> {
                        val array =
                                primaryVerifier.getAsJsonArray(Legacy.LabelVerifiers.ORGAN_TYPES_KEY)
                        array.addIfDoesNotExist(JsonPrimitive(shippingContainer.type.code))
                    }
                    ContainerType.TISSUE_VESSEL -> {
                        val array =
                                primaryVerifier.getAsJsonArray(Legacy.LabelVerifiers.TISSUE_VESSELS_KEY)
                        val element = gson.toJsonTree(shippingContainer.ordinal)
                        array.addIfDoesNotExist(element)
                    }
                    ContainerType.VCA -> {
                        val array =
                                primaryVerifier.getAsJsonArray(Legacy.LabelVerifiers.VCAS_KEY)
                        val element = gson.toJsonTree(shippingContainer.ordinal)
                        array.addIfDoesNotExist(element)
                    }
                }
            }
        }
    }

    /**
     * Adds donor id, label, legacy type code, latest validated value and field state to each
     * serialized infectious disease, paired with source.infectiousDiseases by index.
     */
    private fun transformInfectiousDiseaesToLegacyJson(
            source: CaseModel,
            toSerialize: JsonObject,
            gson: Gson
    ) {
        // The diseases array must be present; its order and length must match the model list for
        // the index lookup to stay in range.
        val jsonInfectiousDiseases = toSerialize.getAsJsonArray(Latest.Case.DISEASES_KEY)
        jsonInfectiousDiseases
                .map { it.asJsonObject }
                .forEachIndexed { index, jsonObject ->
                    val infectiousDiseaseModel = source.infectiousDiseases[index]
                    jsonObject.addProperty(Legacy.Diseases.DONOR_ID_KEY, source.donorId)
                    jsonObject.addProperty(Legacy.Diseases.ALTERNATE_LABEL_KEY, infectiousDiseaseModel.label)
                    run {
                        // The type code must be present as a number; it is written back reduced by
                        // 5, so for example 7 becomes 2.
                        val typeCode = jsonObject.remove(Latest.Diseases.TYPE_KEY).asInt
                        jsonObject.addProperty(Legacy.Diseases.TYPE_KEY, typeCode - 5)
                    }
                    jsonObject.rename(Latest.Diseases.VALUE_KEY, Legacy.Diseases.VALUE_KEY)
                    // When a validator exists, it must hold a field of this disease's type, or the
                    // !! fails; without a validator the validate value is an empty string.
                    val validator =
                            source.getLatestValidatorForFieldType(infectiousDiseaseModel.typeCode)
                    if (validator != null) {
                        val validateValue =
                                validator
                                        .fields
                                        .firstOrNull { it.fieldType == infectiousDiseaseModel.typeCode }!!
                                        .let { it.value }

                        jsonObject.addProperty(Legacy.Diseases.VALUE_VALIDATE_KEY, validateValue)
                    } else {
                        jsonObject.addProperty(Legacy.Diseases.VALUE_VALIDATE_KEY, "")
                    }
                    // The state is written as the FieldState adapter writes it, unlike the case
                    // level states, which are read back as plain integers.
                    val fieldState = source.getFieldState(infectiousDiseaseModel.typeCode)
                    jsonObject.add(
                            Legacy.Diseases.STATE_KEY,
                            gson.getAdapter(FieldState::class.java)
                                    .toJsonTree(fieldState)
                    )
                }
    }

    /**
     * Writes one ice time under the key names that IceTimeFieldNameMapper returns for the date,
     * time and initials parts.
     */
    private fun addIceTime(
            jsonObject: JsonObject,
            iceTime: IceTime?,
            isIceTime1: Boolean
    ) {
        val iceTimeFieldName = IceTimeFieldNameMapper(isIceTime1)
        // A missing ice time and an ice time with no date are treated alike: both date and time
        // become empty strings.
        if (iceTime?.date == null) {
            jsonObject.addProperty(iceTimeFieldName("date"), "")
            jsonObject.addProperty(iceTimeFieldName("time"), "")
        } else {
            jsonObject.addSegmentedDate(
                    iceTime.date,
                    iceTimeFieldName("date"),
                    iceTimeFieldName("time")
            )
        }
        // Initials are written even when there is no ice time, falling back to an empty string.
        jsonObject.addProperty(iceTimeFieldName("initials"), iceTime?.initials ?: "")
    }

    /**
     * Legacy flags are numeric: true becomes 1 and false becomes 0.
     */
    private fun Boolean.toInt(): Int = if (this) 1 else 0
}
