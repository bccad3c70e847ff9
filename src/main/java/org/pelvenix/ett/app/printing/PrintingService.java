/*
 * Sends ZPL label jobs to a Bluetooth label printer on an IntentService worker thread, pausing for
 * the user whenever the printer can't be reached or holds the wrong label size. Callers use the
 * static print methods. These either start the service with a list of ZPL strings or, between
 * startPrintBatch and executeBatchPrint, collect the strings in a shared static list that is sent
 * as one job when the outermost batch ends. The worker opens the saved printer, checks its label
 * size and writes each string. On failure it launches PrinterErrorActivity and polls flags that
 * the broadcast receiver sets when the user picks Continue or Cancel.
 */
package org.pelvenix.ett.app.printing;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.ZebraPrinterFactory;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.pelvenix.ett.app.R;
import org.pelvenix.ett.app.application.App;
import org.pelvenix.ett.app.data.preference.PreferenceFactory;
import org.pelvenix.ett.app.domain.model.Printer;
import org.pelvenix.ett.app.domain.model.enums.LabelConstants;
import org.pelvenix.ett.app.domain.model.enums.LabelType;
import org.pelvenix.ett.app.domain.preferences.Preference;

public class PrintingService extends IntentService {
    @Inject
    PreferenceFactory preferenceFactory;

    private static final String PRINT_WHATEVER = "print_whatever";
    /**
     * Nesting count of open batches; only the call that brings it back to zero sends the collected
     * labels.
     */
    private static int batchDepth = 0;

    /**
     * Non-null exactly while a batch is open; it is static, so it is shared by every caller in the
     * process rather than held per service instance.
     */
    private static ArrayList<String> printBatchList;
    /**
     * Label size requested by the current job; checkChangeLabel compares it with the saved
     * printer's label type size.
     */
    private int labelSize;
    private BluetoothConnection printerConnection;
    private Preference<Printer> printerPreference;

