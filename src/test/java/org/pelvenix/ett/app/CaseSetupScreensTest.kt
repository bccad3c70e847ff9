package org.pelvenix.ett.app

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.zebra.sdk.comm.BluetoothConnection
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.pelvenix.ett.app.data.repository.CaseDatabase
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.model.ValidatorField
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.donorsetup.DonorSetupFragment
import org.pelvenix.ett.app.printing.PrintingService
import org.pelvenix.ett.app.procurement.ProcurementFragment
import org.pelvenix.ett.app.procurementplan.ProcurementPlanFragment
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.getAsTimeString
import org.pelvenix.ett.app.validation.viewholder.EditTextViewHolder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The case screens of donor setup, validation, procurement plan and procurement with clamp time and
 * organ labels, against the server stand-in and the recording printer.
 */
@RunWith(RobolectricTestRunner::class)
class CaseSetupScreensTest : AppFlowTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /** The donor fields the created case holds, validated, which printing asks for. */
    private fun CaseModel.validated() {
        // The field values are read from the model when this runs. Inside a setUp lambda it must
        // therefore come after any change to donor ID, ABO, DOB or initials, or the validator
        // would record the old values.
        validators = listOf(Validator("Jane Doe", "JD", Date(), listOf(ValidatorField(FieldType.DONOR_ID, donorId),
                ValidatorField(FieldType.ABO, abo.code.toString()), ValidatorField(FieldType.DOB, dob.getAsDateString()),
                ValidatorField(FieldType.DONOR_INITIALS, donorInitials))))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The case as saved on the device once the condition holds (saves run in the background). */
    private fun saved(condition: (CaseModel) -> Boolean): CaseModel {
        // `fetchBlocking` can return null before the first save. `?.let(condition) == true` treats
        // that as not yet, rather than throwing.
        waitFor { CaseDatabase().fetchBlocking("ABCD123")?.let(condition) == true }
        return CaseDatabase().fetchBlocking("ABCD123")!!
    }

    /** Presses Print in the label count dialog, runs the printing job on the paired printer loaded with this label and returns what it wrote. */
    private fun print(labels: LabelType): List<String> {
        // The paired printer is saved with this label type, so the job prints for that label
        // stock.
        savePairedPrinter(labels)
        // Clearing the record leaves only this job's traffic to read back at the end.
        BluetoothConnection.RECORD.clear()
        idle()
        shadowOf(app).clearStartedServices()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Clicking Print can start other services too, so this pulls started services until it
        // finds the printing job. If none is found, the sequence ends at null and `first` throws.
        val job = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == PrintingService::class.java.name }
        // The job is handed straight to `handleActionPrintWhatever` on the test thread, so it has
        // finished when the record is read on the next line.
        Robolectric.buildIntentService(PrintingService::class.java, job).create().get().handleActionPrintWhatever(job)
        // Only "write" entries are kept, each decoded from bytes to a string.
        return BluetoothConnection.RECORD.filter { it.action == "write" }.map { String(it.data) }
    }

    @Test
    fun donorSetupImportsTheDonorDataOnceAccepted() {
        // The hospital and ABO are cleared so the import has differences to list and apply.
        val screen = open<DonorSetupFragment>(R.id.nav_donor_setup) {
            donorHospitalName = ""
            donorHospitalCity = ""
            abo = ABO.UNKNOWN
            // The donor data changes zone and DST together: Pacific without DST to Eastern with it
            timeZone = TimeZone.getTimeZone("US/Pacific")
            isDstObserved = false
        }
        screen.binding.updateFromUnet.performClick()
        // The import shows a progress dialog while it fetches. The next dialog is the confirmation
        // or error checked below.
        waitFor { latestDialog() !is ProgressDialog }
        // An empty hospital name appears as 'Not Entered' in the list of changes.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message
                .contains("Donor Hospital Name changing from 'Not Entered' to 'Mercy Hospital'"))
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)

        // Waits for the accepted import's save, which runs in the background.
        val stored = saved { it.donorHospitalName.isNotEmpty() }
        assertEquals(listOf("Mercy Hospital", "Richmond", "VA", "23220"),
                listOf(stored.donorHospitalName, stored.donorHospitalCity, stored.donorHospitalState, stored.donorHospitalZip))
        // Imported fields are marked as coming from DONORNET.
        assertEquals(FieldSource.DONORNET, stored.donorHospitalNameSource)
        assertEquals(ABO.A, stored.abo)
        assertTrue(stored.isDstObserved)
        // The time zone is checked on a save in which DST is already on, so the zone and DST flag
        // are read together.
        assertEquals("US/Eastern", saved { it.isDstObserved }.timeZone!!.id)
        // The spinner shows the zone's display name, not its ID.
        assertEquals("Eastern", screen.binding.timezoneSpinner.selectedItem)
        assertEquals("Mercy Hospital", screen.binding.hospitalName.text.toString())
        assertTrue(screen.binding.dstCheckbox.isChecked)
    }

    @Test
    fun donorSetupShowsAnUnsuccessfulImportForDonorDataWithoutATimeZone() {
        serveExample { getAsJsonArray("donors")[0].asJsonObject.remove("timeZone") }
        val screen = open<DonorSetupFragment>(R.id.nav_donor_setup)
        screen.binding.updateFromUnet.performClick()
        waitFor { latestDialog() !is ProgressDialog }
        assertEquals(app.getString(R.string.error_import_unsuccessful_unet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    @Config(qualifiers = "h2000dp") // a screen tall enough to show every row to validate
    fun localValidationThenRemoteValidationValidateTheDonorFields() {
        // The validation view lives inside the donor setup screen's binding.
        val validation = open<DonorSetupFragment>(R.id.nav_donor_setup).binding.validation
        // Local: a second person is named, then retypes the donor ID
        validation.binding.localValidation.performClick()
        idle()
        latestDialog().findViewById<EditText>(R.id.validator_name).setText("Sam Lee")
        latestDialog().findViewById<EditText>(R.id.validator_initials).setText("SL")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // The first row of the list is taken as the donor ID row. Retyping its value is what the
        // second local validation press submits.
        val donorId = validation.binding.recycler.run { getChildViewHolder(getChildAt(0)) as EditTextViewHolder }.binding.validation
        donorId.requestFocus()
        donorId.setText("ABCD123")
        validation.binding.localValidation.performClick()
        // Only the donor ID was retyped, so it alone becomes validated and ABO stays not
        // validated. The named second person is kept as the last validator.
        var stored = saved { it.getFieldState(FieldType.DONOR_ID) == FieldState.VALIDATED }
        assertEquals(FieldState.NOT_VALIDATED, stored.getFieldState(FieldType.ABO))
        assertEquals("Sam Lee" to "SL", stored.lastValidatorName to stored.lastValidatorInitials)

        // Remote: the code is requested, the validator fills in the server's form, the result is retrieved
        validation.binding.remoteValidation.performClick()
        validation.binding.requestValidation.performClick()
        // The request for remote validation fills in `codeFromText` once the server answers.
        waitFor { validation.codeFromText.isNotEmpty() }
        // The test plays the remote validator by posting the server's validate form directly. It
        // sends the code, a name and initials, and answers f0 to f2 for the fields still open; f1
        // is the stored DOB as a date string.
        val form = URL("http://${server.address.hostString}:${server.address.port}/validate").openConnection() as HttpURLConnection
        form.doOutput = true
        form.outputStream.use { it.write("code=${validation.codeFromText}&validatorName=Ann+Ray&validatorInitials=AR&f0=1&f1=${stored.dob.getAsDateString()}&f2=JD".toByteArray()) }
        // The server keeps the request for this donor with the three fields still to validate
        val page = form.inputStream.reader().readText()
        // The page is passed as the failure message so a mismatch shows what the server returned.
        // A form with f2 but no f3 means exactly three fields are listed.
        assertTrue(page, page.contains("Saved.") && page.contains("Donor ABCD123") && page.contains("name=f2") && !page.contains("name=f3"))
        validation.binding.retrieveValidation.performClick()
        // Retrieving applies the remote answers. ABO, DOB and initials all become validated, and
        // the remote validator's name is shown.
        stored = saved { it.getFieldState(FieldType.ABO) == FieldState.VALIDATED }
        assertEquals(listOf(FieldState.VALIDATED, FieldState.VALIDATED), listOf(stored.getFieldState(FieldType.DOB), stored.getFieldState(FieldType.DONOR_INITIALS)))
        assertEquals("Ann Ray", validation.binding.validatorName.text.toString())
    }

    @Test
    fun procurementPlanChoosesOrgansAndPrintsTheirDocumentation() {
        val plan = open<ProcurementPlanFragment>(R.id.nav_procurement_plan) { donorType = "L"; validated() }
        val grid = plan.binding.grid
        // Builds the grid view for the type's position in `DISPLAY_ORDER`, with no view to reuse,
        // and clicks its item layout. This is the same path a tap on that cell takes.
        fun organ(type: ContainerItemType) = grid.adapter.getView(ContainerItemType.DISPLAY_ORDER.indexOf(type), null, grid)
                .findViewById<View>(R.id.layout_container_item)
        // The liver is planned on a single click. Only the kidney asks for a second person,
        // handled next.
        organ(ContainerItemType.LIVER).performClick()
        // A kidney of a living donor needs a second person to confirm the side
        organ(ContainerItemType.LEFT_KIDNEY).performClick()
        idle()
        latestDialog().findViewById<EditText>(R.id.validator_name).setText("Sam Lee")
        latestDialog().findViewById<EditText>(R.id.validator_initials).setText("SL")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)

        val stored = saved { it.shippingContainers.size == 2 }
        // The containers are stored in the order chosen, liver then kidney, both PLANNED.
        assertEquals(listOf(ContainerItemType.LIVER to ContainerState.PLANNED, ContainerItemType.LEFT_KIDNEY to ContainerState.PLANNED),
                stored.shippingContainers.map { it.type to it.state })
        // The second person's name and initials are stored on the kidney container as its
        // laterality validators.
        assertEquals("Sam Lee" to "SL", stored.getContainer(ContainerItemType.LEFT_KIDNEY)!!.run { lateralityValidatorsName to lateralityValidatorsInitals })

        plan.binding.printDocumentation.performClick()
        val printed = print(LabelType.BLOOD_WITH_ABO)
        // Each written label must hold exactly one of the two names as a whole field. `single`
        // fails on none or both. The order must be liver then kidney.
        assertEquals(listOf("Liver", "Left Kidney"), printed.map { label -> listOf("Liver", "Left Kidney").single { "^FD$it^FS" in label } })
        assertTrue(printed.all { it.contains("Donor ID: ABCD123   ABO: A") })
    }

    @Test
    fun procurementTakesTheClampTimeAndPrintsShippingAndOrganLabels() {
        val screen = open<ProcurementFragment>(R.id.nav_procurement) {
            validated()
            // The kidney is planned before the liver here, so the print order checked below is not
            // just the planned order.
            shippingContainers = listOf(ShippingContainer(type = ContainerItemType.LEFT_KIDNEY, state = ContainerState.PLANNED),
                    ShippingContainer(type = ContainerItemType.LIVER, state = ContainerState.PLANNED))
        }
        // One hour before now, in milliseconds.
        val clamp = Date(System.currentTimeMillis() - 3600000)
        screen.binding.clampMask.performClick()
        idle()
        latestDialog().findViewById<EditText>(R.id.clamp_date_input).setText(clamp.getAsDateString())
        latestDialog().findViewById<EditText>(R.id.clamp_time_input).setText(clamp.getAsTimeString())
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // `clickDialogButton` always acts on the latest dialog. This second press therefore
        // answers whatever dialog the first press opened.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val stored = saved { it.clampDate != null }
        // Both sides are compared as formatted date and time strings, so seconds and milliseconds
        // lost in typing the time do not matter.
        assertEquals(clamp.getAsDateString() + " " + clamp.getAsTimeString(), stored.clampDate.getAsDateString() + " " + stored.clampDate.getAsTimeString())

        // Both print in the documentation labels' order, the liver before the kidney planned first.
        screen.binding.printShippingLabel.performClick()
        val sl1 = print(LabelType.SHIPPING_4)
        screen.binding.printOrganLabel.performClick()
        val organ = print(LabelType.SHIPPING_4)
        for (labels in listOf(sl1, organ)) assertEquals(listOf("Liver", "Left Kidney"), labels.map { label -> listOf("Liver", "Left Kidney").single { it in label } })
        for (label in listOf(sl1[0], organ[0])) assertTrue(label, label.contains("ABCD123") && label.contains(clamp.getAsTimeString()))
        // Shipping and organ labels list the same organs in the same order but must not be the
        // same text.
        assertTrue(sl1 != organ)
    }
}
