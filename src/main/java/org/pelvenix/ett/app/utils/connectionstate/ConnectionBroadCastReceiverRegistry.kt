/*
 * Keeps at most one network-change receiver registered. register drops any earlier receiver before
 * adding the new one, and unregister does nothing when no receiver is registered.
 */
package org.pelvenix.ett.app.utils.connectionstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Registers one receiver for network changes on the application context.
 */
class ConnectionBroadCastReceiverRegistry(context: Context) {
    /**
     * The application context is used when there is one, and register and unregister always go to
     * that same context.
     */
    private val context = context.applicationContext ?: context
    private var receiver: BroadcastReceiver? = null

    fun register(onChange: () -> Unit) {
        unregister()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onChange()
        }.also { context.registerReceiver(it, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)) }
    }

    fun unregister() {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }
}
