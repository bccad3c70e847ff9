package org.pelvenix.ett.app

import android.app.AlertDialog
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.support.v4.app.Fragment
import android.widget.EditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.client.android.camera.Camera
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import io.realm.Realm
import org.pelvenix.ett.app.application.App
import org.pelvenix.ett.app.casemanagement.CaseManagementActivity
import org.pelvenix.ett.app.data.preference.PreferenceFactory
import org.pelvenix.ett.app.data.repository.RealmDatabase
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.Printer
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.legacy.network.EndPoints
import org.pelvenix.ett.app.login.LoginActivity
import org.pelvenix.ett.app.transnetcase.CaseActivity
import org.pelvenix.ett.app.utils.logouttimer.LogoutTimerService
import org.pelvenix.ett.server.ApiServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Shared setup of the flow tests: the app (App) against the server stand-in on a free loopback port,
 * the logout timer service created, an empty database, and helpers to wait for the app's background work.
 */
abstract class AppFlowTest {
    lateinit var server: HttpServer

    @Before
    fun startServer() {
        serve("stubs/server/example.json")
        // The in-memory Realm outlives a test; each starts with an empty store
        Realm.deleteRealm(RealmDatabase.realmConfiguration)
        Robolectric.buildService(LogoutTimerService::class.java).create()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    /** Starts the server stand-in with this data file and points the app at it. */
    fun serve(dataFile: String) {
        server = ApiServer.start(dataFile, 0)
        EndPoints.baseUrl = "http://${server.address.hostString}:${server.address.port}/api/v1/"
    }

    /** Restarts the server stand-in on the example data as changed here, and returns that data. */
    fun serveExample(change: JsonObject.() -> Unit): JsonObject {
        val data = JsonParser().parse(File("stubs/server/example.json").readText()).asJsonObject.apply(change)
        server.stop(0)
        serve(File.createTempFile("server", ".json").apply { deleteOnExit(); writeText(data.toString()) }.path)
        return data
    }

    /** Runs the main looper until the condition holds (network and Realm work runs on other threads). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** A picture of the barcode with a white margin, as the camera would see a label. */
    fun picture(contents: String, format: BarcodeFormat = BarcodeFormat.CODE_128): Bitmap {
        val matrix = MultiFormatWriter().encode(contents, format, 400, if (format == BarcodeFormat.CODE_128) 120 else 400)
        val bitmap = Bitmap.createBitmap(matrix.width + 80, matrix.height + 80, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) if (matrix.get(x, y)) bitmap.setPixel(x + 40, y + 40, Color.BLACK)
        return bitmap
    }

    fun show(contents: String, format: BarcodeFormat = BarcodeFormat.CODE_128) {
        Camera.show(picture(contents, format))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Presses a button of the dialog shown last (platform or support AlertDialog). */
    fun clickDialogButton(which: Int) {
        val dialog = latestDialog()
        if (dialog is AlertDialog) dialog.getButton(which).performClick()
        else (dialog as android.support.v7.app.AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs in as jdoe from the launcher, answers what the login shows on the way, and checks that the case list comes next. */
    fun login(password: String = "secret1", answer: LoginActivity.() -> Unit = {}): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.inputUsername.setText("jdoe")
        login.binding.inputPassword.setText(password)
        login.binding.loginButton.performClick()
        login.answer()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(CaseManagementActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        return login
    }

    /** The label printer, loaded with these labels, saved in the app and paired with the device, whose Bluetooth is on. */
    fun savePairedPrinter(labels: LabelType) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:33:44:55")))
        (RuntimeEnvironment.getApplication() as App).appComponent.preferenceFactory().create<Printer>(PreferenceFactory.PreferenceKey.PRINTER)
                .set(Printer("Label printer", "00:11:22:33:44:55", labels))
    }

    lateinit var case: CaseActivity

    /** Logs in, creates case ABCD123 from the case list, opens it and shows the screen of the menu item. */
    inline fun <reified T : Fragment> open(item: Int, setUp: CaseModel.() -> Unit = {}): T {
        login()
        val cases = Robolectric.buildActivity(CaseManagementActivity::class.java).setup().get()
        shadowOf(cases).clickMenuItem(R.id.action_create_case)
        latestDialog().findViewById<EditText>(R.id.donor_id).setText("ABCD123")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { shadowOf(cases).peekNextStartedActivity() != null }
        case = Robolectric.buildActivity(CaseActivity::class.java, shadowOf(cases).nextStartedActivity).setup().get()
        case.presenter.caseModel.setUp()
        case.binding.navigationView.menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { case.supportFragmentManager.findFragmentById(R.id.overlay) is T }
        return case.supportFragmentManager.findFragmentById(R.id.overlay) as T
    }
}
