/*
 * Runs CaseDatabase against a fresh on-disk Realm under Robolectric, taking one case through
 * create, update, fetch, list and delete and checking what each step leaves behind.
 */
package org.pelvenix.ett.app.data.repository

import android.app.Application
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.InfectiousDisease
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaseDatabaseTest {

    @Before
    fun setUp() {
        Realm.init(RuntimeEnvironment.getApplication())
        // CaseDatabase is built with no configuration, so the test points the shared
        // RealmDatabase.realmConfiguration at a file named for this class before any access.
        RealmDatabase.realmConfiguration = RealmConfiguration.Builder().name("CaseDatabaseTest").build()
        // Deleting the file drops whatever an earlier run left, so list() below sees only this
        // test's case.
        Realm.deleteRealm(RealmDatabase.realmConfiguration)
    }

    @Test
    fun caseIsWrittenChangedReadBackAndDeleted() {
        val cases = CaseDatabase()
        cases.create(CaseModel(userId = "u1", donorId = "AB1234", donorType = "C")).blockingAwait()

        val changed = CaseModel(userId = "u1", donorId = "AB1234", donorType = "C", donorInitials = "JD",
                infectiousDiseases = mutableListOf(InfectiousDisease(FieldType.HIV_NAT, InfectiousDiseaseValue.NEGATIVE, "HIV NAT")))
        // The update carries the same donorId and replaces the stored case, as the single listed
        // entry below confirms.
        cases.update(changed).blockingAwait()

        val read = cases.fetch("AB1234").blockingGet().get()
        assertEquals("JD", read.donorInitials)
        assertEquals(InfectiousDiseaseValue.NEGATIVE, read.infectiousDiseases.single().valueCode)
        assertEquals(1, cases.list().blockingGet().size)

        cases.delete(read).blockingAwait()
        // After delete, fetch gives an empty Optional while fetchBlocking gives null.
        assertFalse(cases.fetch("AB1234").blockingGet().isPresent)
        assertNull(cases.fetchBlocking("AB1234"))
    }
}
