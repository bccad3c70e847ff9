package org.pelvenix.ett.app.utils.logouttimer

/**
     This interface can be used against Managers to create Logout
     Timer functionality.

     To use begin the timer use startTimer() within the onCreate()
     method and then cancelTimer() within the onDestroy() method.

     For example:
     override fun onCreate() {
        startTimer()
     }

     override fun onDestroy() {
        cancelTimer()
     }

     resetTimer() will restart the timer, pushing back the time
     when the user will be logged out.

     shouldLogout() compares the current time against the stored
     logout time (the start time plus kLogoutTime). If the current
     time is after that time then the user should be logged out.

 **/

interface iTimerService {
    /**
     * Returns true once the stored deadline has passed, or when no deadline was ever stored.
     */
    fun shouldLogout(): Boolean
    fun resetTimer()
    fun startTimer()
    fun cancelTimer()
    fun userHasLoggedOut()
}
