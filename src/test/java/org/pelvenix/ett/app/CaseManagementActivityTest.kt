/*
 * Exercises the case list screen, CaseManagementActivity, end to end after login(). Cases are
 * created through the create-case dialog. They are acted on by ticking a row, which starts the
 * action mode, choosing an item, and confirming with the dialog's positive button. Results are
 * read back from the adapter, the started activities and the alert messages, with waitFor covering
 * the steps that finish later. Wi-Fi transfer sends a case off the device, which empties the list,
 * and receives it back by donor id; the logout tests post the timer's signals on its event bus and
 * expect LoginActivity to start next.
 */
package org.pelvenix.ett.app

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.pelvenix.ett.app.casemanagement.CaseManagementActivity
import org.pelvenix.ett.app.data.repository.CaseDatabase
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.ShippingContainerLabelVerifier
import org.pelvenix.ett.app.domain.model.enums.CaseStatus
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.labelverification.LabelVerificationFragment
import org.pelvenix.ett.app.login.LoginActivity
import org.pelvenix.ett.app.scanning.importdonor.ScanShippingLabelsActivity
import org.pelvenix.ett.app.transnetcase.CaseActivity
import org.pelvenix.ett.app.utils.logouttimer.LogoutTimerService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The case list after login: list, create, repackage, restore, open and move between screens,
 * Wi-Fi transfer, close and reopen, upload, delete, logout.
 */
@RunWith(RobolectricTestRunner::class)
class CaseManagementActivityTest : AppFlowTest() {

    private fun caseList(): CaseManagementActivity {
        // Login must come first; the list activity is built only after it.
        login()
        return Robolectric.buildActivity(CaseManagementActivity::class.java).setup().get()
    }

    /** Creates ABCD123 from the create-case dialog and returns the intent that opens it. */
    private fun createCase(cases: CaseManagementActivity) = run {
        // The create item opens a dialog with a donor id field. Confirming it later starts
        // CaseActivity, so the helper waits for a started activity before taking it.
        shadowOf(cases).clickMenuItem(R.id.action_create_case)
        latestDialog().findViewById<EditText>(R.id.donor_id).setText("ABCD123")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // peek leaves the intent queued, so the next line can still take it and return it.
        waitFor { shadowOf(cases).peekNextStartedActivity() != null }
        shadowOf(cases).nextStartedActivity
    }

