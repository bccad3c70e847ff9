/*
 * Sorts Validators by validationUtcDateTime newest first by passing o2 before o1; non-Validator
 * elements throw ClassCastException.
 */
package org.pelvenix.ett.app.domain.model

import java.util.Comparator
import kotlin.comparisons.compareValues

class LastDonorSetupValidatorComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as Validator).validationUtcDateTime, (o1 as Validator).validationUtcDateTime) // newest validation first
    }
}
