/*
 * Checks GsonCreator's enum handling: every value of eight enums survives a write and a read, and
 * a few fixed wire forms decode to known constants.
 */
package org.pelvenix.ett.app.domain.model.gson

import org.junit.Assert.assertEquals
import org.junit.Test
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.CaseStatus
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.domain.model.enums.FieldState

/** The codes the enums carry are the ones the gson adapters read back. */
class EnumCodesTest {
    private val gson = GsonCreator.create()

    private fun <T : Enum<T>> assertReadBack(values: Array<T>) = values.forEach {
        // Writes the value with gson and reads it back as its own class, so each value's written
        // code must lead back to that same value.
        assertEquals(it, gson.fromJson(gson.toJson(it), it.javaClass))
    }

    @Test
    fun everyValueReadsBackAsWritten() {
        assertReadBack(ABO.values())
        assertReadBack(AuditLogType.values())
        assertReadBack(CaseScreen.values())
        assertReadBack(CaseStatus.values())
        assertReadBack(ContainerItemType.values())
        assertReadBack(ContainerState.values())
        assertReadBack(FieldSource.values())
        assertReadBack(FieldState.values())
    }

    @Test
    fun codesAsTheServerAndLabelsSendThem() {
        assertEquals(ABO.A2B, gson.fromJson("\"A2B\"", ABO::class.java))
        // An empty string reads as ABO.UNKNOWN and as AuditLogType.LOGIN, so a blank value decodes
        // to a constant instead of failing.
        assertEquals(ABO.UNKNOWN, gson.fromJson("\"\"", ABO::class.java))
        // CLOSED is written as the string "1", quoted rather than a bare number.
        assertEquals("\"1\"", gson.toJson(CaseStatus.CLOSED))
        assertEquals(AuditLogType.LOGIN, gson.fromJson("\"\"", AuditLogType::class.java))
        // A bare number is accepted too: 42 reads as VCA. Scan codes have their own lookup, where
        // 22 gives LEFT_KIDNEY.
        assertEquals(ContainerItemType.VCA, gson.fromJson("42", ContainerItemType::class.java))
        assertEquals(ContainerItemType.LEFT_KIDNEY, ContainerItemType.fromScanCode(22))
    }
}
