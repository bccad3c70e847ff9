// Stand-in for the Zebra printer SDK's printer status (com.zebra.sdk.printer.PrinterStatus): only the label length.
package com.zebra.sdk.printer;

public class PrinterStatus {
    public final int labelLengthInDots;

    PrinterStatus(int labelLengthInDots) {
        this.labelLengthInDots = labelLengthInDots;
    }
}
