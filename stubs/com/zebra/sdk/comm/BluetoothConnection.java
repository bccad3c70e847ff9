// Stand-in for the Zebra printer SDK's Bluetooth connection to a label printer (com.zebra.sdk.comm.BluetoothConnection).
// There is no printer: every open, write and close is kept in the static RECORD, with the printer's address and the
// bytes written, so a run or test can read what was printed. As over a real link, open fails while the device's
// Bluetooth is off or the printer is not paired with it (the default BluetoothAdapter's state and bonded devices).
package com.zebra.sdk.comm;

import android.bluetooth.BluetoothAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothConnection {
    /** One thing done on a connection: "open", "write" or "close", the printer's address, and the bytes (writes only). */
    public static final class Event {
        public final String action;
        public final String address;
        public final byte[] data;

        Event(String action, String address, byte[] data) {
            this.action = action;
            this.address = address;
            this.data = data;
        }
    }

    public static final List<Event> RECORD = new CopyOnWriteArrayList<>();

    private final String address;
    private boolean connected;

    public BluetoothConnection(String address) {
        this.address = address;
    }

    public boolean isConnected() {
        return connected;
    }

    public void open() throws ConnectionException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !adapter.getBondedDevices().contains(adapter.getRemoteDevice(address)))
            throw new ConnectionException("Could not connect to " + address + ": Bluetooth is off or the printer is not paired");
        connected = true;
        RECORD.add(new Event("open", address, null));
    }

    public void write(byte[] data) throws ConnectionException {
        if (!connected) throw new ConnectionException("Connection to " + address + " is not open");
        RECORD.add(new Event("write", address, data.clone()));
    }

    public void close() throws ConnectionException {
        connected = false;
        RECORD.add(new Event("close", address, null));
    }
}
