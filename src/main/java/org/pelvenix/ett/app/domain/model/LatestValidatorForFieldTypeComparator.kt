/*
 * Sorts Validators with the latest validationUtcDateTime first by swapping compareValues
 * arguments; other element types throw ClassCastException.
 */
package org.pelvenix.ett.app.domain.model

import java.util.Comparator
import kotlin.comparisons.compareValues

class LatestValidatorForFieldTypeComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as Validator).validationUtcDateTime, (o1 as Validator).validationUtcDateTime) // newest validation first
    }
}
