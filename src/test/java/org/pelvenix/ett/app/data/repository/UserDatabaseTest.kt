/*
 * Stores two users through UserDatabase in a fresh Realm and checks lookup by user name, the
 * facilities kept with a user, and that deleteAll leaves nothing to find or list.
 */
package org.pelvenix.ett.app.data.repository

import android.app.Application
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.domain.servicemodel.UserFacility
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDatabaseTest {

    @Before
    fun setUp() {
        Realm.init(RuntimeEnvironment.getApplication())
        // Each test class gets its own Realm file through the shared RealmDatabase configuration,
        // wiped before use.
        RealmDatabase.realmConfiguration = RealmConfiguration.Builder().name("UserDatabaseTest").build()
        Realm.deleteRealm(RealmDatabase.realmConfiguration)
    }

    @Test
    fun usersStoredForOfflineLoginAreFoundByNameIgnoringCase() {
        val users = UserDatabase()
        users.createAll(listOf(
                User(userName = "JSmith", password = "hash1", salt = "s1", userFacilities = listOf(UserFacility(code = "OPO1", type = "OPO"))),
                User(userName = "MJones", password = "hash2", salt = "s2"))).blockingAwait()

        // Looking up "jsmith" finds the user saved as "JSmith", so names match regardless of case;
        // an unknown name gives an empty Optional instead of an error.
        val user = users.fetch("jsmith").blockingGet().get()
        assertEquals("hash1", user.password)
        assertEquals("OPO1", user.userFacilities.single().code)
        assertFalse(users.fetch("nobody").blockingGet().isPresent)

        users.deleteAll().blockingAwait()
        assertFalse(users.fetch("JSmith").blockingGet().isPresent)
        assertEquals(0, users.list().blockingGet().size)
    }
}
