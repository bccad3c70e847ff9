package org.pelvenix.ett.app.utils.logouttimer

import java.util.TimerTask

// Automatically have the timer task point to the Service.
class LogoutTimerTask: TimerTask() {
    override fun run() {
        // Subscribers on the EventBus receive the plain string kLogoutSignal, and run on the
        // timer's thread.
        LogoutTimerService.sharedInstance.eventBus.post(LogoutTimerService.kLogoutSignal)
    }
}
