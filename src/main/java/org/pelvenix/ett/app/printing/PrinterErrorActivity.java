/*
 * Shows a modal prompt when printing needs the user's attention and reports the choice back to
 * PrintingService by broadcast. Continue sends the action that clears the service's wait flag, and
 * Cancel sends the one that stops its printing. Either button then closes the screen.
 */
package org.pelvenix.ett.app.printing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class PrinterErrorActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(org.pelvenix.ett.app.R.layout.printer_error);
        // Outside touches and the back key are both ignored, so the screen closes only through one
        // of the two buttons and the waiting service always gets an answer.
        setFinishOnTouchOutside(false);
        // Expects the title, message and end extras that the service's two notify methods put on
        // the intent; each one is shown in its own text view.
        Bundle extras = this.getIntent().getExtras();
        ((TextView) this.findViewById(org.pelvenix.ett.app.R.id.textView01)).setText(extras.getString("title"));
        ((TextView) this.findViewById(org.pelvenix.ett.app.R.id.textView02)).setText(extras.getString("message"));
        ((TextView) this.findViewById(org.pelvenix.ett.app.R.id.textView03)).setText(extras.getString("end"));

        this.findViewById(org.pelvenix.ett.app.R.id.buttonOk).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                PrinterErrorActivity.this.sendBroadcast(new Intent(PrintingService.ACTION_PRINTER_CONTINUE));
                PrinterErrorActivity.this.finish();
            }
        });

        this.findViewById(org.pelvenix.ett.app.R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                PrinterErrorActivity.this.sendBroadcast(new Intent(PrintingService.ACTION_PRINTER_CANCEL));
                PrinterErrorActivity.this.finish();
            }
        });
    }

    public void onBackPressed() {
    }
}
