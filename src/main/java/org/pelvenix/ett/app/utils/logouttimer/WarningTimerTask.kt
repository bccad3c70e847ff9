package org.pelvenix.ett.app.utils.logouttimer

import java.util.TimerTask

// Automatically have the warning task point to the service.
class WarningTimerTask: TimerTask() {
    override fun run() {
        // Posts kWarningSignal on the timer's thread, one minute before the logout signal.
        LogoutTimerService.sharedInstance.eventBus.post(LogoutTimerService.kWarningSignal)
    }
}
