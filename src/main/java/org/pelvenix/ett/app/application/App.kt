/*
 * Sets up the application when its process starts. It installs crash reporting, stores the Realm
 * configuration and starts the logout timer service. It then builds the Dagger component and
 * injects itself to receive the map of per-activity component builders. Activities reach those
 * builders through getBuilder, which works only after onCreate has finished that injection.
 */
package org.pelvenix.ett.app.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log

import com.crashlytics.android.Crashlytics

import io.fabric.sdk.android.Fabric
import io.realm.Realm
import io.realm.RealmConfiguration

import javax.inject.Inject
import javax.inject.Provider

import org.pelvenix.ett.app.dagger.activity.ActivityComponentBuilder
import org.pelvenix.ett.app.dagger.activity.HasActivitySubcomponentBuilders
import org.pelvenix.ett.app.data.migration.TransNetRealmMigration
import org.pelvenix.ett.app.data.repository.RealmDatabase
import org.pelvenix.ett.app.utils.logouttimer.LogoutTimerService

class App : Application(), HasActivitySubcomponentBuilders {

    override fun getBuilder(activityClass: Class<out Activity>): ActivityComponentBuilder<*, *> {
        // Throws if called before inject has filled the lateinit map, and the !! throws when no
        // builder is bound for the given activity class.
        return activityComponentBuilders[activityClass]!!.get()
    }

    @Inject
    lateinit var activityComponentBuilders: Map<Class<out Activity>, @JvmSuppressWildcards Provider<ActivityComponentBuilder<*, *>>>

    lateinit var appComponent: AppComponent


    companion object {
        /**
         * Holds the application itself from the start of onCreate, so code without injection can
         * reach a Context; it is null before that.
         */
        var context: Context? = null
    }


    override fun onCreate() {
        super.onCreate()
        context = this
        Fabric.with(this, Crashlytics())
        // The configuration is stored in RealmDatabase before the component is built and injected.
        createRealm("TransNet.Realm", 4L)
        try{
            startService(Intent(this, LogoutTimerService::class.java))
        } catch (ex: IllegalStateException){
            Log.d("TransNet", ex.toString())
        }

        appComponent = createAppComponent()
        appComponent.inject(this)
    }

    override fun onTerminate() {
        LogoutTimerService.sharedInstance.cancelTimer()
        stopService(Intent(this, LogoutTimerService::class.java))
    }


    protected fun createAppComponent(): AppComponent {
        return DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .apiModule(ApiModule())
                .dbModule(DbModule())
                .build()
    }


    /**
     * Because this method is open, a subclass can supply a different name, version or
     * configuration.
     */
    protected open fun createRealm(realmName: String, realmVersion: Long) {
        Realm.init(this)

        // Opening a database file with an older schema runs TransNetRealmMigration to bring it up
        // to the version passed in, which onCreate sets to 4.
        RealmDatabase.realmConfiguration =
                RealmConfiguration.Builder()
                        .name(realmName)
                        .schemaVersion(realmVersion)
                        .migration(
                                TransNetRealmMigration()
                        )
                        .build()
    }
}
