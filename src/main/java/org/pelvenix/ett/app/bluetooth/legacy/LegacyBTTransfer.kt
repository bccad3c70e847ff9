/*
 * Exchanges a CaseModel as JSON over a Bluetooth socket using a short text protocol. The sender
 * connects, writes the version handshake and reads the peer's version up to the end token. It then
 * sends the JSON and waits for a verdict. The receiver answers the handshake with its own version,
 * gathers the JSON, and replies SUCCESS or ERROR depending on the expected opoCode and opoType.
 * Every failure reaches the Rx emitter as an IOException.
 */
package org.pelvenix.ett.app.bluetooth.legacy

import android.bluetooth.BluetoothSocket
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import kotlin.text.Charsets
import org.pelvenix.ett.app.BuildConfig
import org.pelvenix.ett.app.bluetooth.BTUtils
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

/**
 * Keeps no per-transfer state; each call builds its own buffers.
 */
class LegacyBTTransfer constructor(private val gson: Gson, private val schedulerProvider: SchedulerProvider) :
    BTTransferInterface {
    override fun sendCase(caseModel: CaseModel, socket: BluetoothSocket): Completable {
        return Completable.create { emitter ->
            try {
                socket.connect()
                val outS = socket.outputStream
                val inS = socket.inputStream

                val jsonMessage = gson.toJson(caseModel).toString()

                outS.write(BTUtils.versionHandshake.toByteArray())
                outS.flush()

                var i = 0
                var readString = ""
                val bytes = ByteArray(1500)
                val message = StringBuilder()

                // Reads at most 14 chunks of up to 1500 bytes, stopping once the latest chunk ends
                // with the end token; only that latest chunk is tested.
                while (!readString.endsWith(BTUtils.versionTokenEnd) && i < 14) {
                    val reading = inS.read(bytes)
                    // A read of -1 at end of stream makes this constructor throw, and the outer
                    // catch reports it.
                    readString = String(bytes, 0, reading, Charsets.UTF_8)
                    message.append(readString)
                    i += 1
                }

                // Getting here without the token means the 14 reads ran out, so the peer gets
                // ERROR.
                if (readString.endsWith(BTUtils.versionTokenEnd)) {

                    readString = readString.dropLast(2)
                    try {
                        // Parsing the peer's version; a malformed version falls through to the error reply
                        val firstIndex = readString.indexOf('.')
                        // After trimming, "1.2.3" gives indices 1 and 3; with fewer than two dots,
                        // a substring call throws into the inner catch.
                        val secondIndex = readString.indexOf('.', firstIndex + 1)
                        val major = readString.substring(0, firstIndex - 1)
                        val minor = readString.substring(firstIndex + 1, secondIndex - 1)
                        val patch = readString.substring(secondIndex + 1, readString.lastIndex)

                        outS.write(jsonMessage.toByteArray())
                        outS.flush()
                        // A single read holds the verdict; completion needs the text to begin with
                        // "Done", and any other text becomes the error message.
                        inS.read(bytes)
                        readString = String(bytes, Charsets.UTF_8).replace("uFFFD", "\"")
                        if (readString.isNotEmpty()) {
                            if (readString.startsWith("Done")) {
                                emitter.onComplete()
                            } else {
                                emitter.onError(IOException(readString))
                            }
                        } else {
                            emitter.onError(IOException())
                        }
                    } catch (e: Exception) {
                        outS.write(BTUtils.ERROR.toByteArray())
                        outS.flush()
                        inS.close()
                        emitter.onError(IOException())
                    }
                } else {
                    outS.write(BTUtils.ERROR.toByteArray())
                    outS.flush()
                    inS.close()
                    emitter.onError(IOException())
                }

            } catch (e: Exception) {
                emitter.onError(IOException())
            }
        }
    }

    /**
     * Never calls connect, so the caller must pass an already connected socket.
     */
    override fun receiveCase(opoCode: String, opoType: String, socket: BluetoothSocket): Single<CaseModel> {
        return Single.create { emitter ->
            try {
                val streamCapacity = 8192
                // Reuses socket streams that are already buffered; otherwise wraps them with an
                // 8192-byte buffer.
                val inputStream = (socket.inputStream as? BufferedInputStream) ?: BufferedInputStream(
                    socket.inputStream,
                    streamCapacity
                )
                val outputStream = (socket.outputStream as? BufferedOutputStream) ?: BufferedOutputStream(
                    socket.outputStream,
                    streamCapacity
                )

                val message = StringBuilder()
                val buffer = ByteArray(1500)
                val reading = inputStream.read(buffer)
                val chunk = String(buffer, 0, reading, Charsets.UTF_8)
                // The first read must equal the handshake exactly; a handshake split over two
                // reads, or one arriving with extra bytes, fails without a reply.
                if (chunk == BTUtils.versionHandshake) {
                    val outMessage = BuildConfig.VERSION_NAME + BTUtils.versionTokenEnd

                    outputStream.write(outMessage.toByteArray())
                    outputStream.flush()

                    var readString = ""
                    val bytes = ByteArray(1500)

                    // Loops until the latest chunk ends with "]}", which also satisfies the '}'
                    // test; the JSON is parsed from the whole accumulated message.
                    do {
                        val len = inputStream.read(bytes)
                        readString = String(bytes, 0, len, Charsets.UTF_8)
                        message.append(readString)
                    } while (!readString.endsWith("]}") || !readString.endsWith('}'))

                    try {
                        val caseModel = gson.fromJson(message.toString(), CaseModel::class.java)

                        // A case for another opoCode or opoType is refused with ERROR, and the
                        // Single fails.
                        if (opoCode == caseModel.opoCode && opoType == caseModel.opoType) {
                            outputStream.write(BTUtils.SUCCESS.toByteArray())
                            outputStream.flush()
                            emitter.onSuccess(caseModel)
                        } else {
                            outputStream.write(BTUtils.ERROR.toByteArray())
                            outputStream.flush()
                            emitter.onError(IOException())
                        }
                    } catch (error: IOException) {
                        socket.outputStream.write(BTUtils.ERROR.toByteArray())
                        socket.outputStream.flush()
                        emitter.onError(error)
                    }
                } else {
                    emitter.onError(IOException())
                }
            } catch (exception: IOException) {
                socket.outputStream.write(BTUtils.ERROR.toByteArray())
                socket.outputStream.flush()
                emitter.onError(exception)
            }
        }
    }
}
