/*
 * Shows and edits one IceTime held in a data binding. The binding fills the inputs from the
 * IceTime, and one watcher on all three inputs turns each edit back into the IceTime's date before
 * calling the listener. setIceTime raises a flag around the binding update, so the watcher ignores
 * the text that the binding writes itself. Edits made before any IceTime is shown are not
 * reported.
 */
package org.pelvenix.ett.app.ui.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import org.pelvenix.ett.app.databinding.IceTimeBinding
import org.pelvenix.ett.app.domain.model.IceTime
import org.pelvenix.ett.app.utils.DTUtils
import org.pelvenix.ett.app.utils.android.SimpleTextWatcher

/**
 * One ice time row: a label, date, time and initials inputs and an add button. Edits are written
 * into the shown IceTime (initials through the binding, the date from the date and time texts) and
 * the listener is then told; showing a new IceTime with setIceTime does not tell it.
 */
class IceTimeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /** Called with the shown IceTime after each edit of its inputs. */
    fun interface IceTimeChangedListener {
        fun onIceTimeChanged(iceTime: IceTime)
    }

    /**
     * Inflated and attached at construction, so the inputs exist before init adds the watchers;
     * callers reach the views through it.
     */
    val binding: IceTimeBinding = IceTimeBinding.inflate(LayoutInflater.from(context), this, true)

    private var iceTimeChangedListener: IceTimeChangedListener? = null

    // Set while setIceTime fills the inputs, so that filling them is not reported as an edit.
    private var isSettingIceTime = false

    // Callers set the label both as a property and through setLabel, so both are offered.
    var label: CharSequence
        get() = binding.label.text
        set(value) {
            binding.label.text = value
        }

    init {
        val watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val iceTime = binding.iceTime
                // A null iceTime means nothing has been shown yet, so there is nothing to write
                // into.
                if (isSettingIceTime || iceTime == null) {
                    return
                }
                // A date or time that is not complete and valid leaves the date unset.
                iceTime.date = DTUtils.convertStringsToDateTime(binding.date.text.toString(), binding.time.text.toString())
                // An edit to the initials also lands here, and the date is rebuilt from the
                // current texts even then.
                iceTimeChangedListener?.onIceTimeChanged(iceTime)
            }
        }
        binding.date.addTextChangedListener(watcher)
        binding.time.addTextChangedListener(watcher)
        binding.initials.addTextChangedListener(watcher)
    }

    fun setLabel(label: String) {
        this.label = label
    }

    fun setIceTime(iceTime: IceTime) {
        isSettingIceTime = true
        binding.iceTime = iceTime
        // Runs the binding now rather than on the next frame, so the inputs are filled while the
        // flag is still set; otherwise the watcher would see the new texts later and report them
        // as edits.
        binding.executePendingBindings()
        isSettingIceTime = false
    }

    fun setIceTimeChangedListener(listener: IceTimeChangedListener) {
        iceTimeChangedListener = listener
    }

    fun toggleAddButtonVisibility(isVisible: Boolean) {
        binding.add.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun toggleInputsEnabled(isEnabled: Boolean) {
        binding.date.isEnabled = isEnabled
        binding.time.isEnabled = isEnabled
        binding.initials.isEnabled = isEnabled
    }
}
