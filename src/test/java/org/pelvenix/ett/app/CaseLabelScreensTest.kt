package org.pelvenix.ett.app

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.google.zxing.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.pelvenix.ett.app.application.App
import org.pelvenix.ett.app.data.preference.PreferenceFactory
import org.pelvenix.ett.app.data.repository.CaseDatabase
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.identification.IdentificationFragment
import org.pelvenix.ett.app.procurement.organdetail.OrganDetailFragment
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationFragment
import org.pelvenix.ett.app.procurementplan.ProcurementPlanFragment
import org.pelvenix.ett.app.scanning.organ.ScanOrganBoxContentsActivity
import org.pelvenix.ett.app.scanning.organ.ScanOrganSL4Activity
import org.pelvenix.ett.app.transnetcase.CaseActivity
import org.pelvenix.ett.app.vca.VCAFragment
import org.pelvenix.ett.app.vca.packaging.VCAChooserDialogFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Date

/**
 * The screens inside an opened case: identification labels, organ detail with its scans and
 * shipping, and the VCA parts chooser.
 */
@RunWith(RobolectricTestRunner::class)
class CaseLabelScreensTest : AppFlowTest() {

    /**
     * Read from Robolectric on every use rather than stored once.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Signed in as jdoe (the saved profile) with case ABCD123 (clamped) on the device, opens the case. */
    private fun openCase(): CaseActivity {
        (app as App).appComponent.preferenceFactory().create<Profile>(PreferenceFactory.PreferenceKey.PROFILE)
                .set(Profile(User(userName = "jdoe"), OPO(code = "ABCD", type = "OPO")))
        // The case has to exist before `CaseActivity` is built, because the intent below carries
        // only the donor ID ABCD123 and the activity loads the case by it.
        CaseDatabase().create(CaseModel(userId = "jdoe", donorId = "ABCD123", donorType = "DBD", clampDate = Date())).test()
        // Lets main-looper work queued by the save run before the activity starts.
        idle()
        return Robolectric.buildActivity(CaseActivity::class.java, CaseActivity.createIntent(app, "ABCD123")).setup().get()
    }

    /**
     * The overlay fragment can appear some time after the menu action, so this polls through
     * `waitFor`, which fails after 10 seconds. The cast afterwards is safe only because the same
     * type check has just passed.
     */
    private inline fun <reified T : Fragment> CaseActivity.shown(): T {
        waitFor { supportFragmentManager.findFragmentById(R.id.overlay) is T }
        return supportFragmentManager.findFragmentById(R.id.overlay) as T
    }

