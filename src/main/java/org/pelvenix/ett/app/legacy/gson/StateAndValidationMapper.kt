/*
 * Turns a field type into a pair: Gson's integer form of the field state, and the value held by
 * the newest validator for that field. When no validator exists, it returns NOT_ENTERED's integer
 * form and an empty string.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.Gson
import kotlin.Pair
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.FieldType

/**
 * Maps a field type to its serialized field state and its latest validated value.
 */
internal class StateAndValidationMapper(
    private val source: CaseModel, private val gson: Gson
) : (FieldType) -> Pair<Int, String> {
    override fun invoke(fieldType: FieldType): Pair<Int, String> {
        val validatorModel = source.getLatestValidatorForFieldType(fieldType)
        return if (validatorModel != null) {
            val stateInt =
                gson.getAdapter(FieldState::class.java).toJsonTree(source.getFieldState(fieldType)).asInt
            val fieldValue =
                validatorModel.fields.firstOrNull { it.fieldType == fieldType }!!.value
            stateInt to fieldValue
        } else {
            gson.getAdapter(FieldState::class.java).toJsonTree(FieldState.NOT_ENTERED).asInt to ""
        }
    }
}
