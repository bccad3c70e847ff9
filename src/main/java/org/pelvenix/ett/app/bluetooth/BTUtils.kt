package org.pelvenix.ett.app.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.content.ContextCompat
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.UUID

@SuppressWarnings("MissingPermission")
object BTUtils {

    // Error state
    val ERROR = "Error".plus("\n")

    /**
     *  Success state.
     *  Ends with the terminating character "\n".
     */
    val SUCCESS = "Done".plus("\n")

    // Version handshake datapacket for comparing app versions across BT connection.
    val versionHandshake = "Version?"

    // Special character sequence marking the end of a version string.
    val versionTokenEnd = "%@"

    /**
     * Time values for timeouts when accepting, sending and receiving data packets.
     * Timeout on accepting a BT connection
     */
    val ACCEPT_TIMEOUT = 30 * 1000 // 30 seconds

    // Timeout on receiving a BT object successfully
    val THIRTY_SECONDS: Long = 30
    val RECEIVE_TIMEOUT: Long = THIRTY_SECONDS // 30 seconds

    // Timeout on sending BT datapackets successfully
    val SEND_TIMEOUT: Long = THIRTY_SECONDS // 30 seconds

    // Bluetooth services and UUID
    val SERVICE_NAME = "LocalTransferService"
    /**
     * Fixed RFCOMM service UUID; the client side must look up this same UUID or the connection to
     * accept() is never made.
     */
    val SERVICE_UUID = UUID.fromString("4e5d48e0-75df-11e3-981f-0811200c9a66")

    // Returns if Bluetooth is enabled at Adapter level, whether or not paired with others.
    val isBluetoothEnabled: Boolean
        get() {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

            // getDefaultAdapter() returns null on devices without Bluetooth, so the null check has
            // to come before isEnabled.
            return bluetoothAdapter != null && bluetoothAdapter.isEnabled
        }

    // Returns if Bluetooth exists in the device
    val isBluetoothSupported: Boolean
        get() = BluetoothAdapter.getDefaultAdapter() != null

    /**
     * Falls back to an empty string when there is no adapter or its name is null.
     */
    val deviceName: String
        get() = BluetoothAdapter.getDefaultAdapter()?.name ?: ""

    /**
     * No null check here: callers on a device without Bluetooth get an exception when they use the
     * result.
     */
    val adapter: android.bluetooth.BluetoothAdapter
        get() = android.bluetooth.BluetoothAdapter.getDefaultAdapter()

    fun checkBTPermission(context: Context): Boolean {
        // Below API 23 location permissions are granted at install; from 23 on, either coarse or
        // fine location is accepted.
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns whether the device with the given address is among the adapter's bonded devices.
     */
    fun isBonded(bluetoothAddress: String): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // getRemoteDevice throws on an address that is not a valid Bluetooth address rather than
        // returning null.
        val device = adapter.getRemoteDevice(bluetoothAddress)

        return device != null && adapter.bondedDevices.contains(device)
    }

    fun getBondedDevices(context: Context): Single<Set<BluetoothDevice>> {
        return Single.create{

            // Held weakly so the disposable does not keep an Activity context alive after
            // disposal.
            val weakRef = WeakReference(context)

            if (BTUtils.adapter.isEnabled) {
                val results = BTUtils.adapter.bondedDevices

                if (results == null) {
                    it.onError(IOException())
                } else {
                    it.onSuccess(results)
                }

            } else {
                val receiver: BroadcastReceiver = object : BroadcastReceiver() {
                    override fun onReceive(receiverContext: Context, intent: Intent) {
                        if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                            // Other states (turning on, turning off) are ignored; the Single only
                            // completes once the adapter reports STATE_ON.
                            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                                val results = BTUtils.adapter.bondedDevices

                                if (results == null) {
                                    it.onError(IOException())
                                } else {
                                    it.onSuccess(results)
                                }
                            }
                        }
                    }
                }

                // Wait for the adapter to be switched on before reading the bonded devices.
                receiver.goAsync()
                // Registered before enable() is called so the STATE_ON broadcast cannot be missed.
                it.setDisposable(Disposables.fromRunnable{weakRef.get()?.unregisterReceiver(receiver)})
                context.registerReceiver(receiver, IntentFilter(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED))
                // Success is delivered only by the receiver, after the state change, never
                // directly from here.
                BTUtils.adapter.enable()
            }
        }
    }

    fun discover(context: Context): Flowable<BluetoothDevice> {
        return Flowable.create({
            // An earlier scan still running would make startDiscovery fail, so it is cancelled
            // first.
            if(BTUtils.adapter.isDiscovering) {BTUtils.adapter.cancelDiscovery()}
            val scanningStarted = BTUtils.adapter.startDiscovery()

            if(scanningStarted) {
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(receiverContext: Context, intent: Intent) {
                        when(intent.action) {
                            BluetoothDevice.ACTION_FOUND -> {
                                val foundDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                                if (foundDevice != null) {
                                    it.onNext(foundDevice)
                                }
                            }

                            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                                // Discovery ends the stream; devices found later in a new scan
                                // need a new subscription.
                                it.onComplete()
                            }
                        }
                    }
                }

                receiver.goAsync()
                // Disposing both unregisters the receiver and stops the radio scan, which
                // otherwise keeps running.
                it.setDisposable(Disposables.fromRunnable {
                    context.unregisterReceiver(receiver)
                    BTUtils.adapter.cancelDiscovery()
                })

                // Register for broadcasts when a device is discovered or discovery finishes
                val filter = IntentFilter()
                filter.addAction(BluetoothDevice.ACTION_FOUND)
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)

                context.registerReceiver(receiver, filter)

            } else {
                // startDiscovery returned false, for example when the adapter is off or permission
                // is missing.
                it.onError(IOException())
            }

        }, BackpressureStrategy.LATEST)
    }

    /**
     * If a bluetooth client connects to this server, a successful return is the pair of
     * the server socket and the connected client socket.
     */
    fun accept(): Single<Pair<BluetoothServerSocket, BluetoothSocket>> {
        return Single.create {
            try {
                val serverSocket = BTUtils.adapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, SERVICE_UUID)

                // Blocking call
                val socket = serverSocket.accept()

                // The server socket is handed back unclosed; the caller owns both sockets and must
                // close them.
                it.onSuccess(serverSocket to socket)
            } catch(e: IOException) {
                e.printStackTrace()
                it.onError(e)
            }
        }
    }
}