    /**
     * Runs on the main thread while the worker thread polls the two flags below, so these
     * broadcasts are how PrinterErrorActivity ends or cancels the wait loops.
     */
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_PRINTER_CONTINUE)) {
                waitingForPrinterContinue = false;
            } else if (intent.getAction().equals(ACTION_PRINTER_CANCEL)) {
                // Nothing resets stopped in this service instance, so once set, the remaining
                // labels and any later intents handled by the same instance return without
                // printing.
                stopped = true;
            }
        }
    };
    /**
     * True while a prompt is showing; the wait loops sleep one second at a time until the receiver
     * clears it.
     */
    private boolean waitingForPrinterContinue;
    private boolean stopped = false;

    public static final String ACTION_PRINTER_CONTINUE = "org.pelvenix.transnet.app.services.action.PRINTER_CONTINUE";
    public static final String ACTION_PRINTER_CANCEL = "org.pelvenix.transnet.app.services.action.LABEL_CANCEL";

    public PrintingService() {
        // Names the worker thread; the intents are handled one at a time on it, in order of
        // arrival.
        super("LabelPrintService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // A null intent, or an intent with any other action, is ignored.
            if (PRINT_WHATEVER.equals(action)) {
                handleActionPrintWhatever(intent);
            }
        }
    }

    @Override
    public void onCreate() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PRINTER_CONTINUE);
        filter.addAction(ACTION_PRINTER_CANCEL);

        // Registered in onCreate, before any job can show a prompt, and unregistered in onDestroy.
        registerReceiver(mNotificationReceiver, filter);

        super.onCreate();
        ((App) getApplication()).getAppComponent().inject(this);

        printerPreference = preferenceFactory.create(PreferenceFactory.PreferenceKey.PRINTER);
    }

    public void onDestroy() {
        try {
            unregisterReceiver(mNotificationReceiver);
        } catch (IllegalArgumentException ex) {
            // this really shouldn't matter
        }
        // Closes any connection the last job left open; closeLabelPrinter accepts null.
        closeLabelPrinter(printerConnection);
        super.onDestroy();
    }

    public static void startPrintBatch() {
        // Only the outermost start creates the list, so nested batches add to the same one. For
        // example, start, start, print A, print B, execute, execute sends [A, B] in a single
        // intent on the second execute.
        if (!isInBatchMode()) {
            printBatchList = new ArrayList<>();
        }
        batchDepth++;
    }

    /**
     * Drops the collected labels and resets the depth, whatever the nesting level.
     */
    public static void discardBatch() {
        printBatchList = null;
        batchDepth = 0;
    }

    public static boolean isInBatchMode() {
        return printBatchList != null;
    }

    private static void prepareBatchPrint(ArrayList<String> zpl) throws RuntimeException {
        if (isInBatchMode()) {
            printBatchList.addAll(zpl);
        } else {
            throw new RuntimeException("startPrintBatch() must be called before using other batch printing methods.");
        }
    }

    /**
     * executes the batch print if a batch is in progress and this is the last nested batch.
     *
     * @throws RuntimeException if no batch is in progress
     */
    public static void executeBatchPrint(Context context, int labelSize) throws RuntimeException {

        if (isInBatchMode()) {
            // Inner calls only decrement the depth. The list is sent before discardBatch clears
            // the shared state.
            if (--batchDepth == 0) {
                printFinally(context, printBatchList, labelSize);
                discardBatch();

            }
        } else {
            throw new RuntimeException("startPrintBatch() must be called before using other batch printing methods.");
        }
    }

    public static void print(Context context, String zpl, int labelSize) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        // Wraps the single string in a list so that single and batched jobs take the same path.
        stringArrayList.addAll(Collections.singletonList(zpl));
        print(context, stringArrayList, labelSize);
    }

    public static void print(Context context, ArrayList<String> zpl, int labelSize) {
        // Inside a batch nothing is sent yet; the strings wait for executeBatchPrint.
        if (isInBatchMode()) {
            prepareBatchPrint(zpl);
        } else {
            printFinally(context, zpl, labelSize);
        }
    }

    private static void printFinally(Context context, ArrayList<String> zpl, int labelSize) {
        // The action and the zpl and labelSize extras set here are what onHandleIntent and
        // handleActionPrintWhatever read back.
        Intent intent = new Intent(context, PrintingService.class);
        intent.setAction(PRINT_WHATEVER);
        intent.putStringArrayListExtra("zpl", zpl);
        intent.putExtra("labelSize", labelSize);
        context.startService(intent);
    }

    public void handleActionPrintWhatever(Intent intent) {

        // Missing extra defaults to the 3-inch size; any size but 2-inch selects SHIPPING_4.
        labelSize = intent.getIntExtra("labelSize", LabelConstants.THREE_INCH_LABEL);
        LabelType newLabel;
        if (labelSize == LabelConstants.TWO_INCH_LABEL)
            newLabel = LabelType.BLOOD_WITH_ABO;
        else
            newLabel = LabelType.SHIPPING_4;
        // printFinally always sets this extra, and the loop below relies on it.
        ArrayList<String> zpls = intent.getStringArrayListExtra("zpl");

        // A cancel from an earlier job in this instance skips the whole job.
        if (stopped)
            return;
        // Clears any leftover wait so that this job's first prompt starts fresh.
        waitingForPrinterContinue = false;

        // With no saved printer, nothing is printed and no prompt is shown.
        if (printerPreference.exists()) {
            Printer printer = printerPreference.get();
            printerConnection = new BluetoothConnection(printer.getBluetoothAddress());
            // Opened once up front; print reopens it only if it has dropped.
            openLabelPrinter(printerConnection);
            for (String zpl : zpls) {
                if (stopped)
                    break;
                try {
                    // Each label waits half a second before it is checked and written.
                    Thread.sleep(500);
                    print(newLabel, printer, zpl);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            closeLabelPrinter(printerConnection);
        }
    }

    /**
     * For each label: check that the printer has the right label size, reconnect if needed, then
     * send the ZPL.
     */
    private void print(LabelType labelType, Printer printer, String zpl) {
        if (printerConnection == null) {
            printerConnection = new BluetoothConnection(printer.getBluetoothAddress());
        }
        checkChangeLabel(printerConnection, labelType, printer);
        openLabelPrinter(printerConnection);
        writeLabelPrinter(printerConnection, zpl);
    }

    /**
     * Opens a printer - blocks until a printer is opened or the user cancels, prompting the user to
     * check the printer whenever opening fails
     */
    private void openLabelPrinter(BluetoothConnection labelPrinter) {
        while (!stopped) {
            try {
                if (!labelPrinter.isConnected())
                    labelPrinter.open();
                cancelNotification();
                return;
            } catch (ConnectionException e) {
                // On failure the user is prompted and the loop waits for Continue before retrying
                // the open; the retry is unbounded until Cancel.
                waitingForPrinterContinue = true;
                // Argument 0 selects the default checklist message in notifyUserError.
                notifyUserError(0);
                while (true) {
                    if (stopped) {
                        // stopSelf does not interrupt this loop, so the open is abandoned here.
                        stopSelf();
                        return;
                    }
                    if (!waitingForPrinterContinue) {
                        break;
                    }
                    SystemClock.sleep(1000);
                }
            }
        }
    }

    /**
     * Closes a printer connection if the connection is open.
     */
    private void closeLabelPrinter(BluetoothConnection labelPrinter) {
        // A null or already closed connection is left alone, and a failure while closing is
        // ignored.
        if (labelPrinter != null) {
            if (labelPrinter.isConnected()) {
                try {
                    labelPrinter.close();
                } catch (ConnectionException e) {
                    // Nothing to do.
                }
            }
        }
    }

    private void writeLabelPrinter(BluetoothConnection labelPrinter, String zpl) {
        // Works like openLabelPrinter. Each failed write prompts the user and, after Continue,
        // resends the whole string; Cancel stops the service and returns.
        while (!stopped) {
            try {
                labelPrinter.write(zpl.getBytes());
                cancelNotification();
                return;
            } catch (ConnectionException e) {
                waitingForPrinterContinue = true;
                notifyUserError(0);
                while (true) {
                    if (stopped) {
                        stopSelf();
                        return;
                    }
                    if (!waitingForPrinterContinue) {
                        break;
                    }
                    SystemClock.sleep(1000);
                }
            }
        }

    }

    private void checkChangeLabel(BluetoothConnection labelPrinter, LabelType newLabel, Printer printer) {

        // Repeats until the job's size matches the saved printer's label type, or until the user
        // cancels. Each round prompts the user to load labels of newLabel's size and then waits
        // for Continue.
        while (!stopped && labelSize != printer.getLabelType().getSize()) {
            waitingForPrinterContinue = true;
            notifyUserChange(newLabel.getSize());
            while (true) {
                if (stopped) {
                    stopSelf();
                    return;
                }
                if (!waitingForPrinterContinue) {
                    break;
                }
                SystemClock.sleep(1000);
            }

            cancelNotification();

            // Reopens the connection if it dropped during the wait, before the setup commands are
            // sent.
            openLabelPrinter(labelPrinter);
            String media_code = "";
            String media_mode = "";
            // Both label types set the same media code and sense mode; any other type keeps empty
            // strings.
            switch (newLabel) {
                case BLOOD_WITH_ABO:
                    media_code = "label";
                    media_mode = "bar";
                    break;
                case SHIPPING_4:
                    media_code = "label";
                    media_mode = "bar";
                    break;
            }

            // Set-variable commands for media code, sense mode, inactivity timeout and backlight
            // time, each ending in CRLF, are sent before the reset.
            String initialize = "! U1 setvar \"media.code\" \"" + media_code + "\"\r\n";
            initialize += "! U1 setvar \"media.sense_mode\" \"" + media_mode + "\"\r\n";
            initialize += "! U1 setvar \"power.inactivity_timeout\" \"3600\"\r\n";
            initialize += "! U1 setvar \"display.backlight_on_time\" \"30\"\r\n";
            writeLabelPrinter(labelPrinter, initialize);

            writeLabelPrinter(labelPrinter, LabelConstants.RESET_LABELS);

            // Waits three seconds after the reset before reading the printer status.
            SystemClock.sleep(3000);

            try {
                // The printer reports the label length it measured, in dots. A 2-inch size is
                // accepted only for 201 to 299 dots and a 3-inch size only for 301 to 399. For
                // example, if newLabel's size is the 2-inch constant, 250 passes, while 320 makes
                // continue re-test the loop and bring back the load prompt.
                int size = ZebraPrinterFactory.getInstance(labelPrinter).getCurrentStatus().labelLengthInDots;

                // ask again unless the calibrated length matches the requested label size
                if (!(((newLabel.getSize() == LabelConstants.TWO_INCH_LABEL) && (size > 200) && (size < 300)) ||
                        ((newLabel.getSize() == LabelConstants.THREE_INCH_LABEL) && (size > 300) && (size < 400)))) {
                    continue;
                }

                labelSize = printer.getLabelType().getSize();

                // Saves the printer with the new label type so that later jobs see the change.
                Printer newPrinter = new Printer(printer.getBluetoothName(), printer.getBluetoothAddress(), newLabel);
                printerPreference.set(newPrinter);
                return;
            } catch (Exception ex) {
                // status not available; ask the user again
            }
        }
    }


    private void cancelNotification() {
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Called after each successful open or write, and after Continue in the size loop.
        mNotifyMgr.cancel(100);
    }

    private void notifyUserError(int value) {
        // Holds the service instance's lock while the intent is built and the prompt is started.
        synchronized (this) {
            Intent notifyIntent = new Intent(this, PrinterErrorActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            notifyIntent.putExtra("title", getApplicationContext().getString(R.string.print_service_printer_action_required));
            String message;

            // Codes 1 to 4 select a specific message. Any other value, including the 0 that every
            // caller here passes, shows the checklist.
            switch (value) {
                case 1:
                    message = getApplicationContext().getString(R.string.print_service_lid_not_closed);
                    break;
                case 2:
                    message = getApplicationContext().getString(R.string.print_service_out_of_labels);
                    break;
                case 3:
                    message = getApplicationContext().getString(R.string.print_service_hot_head);
                    break;
                case 4:
                    message = getApplicationContext().getString(R.string.print_service_head_cold);
                    break;
                default:
                    message = getApplicationContext().getString(R.string.print_service_checklist);
            }

            notifyIntent.putExtra("message", message);
            notifyIntent.putExtra("end", getApplicationContext().getString(R.string.print_service_continue));
            startActivity(notifyIntent);
        }
    }

    private void notifyUserChange(int size) {
        synchronized (this) {
            Intent notifyIntent = new Intent(this, PrinterErrorActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            notifyIntent.putExtra("title", getApplicationContext().getString(R.string.print_service_printer_action_required));
            notifyIntent.putExtra("message", "");
            // The message is left empty and the instruction goes in the end text. Any size other
            // than the 2-inch constant is shown as 3.
            notifyIntent.putExtra("end", "Please ensure that " + (size == LabelConstants.TWO_INCH_LABEL ? "2" : "3") + "\" labels are loaded and then select \"Continue Printing\"");

            startActivity(notifyIntent);
        }
    }

}
