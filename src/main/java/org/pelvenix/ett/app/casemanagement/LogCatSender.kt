/*
 * Dumps the device's current logcat into a per-user text file under the public Documents/Logs
 * folder. It then opens a mail chooser limited to one mail app package. The mail has a fixed
 * support address, a subject built from the OPO code and username, and a body describing the user,
 * device, Android version and app version. The log file is attached as a stream extra. An
 * IOException aborts the send and is printed, and a missing mail activity is printed and ignored.
 */
package org.pelvenix.ett.app.casemanagement

import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import org.pelvenix.ett.app.BuildConfig
import org.pelvenix.ett.app.domain.model.Profile
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

class LogCatSender(val context: Context, val profile: Profile) {

    fun send() {
        try {
            val username = profile.username
            val opo = profile.opo.code
            // create a fresh per-user logcat file under Documents/Logs
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            val logDir = File(dir, "Logs")
            if (!logDir.exists()) {
                logDir.mkdirs()
            }
            // The name is the username plus " logcat.txt". For example, username ab gives "ab
            // logcat.txt".
            val log = File(logDir, "$username logcat.txt")

            if (log.exists()) {
                log.delete()
            }

            // Deleting first means each send creates an empty file for this dump alone.
            log.createNewFile()

            // The -d option makes logcat dump its buffer and exit, so the line sequence below ends
            // rather than blocking. The -v time option prefixes each line with a timestamp.
            val process = Runtime.getRuntime().exec("logcat -d -v time")
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))

            val fos = FileOutputStream(log)
            val myOutWriter = OutputStreamWriter(fos)

            val manufacture = android.os.Build.MANUFACTURER
            val model = android.os.Build.MODEL
            // getDefaultAdapter returns null if the device has no Bluetooth adapter.
            val deviceModel = String.format("%s %s, %s", manufacture, model, BluetoothAdapter.getDefaultAdapter()?.name)
            val systemOs = android.os.Build.VERSION.RELEASE
            // The version line joins name and code with a "b". For example, name 2.1 and code 45
            // give "2.1b45".
            val bodyText = String.format("Error logs for TransNet\r\n \r\n"
                    + "User:   %s\r\n"
                    + "OPO:   %s\r\n"
                    + "Device:   %s\r\n"
                    + "Android Version:   %s\r\n App Version: %sb%s\r\n",
                    username, opo, deviceModel, systemOs, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)

            // copy the logcat dump into the log file
            bufferedReader.lineSequence().forEach {
                myOutWriter.write(it)
                myOutWriter.write("\r\n")
            }

            // Flushing and closing the writer puts all dumped lines on disk before the file is
            // offered as an attachment.
            myOutWriter.flush()
            myOutWriter.close()
            fos.flush()
            fos.close()

            // For example, OPO code X and username ab give "Device Log: X:ab".
            val subject = "Device Log: $opo:$username"

            val mailto = "mailto:" + Uri.encode("support@logs.example") +
                    "?subject=" + Uri.encode(subject) +
                    "&body=" + Uri.encode(bodyText)

            // A file URI pointing at the log in public storage.
            val logUri = Uri.fromFile(log)
            val uri = Uri.parse(mailto)
            // SENDTO with a mailto URI carries the recipient, subject and body as encoded query
            // parts.
            val listEmailIntent = Intent(Intent.ACTION_SENDTO)
            listEmailIntent.putExtra(Intent.EXTRA_STREAM, logUri)
            listEmailIntent.setPackage("com.google.android.gm")
            listEmailIntent.type = "message/rfc822"
            listEmailIntent.data = uri
            try {
                // The context is the application's: a new task is needed to start an activity from it.
                context.startActivity(Intent.createChooser(listEmailIntent, "Send mail...").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
