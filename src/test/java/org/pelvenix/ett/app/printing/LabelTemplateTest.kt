package org.pelvenix.ett.app.printing

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.MiscIdPrefs
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.scanning.legacy.BarcodeMessage
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A label template from assets, filled from a case by PrintingAPI, and its barcode read back as the scan screens do. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelTemplateTest {

    private val context = RuntimeEnvironment.getApplication()
    private val printing = PrintingAPI(context, LabelAssetRetriever(context))
    private val case = CaseModel(userId = "u1", donorId = "ABC1234", donorType = "DBD", abo = ABO.A, localId = "L-77")

    @Test
    fun organLabelIsFilledFromTheCaseAndItsBarcodeScansBack() {
        val label = printing.printOrganLabel(case, ShippingContainer(type = ContainerItemType.LEFT_KIDNEY), 2)

        assertTrue(label.startsWith("^XA") && label.trim().endsWith("^XZ"))
        assertTrue(label.contains("Donor ID: ABC1234   ABO: A"))
        assertTrue(label.contains("Left Kidney"))
        assertTrue(label.contains("^PQ2"))
        val barcode = Regex("\\^BC[^^]*\\^FD([^^]*)\\^FS").find(label)!!.groupValues[1]
        val message = BarcodeMessage.create(barcode)
        assertEquals(LabelType.ORGAN, message.labelType)
        assertEquals("ABC1234", message.donorId)
        assertEquals(ContainerItemType.LEFT_KIDNEY, message.scanCode)
    }

    @Test
    fun miscIdLabelTokensAreReplacedByTheCheckedFields() {
        val prefs = MiscIdPrefs("ABC1234", true, true, false, false, true, false, false, false, "", "", "")

        val label = printing.printMiscIDLabel(case, prefs, 1)

        assertTrue(label.contains("^FDDonor ID: ABC1234^FS"))
        assertTrue(label.contains("^FDLocal ID: L-77^FS"))
        assertFalse(label.contains("__MISC_"))
        assertFalse(label.contains("DOB: "))
    }
}
