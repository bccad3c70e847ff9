package org.pelvenix.ett.app.legacy.network

import android.app.Application
import android.content.Context
import com.sun.net.httpserver.HttpServer
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.pelvenix.ett.app.application.ApiModule
import org.pelvenix.ett.app.casemanagement.interactor.legacy.LegacyRemoteCaseinteractor
import org.pelvenix.ett.app.data.preference.PreferenceFactory
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.gson.GsonCreator
import org.pelvenix.ett.app.domain.network.Authenticator
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.domain.preferences.Preference
import org.pelvenix.ett.app.legacy.model.LoginResponse
import org.pelvenix.ett.app.legacy.model.OpoCodeRequest
import org.pelvenix.ett.app.login.interactor.RemoteLoginInteractor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.validation.interactor.LegacyRemoteValidationInteractor
import org.pelvenix.ett.server.ApiServer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * The app's legacy network interactors against the server stand-in (stubs/server) on a free loopback port, the app
 * pointed at it through the transnet.api setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerStandInTest {
    private val gson = GsonCreator.create()
    private val schedulers = object : SchedulerProvider {
        override fun computation() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun ui() = Schedulers.trampoline()
        override fun newThread() = Schedulers.trampoline()
        override fun trampoline() = Schedulers.trampoline()
    }
    private val profile = Profile(User(userName = "jdoe"), OPO(code = "ABCD", type = "OP1"))
    private lateinit var server: HttpServer
    private lateinit var site: String
    private lateinit var authenticator: Authenticator
    private lateinit var api: TransNetAPI
    private lateinit var loginPreference: Preference<LoginResponse>

    @Before
    fun setUp() {
        server = ApiServer.start("stubs/server/example.json", 0)
        site = "http://${server.address.hostString}:${server.address.port}/"
        System.setProperty("transnet.api", site + "api/v1/")
        val module = ApiModule()
        val preferences = PreferenceFactory(
            RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE), gson)
        val retrofit = module.retrofit(module.okHttpClient(preferences), gson)
        authenticator = module.authenticator(retrofit)
        api = module.transNetApi(retrofit)
        loginPreference = preferences.create(PreferenceFactory.PreferenceKey.LEGACY_AUTH)
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("transnet.api")
    }

    private fun login(password: String) =
        RemoteLoginInteractor(authenticator, loginPreference, schedulers).login("jdoe", password)

    @Test
    fun loginChecksThePasswordAndTheKeyOpensTheLists() {
        val error = login("wrong").test().errors().single() as HttpException
        assertEquals(401, error.code())
        assertTrue(error.response().errorBody()!!.string().contains("Invalid username or password."))

        val user = login("secret1").blockingGet().second!!
        assertEquals(listOf("ABCD" to "OP1"), user.userFacilities.map { it.code to it.type })
        // Later calls carry the X-ApiKey of the stored login response
        val users = authenticator.refreshUsers(EndPoints.refreshUsers(), OpoCodeRequest("ABCD", "OP1")).blockingGet()
        assertEquals(listOf("jdoe", "asmith"), users.list.map { it.userId })
        assertEquals(2, authenticator.refreshOPOs(EndPoints.refreshOPOs()).blockingGet().list.size)
    }

    @Test
    fun caseIsCreatedBackedUpUploadedAndImported() {
        login("secret1").blockingGet()
        val cases = LegacyRemoteCaseinteractor(api, gson, profile, schedulers)
        cases.createCase("NONE1", "C", "ABCD", "OP1", "jdoe").test().assertError(IllegalStateException::class.java)
        val case = cases.createCase("ABCD123", "C", "ABCD", "OP1", "jdoe").blockingGet()
        assertEquals("JD", case.donorInitials)

        assertFalse(cases.doesCaseExist("ABCD123", "ABCD").blockingGet())
        cases.backup(case).blockingGet()
        assertTrue(cases.doesCaseExist("ABCD123", "ABCD").blockingGet())
        assertEquals("JD", cases.restore("ABCD123", "ABCD").blockingGet().first.donorInitials)

        cases.uploadCase(case).blockingAwait()
        val imported = cases.importCase("ABCD123").blockingGet()
        assertTrue(imported.isImported)
        assertEquals("ABCD123", imported.donorId)
    }

    @Test
    fun remoteValidationIsFilledInByTheValidator() {
        login("secret1").blockingGet()
        val case = LegacyRemoteCaseinteractor(api, gson, profile, schedulers)
            .createCase("ABCD123", "C", "ABCD", "OP1", "jdoe").blockingGet()
        val validation = LegacyRemoteValidationInteractor(api, schedulers)
        val code = validation.createRemoteValidation(case, listOf(FieldType.ABO, FieldType.DONOR_INITIALS)).blockingGet().code

        // The validator's side: the form on the server
        val form = URL(site + "validate").openConnection() as HttpURLConnection
        form.doOutput = true
        form.outputStream.use { it.write("code=$code&validatorName=Sam+Lee&validatorInitials=SL&f0=1&f1=JD".toByteArray()) }
        assertEquals(200, form.responseCode)

        val validator = validation.getRemoteValidation(code).blockingGet().single()
        assertEquals("Sam Lee" to "SL", validator.name to validator.initials)
        assertEquals(listOf(FieldType.ABO to "1", FieldType.DONOR_INITIALS to "JD"), validator.fields.map { it.fieldType to it.value })
    }
}
