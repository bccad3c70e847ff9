/*
 * Builds AlertDialogs from string resources or plain text. The Int overloads resolve resource ids
 * and hand on to the String versions, which do the building, and nothing here shows a dialog.
 */
package org.pelvenix.ett.app.utils.android

import android.content.Context
import android.content.DialogInterface
import android.app.AlertDialog

/**
 * Builds the app's alert dialogs; callers show them.
 */
object Dialogs {
    fun error(context: Context, title: Int, message: Int) = error(context, context.getString(title), context.getString(message))

    fun error(context: Context, title: Int, message: String) = error(context, context.getString(title), message)

    /**
     * The OK button has no listener, so pressing it only closes the dialog.
     */
    fun error(context: Context, title: String, message: String): AlertDialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).create()

    /**
     * Builds the very same dialog as error; only the name differs.
     */
    fun okDialog(context: Context, title: Int, message: Int) = error(context, title, message)

    fun yesNo(context: Context, title: Int, message: Int, yes: DialogInterface.OnClickListener, no: DialogInterface.OnClickListener? = null) =
        yesNo(context, context.getString(title), context.getString(message), yes, no)

    /**
     * Both shorter yesNo overloads end in the String version below and pass the optional no
     * listener through.
     */
    fun yesNo(context: Context, title: Int, message: String, yes: DialogInterface.OnClickListener, no: DialogInterface.OnClickListener? = null) =
        yesNo(context, context.getString(title), message, yes, no)

    /**
     * Without a no listener the negative button only closes the dialog.
     */
    fun yesNo(context: Context, title: String, message: String, yes: DialogInterface.OnClickListener, no: DialogInterface.OnClickListener? = null): AlertDialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.yes, yes)
            .setNegativeButton(android.R.string.no, no).create()
}
