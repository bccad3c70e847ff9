package org.pelvenix.ett.app.utils.logouttimer

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper

import com.google.common.eventbus.EventBus

import io.realm.Realm
import io.realm.RealmResults

import java.util.Calendar
import java.util.Date
import java.util.Timer

import org.pelvenix.ett.app.data.entity.AuditLogEntity
import org.pelvenix.ett.app.data.entity.CaseEntity
import org.pelvenix.ett.app.data.repository.RealmDatabase

class LogoutTimerService(): Service(), iTimerService {

    /*
        Shared service instance and event bus identifiers.
     */

    companion object {
        /**
         * This is set in onBind and onCreate. The timer tasks read it, so they fail if they run
         * before the service is created.
         */
        lateinit var sharedInstance: LogoutTimerService
            private set
        val kLogoutSignal = "LogoutSignal"
        val kWarningSignal = "WarningSignal"
        val kLogoutTimerEventBusIdentifier = "LogoutEventBus"
    }

    /*
        Realm Objects.

        realm: The Realm instance the listeners are registered on.
        caseResults: Will listen for all changes to caseResults.
        auditLogResults: Will listen for all changes to auditLogResults.
     */

    var realm: Realm? = null
    var caseResults: RealmResults<CaseEntity>? = null
    var auditLogResults: RealmResults<AuditLogEntity>? = null

    /*
        Guava EventBus, used to allow classes to
        set up observers for logout events.
     */

    val eventBus = EventBus(kLogoutTimerEventBusIdentifier)

    /*
        Two timers, one used to fire a warning
        signal, and one to fire the logout.
     */

    // Set up 30 minute idle timer.
    private val kLogoutTime: Long = 30 * (60 * 1000)

    // Set up timer for the warning.
    private val kWarnTime: Long = kLogoutTime - 60 * 1000

    private val kLogoutSharedPrefsKey = "LogoutSharedPrefs"
    private val kLogoutKey = "LogoutTime"
    private var timerIsRunning = false
    private var timerAlreadyExceptioned = false

    /*
        Set up warningTimer and logoutTimer.
     */

    private var warningTimer = Timer(kWarningSignal, false)
    private var logoutTimer = Timer(kLogoutSignal, false)

    /*
        Handler/thread objects that will handle async realm
        changes.
     */

    private var realmHandlerThread: HandlerThread? = null
    private var realmLooper: Looper? = null
    private var realmHandler: Handler? = null
    private var realmRunnable: Runnable? = null

    /**
        Override Service methods, used to start and stop the listener.
     */

    override fun onBind(intent: Intent?): IBinder? {
        sharedInstance = this
        return null
    }

    override fun onCreate() {
        sharedInstance = this
        createRealmChangeListeners()
        super.onCreate()
    }

    override fun onDestroy() {
        destroyRealmChangeListeners()
        cancelTimer()
        super.onDestroy()
    }

    /**
        Evaluates whether or not the user should be logged out.

        Reads the stored logoutTime.
        Compares to current time.

        Returns true or false.
     */

    override fun shouldLogout(): Boolean {
        val logoutTime = getLogoutTimeFromSharedPrefs()
        if (logoutTime.before(Date())) {
            return true
        } else {
            return false
        }
    }

    /*
        Restarts the timer.
     */

    override fun resetTimer() {
        if (timerIsRunning) {
            cancelTimer()
        }
        startTimer()
    }

    /*
        Starts the timer.
        Resets it instead if it is already running.
     */

    override fun startTimer() {
        if (!timerIsRunning) {
            try {
                timerIsRunning = true
                // A cancelled java.util.Timer cannot be reused, so new timers are created on every
                // start. The daemon flag keeps them from blocking JVM exit.
                warningTimer = Timer(kWarningSignal, true)
                logoutTimer = Timer(kWarningSignal, true)
                // Scheduling can throw IllegalStateException when a timer is cancelled. One retry
                // is made, and a second consecutive failure is rethrown.
                warningTimer.schedule(WarningTimerTask(), kWarnTime)
                logoutTimer.schedule(LogoutTimerTask(), kLogoutTime)
                // The deadline is persisted so shouldLogout works even when the in-memory timers
                // are gone.
                writeLogoutTimeToSharedPrefs(calculateLogoutTime().time)
                timerAlreadyExceptioned = false
            } catch (exception: IllegalStateException) {
                if (timerAlreadyExceptioned) {
                    throw exception
                } else {
                    timerAlreadyExceptioned = true
                    timerIsRunning = false
                    startTimer()
                }
            }
        } else {
            // When the timer is already running, resetTimer cancels it and calls startTimer again,
            // which then takes the first branch.
            this.resetTimer()
        }
    }

