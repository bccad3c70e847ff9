/*
 * Pairs a Bluetooth printer's name and address with the label type it prints, as an immutable
 * record exposed to Gson.
 */
package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose
import org.pelvenix.ett.app.domain.model.enums.LabelType

data class Printer(
        @Expose
        val bluetoothName: String,
        @Expose
        val bluetoothAddress: String,
        @Expose
        val labelType: LabelType)
