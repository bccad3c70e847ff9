package org.pelvenix.ett.app

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ListView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.printer.ZebraPrinter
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
import org.pelvenix.ett.app.domain.model.Printer
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.model.ValidatorField
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.printing.PrinterErrorActivity
import org.pelvenix.ett.app.printing.PrintingService
import org.pelvenix.ett.app.printing.selectdevice.SelectDeviceDialogFragment
import org.pelvenix.ett.app.printing.vca.PrintVCALabelsDialogFragment
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationFragment
import org.pelvenix.ett.app.scanning.tissuevessel.ScanTissueVesselBoxContentsActivity
import org.pelvenix.ett.app.scanning.tissuevessel.ScanTissueVesselSL4Activity
import org.pelvenix.ett.app.scanning.vca.ScanVCASL4Activity
import org.pelvenix.ett.app.tissuevessels.TissueVesselFragment
import org.pelvenix.ett.app.transnetcase.CaseActivity
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.getAsTimeString
import org.pelvenix.ett.app.vca.VCAFragment
import org.pelvenix.ett.app.vca.excision.EnterExcisionDialogFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import kotlin.concurrent.thread

/**
 * The shipping screens inside an opened case: tissue and vessel packages, VCA excision, labels and
 * shipping, printing with the printer chosen, a roll prompt answered and the printer out of reach, and
 * the camera scans of a tissue/vessel package.
 */
