/*
 * Tells whether a network is there; ConnectionNotifier asks it before each ping.
 */
package org.pelvenix.ett.app.utils.android

interface HasConnection {
    fun available(): Boolean
}
