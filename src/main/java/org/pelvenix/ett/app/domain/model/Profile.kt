/*
 * Wraps a user and an OPO and derives display values from the user each time they are read.
 */
package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose

class Profile(
        @Expose
        val user: User,
        @Expose
        val opo: OPO) {

    val username : String
        get() = user.userName

    /**
     * Joins the first and last name with one space, so an empty last name leaves a trailing space:
     * "Ann" and "" give "Ann ".
     */
    val readableName : String
        get() = "${user.firstName} ${user.lastName}"
}
