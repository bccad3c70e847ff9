/*
 * Holds the Realm field names OPODatabase filters on when fetching by code and type.
 */
package org.pelvenix.ett.app.data.repository

object OPOFields {

    val CODE = "code"
    val TYPE = "type"
}
