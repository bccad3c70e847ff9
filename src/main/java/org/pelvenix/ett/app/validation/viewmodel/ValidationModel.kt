/*
 * Observable contract for one validated field: its fixed type, the case's source value, the
 * re-entered validation value, its state, an optional validator, a label and a check on whether
 * the validator needs updating.
 */
package org.pelvenix.ett.app.validation.viewmodel

import android.databinding.Observable
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.FieldType

interface ValidationModel: Observable {

    val fieldType: FieldType

    var source: String

    var validation: String

    var fieldState: FieldState

    var validator: Validator?

    var label: String

    fun shouldUpdateValidator(): Boolean
}