    /** Ticks the row's check box, which starts the action mode, and picks an action. */
    private fun act(cases: CaseManagementActivity, position: Int, action: Int) {
        // The view holder is created and bound by hand against a throwaway parent, so the test
        // needs no laid-out list. Binding it to the position ties the check box to that case.
        val row = cases.caseAdapter.createViewHolder(FrameLayout(cases), 0)
        cases.caseAdapter.bindViewHolder(row, position)
        row.binding.checkbox.performClick()
        // Ticking the box started the action mode, so actionMode is non-null here, and the chosen
        // action then asks for confirmation.
        cases.actionMode!!.menu.performIdentifierAction(action, 0)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun createsOpensClosesReopensAndDeletesACase() {
        val cases = caseList()
        // The list starts empty, so the one row created below is at position 0 in every later act
        // call.
        assertEquals(0, cases.caseAdapter.itemCount)
        val open = createCase(cases)
        assertEquals("ABCD123", open.getStringExtra(CaseActivity.EXTRA_DONOR_ID))

        // The started intent is used as it is to build the case screen, which shows that it
        // carries everything CaseActivity needs.
        val case = Robolectric.buildActivity(CaseActivity::class.java, open).setup().get()
        val drawer = case.binding.navigationView.menu
        // Visits every drawer screen except case management, which would leave the case. Each
        // overlay fragment must resume before the next item is chosen.
        for (i in 0 until drawer.size()) {
            val item = drawer.getItem(i).itemId
            if (item == R.id.nav_case_management) continue
            drawer.performIdentifierAction(item, 0)
            waitFor { case.supportFragmentManager.findFragmentById(R.id.overlay)?.isResumed == true }
        }

        act(cases, 0, R.id.action_close_case)
        assertEquals(CaseStatus.CLOSED, cases.caseAdapter.getItem(0).status)
        // Ends the action mode left over from closing, so the row click acts as a plain open.
        cases.cancelActionMode()
        // Clicking a closed case asks to reopen it. Confirming sets it to OPEN and starts
        // CaseActivity.
        cases.onCaseClicked(cases.caseAdapter.getItem(0))
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(CaseStatus.OPEN, cases.caseAdapter.getItem(0).status)
        assertEquals(CaseActivity::class.java.name, shadowOf(cases).nextStartedActivity.component!!.className)

        act(cases, 0, R.id.action_delete_case)
        assertEquals(0, cases.caseAdapter.itemCount)
    }

    /** Asks for ABCD123, or another donor, through the donor dialog of a menu action. */
    private fun donorAction(cases: CaseManagementActivity, action: Int, donorId: String = "ABCD123") {
        shadowOf(cases).clickMenuItem(action)
        latestDialog().findViewById<EditText>(R.id.donor_id).setText(donorId)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun sendsAndReceivesOverWifiThenRestoresAndRepackagesFromTheServer() {
        val cases = caseList()
        createCase(cases)
        // Transferring sends the case off this device, so the list empties. Receiving by donor id
        // brings it back as the single row.
        act(cases, 0, R.id.action_transfer_case)
        waitFor { cases.caseAdapter.itemCount == 0 }
        donorAction(cases, R.id.action_receive_wifi_transfer)
        waitFor { cases.caseAdapter.itemCount == 1 }

        // Restore and repackage each start from an empty list, so a count of one shows that the
        // case was fetched by donor id.
        act(cases, 0, R.id.action_delete_case)
        donorAction(cases, R.id.action_restore_case)
        waitFor { cases.caseAdapter.itemCount == 1 }
        // Blood & Cultures was never opened: each kind comes back as draw 1, as on a new case
        assertEquals(listOf(1, 1, 1), cases.caseAdapter.getItem(0).bloodDraws.map { it.drawNumber })

        act(cases, 0, R.id.action_delete_case)
        donorAction(cases, R.id.action_repackage_case)
        waitFor { cases.caseAdapter.itemCount == 1 }
        // The repackaged case is marked as such on the device.
        assertEquals(true, cases.caseAdapter.getItem(0).isRepackaged)
    }

    /** A second verifier typed with two spaces in the name: the case sent over Wi-Fi comes back, not lost. */
    @Test
    fun receivesOverWifiACaseWhoseSecondVerifierIsTypedWithTwoSpaces() {
        // The block adjusts the case before the label verification screen is shown: one procured
        // left kidney with a primary verifier.
        val screen = open<LabelVerificationFragment>(R.id.nav_label_verification) {
            shippingContainers = listOf(ShippingContainer(type = ContainerItemType.LEFT_KIDNEY, state = ContainerState.PROCURED,
                    verifier = ShippingContainerLabelVerifier(primary = "JANE DOE")))
        }
        screen.binding.addVerifier.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The two spaces inside the name must stay as typed through the save, the transfer and the
        // receive.
        latestDialog().findViewById<EditText>(R.id.input).setText("ALAN  SMITH")
        val organs = latestDialog().findViewById<RecyclerView>(R.id.procured)
        // The RecyclerView inside the dialog gets no layout pass here. Measuring and laying it out
        // creates the row views, so the first organ row can be clicked.
        organs.measure(0, 0)
        organs.layout(0, 0, 500, 500)
        organs.getChildAt(0).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Waits until the secondary verifier is stored on the device, since the transfer sends
        // what is stored.
        waitFor { CaseDatabase().fetchBlocking("ABCD123")!!.getContainer(ContainerItemType.LEFT_KIDNEY)!!.verifier.secondaries.isNotEmpty() }

        // The list is built only after the save, so its row holds the case with the new verifier.
        val cases = Robolectric.buildActivity(CaseManagementActivity::class.java).setup().get()
        act(cases, 0, R.id.action_transfer_case)
        waitFor { cases.caseAdapter.itemCount == 0 }
        donorAction(cases, R.id.action_receive_wifi_transfer)
        waitFor { cases.caseAdapter.itemCount == 1 }
        assertEquals("ALAN  SMITH", cases.caseAdapter.getItem(0).getContainer(ContainerItemType.LEFT_KIDNEY)!!.verifier.secondaries.single().name)
    }

    /** The message of the alert dialog shown last. */
    private fun alert() = shadowOf(ShadowAlertDialog.getLatestAlertDialog())?.message?.toString()

    @Test
    fun offersToCreateOnTheDeviceADonorTheServerDoesNotKnow() {
        val cases = caseList()
        // ABCD999 is a donor id the server does not know, so creating it ends in the question of
        // whether to create the case offline.
        donorAction(cases, R.id.action_create_case, "ABCD999")
        waitFor { alert() == cases.getString(R.string.confirm_offline_case, "ABCD999") }
    }

    @Test
    fun importRefusesAPrintedTissueVesselLabel4() {
        // Camera permission lets the scan screen start. The import intent started by the list is
        // then used to build that screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val cases = caseList()
        shadowOf(cases).clickMenuItem(R.id.action_import_case)
        val scanner = Robolectric.buildActivity(ScanShippingLabelsActivity::class.java, shadowOf(cases).nextStartedActivity).setup().get()
        // A CODE_128 read of this full label is refused with the tissue and vessels label 4
        // message.
        scanner.onBarcodeScanned("CODE_128", "LBL57;ABCD123;A;07/04/2018;10:00;ABCD;555-0100;07/04/2018;11:00;JD;01 41;Mercy Hospital;1")
        assertEquals(cases.getString(R.string.error_wrong_shipping_label_4_tissue_vessels), alert())
        // A label 4 read cut short before its donor id is refused as an invalid label.
        scanner.onBarcodeScanned("DATA_MATRIX", "LBL54")
        assertEquals(cases.getString(R.string.error_invalid_label), alert())
    }

    @Test
    fun uploadsAClosedCase() {
        val cases = caseList()
        createCase(cases)
        act(cases, 0, R.id.action_close_case)
        // Upload is chosen from the action mode that is still open after closing, and an uploaded
        // case leaves the device list.
        cases.actionMode!!.menu.performIdentifierAction(R.id.action_upload_Case, 0)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { cases.caseAdapter.itemCount == 0 }
    }

    @Test
    fun logsOutAfterTheInactivityWarning() {
        val cases = caseList()
        // Posting the warning signal on the shared timer's bus makes the list show its logout
        // dialog; its negative button then logs out.
        LogoutTimerService.sharedInstance.eventBus.post(LogoutTimerService.kWarningSignal)
        waitFor { cases.logoutDialog != null }
        cases.logoutDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { shadowOf(cases).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(cases).nextStartedActivity.component!!.className)
    }

    @Test
    fun logsOutByItselfWhenTheTimerRunsOut() {
        val cases = caseList()
        // The logout signal needs no dialog: the list goes to LoginActivity on its own.
        LogoutTimerService.sharedInstance.eventBus.post(LogoutTimerService.kLogoutSignal)
        waitFor { shadowOf(cases).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(cases).nextStartedActivity.component!!.className)
    }
}
