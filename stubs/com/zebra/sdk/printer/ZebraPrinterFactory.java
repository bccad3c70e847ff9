// Stand-in for the Zebra printer SDK's printer factory (com.zebra.sdk.printer.ZebraPrinterFactory).
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.ConnectionException;

public class ZebraPrinterFactory {
    public static ZebraPrinter getInstance(BluetoothConnection connection) throws ConnectionException {
        if (!connection.isConnected()) throw new ConnectionException("Connection is not open");
        // No command goes to the device here, unlike the Zebra SDK, which reads the printer's
        // control language over the connection to pick the printer class.
        return new ZebraPrinter();
    }
}
