// Stand-in for the Zebra printer SDK's printer (com.zebra.sdk.printer.ZebraPrinter). The roll loaded in the printer
// is set through labelLengthInDots: PrintingService takes 201-299 dots for the 2-inch roll and 301-399 for the 3-inch.
package com.zebra.sdk.printer;

public class ZebraPrinter {
    public static volatile int labelLengthInDots = 350;

    public PrinterStatus getCurrentStatus() {
        // The status reports the static value, not a reading from a printer; the default of 350
        // falls in the 3-inch range.
        return new PrinterStatus(labelLengthInDots);
    }
}
