/*
 * Robolectric test of the donor ID band scanning screen: it opens the screen through its own scan
 * intent, and shows the Camera class rendered Code 128 pictures. It runs the main looper after
 * each picture, then checks two cases: a label with organ code 20 leaves the screen open, and a
 * band with code 90 finishes it with RESULT_OK and the donor id as an extra.
 */
package org.pelvenix.ett.app.scanning.donoridband;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.android.camera.Camera;
import com.google.zxing.common.BitMatrix;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanDonorIDBandActivityTest {

    /** A picture of a Code 128 barcode holding the contents, as the camera would see a label. */
    private static Bitmap barcodePicture(String contents) throws Exception {
        // The Code 128 writer widens the matrix past the requested 400 when the symbol needs more
        // room, so the pixel array and bitmap below take their sizes from the matrix and not from
        // 400 by 120.
        BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, 400, 120);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels run row by row: with a width of 400, index 401 is column 1 of row 1, and each
            // set module becomes a black bar on white.
            pixels[i] = matrix.get(i % matrix.getWidth(), i / matrix.getWidth()) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Test
    public void scanningADonorIdBandReturnsItsDonorId() throws Exception {
        ScanDonorIDBandActivity activity = Robolectric.buildActivity(ScanDonorIDBandActivity.class,
                ScanDonorIDBandActivity.Companion.createScanIntent(RuntimeEnvironment.getApplication())).setup().get();

        // donor id, label code, product code: an organ label (20) is refused and the screen stays open
        Camera.show(barcodePicture("ABCD123" + "20" + "25"));
        // Advances the paused main looper by 300 ms of simulated time, so the screen can take the
        // queued frame before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(activity.isFinishing());

        // a donor ID band (90) is taken
        Camera.show(barcodePicture("ABCD123" + "90" + "90"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Only the first seven characters come back in the extra; the two codes that follow them
        // are left out.
        assertEquals("ABCD123", result.getResultIntent().getStringExtra(ScanDonorIDBandActivity.Companion.getEXTRA_DONOR_ID()));
    }
}
