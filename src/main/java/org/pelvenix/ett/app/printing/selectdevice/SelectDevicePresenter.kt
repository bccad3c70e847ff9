/*
 * Drives the Bluetooth printer picker. It lists bonded and newly discovered imaging-class devices
 * to the view as "name\naddress" strings, and it test-opens a Bluetooth connection to a chosen
 * printer, saving the printer only when the connection reports connected. Each of the three
 * streams keeps its Disposable in a field so that detach can cancel it. View callbacks go through
 * view()?, so they are skipped whenever it returns null.
 */
package org.pelvenix.ett.app.printing.selectdevice

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.ConnectionException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import org.pelvenix.ett.app.bluetooth.BTUtils
import org.pelvenix.ett.app.domain.model.Printer
import org.pelvenix.ett.app.domain.preferences.Preference
import org.pelvenix.ett.app.presentation.BasePresenter

class SelectDevicePresenter(private val preference: Preference<Printer>) :
    BasePresenter<SelectDeviceView>() {

    /**
     * Each field holds the live subscription of one operation and is replaced on each new call.
     */
    private var discoverySubscription: Disposable? = null
    private var bondedDeviceSubscription: Disposable? = null
    private var connectToDeviceSubscription: Disposable? = null

    override fun detach() {
        super.detach()
        connectToDeviceSubscription?.dispose()
        discoverySubscription?.dispose()
        bondedDeviceSubscription?.dispose()
    }

    /**
     * Returns the stored printer, or null when no printer has been saved yet.
     */
    fun getPrinter(): Printer? {
        return if (preference.exists()) {
            preference.get()
        } else {
            null
        }
    }

    fun discoverDevices(context: Context) {
        discoverySubscription =
            BTUtils.discover(context)
                .filter {
                    // Bonded devices are excluded here because getBondedDevices reports them, so a
                    // device does not show up in both lists.
                    it.bondState != BluetoothDevice.BOND_BONDED && it.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.IMAGING
                }
                .map { "${it.name}\n${it.address}" }
                .doOnSubscribe { view()?.onDeviceDiscoveryStarted() }
                .doFinally { view()?.onDeviceDiscoveryFinished() }
                .subscribe({ view()?.onDeviceDiscovered(it) }, { view()?.onBluetoothDiscoveryError() })
    }

    fun getBondedDevices(context: Context) {
        bondedDeviceSubscription =
            BTUtils.getBondedDevices(context)
                .toObservable()
                .flatMapIterable { it }
                .filter {
                    // Every bonded device of the imaging major class is kept, whatever its bond
                    // history.
                    it.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.IMAGING
                }
                .map { "${it.name}\n${it.address}" }
                .doFinally { view()?.onBondedDeviceRetrievalFinished() }
                .subscribe({ view()?.onBondedDeviceRetrieved(it) }, { it.printStackTrace() })

    }

    /**
     * Discovery is stopped before connecting, and any earlier attempt is disposed so that only one
     * connect result reaches the view.
     */
    fun connectToDevice(printer: Printer) {
        discoverySubscription?.dispose()
        connectToDeviceSubscription?.dispose()
        connectToDeviceSubscription =
            Single
                .create<Boolean> {
                    val connection = BluetoothConnection(printer.bluetoothAddress)
                    try {
                        connection.open()
                        // The Single can emit false when open() returns without a connection,
                        // which leads to onDeviceNotPaired rather than the error path.
                        it.onSuccess(connection.isConnected)
                        // This runs after onSuccess, when the emitter has already terminated, so
                        // RxJava disposes the runnable at once and the connection is closed right
                        // after the test.
                        it.setDisposable(Disposables.fromRunnable {
                            run {
                                if (connection.isConnected) {
                                    connection.close()
                                }
                            }
                        })
                    } catch (ex: ConnectionException) {
                        ex.printStackTrace()
                        it.onError(ex)
                    }
                }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view()?.showConnectingToPrinterLoading() }
                .doFinally { view()?.hideConnectingToPrinterLoading() }
                .subscribe({ success ->
                    if (success) {
                        // The printer is saved only after a successful connection check.
                        preference.set(printer)
                        view()?.onDevicePaired()
                    } else {
                        view()?.onDeviceNotPaired()
                    }
                }, {
                    // Any error from the attempt, including a ConnectionException from open, ends
                    // here.
                    view()?.showErrorConnectingToPrinter()
                })
    }
}
