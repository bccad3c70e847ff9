/*
 * Marks a case as open or closed.
 */
package org.pelvenix.ett.app.domain.model.enums

/**
 * The gson adapter reads the code back as an index into values(), so each code equals its ordinal.
 */
enum class CaseStatus(val code: Int) {
    OPEN(0),
    CLOSED(1);
}
