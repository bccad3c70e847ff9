/*
 * Tests case transfer from the case list: Bluetooth send and receive, the audit-log upload, the
 * error-log mail and case creation or import from scans. caseList grants permissions, logs in and
 * opens CaseManagementActivity. createCase and act drive the create dialog and the action mode,
 * and storedCases reads the database to check each outcome. For Bluetooth, the test plays the peer
 * through Robolectric's socket shadows: it reads what the app writes with readUntil and feeds its
 * own replies. ListeningBluetoothAdapter captures the server socket the app opens so the peer can
 * connect to it.
 */
package org.pelvenix.ett.app

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothServerSocket
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.util.Log
import android.widget.EditText
import android.widget.FrameLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.pelvenix.ett.app.bluetooth.BTUtils
import org.pelvenix.ett.app.casemanagement.CaseManagementActivity
import org.pelvenix.ett.app.data.repository.CaseDatabase
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.legacy.network.EndPoints
import org.pelvenix.ett.app.scanning.donoridband.ScanDonorIDBandActivity
import org.pelvenix.ett.app.scanning.importdonor.ScanShippingLabelsActivity
import org.pelvenix.ett.app.transnetcase.CaseActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.util.ReflectionHelpers

/** Keeps the server socket the app listens on, so that the test can connect a peer device to it. */
@Implements(BluetoothAdapter::class)
class ListeningBluetoothAdapter : ShadowBluetoothAdapter() {
    /**
     * The socket the app listens on is stored in listening and also returned to the app unchanged.
     */
    @Implementation
    override fun listenUsingRfcommWithServiceRecord(name: String, uuid: UUID): BluetoothServerSocket =
            super.listenUsingRfcommWithServiceRecord(name, uuid).also { listening = it }

    companion object {
        /**
         * The app opens the socket on its own thread while the test thread polls it, so the field
         * is Volatile to make the write visible.
         */
        @Volatile var listening: BluetoothServerSocket? = null
    }
}

/**
 * Case transfer from the case list after login: Bluetooth send and receive, audit-log upload, error
 * log, create from a scanned donor ID band and import from scanned shipping labels.
 */
@RunWith(RobolectricTestRunner::class)
class CaseTransferTest : AppFlowTest() {

    private fun caseList(vararg permissions: String): CaseManagementActivity {
        // Permissions are granted before the activity is built, so the menu actions under test run
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        login()
        return Robolectric.buildActivity(CaseManagementActivity::class.java).setup().get()
    }

    /** Creates ABCD123 from the create-case dialog; the server stand-in has its donor data. */
    private fun createCase(cases: CaseManagementActivity) {
        shadowOf(cases).clickMenuItem(R.id.action_create_case)
        latestDialog().findViewById<EditText>(R.id.donor_id).setText("ABCD123")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Creation fetches donor data and saves it asynchronously, so the list is polled until it
        // shows the one case.
        waitFor { cases.caseAdapter.itemCount == 1 }
    }

    /** Ticks the first case's check box, which starts the action mode, and confirms an action. */
    private fun act(cases: CaseManagementActivity, action: Int) {
        // A row is built and bound for position 0, so its checkbox acts on the first case.
        // Clicking it starts actionMode, and the !! below depends on that.
        val row = cases.caseAdapter.createViewHolder(FrameLayout(cases), 0)
        cases.caseAdapter.bindViewHolder(row, 0)
        row.binding.checkbox.performClick()
        cases.actionMode!!.menu.performIdentifierAction(action, 0)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
    }

    /** The cases stored in the database. */
    private fun storedCases() = CaseDatabase().list().blockingGet()

    /** Reads from the peer's end of a socket until the text read so far is complete. */
    private fun InputStream.readUntil(done: (String) -> Boolean) = StringBuilder().also {
        // Each read gives up to 1500 bytes. The chunk is decoded as UTF-8 and appended, and the
        // done test runs before every read, so reading stops once the text is complete.
        val bytes = ByteArray(1500)
        while (!done(it.toString())) it.append(String(bytes, 0, read(bytes), Charsets.UTF_8))
    }.toString()

    /**
     * The end check skips parsing most partial chunks, and a successful parse confirms the whole
     * object has arrived.
     */
    private fun isJson(text: String) = text.endsWith("}") && runCatching { JsonParser().parse(text) }.isSuccess

