/*
 * Writes a CaseModel with GsonCreator's gson to the legacy case JSON and checks the keys and codes
 * it carries. It then reads that JSON back into a CaseModel and checks that the same fields, the
 * time zone and the kidney container survive.
 */
package org.pelvenix.ett.app.legacy.gson

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.CaseStatus
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.domain.model.gson.GsonCreator
import org.pelvenix.ett.app.utils.DTUtils

/** A case written to the legacy case JSON, as uploaded and backed up, and read back as imported. */
class LegacyCaseJsonTest {
    private val gson = GsonCreator.create()

    @Test
    fun caseGoesToLegacyJsonAndBack() {
        val case = CaseModel(userId = "u1", donorId = "ABC1234", donorType = "DBD", abo = ABO.AB, aboSource = FieldSource.DONORNET,
            dob = DTUtils.convertStringToDate("07/04/1980"), localId = "L-77", status = CaseStatus.CLOSED,
            opoCode = "OPO1", opoType = "O", timeZone = TimeZone.getTimeZone("US/Eastern"),
            shippingContainers = mutableListOf(
                ShippingContainer(type = ContainerItemType.LEFT_KIDNEY, state = ContainerState.PROCURED).apply {
                    // The kidney container also holds a scanned BLOOD item, checked after the
                    // round trip.
                    addOrUpdateItem(ContainerItemType.BLOOD, hasBeenScanned = true)
                }))

        // The tree is inspected before any string is made, so key names and value forms can be
        // asserted one by one.
        val legacy = gson.toJsonTree(case).asJsonObject
        assertEquals("ABC1234", legacy["donorId"].asString)
        // Enums go out as their codes in string form, and dob as MM/dd/yyyy, the same text that
        // built it.
        assertEquals(ABO.AB.code.toString(), legacy["abo"].asString)
        assertEquals(FieldSource.DONORNET.code.toString(), legacy["aboSource"].asString)
        assertEquals("07/04/1980", legacy["dob"].asString)
        // every organ the legacy format knows is listed, the procured left kidney among them
        val organs = legacy.getAsJsonArray("organs").map { it.asJsonObject }
        assertEquals(12, organs.size)
        val kidney = organs.single { it["organType"].asString == ContainerItemType.LEFT_KIDNEY.code.toString() }
        // organState carries ContainerState's state value, not its code.
        assertEquals(ContainerState.PROCURED.state.toString(), kidney["organState"].asString)

        // Reading starts from the JSON string, not the tree, so the read side parses the text
        // exactly as written.
        val back = gson.fromJson(legacy.toString(), CaseModel::class.java)
        assertEquals("ABC1234", back.donorId)
        assertEquals(ABO.AB, back.abo)
        assertEquals(FieldSource.DONORNET, back.aboSource)
        assertEquals(CaseStatus.CLOSED, back.status)
        assertEquals("L-77", back.localId)
        assertEquals(case.dob, back.dob)
        // The zone id survives as written, so the zone is stored by name rather than by offset.
        assertEquals("US/Eastern", back.timeZone!!.id)
        val backKidney = back.shippingContainers.single { it.type == ContainerItemType.LEFT_KIDNEY }
        assertEquals(ContainerState.PROCURED, backKidney.state)
        // The scanned BLOOD item survives inside the kidney container.
        assertTrue(backKidney.hasScannedItem(ContainerItemType.BLOOD))
    }
}
