/*
 * Extension functions for Android views, activities, fragments and system services, plus top-level
 * wrappers with distinct JVM names so Java callers can reach them as plain static functions.
 * Keyboard and network helpers fetch their system service on each call and keep no state.
 * Permission helpers check every requested permission and either run the callback at once or start
 * a system request. That request's outcome arrives in the host's result callback with the same
 * request code, where `resultsGranted` can test the returned array.
 */
package org.pelvenix.ett.app.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.support.annotation.CheckResult
import android.support.annotation.StyleRes
import android.support.v4.app.ActivityCompat
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import org.pelvenix.ett.app.R

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Nothing is hidden unless the input method is accepting text and some view in the activity
    // has focus.
    if (inputMethodManager.isAcceptingText) {
        currentFocus?.let {
            it.clearFocus()
            // Focus is cleared before hiding; hiding does nothing if the keyboard is not showing.
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

fun Context.hasInternetConnection(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // `activeNetworkInfo` is null when no network is active, which yields false rather than an
    // exception.
    return cm.activeNetworkInfo?.isConnected ?: false
}

/**
 * Without this name, the wrapper and the extension would both compile to a static
 * `hasInternetConnection(Context)` in the same file class and clash.
 */
@JvmName("hasInternetConnectionOf")
fun hasInternetConnection(context: Context) = context.hasInternetConnection()

fun View.getBackgroundColor(): Int {
    // Only a plain color background reports its color; any other drawable, or no background at
    // all, falls back to white.
    return if (background is ColorDrawable) (background as ColorDrawable).color
    else Color.WHITE
}

fun TextView.setCompatTextAppearance(@StyleRes styleRes: Int) {
    // The single-argument `setTextAppearance` exists only from API 23, so older versions need the
    // form that takes a Context.
    if (android.os.Build.VERSION.SDK_INT >= 23) {
        setTextAppearance(styleRes)
    } else {
        setTextAppearance(context, styleRes)
    }
}

fun TextView.textAsString(): String {
    return text.toString()
}

val TextView.textAsString get() = textAsString()

fun View.inflater(): LayoutInflater {
    return LayoutInflater.from(context)
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.isGone(): Boolean {
    return visibility == View.GONE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun EditText.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
}

fun EditText.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hides only while this field holds focus; hiding does nothing if the keyboard is not showing.
    if (imm.isActive && hasFocus()) {
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun EditText.addFilter(inputFilter: InputFilter) {
    // `filters` is an array, so `+=` builds a new array with the filter appended and assigns it
    // back, keeping the filters already set.
    filters += inputFilter
}

@CheckResult(suggest = "show()")
fun Activity.toast(message: String, duration: Int): Toast {
    return Toast.makeText(this, message, duration)
}

@JvmName("toastOf")
fun toast(activity: Activity, message: String, duration: Int) = activity.toast(message, duration)

fun Activity.inflater(): LayoutInflater {
    return LayoutInflater.from(this)
}

fun ViewDataBinding.context(): Context {
    return root.context!!
}

fun Activity.checkPermissions(permissionRequestCode: Int, permissions: Array<String>, doIfGranted: () -> Unit) {
    // `all` on an empty array is true, so passing no permissions runs `doIfGranted` at once. When
    // any permission is missing, the callback is not run here; the result goes to the activity's
    // permission-result callback with `permissionRequestCode`.
    if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
        doIfGranted()
    } else {
        ActivityCompat.requestPermissions(this, permissions, permissionRequestCode)
    }
}

fun Fragment.checkPermissionsForFragment(permissionRequestCode: Int, permissions: Array<String>, doIfGranted: () -> Unit) {
    // Requesting through the fragment routes the result to the fragment's own permission-result
    // callback, not the activity's.
    if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
        doIfGranted()
    } else {
        requestPermissions(permissions, permissionRequestCode)
    }
}

/**
 * Single-permission form that wraps the one permission in a one-element array.
 */
fun checkPermissionsForFragment(fragment: Fragment, permissionRequestCode: Int, permission: String, doIfGranted: () -> Unit) =
        fragment.checkPermissionsForFragment(permissionRequestCode, arrayOf(permission), doIfGranted)

fun DialogFragment.checkPermissionsForDialogFragment(permissionRequestCode: Int, permissions: Array<String>, doIfGranted: () -> Unit) {
    // Delegates to the host activity, so the request result arrives at the activity rather than at
    // this dialog.
    activity.checkPermissions(permissionRequestCode, permissions, doIfGranted)
}

/**
 * 0 is `PackageManager.PERMISSION_GRANTED`. An empty array, which Android returns when the request
 * is interrupted, counts as not granted; `[0, -1]` is also false.
 */
fun resultsGranted(grantResults: IntArray) = grantResults.isNotEmpty() && grantResults.all { it == 0 }

@JvmName("resultsGrantedOf")
fun IntArray.resultsGranted() = resultsGranted(this)

fun Activity.showCameraPermissionError() {
    Toast.makeText(this, getString(R.string.error_camera_permission), Toast.LENGTH_SHORT).show()
}

@JvmName("showCameraPermissionErrorOf")
fun showCameraPermissionError(activity: Activity) = activity.showCameraPermissionError()

fun Activity.showLocationPermissionError() {
    Toast.makeText(this, getString(R.string.error_bluetooth_permission), Toast.LENGTH_SHORT).show()
}

fun Boolean.yesNo() = if (this) "Yes" else "No"