    @Test
    @Config(shadows = [ListeningBluetoothAdapter::class])
    fun sendsACaseOverBluetoothAndReceivesItBack() {
        val cases = caseList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT)
        createCase(cases)
        val device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        // A PHONE major class makes the found device count as a phone for the transfer.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass::class.java,
                ReflectionHelpers.ClassParameter.from(Int::class.java, BluetoothClass.Device.Major.PHONE)))
        // The shadow of this socket lets the test read what the app writes (outputStreamSink) and
        // feed replies to it (inputStreamFeeder).
        val socket = shadowOf(device.createRfcommSocketToServiceRecord(BTUtils.SERVICE_UUID))

        // Send: confirm in the action mode, discovery finds the phone, then the handshake over its socket
        act(cases, R.id.action_send_case_bluetooth)
        // The broadcast acts as discovery finding the phone; idle lets the receiver connect and
        // start the handshake.
        cases.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BTUtils.versionHandshake, socket.outputStreamSink.readUntil { it.length >= BTUtils.versionHandshake.length })
        // The peer's reply: a version string ended by versionTokenEnd.
        socket.inputStreamFeeder.write(("5.11.1" + BTUtils.versionTokenEnd).toByteArray())
        // After the handshake the app sends the case as one JSON object.
        val sent = socket.outputStreamSink.readUntil(::isJson)
        assertEquals("ABCD123", JsonParser().parse(sent).asJsonObject["donorId"].asString)
        // SUCCESS from the peer makes the app remove the sent case from the list and the database.
        socket.inputStreamFeeder.write(BTUtils.SUCCESS.toByteArray())
        waitFor { cases.caseAdapter.itemCount == 0 }
        assertEquals(0, storedCases().size)

        // Receive: the app listens, the peer connects and sends the same case back
        fun receive() {
            // Reset so the wait below sees the socket opened by this receive, not one left from an
            // earlier call.
            ListeningBluetoothAdapter.listening = null
            shadowOf(cases).clickMenuItem(R.id.action_receive_bluetooth_transfer)
            waitFor { ListeningBluetoothAdapter.listening != null }
            // deviceConnected gives the app an accepted connection from the device, and the test
            // keeps the peer's side of it.
            val peer = shadowOf(shadowOf(ListeningBluetoothAdapter.listening).deviceConnected(device))
            peer.inputStreamFeeder.write(BTUtils.versionHandshake.toByteArray())
            // In a receive the app answers the handshake with its version string and
            // versionTokenEnd.
            assertEquals("5.11.1" + BTUtils.versionTokenEnd, peer.outputStreamSink.readUntil { it.endsWith(BTUtils.versionTokenEnd) })
            peer.inputStreamFeeder.write(sent.toByteArray())
            // The app confirms the stored case with SUCCESS, read up to its newline.
            assertEquals(BTUtils.SUCCESS, peer.outputStreamSink.readUntil { it.endsWith("\n") })
        }
        receive()
        waitFor { cases.caseAdapter.itemCount == 1 }
        assertEquals(listOf("ABCD123"), storedCases().map { it.donorId })

        // The same case a second time is already on the device: it is refused, not stored twice
        receive()
        val alreadyThere = cases.getString(R.string.error_case_on_device)
        // The second copy is refused with the case-on-device error alert; the checks below show
        // nothing was added.
        waitFor { shadowOf(ShadowAlertDialog.getLatestAlertDialog())?.message?.toString() == alreadyThere }
        assertEquals(1, storedCases().size)
        assertEquals(1, cases.caseAdapter.itemCount)
    }

    /** A call to the server stand-in as a signed-in client. */
    private fun server(path: String, body: String? = null, apiKey: String = ""): JsonObject =
            (URL(EndPoints.baseUrl + path).openConnection() as HttpURLConnection).run {
                setRequestProperty("X-ApiKey", apiKey)
                // Writing a body turns the request into a POST; without one it is a GET.
                if (body != null) {
                    doOutput = true
                    outputStream.use { it.write(body.toByteArray()) }
                }
                JsonParser().parse(inputStream.reader().readText()).asJsonObject
            }

    @Test
    fun uploadsTheAuditLogFromTheMenu() {
        val cases = caseList()
        createCase(cases)
        // Creating the case adds an audit log, so the upload has at least one entry to send.
        waitFor { cases.totalAuditLogs > 0 }
        shadowOf(cases).clickMenuItem(R.id.action_upload_audit_logs)
        // The pending counter in the menu goes back to 0
        val counter = { cases.binding.toolbar.menu.findItem(R.id.action_upload_audit_logs).title.toString() }
        // The menu title shows the pending count, which is 0 once the upload has finished.
        waitFor { counter() == cases.getString(R.string.upload_audit_logs, 0) }
        assertEquals(0, cases.totalAuditLogs)

        val key = server("auth", """{"username":"jdoe","password":"secret1"}""")
                .getAsJsonObject("result").getAsJsonObject("config")["apiKey"].asString
        val posted = server("auditLog", apiKey = key).getAsJsonArray("result").map { it.asJsonObject }
        // The server's audit logs include a CREATE_CASE entry for this donor and user, with the
        // type sent as its numeric code.
        assertTrue(posted.any {
            it["donorId"].asString == "ABCD123" && it["userId"].asString == "jdoe" &&
                    it["auditLogType"].asString == AuditLogType.CREATE_CASE.code.toString()
        })
    }

    @Test
    fun writesTheErrorLogForMailingOnceStorageIsGranted() {
        val cases = caseList()
        // A known line is logged so the written file can be checked for it.
        Log.w("TransNet", "a line for the error log")
        shadowOf(cases).clickMenuItem(R.id.action_send_error_log)
        val request = shadowOf(cases).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // 0 is PackageManager.PERMISSION_GRANTED, so the log is written and the mail started.
        cases.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        val log = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Logs/jdoe logcat.txt")
        assertTrue(log.readLines().contains("W/TransNet: a line for the error log"))
        // The started activity wraps the mail intent in EXTRA_INTENT.
        val mail = shadowOf(cases).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail URI holds the encoded subject with the OPO code and user.
        assertTrue(mail.data.toString(), mail.data.toString().contains(Uri.encode("Device Log: ABCD:jdoe")))
        // The log file itself is attached as EXTRA_STREAM.
        assertEquals(Uri.fromFile(log), mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun writesTheErrorLogOnADeviceWithoutBluetooth() {
        val cases = caseList()
        // With no Bluetooth support on the device, the error log is still written and the mail
        // intent is still sent.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        shadowOf(cases).clickMenuItem(R.id.action_send_error_log)
        val request = shadowOf(cases).lastRequestedPermission
        cases.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        val mail = shadowOf(cases).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
    }

    /** Hands the scanner's result back for the scan the case list started last. */
    private fun scanned(cases: CaseManagementActivity, scanner: Class<out Activity>, extra: String, donorId: String) {
        // Checks that the case list started the expected scanner, returns the scanned donor ID as
        // its result and runs the main looper.
        val started = shadowOf(cases).nextStartedActivityForResult
        assertEquals(scanner.name, started.intent.component!!.className)
        shadowOf(cases).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(extra, donorId))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun createsACaseFromAScannedDonorIdBandAndImportsOneFromScannedShippingLabels() {
        val cases = caseList(Manifest.permission.CAMERA)
        shadowOf(cases).clickMenuItem(R.id.action_create_case)
        // The neutral button starts the donor ID band scan.
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL)
        scanned(cases, ScanDonorIDBandActivity::class.java, ScanDonorIDBandActivity.EXTRA_DONOR_ID, "ABCD123")
        // The scanned ID is written into the create dialog's donor ID field.
        assertEquals("ABCD123", latestDialog().findViewById<EditText>(R.id.donor_id).text.toString())
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { cases.caseAdapter.itemCount == 1 }
        // The new case is opened in CaseActivity by its donor ID.
        assertEquals("ABCD123", shadowOf(cases).nextStartedActivity.getStringExtra(CaseActivity.EXTRA_DONOR_ID))
        // The donor data of the server stand-in
        assertEquals("JD", storedCases().single().donorInitials)

        // Scanning the band again finds the case and offers to open it
        shadowOf(cases).clickMenuItem(R.id.action_scan_donor_id_band)
        scanned(cases, ScanDonorIDBandActivity::class.java, ScanDonorIDBandActivity.EXTRA_DONOR_ID, "ABCD123")
        // Confirming the offer opens the existing case.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("ABCD123", shadowOf(cases).nextStartedActivity.getStringExtra(CaseActivity.EXTRA_DONOR_ID))

        // Deleted here, then imported from the server's copy through the shipping labels
        act(cases, R.id.action_delete_case)
        assertEquals(0, storedCases().size)
        shadowOf(cases).clickMenuItem(R.id.action_import_case)
        scanned(cases, ScanShippingLabelsActivity::class.java, ScanShippingLabelsActivity.EXTRA_DONOR_ID, "ABCD123")
        waitFor { cases.caseAdapter.itemCount == 1 }
        val imported = storedCases().single()
        assertEquals("ABCD123" to "JD", imported.donorId to imported.donorInitials)
        // The case that came through the shipping labels is marked as imported.
        assertTrue(imported.isImported)
    }
}