@RunWith(RobolectricTestRunner::class)
class CaseShippingScreensTest : AppFlowTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One fixed date serves as both the case's DOB and its validated DOB field, so the two always
     * match.
     */
    private val dob = Date(0)

    /** Logged in as jdoe, opens case ABCD123 with a hospital and a validated donor ID, ABO, DOB and initials. */
    private fun openCase(vararg containers: ShippingContainer): CaseActivity {
        login()
        // The validator lists the same donor ID, ABO, DOB and initials the case holds, so all four
        // count as validated. The containers given become the case's packages.
        CaseDatabase().create(CaseModel(userId = "jdoe", donorId = "ABCD123", donorType = "DBD", opoCode = "ABCD", clampDate = Date(),
                donorHospitalName = "Mercy Hospital", abo = ABO.A, dob = dob, donorInitials = "JQD", shippingContainers = containers.toList(),
                validators = listOf(Validator("Jane Doe", "JD", Date(), listOf(ValidatorField(FieldType.DONOR_ID, "ABCD123"),
                        ValidatorField(FieldType.ABO, ABO.A.code.toString()), ValidatorField(FieldType.DOB, dob.getAsDateString()),
                        ValidatorField(FieldType.DONOR_INITIALS, "JQD")))))).test()
        idle()
        return Robolectric.buildActivity(CaseActivity::class.java, CaseActivity.createIntent(app, "ABCD123")).setup().get()
    }

    private inline fun <reified T : Fragment> CaseActivity.screen(item: Int): T {
        binding.navigationView.menu.performIdentifierAction(item, 0)
        waitFor { supportFragmentManager.findFragmentById(R.id.overlay) is T }
        return supportFragmentManager.findFragmentById(R.id.overlay) as T
    }

    /**
     * Idles first so pending fragment work is committed. It then returns the most recently added
     * fragment of the type, and throws if there is none.
     */
    private inline fun <reified T : Fragment> CaseActivity.dialog(): T {
        idle()
        return supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The saved case's first container of the type. */
    private fun saved(type: ContainerItemType) = CaseDatabase().fetchBlocking("ABCD123")!!.shippingContainers.first { it.type == type }

    /** Presses Print in the print dialog and returns the labels handed to the printing service. */
    private fun print(): Intent {
        // Returns the whole intent, not just the labels, so callers can also check which service
        // was started.
        idle()
        shadowOf(app).clearStartedServices()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        return shadowOf(app).nextStartedService
    }

    /** Starts the camera scan of the button and returns the scan screen's intent. */
    private fun scan(case: CaseActivity, button: View): Intent {
        // The permission is granted so the click starts the scanner for result rather than asking
        // first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        button.performClick()
        return shadowOf(case).nextStartedActivityForResult.intent
    }

    /** Chooses research in the destination picker shown after a label 4 scan. */
    private fun sendToResearch(case: CaseActivity) {
        val destination = case.dialog<SelectDestinationFragment>()
        waitFor { destination.binding.listView.adapter != null }
        destination.binding.radioResearch.isChecked = true
        destination.binding.buttonSendToResearch.performClick()
        // Confirms the send in the dialog the research button opens.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
    }

    /** GET on the server stand-in, signed in as jdoe. */
    private fun serverGet(path: String): JsonObject {
        // Each call signs in as jdoe with POST auth and takes the key from `result.config.apiKey`.
        // It then sends the GET with that key in the X-ApiKey header.
        val base = "http://${server.address.hostString}:${server.address.port}/api/v1/"
        val auth = URL(base + "auth").openConnection() as HttpURLConnection
        auth.requestMethod = "POST"
        auth.doOutput = true
        auth.outputStream.use { it.write("{\"username\":\"jdoe\",\"password\":\"secret1\"}".toByteArray()) }
        val key = JsonParser().parse(auth.inputStream.reader().readText()).asJsonObject
                .getAsJsonObject("result").getAsJsonObject("config").get("apiKey").asString
        val get = URL(base + path).openConnection() as HttpURLConnection
        get.setRequestProperty("X-ApiKey", key)
        return JsonParser().parse(get.inputStream.reader().readText()).asJsonObject
    }

    @Test
    fun tissueVesselPackageIsFilledLabelledAndShipped() {
        val case = openCase()
        val tv = case.screen<TissueVesselFragment>(R.id.nav_tissue_vessels)

        // The box scan's container comes back: blood and vessels are in the package and saved.
        val box = scan(case, tv.binding.scanBoxContents)
        val scanned = box.getParcelableExtra<ShippingContainer>(ScanTissueVesselBoxContentsActivity.EXTRA_TISSUE_VESSEL)!!
        scanned.addOrUpdateItem(ContainerItemType.BLOOD, hasBeenScanned = true)
        scanned.addOrUpdateItem(ContainerItemType.VESSELS, hasBeenScanned = true)
        // The test acts as the scanner: it marks blood and vessels scanned in the container it was
        // given and returns it as the result.
        shadowOf(case).receiveResult(box, Activity.RESULT_OK, Intent().putExtra(ScanTissueVesselBoxContentsActivity.EXTRA_TISSUE_VESSEL, scanned as Parcelable))
        assertTrue(tv.binding.bloodCheckbox.isChecked && tv.binding.vesselsCheckbox.isChecked)
        assertFalse(tv.binding.spleenCheckbox.isChecked)
        // The package is stored as a VESSELS container, so the saved blood scan is looked up
        // there.
        waitFor { saved(ContainerItemType.VESSELS).hasScannedItem(ContainerItemType.BLOOD) }

        // Labels 2/3 and 4 go out in one batch; label 4's barcode lists the scanned blood and vessels.
        tv.binding.printSL4.performClick()
        // Label 2/3 is first in the batch and label 4 second. The checks below look only at the
        // second.
        val labels = print().getStringArrayListExtra("zpl")!!
        assertEquals(2, labels.size)
        assertTrue(labels[1], labels[1].contains("LBL57;ABCD123;A;") && labels[1].contains(";01 41;Mercy Hospital;1"))

        // A matching label 4 scan opens the destination picker; research ships the package to the server.
        val sl4 = scan(case, tv.binding.scanSL4)
        assertEquals("ABCD123", sl4.getStringExtra(ScanTissueVesselSL4Activity.EXTRA_DONOR_ID))
        // An OK result with an empty intent is enough for the screen to go on to the destination
        // picker.
        shadowOf(case).receiveResult(sl4, Activity.RESULT_OK, Intent())
        sendToResearch(case)
        assertEquals(ContainerState.PROCURED, tv.presenter.shippingContainer.state)
        // Shipping reaches the server in the background, so the list is polled until it holds an
        // entry. `single` then requires exactly one.
        waitFor { serverGet("tissuevessel").getAsJsonArray("result").size() > 0 }
        val shipped = serverGet("tissuevessel").getAsJsonArray("result").single().asJsonObject
        assertEquals("ABCD123", shipped.get("donorId").asString)
        assertEquals(app.getString(R.string.destination_research), shipped.get("destination").asString)
        assertEquals(1, shipped.get("boxHasBlood").asInt)
        assertEquals("ABCD", shipped.get("X-OPOCode").asString)
        waitFor { saved(ContainerItemType.VESSELS).state == ContainerState.PROCURED }
    }

    @Test
    fun tissueVesselItemUncheckedAndRemovedLeavesThePackage() {
        // Starts from a stored package that already holds scanned blood and vessels.
        val box = ShippingContainer(type = ContainerItemType.VESSELS).apply {
            addOrUpdateItem(ContainerItemType.BLOOD, hasBeenScanned = true)
            addOrUpdateItem(ContainerItemType.VESSELS, hasBeenScanned = true)
        }
        val tv = openCase(box).screen<TissueVesselFragment>(R.id.nav_tissue_vessels)
        // Unchecking blood and confirming Remove takes it out of the saved package; the vessels stay.
        tv.binding.bloodCheckbox.performClick()
        idle()
        // Confirms the removal prompt that unchecking blood opens.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { !saved(ContainerItemType.VESSELS).hasItem(ContainerItemType.BLOOD) }
        assertTrue(saved(ContainerItemType.VESSELS).hasScannedItem(ContainerItemType.VESSELS))
    }

    @Test
    fun vcaPackageTakesExcisionTimePrintsLabel1AndShips() {
        // One VCA part, left upper limb, not yet scanned.
        val vcaPackage = ShippingContainer(type = ContainerItemType.VCA).apply { addOrUpdateItem(ContainerItemType.UPPER_LIMB_LEFT) }
        val case = openCase(vcaPackage)
        val vca = case.screen<VCAFragment>(R.id.nav_vca)
        val root = vca.view!!

        // Left excision: two hours ago, then cleared in the dialog and entered anew as an hour ago, shown on the screen and saved.
        val excised = Date(System.currentTimeMillis() - 3600_000)
        // The first pass enters two hours ago. On the second pass the neutral button clears the
        // stored time before one hour ago is typed, so the screen must show the later entry.
        for (entered in listOf(Date(excised.time - 3600_000), excised)) {
            root.findViewById<View>(R.id.excision_left).performClick()
            val excision = case.dialog<EnterExcisionDialogFragment>()
            if (entered == excised) clickDialogButton(DialogInterface.BUTTON_NEUTRAL)
            excision.binding.date.setText(entered.getAsDateString())
            excision.binding.time.setText(entered.getAsTimeString())
            clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        }
        assertEquals(excised.getAsTimeString(), vca.presenter.shippingContainer.excisionLeft!!.date.getAsTimeString())
        assertEquals(excised.getAsDateString(), root.findViewById<android.widget.TextView>(R.id.excision_left_date).text.toString())
        // The saved case is polled because the excision is saved in the background. A missing
        // excision gives a null date, which does not match.
        waitFor { saved(ContainerItemType.VCA).excisionLeft?.date.getAsTimeString() == excised.getAsTimeString() }

        // Shipping label 1 from the VCA labels dialog; closing it stamps the package as labelled.
        root.findViewById<View>(R.id.print_vca).performClick()
        // The dialog fragment's own dialog holds the per-label print buttons.
        val labelsDialog = case.dialog<PrintVCALabelsDialogFragment>().dialog
        labelsDialog.findViewById<View>(R.id.print_vca_sl1).performClick()
        val sl1 = print().getStringArrayListExtra("zpl")!!.single()
        assertTrue(sl1, sl1.contains("VCA - SHIPPING LABEL 1 - PACKAGE 1") && sl1.contains("Donor ID: ABCD123")
                && sl1.contains("Left excision: ${excised.getAsDateString()} ${excised.getAsTimeString()}"))
        (labelsDialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNotNull(vca.presenter.shippingContainer.shippingLabelPrintedAt)

        // Another donor's label 4 is refused; this donor's, and research as destination, ship the package; the case is backed up on the server.
        val sl4 = scan(case, root.findViewById(R.id.scan_sl4))
        assertEquals(ScanVCASL4Activity::class.java.name, sl4.component!!.className)
        // The test builds the VCA label 4 scanner from the intent the case started, so it gets the
        // donor ID to match against.
        val sl4Screen = Robolectric.buildActivity(ScanVCASL4Activity::class.java, sl4).setup().get()
        show("WXYZ987;54;42;90;;A;1", BarcodeFormat.DATA_MATRIX)
        assertFalse(sl4Screen.isFinishing)
        show("ABCD123;54;42;90;;A;1", BarcodeFormat.DATA_MATRIX)
        assertTrue(sl4Screen.isFinishing)
        // This scanner's actual result code and intent are passed back to the case, not a made-up
        // OK.
        shadowOf(case).receiveResult(sl4, shadowOf(sl4Screen).resultCode, shadowOf(sl4Screen).resultIntent)
        sendToResearch(case)
        assertEquals(ContainerState.PROCURED, vca.presenter.shippingContainer.state)
        // The backup is polled until its case details mention the research destination.
        waitFor { serverGet("backup?donorId=ABCD123&opoCode=ABCD").getAsJsonObject("result").get("caseDetails").asString.contains(app.getString(R.string.destination_research)) }
        waitFor { saved(ContainerItemType.VCA).state == ContainerState.PROCURED }
    }

    @Test
    fun printerIsChosenThenTheRollPromptIsAnsweredUntilTheLabelPrints() {
        BluetoothConnection.RECORD.clear()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName("Label printer")
        // The parcel is written with the IMAGING major class and rewound to the start, so
        // `createFromParcel` reads that class back for the device.
        val imaging = Parcel.obtain().apply { writeInt(BluetoothClass.Device.Major.IMAGING); setDataPosition(0) }
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(imaging))
        shadowOf(adapter).setBondedDevices(setOf(device))
        // No printer is saved yet. This handle is checked after the device is picked and after
        // printing.
        val printers = (app as App).appComponent.preferenceFactory().create<Printer>(PreferenceFactory.PreferenceKey.PRINTER)

        val case = openCase()
        val tv = case.screen<TissueVesselFragment>(R.id.nav_tissue_vessels)

        // No printer saved: the print dialog gives way to the device list; choosing the bonded printer saves it.
        tv.binding.printSl1.performClick()
        // With no saved printer, the print button shows the device picker, not the print dialog.
        case.dialog<SelectDeviceDialogFragment>()
        val paired = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.paired_devices)
        val row = paired.adapter.getView(0, null, paired)
        // Clicking the first bonded row saves that device as the printer. The save is polled with
        // `printers.exists()`.
        paired.performItemClick(row, 0, 0)
        waitFor { printers.exists() }
        assertEquals("00:11:22:33:44:55", printers.get().bluetoothAddress)

        // Now the print dialog stays and the label goes to the printing service.
        tv.binding.printSl1.performClick()
        val job = print()
        assertEquals(PrintingService::class.java.name, job.component!!.className)

        // The new printer's roll is unknown, so the service asks for 3" labels; a 2" roll is refused and asked again.
        val service = Robolectric.buildIntentService(PrintingService::class.java, job).create().get()
        shadowOf(app).clearNextStartedActivities()
        // The job runs on its own thread because it waits for each prompt to be answered, while
        // the test answers them from this thread.
        val worker = thread { service.handleActionPrintWhatever(job) }
        fun answer(labelLength: Int) {
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            val prompt = shadowOf(app).nextStartedActivity
            assertEquals(PrinterErrorActivity::class.java.name, prompt.component!!.className)
            assertTrue(prompt.getStringExtra("end")!!.contains("3\" labels"))
            // The label length the printer reports is set before OK is pressed, so the job reads
            // the answer on its next check.
            ZebraPrinter.labelLengthInDots = labelLength
            Robolectric.buildActivity(PrinterErrorActivity::class.java, prompt).setup().get().findViewById<Button>(R.id.buttonOk).performClick()
        }
        try {
            // The first answer is refused and brings the prompt back; the second lets the label
            // print.
            answer(250)
            answer(350)
            waitFor { !worker.isAlive }
        } finally {
            // The label length is static, so it is restored even if the test fails. Otherwise
            // later tests would see the changed value.
            ZebraPrinter.labelLengthInDots = 350
        }

        val written = BluetoothConnection.RECORD.filter { it.action == "write" }.map { String(it.data) }
        // The test expects that command string twice, once for each prompt answered above.
        assertEquals(2, written.count { it == "~JC^XA^JUS^XZ" })
        assertTrue(written.last().contains("TISSUE/VESSELS - SHIPPING LABEL 1") && written.last().contains("ABCD12355"))
        // The job closes the Bluetooth connection last.
        assertEquals("close", BluetoothConnection.RECORD.last().action)
        // Once the roll is accepted, the saved printer's label type becomes `SHIPPING_4`.
        assertEquals(LabelType.SHIPPING_4, printers.get().labelType)
    }

    @Test
    fun printingWithBluetoothOffShowsThePrinterErrorThenContinuePrintsOnceItIsOn() {
        // A printer is saved and paired, but Bluetooth is switched off before printing.
        savePairedPrinter(LabelType.SHIPPING_4)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(false)
        BluetoothConnection.RECORD.clear()
        val tv = openCase().screen<TissueVesselFragment>(R.id.nav_tissue_vessels)
        tv.binding.printSl1.performClick()
        val job = print()

        // The printer can't be reached: the job asks the user to check it and waits.
        val service = Robolectric.buildIntentService(PrintingService::class.java, job).create().get()
        shadowOf(app).clearNextStartedActivities()
        // The job blocks on the printer error prompt, so it runs on a separate thread.
        val worker = thread { service.handleActionPrintWhatever(job) }
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val prompt = shadowOf(app).nextStartedActivity
        assertEquals(PrinterErrorActivity::class.java.name, prompt.component!!.className)
        assertEquals(app.getString(R.string.print_service_checklist), prompt.getStringExtra("message"))

        // Bluetooth is turned on before OK, so the retry reaches the printer and writes the label
        // once.
        shadowOf(adapter).setEnabled(true)
        Robolectric.buildActivity(PrinterErrorActivity::class.java, prompt).setup().get().findViewById<Button>(R.id.buttonOk).performClick()
        waitFor { !worker.isAlive }
        val written = BluetoothConnection.RECORD.filter { it.action == "write" }.map { String(it.data) }
        assertTrue(written.single().contains("TISSUE/VESSELS - SHIPPING LABEL 1"))
    }

    @Test
    fun tissueVesselScansTakeTheBoxLabelsAndOnlyThisDonorsLabel4() {
        val case = openCase()
        val tv = case.screen<TissueVesselFragment>(R.id.nav_tissue_vessels)

        // Box contents: label 1 must come first, then blood and vessel labels are checked in.
        val boxIntent = scan(case, tv.binding.scanBoxContents)
        val boxScreen = Robolectric.buildActivity(ScanTissueVesselBoxContentsActivity::class.java, boxIntent).setup()
        val box = boxScreen.get()
        // Before label 1 is scanned, this code is not taken in and blood stays unchecked. After
        // `ABCD12355` checks label 1, the same code and the next one are accepted.
        show("ABCD1230101;1")
        assertFalse(box.findViewById<CheckBox>(R.id.blood_checkbox).isChecked)
        show("ABCD12355")
        assertTrue(box.findViewById<CheckBox>(R.id.shipping_label_1_checkbox).isChecked)
        show("ABCD1230101;1")
        show("ABCD1234141")
        // Cancel still finishes the scanner with a result. The blood and vessels taken in so far
        // reach the package.
        box.findViewById<Button>(R.id.cancel_button).performClick()
        assertTrue(box.isFinishing)
        // The scanner is taken through pause, stop and destroy before its result is delivered to
        // the case.
        boxScreen.pause().stop().destroy()
        shadowOf(case).receiveResult(boxIntent, shadowOf(box).resultCode, shadowOf(box).resultIntent)
        assertTrue(tv.binding.bloodCheckbox.isChecked && tv.binding.vesselsCheckbox.isChecked)
        assertFalse(tv.binding.nodesCheckbox.isChecked)

        // Label 4: a damaged one with no fields and another donor's are refused, this donor's closes the scanner and opens the destination picker.
        val sl4Intent = scan(case, tv.binding.scanSL4)
        val sl4 = Robolectric.buildActivity(ScanTissueVesselSL4Activity::class.java, sl4Intent).setup().get()
        show("LBL57", BarcodeFormat.DATA_MATRIX)
        // A label 4 with nothing but its prefix is refused with the invalid label message.
        assertEquals(app.getString(R.string.error_invalid_label), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        show("LBL57;WXYZ987;A;;;ABCD;;;;;01 41;Mercy Hospital;1", BarcodeFormat.DATA_MATRIX)
        assertFalse(sl4.isFinishing)
        show("LBL57;ABCD123;A;;;ABCD;;;;;01 41;Mercy Hospital;1", BarcodeFormat.DATA_MATRIX)
        assertTrue(sl4.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(sl4).resultCode)
        // The scanner may finish with no result intent, so an empty one is passed in its place.
        shadowOf(case).receiveResult(sl4Intent, shadowOf(sl4).resultCode, shadowOf(sl4).resultIntent ?: Intent())
        assertNotNull(case.dialog<SelectDestinationFragment>())
    }
}
