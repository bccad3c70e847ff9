/*
 * Tests four case screens, each opened with open<> on a case whose block is applied first. Label
 * screens need the case prepared with readyForLabels. Printing is checked by pressing the dialog's
 * positive button and reading the "zpl" list from the last service the app started. What a screen
 * stored is read from its presenter, or from CaseDatabase by donor id where the save finishes
 * later.
 */
package org.pelvenix.ett.app

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.pelvenix.ett.app.bloodandcultures.BloodAndCulturesFragment
import org.pelvenix.ett.app.data.repository.CaseDatabase
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.InfectiousDisease
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.ShippingContainerLabelVerifier
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.model.ValidatorField
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.infectiousdisease.InfectiousDiseaseFragment
import org.pelvenix.ett.app.labelverification.LabelVerificationFragment
import org.pelvenix.ett.app.otherlabels.OtherLabelsFragment
import org.pelvenix.ett.app.utils.DTUtils
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The case screens of infectious disease, blood and cultures, other labels and label verification.
 */
@RunWith(RobolectricTestRunner::class)
class CaseResultsAndLabelsTest : AppFlowTest() {

    /**
     * A custom getter, so every use fetches the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /** A hospital, an ABO and the donor fields validated, which the label validators ask for. */
    private fun CaseModel.readyForLabels() {
        // abo is set before the validators list is built because the ABO field takes abo.code at
        // that moment. Each field pairs a type with the case's current value, so the validation
        // matches what the case holds.
        donorHospitalName = "Mercy Hospital"
        abo = ABO.A
        validators = listOf(Validator("Jane Doe", "JD", Date(), listOf(FieldType.DONOR_ID to donorId, FieldType.ABO to abo.code.toString(),
                FieldType.DOB to dob.getAsDateString(), FieldType.DONOR_INITIALS to donorInitials, FieldType.LOCAL_ID to localId)
                .map { ValidatorField(it.first, it.second) }))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Presses Print in the dialog shown last and returns the labels handed to the printing service (started last). */
    private fun print(): List<String> {
        idle()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // generateSequence keeps taking started services until none is left, and last() keeps the
        // most recent one, the print job from this press.
        return generateSequence { shadowOf(app).nextStartedService }.last().getStringArrayListExtra("zpl")!!
    }

    @Test
    fun infectiousDiseaseTakesTheDonorNetResultsOnceAccepted() {
        // The case holds a single anti-HCV entry for the import to fill in.
        val screen = open<InfectiousDiseaseFragment>(R.id.nav_infectious_disease) {
            infectiousDiseases = listOf(InfectiousDisease(FieldType.ANTI_HCV))
        }
        screen.binding.updateFromDonornet.performClick()
        // The request shows a progress dialog first. The test waits until another dialog replaces
        // it, the one that asks to accept the results.
        waitFor { latestDialog() !is ProgressDialog }
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Accepting stores POSITIVE for anti-HCV on the presenter's case.
        assertEquals(InfectiousDiseaseValue.POSITIVE, screen.presenter.getCaseModel().getInfectiousDisease(FieldType.ANTI_HCV)!!.valueCode)
    }

    @Test
    fun bloodWithAboPrintsTheDrawAndKeepsItOnTheCase() {
        val screen = open<BloodAndCulturesFragment>(R.id.nav_blood_and_cultures) { readyForLabels() }
        // withAbo is the blood-with-ABO draw block. Filling the date, time and initials with the
        // current time lets the draw print.
        val draw = screen.binding.withAbo!!
        draw.drawDate.setText(DTUtils.getCurrentDateAsString())
        draw.drawTime.setText(DTUtils.getCurrentDateAsTimeString())
        draw.drawInitials.setText("KL")
        draw.printDraw.performClick()
        assertTrue(print().single().contains("KL"))
        // The draw also stays on the case: exactly one BLOOD_WITH_ABO draw, with those initials
        // and a UTC time.
        val stored = screen.presenter.getBloodDrawsByLabelType(LabelType.BLOOD_WITH_ABO).single()
        assertEquals("KL", stored.initials)
        assertNotNull(stored.drawUtcDateTime)
    }

    @Test
    fun otherLabelsPrintANodeLabelAndRecordTheDraw() {
        val screen = open<OtherLabelsFragment>(R.id.nav_other_labels) { readyForLabels() }
        // The node label asks for initials in a dialog before printing.
        screen.view!!.findViewById<View>(R.id.print_node).performClick()
        idle()
        latestDialog().findViewById<EditText>(R.id.initials_input).setText("MN")
        assertTrue(print().single().contains("MN"))
        assertEquals(LabelType.NODE, screen.presenter.caseModel.otherDraws.single().labelTypeCode)
        // The draw is on the presenter's case at once but reaches the database later, hence the
        // wait.
        waitFor { CaseDatabase().fetchBlocking("ABCD123")!!.otherDraws.size == 1 }
    }

    @Test
    fun labelVerificationAddsASecondVerifierToAShippedOrgan() {
        val screen = open<LabelVerificationFragment>(R.id.nav_label_verification) {
            shippingContainers = listOf(ShippingContainer(type = ContainerItemType.LEFT_KIDNEY, state = ContainerState.PROCURED,
                    verifier = ShippingContainerLabelVerifier(primary = "JANE DOE")),
                    ShippingContainer(type = ContainerItemType.LIVER, state = ContainerState.PROCURED,
                            verifier = ShippingContainerLabelVerifier(primary = "ANA DIAZ")))
        }
        // A packager saved unchanged leaves the other organ's packager as it was
        assertEquals(2, screen.binding.packagers.adapter!!.itemCount)
        // Opening the first packager and saving it unchanged must keep both primaries.
        screen.binding.packagers.getChildAt(0).performClick()
        idle()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(setOf("JANE DOE", "ANA DIAZ"), screen.presenter.caseModel.shippingContainers.map { it.verifier.primary }.toSet())
        screen.binding.addVerifier.performClick()
        idle()
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.input).setText("ALAN SMITH")
        val organs = dialog.findViewById<RecyclerView>(R.id.procured)
        organs.measure(0, 0)
        // Measuring and laying out the dialog's list creates its rows, so the first procured organ
        // can be clicked.
        organs.layout(0, 0, 500, 500)
        // Picking the first organ gives the left kidney the secondary verifier, which brings it to
        // two verifiers.
        organs.getChildAt(0).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, screen.binding.verifiers.adapter!!.itemCount)
        assertEquals("ALAN SMITH", screen.presenter.caseModel.getContainer(ContainerItemType.LEFT_KIDNEY)!!.verifier.secondaries.single().name)
        assertTrue(screen.presenter.doesOrganHaveAtLeastTwoVerifiers(ContainerItemType.LEFT_KIDNEY))
    }
}
