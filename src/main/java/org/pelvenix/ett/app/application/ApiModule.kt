/*
 * Supplies the networking and analytics singletons for the Dagger graph. One Gson and one
 * OkHttpClient feed a single Retrofit, and that Retrofit generates both the Authenticator and
 * TransNetAPI service interfaces, so they share the client and the JSON settings. The two
 * analytics handles feed the TnEvent implementation. Creating a module instance sets the legacy
 * base URL, and providing the client sets the interceptors' shared preference stores, so both
 * happen as side effects of building the graph rather than through returned values.
 */
package org.pelvenix.ett.app.application

import android.content.Context

import com.crashlytics.android.answers.Answers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import org.pelvenix.ett.app.data.preference.PreferenceFactory
import org.pelvenix.ett.app.domain.model.gson.GsonCreator
import org.pelvenix.ett.app.domain.network.AuthInterceptor
import org.pelvenix.ett.app.domain.network.Authenticator
import org.pelvenix.ett.app.domain.network.OkHttpClientCreator
import org.pelvenix.ett.app.domain.network.RetrofitCreator
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.legacy.network.EndPoints
import org.pelvenix.ett.app.legacy.network.LegacyAuthInterceptor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.firebase.TnEvent
import org.pelvenix.ett.app.utils.firebase.TnEventInteractor

import retrofit2.Retrofit

@Module
open class ApiModule {

    init {
        // Runs each time the module is constructed, and App.createAppComponent constructs one, so
        // the legacy base URL is set when the component is built. The JVM property transnet.api
        // overrides the literal default.
        EndPoints.baseUrl = System.getProperty("transnet.api", "https://tracking.example/api/v1/")
    }

    @Provides
    @Singleton
    fun gson(): Gson {
        return GsonCreator.create()
    }

    @Provides
    @Singleton
    fun okHttpClient(preferenceFactory: PreferenceFactory): OkHttpClient {
        // These are static fields written just before the client is created, so they hold stores
        // only once Dagger first requests the client. Each interceptor gets a store under its own
        // key.
        LegacyAuthInterceptor.preference = preferenceFactory.create(PreferenceFactory.PreferenceKey.LEGACY_AUTH)
        AuthInterceptor.preference = preferenceFactory.create(PreferenceFactory.PreferenceKey.AUTH)

        return OkHttpClientCreator.create()
    }

    @Provides
    @Singleton
    fun retrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        return RetrofitCreator.create("https://tracking.example/api/", okHttpClient, gson)
    }

    @Provides
    @Singleton
    fun authenticator(retrofit: Retrofit): Authenticator = retrofit.create(Authenticator::class.java)

    @Provides
    @Singleton
    fun transNetApi(retrofit: Retrofit): TransNetAPI {
        return retrofit.create(TransNetAPI::class.java)
    }

    @Provides
    @Singleton
    fun firebaseEvents(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @Provides
    @Singleton
    fun fabricAnswers(context: Context): Answers {
        // App.onCreate calls Fabric.with before it builds the component, and the Answers singleton
        // returned here depends on that setup.
        return Answers.getInstance()
    }

    @Provides
    @Singleton
    fun tnEventInteractor(
            context: Context,
            schedulerProvider: SchedulerProvider,
            firebaseEvents: FirebaseAnalytics,
            fabricAnswers: Answers): TnEvent {
        // Both analytics handles are the singletons above, so events go through the same instances
        // the rest of the graph uses.
        return TnEventInteractor(context, schedulerProvider, firebaseEvents, fabricAnswers)
    }
}
