/*
 * Supplies a device name as a string; implementations decide how.
 */
package org.pelvenix.ett.app.utils.android

interface DeviceNameGenerator {
    fun name(): String
}
