/*
 * Holds the Realm field name CaseDatabase queries on to find a case by donor ID.
 */
package org.pelvenix.ett.app.data.repository

object CaseFields {
    val DONOR_ID = "donorId"
}