    /**
     * Selecting a drawer item by its ID through the menu stands in for the user tapping it in the
     * navigation view.
     */
    private inline fun <reified T : Fragment> CaseActivity.screen(item: Int): T {
        binding.navigationView.menu.performIdentifierAction(item, 0)
        return shown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Presses Print in the label count dialog and returns the labels handed to the printing service. */
    private fun print(): List<String> {
        // Idling first makes sure the label count dialog is actually showing before its button is
        // looked up.
        idle()
        // Clearing earlier started services means `nextStartedService` below is the one started by
        // this Print press. The `!!` fails the test if that intent has no "zpl" list.
        shadowOf(app).clearStartedServices()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        return shadowOf(app).nextStartedService.getStringArrayListExtra("zpl")!!
    }

    @Test
    fun identificationPrintsMiscAndExternalLabelsAndValidatesTheBand() {
        // The band field is filled from the case's donor ID when the screen opens.
        val id = openCase().screen<IdentificationFragment>(R.id.nav_identification)
        assertEquals("ABCD123", id.binding.txtDonorIdBand.text.toString())

        // With the comments box unchecked, pressing print shows the default helper message and
        // nothing is printed yet.
        id.binding.btnMiscPrintIdLabel.performClick()
        assertEquals(app.getString(R.string.identification_misc_helper_default), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        id.binding.checkMiscComments.isChecked = true
        id.binding.editMiscComments.setText("Left arm")
        // Once comments are checked and typed, exactly one label is produced, it carries the
        // comment, and the comment is also kept on the case model.
        id.binding.btnMiscPrintIdLabel.performClick()
        assertTrue(print().single().contains("Comments: Left arm"))
        assertEquals("Left arm", id.presenter.caseModel.miscId1Comment)

        // The two lines typed with a newline must both reach the single external label.
        id.binding.editMiscExtText.setText("LINE A\nLINE B")
        id.binding.btnMiscPrintExtIdLabel.performClick()
        val ext = print().single()
        assertTrue(ext.contains("LINE A") && ext.contains("LINE B"))

        // A new case has no hospital yet, so the band is refused with the validator's message.
        id.binding.btnMiscPrintDonorIdBand.performClick()
        // `contains` is used because the shown message may hold more than the hospital error.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains(app.getString(R.string.error_donor_hospital_not_entered)))
    }

    @Test
    fun organDetailScansTheBoxAndLabel4AndShipsTheOrgan() {
        val case = openCase()
        // The left kidney is marked planned through the procurement plan first, so the organ
        // detail opened next has a planned container to show.
        case.screen<ProcurementPlanFragment>(R.id.nav_procurement_plan)
                .updateContainer(ShippingContainer(type = ContainerItemType.LEFT_KIDNEY, state = ContainerState.PLANNED))
        // The container passed here carries only its type, with no state.
        case.onShippingContainerSelected(ShippingContainer(type = ContainerItemType.LEFT_KIDNEY))
        val organ = case.shown<OrganDetailFragment>()
        // `trim` ignores padding around the organ name in the view.
        assertEquals("Left Kidney", organ.binding.organName.text.trim())
        assertEquals(View.VISIBLE, organ.binding.pumpControls.visibility)
        assertEquals(View.GONE, organ.binding.printSL4.visibility)

        // The box scanner sends back the container with the kidney and spleen scanned in.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        organ.binding.scanBoxContents.performClick()
        val box = shadowOf(case).nextStartedActivityForResult.intent
        assertEquals(ScanOrganBoxContentsActivity::class.java.name, box.component!!.className)
        // The test acts as the scanner: it takes the container the screen passed in, marks the
        // kidney and spleen as scanned, and hands it back. No real scan happens.
        val scanned = box.getParcelableExtra<ShippingContainer>(ScanOrganBoxContentsActivity.EXTRA_SHIPPING_CONTAINER)!!
        scanned.addOrUpdateItem(ContainerItemType.LEFT_KIDNEY, hasBeenScanned = true)
        scanned.addOrUpdateItem(ContainerItemType.SPLEEN, hasBeenScanned = true)
        shadowOf(case).receiveResult(box, Activity.RESULT_OK, Intent()
                .putExtra(ScanOrganBoxContentsActivity.EXTRA_SHIPPING_CONTAINER, scanned as Parcelable)
                .putExtra(ScanOrganBoxContentsActivity.EXTRA_ORGAN_SCANNED, true))
        // Blood was never scanned, so its box stays unchecked. Ice time 1 gets a date once the box
        // result is taken in.
        assertTrue(organ.binding.organCheckbox.isChecked && organ.binding.spleenCheckbox.isChecked)
        assertFalse(organ.binding.bloodCheckbox.isChecked)
        assertNotNull(organ.presenter.shippingContainer.iceTime1!!.date)

        // A matching label 4 opens the destination picker; sending to research ships the organ.
        organ.binding.scanSL4.performClick()
        val sl4 = shadowOf(case).nextStartedActivityForResult.intent
        // The donor ID is passed to the label 4 scanner so it can match scanned labels against it.
        assertEquals("ABCD123", sl4.getStringExtra(ScanOrganSL4Activity.EXTRA_DONOR_ID))
        // A raw label 4 without an organ field is not taken for a heart's: a heart box refuses it and takes its own.
        val heartSL4 = Robolectric.buildActivity(ScanOrganSL4Activity::class.java, Intent(sl4).putExtra(ScanOrganSL4Activity.EXTRA_SHIPPING_CONTAINER,
                ShippingContainer(type = ContainerItemType.HEART) as Parcelable)).setup().get()
        // `show` paints the code into the camera picture and idles 100 ms. A scanner that accepts
        // a label finishes, so `isFinishing` tells accepted from refused.
        show("LBL54 DonorID:ABCD123", BarcodeFormat.DATA_MATRIX)
        assertFalse(heartSL4.isFinishing)
        show("LBL54 DonorID:ABCD123\rHeart", BarcodeFormat.DATA_MATRIX)
        assertTrue(heartSL4.isFinishing)
        // The organ screen's own label 4 scan is answered with an empty OK result. `heartSL4`'s
        // result is not used.
        shadowOf(case).receiveResult(sl4, Activity.RESULT_OK, Intent())
        idle()
        // The destination picker is added as a fragment. `single` fails if there is none or more
        // than one.
        val destination = case.supportFragmentManager.fragments.filterIsInstance<SelectDestinationFragment>().single()
        // The picker's list is filled later, so the radio and button are used only once its
        // adapter is set.
        waitFor { destination.binding.listView.adapter != null }
        destination.binding.radioResearch.isChecked = true
        destination.binding.buttonSendToResearch.performClick()
        // Confirms the send in the dialog the button opens.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(ContainerState.PROCURED, organ.presenter.shippingContainer.state)
        assertEquals(app.getString(R.string.destination_research), organ.presenter.shippingContainer.intendedDestination.name)
    }

    @Test
    fun vcaChooserTakesThreePartsAndNeedsADescriptionForGu() {
        val case = openCase()
        val vca = case.screen<VCAFragment>(R.id.nav_vca)
        // Opens the chooser directly through the fragment, then idles so the dialog fragment is
        // added.
        vca.showSelectVCAsForPackaging()
        idle()
        val chooser = case.supportFragmentManager.fragments.filterIsInstance<VCAChooserDialogFragment>().single()
        val rows = chooser.dialog.findViewById<LinearLayout>(R.id.items)
        // The rows are expected in the same order as the VCA parts among the enum values. So `box`
        // maps a type to its row by that index. For example, the row of GU is GU's position in
        // `parts`.
        val parts = ContainerItemType.values().filter { it.isVCAPart() }
        fun box(type: ContainerItemType) = rows.getChildAt(parts.indexOf(type)).findViewById<CheckBox>(R.id.checkbox)

        // After three parts are ticked, the unticked rows are disabled; MCGS is checked as one of
        // them.
        listOf(ContainerItemType.UPPER_LIMB_LEFT, ContainerItemType.AB_WALL, ContainerItemType.GU).forEach { box(it).performClick() }
        assertFalse(box(ContainerItemType.MCGS).isEnabled)
        val ok = (chooser.dialog as android.support.v7.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        // OK stays disabled while the ticked GU row has no description, and turns on once "Penile"
        // is typed.
        assertFalse(ok.isEnabled)
        rows.getChildAt(parts.indexOf(ContainerItemType.GU)).findViewById<EditText>(R.id.description).setText("Penile")
        assertTrue(ok.isEnabled)
        ok.performClick()
        idle()

        // Each chosen part is rendered as its description, with ": " and the other description
        // added only when one exists. That gives "GU: Penile" but a plain "Abdominal Wall".
        assertEquals(listOf("Upper Limb Left", "Abdominal Wall", "GU: Penile"),
                vca.presenter.vcaParts.map { it.containerItemType.description + if (it.otherDescription.isEmpty()) "" else ": ${it.otherDescription}" })
    }
}
