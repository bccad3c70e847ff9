package org.pelvenix.ett.app.utils.firebase

import android.content.Context
import android.os.Bundle

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics

import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

/*
    Concrete implementation of TnEvent, this class
    is responsible for sending events to Firebase and Fabric.

    context          : The Android Context.
    schedulerProvider: The scheduler provider.
    firebaseEvents   : The Firebase Instance.
    fabricAnswers    : The Fabric Instance.
 */

class TnEventInteractor(
        private val context: Context,
        schedulerProvider: SchedulerProvider,
        private val firebaseEvents  : FirebaseAnalytics,
        private val fabricAnswers   : Answers
) : Interactor(schedulerProvider), TnEvent {

    /*
        Sends an event to Firebase.

        event: The event, string resource.
     */

    override fun sendEvent(event: Int) {
        // An empty Bundle is sent, so events carry a name and no parameters.
        val params = Bundle()
        try {
            // Firebase is logged before Fabric. If the Firebase call throws, the Fabric event is
            // skipped.
            firebaseEvents.logEvent(context.getString(event), params)
            fabricAnswers.logCustom(CustomEvent(context.getString(event)))
        } catch (exception: NullPointerException) {
            // Only NullPointerException is caught and reported. Other exceptions propagate to the
            // caller.
            Crashlytics.logException(exception)
        }

    }

    /*
        Sends a custom audit log event to Firebase.

        description: The audit log event name.
     */

    override fun sendAuditLog(description: String) {
        val params = Bundle()
        try {
            // The description is used directly as the Firebase event name, without resource
            // lookup.
            firebaseEvents.logEvent(description, params)
        } catch (exception: NullPointerException) {
            Crashlytics.logException(exception)
        }
    }

    /*
        Sets a user property for Firebase.

        property: The property, string resource.
        value   : The value to send Firebase.
     */

    override fun setUserProperty(property: Int, value: String) {
        try {
            // The property name and the value are also logged to Fabric as two separate custom
            // events.
            firebaseEvents.setUserProperty(context.getString(property), value)
            fabricAnswers.logCustom(CustomEvent(context.getString(property)))
            fabricAnswers.logCustom(CustomEvent(value))
        } catch (exception: NullPointerException) {
            Crashlytics.logException(exception)
        }
    }
}
