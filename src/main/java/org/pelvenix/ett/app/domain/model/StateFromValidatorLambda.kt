package org.pelvenix.ett.app.domain.model

import org.pelvenix.ett.app.domain.model.enums.FieldState

/**
 * Determines the state of a field by comparing its source value with the validation value
 */

internal object StateFromValidatorLambda: (String, String) -> FieldState {
    /**
     * Empty source is NOT_ENTERED even when validation is also empty; otherwise a case-insensitive
     * match means VALIDATED.
     */
    override fun invoke(source: String, validation: String) = if (source.isEmpty())
        FieldState.NOT_ENTERED else if (source.equals(validation, ignoreCase = true))
            FieldState.VALIDATED else FieldState.NOT_VALIDATED
}