    /*
        Cancel the timer, stopping any tasks from being performed.
     */

    override fun cancelTimer() {
        timerIsRunning = false
        warningTimer.cancel()
        logoutTimer.cancel()
    }

    /*
        Call this when user is logging out, important so SharedPrefs
        does not become stale.
     */

    override fun userHasLoggedOut() {
        // A 0 timestamp is the epoch, so shouldLogout returns true after logout.
        writeLogoutTimeToSharedPrefs(0L)
        cancelTimer()
    }

    /*
        Writes the logoutTime to SharedPrefs, allowing it
        to be compared later.

        logoutTime: Must be a long.
     */

    private fun writeLogoutTimeToSharedPrefs(logoutTime: Long) {
        val sharedPrefs = applicationContext.getSharedPreferences(kLogoutSharedPrefsKey, Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        editor.putLong(kLogoutKey, logoutTime)
        editor.apply()
    }

    /*
        Get the logoutTime from SharedPrefs.
     */

    private fun getLogoutTimeFromSharedPrefs(): Date {
        val sharedPrefs = applicationContext.getSharedPreferences(kLogoutSharedPrefsKey, Context.MODE_PRIVATE)
        if (sharedPrefs != null) {
            // A missing key defaults to 0, which makes shouldLogout report true.
            val logoutTimeAsNumber = sharedPrefs.getLong(kLogoutKey, 0)
            return Date(logoutTimeAsNumber)
        } else {
            return Date(0)
        }
    }

    /*
        Calculates when the user should be logged out.
        Add the kLogoutTime interval onto the current date, this will
        give us the logoutTime.

        Returns a Date() object, can be turned into a string or used for
        comparison against another date.
     */

    private fun calculateLogoutTime(): Date {
        val calendar = Calendar.getInstance()
        // The 1,800,000 ms fits in an Int, so toInt() does not truncate here.
        calendar.add(Calendar.MILLISECOND, kLogoutTime.toInt())
        return calendar.time
    }

    /*
        Sets up RealmCaseEntity and RealmAuditLogEntity listeners.

        Used to automatically restart timer when something changes
        on the back end.
     */

    private fun createRealmChangeListeners() {
        // Captured by the listener to remember the previous audit log count across callbacks.
        var auditLogResult = 0
        realmHandlerThread = HandlerThread("RealmChangesServiceThread")
        realmHandlerThread?.start()
        realmLooper = realmHandlerThread?.looper
        // The looper must exist before a Handler can be built on it.
        if (realmHandlerThread?.isAlive != true) {
            throw IllegalThreadStateException("Realm Handler Thread is Not Alive!")
        }
        realmHandler = Handler(realmLooper)
        realmRunnable = Runnable {
            // The Realm instance is opened on the handler thread, because async queries and
            // listeners require a looper thread.
            realm = Realm.getInstance(RealmDatabase.realmConfiguration)
            caseResults = realm?.where(CaseEntity::class.java)?.findAllAsync()
            caseResults?.addChangeListener({
                resetTimer()
            })
            auditLogResults = realm?.where(AuditLogEntity::class.java)?.findAllAsync()
            auditLogResults?.addChangeListener({ results: RealmResults<AuditLogEntity> ->
                if (results.size >= auditLogResult) {
                    resetTimer()
                }
                auditLogResult = results.size
            })
        }
        realmHandler?.post(realmRunnable)
    }

    private fun destroyRealmChangeListeners() {
        val realmRunnable = Runnable {
            caseResults?.removeAllChangeListeners()
            auditLogResults?.removeAllChangeListeners()
            realm?.close()
        }
        // Cleanup is posted to the same thread that opened Realm. quitSafely still lets this
        // already queued runnable run.
        realmHandler?.post(realmRunnable)
        realmHandlerThread?.quitSafely()
    }
}
