/*
 * Orders validators newest first by comparing o2's validationUtcDateTime against o1's; an element
 * that is not a Validator fails the cast.
 */
package org.pelvenix.ett.app.legacy.gson

import java.util.Comparator
import kotlin.comparisons.compareValues
import org.pelvenix.ett.app.domain.model.Validator

class ValidatorDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o2 as Validator).validationUtcDateTime,
            (o1 as Validator).validationUtcDateTime
        )
    }
}
