/*
 * Binds application-level singletons around the one App instance: preferences, RxJava schedulers,
 * connectivity checks, the connection notifier and the profile and audit-log interactors. A single
 * SharedPreferences file and Gson feed one PreferenceFactory, and each consumer takes a store from
 * it by key. The interactors then combine those stores with repositories, the TransNetAPI service
 * from the included ApiModule and the scheduler provider.
 */
package org.pelvenix.ett.app.application

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.pelvenix.ett.app.bluetooth.BTUtils
import org.pelvenix.ett.app.data.preference.PreferenceFactory
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.domain.repository.AuditLogRepository
import org.pelvenix.ett.app.domain.repository.OPORepository
import org.pelvenix.ett.app.domain.repository.UserRepository
import org.pelvenix.ett.app.login.interactor.ProfileInteractor
import org.pelvenix.ett.app.login.interactor.ProfileManager
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.android.DeviceNameGenerator
import org.pelvenix.ett.app.utils.android.HasConnection
import org.pelvenix.ett.app.utils.connectionstate.ConnectionBroadCastReceiverRegistry
import org.pelvenix.ett.app.utils.connectionstate.ConnectionNotifier
import org.pelvenix.ett.app.utils.connectionstate.OkHttpPingService
import org.pelvenix.ett.app.utils.extensions.hasInternetConnection

@Module(includes = [ApiModule::class, DbModule::class])
class AppModule(private val application: App) {

    @Provides
    @Singleton
    fun app(): App {
        return application
    }

    @Provides
    @Singleton
    fun sharedPreferences(): SharedPreferences {
        // This is the single app-private file named PREFS, and it is passed, together with Gson,
        // to the one PreferenceFactory below.
        return application.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun applicationContext(): Context {
        return application
    }

    @Provides
    @Singleton
    fun schedulerProvider(): SchedulerProvider {
        // Maps each scheduler role to a fixed RxJava scheduler. ui is the Android main thread, and
        // trampoline queues work on the calling thread. Consumers ask for roles, so swapping this
        // binding changes threading everywhere.
        return object : SchedulerProvider {
            override fun ui(): Scheduler {
                return AndroidSchedulers.mainThread()
            }

            override fun computation(): Scheduler {
                return Schedulers.computation()
            }

            override fun trampoline(): Scheduler {
                return Schedulers.trampoline()
            }

            override fun newThread(): Scheduler {
                return Schedulers.newThread()
            }

            override fun io(): Scheduler {
                return Schedulers.io()
            }
        }
    }

    @Provides
    @Singleton
    fun preferencesManager(sharedPreferences: SharedPreferences, gson: Gson): PreferenceFactory {
        return PreferenceFactory(sharedPreferences, gson)
    }

    @Provides
    @Singleton
    fun profileInteractor(
            preferenceFactory: PreferenceFactory,
            opoRepository: OPORepository,
            userRepository: UserRepository,
            provider: SchedulerProvider): ProfileManager {
        // Uses a store created with the PROFILE key; auditLogInteractor below creates its store
        // with the same key.
        return ProfileInteractor(
                preferenceFactory.create(PreferenceFactory.PreferenceKey.PROFILE),
                opoRepository,
                userRepository,
                provider
        )
    }

    @Provides
    @Singleton
    fun hasConnection(): HasConnection {
        return object: HasConnection {
            /**
             * Checks connectivity anew on every call instead of caching, so the answer reflects
             * the network at the moment of asking.
             */
            override fun available(): Boolean =
                    application.hasInternetConnection()
        }
    }

    @Provides
    @Singleton
    fun connectionNotifier(
            context: Context,
            connection: HasConnection,
            provider: SchedulerProvider
    ): ConnectionNotifier {
        // Gets a fresh ping service and a receiver registry built on the application context.
        // Because this provider is singleton-scoped, the component holds one notifier with one
        // registry.
        return ConnectionNotifier(
                OkHttpPingService(),
                ConnectionBroadCastReceiverRegistry(context),
                connection,
                provider
        )
    }

    @Provides
    @Singleton
    fun auditLogInteractor(
            auditLogRepository: AuditLogRepository,
            transNetAPI: TransNetAPI,
            connection: HasConnection,
            preferenceFactory: PreferenceFactory,
            provider: SchedulerProvider
    ): AuditLogManager {
        // The device name is passed as a generator instead of a string, so the interactor can ask
        // for it when needed.
        return AuditLogInteractor(
                auditLogRepository,
                transNetAPI,
                connection,
                preferenceFactory.create(PreferenceFactory.PreferenceKey.PROFILE),
                object : DeviceNameGenerator {
                    // Reads BTUtils.deviceName on every call, so the interactor sees the current
                    // value rather than one captured at creation.
                    override fun name(): String = BTUtils.deviceName
                },
                provider
        )
    }
}
