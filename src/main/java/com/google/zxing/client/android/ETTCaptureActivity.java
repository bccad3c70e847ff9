/*
 * Runs a camera decode loop for scan screens. onCreate reads the layout and format hints from the
 * launching intent and sets them on one MultiFormatReader. onResume starts a main-looper Runnable
 * that reposts itself every FRAME_INTERVAL_MILLIS, and onPause removes it. Each tick takes a
 * Bitmap from Camera.nextFrame, crops it and decodes it, and passes any hit to the subclass.
 * Decoding runs on the main looper too, so the reader is only ever used from that one thread.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.Camera;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Scanner screen the app's scan activities extend. Shows the layout given in the int extra
 * ZXING_CAPTURE_LAYOUT_ID_KEY and decodes the camera's frames, while resumed, in the formats
 * listed in SCAN_FORMATS (comma separated; all formats when absent), within a centred
 * SCAN_WIDTH x SCAN_HEIGHT window when given. Each barcode found goes to onBarcodeScanned; the
 * screen stays open until the subclass finishes it.
 */
public abstract class ETTCaptureActivity extends Activity {
    /**
     * Delay between decode ticks: 100 ms allows at most ten attempts per second.
     */
    private static final long FRAME_INTERVAL_MILLIS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Runnable readFrame = new Runnable() {
        @Override
        public void run() {
            // Reposting before decoding schedules the next tick whether or not this one finds a
            // barcode, and onPause's removeCallbacks cancels that pending post. The delay counts
            // from the start of this tick, so a decode slower than 100 ms makes ticks run back to
            // back.
            handler.postDelayed(this, FRAME_INTERVAL_MILLIS);
            Bitmap frame = Camera.nextFrame();
            // A null frame skips decoding for this tick.
            Result result = frame == null ? null : decode(frame);
            if (result != null) {
                // Runs for every tick that decodes, so a barcode left in view is reported again
                // about ten times a second.
                onBarcodeScanned(result.getBarcodeFormat().toString(), result.getText());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getIntExtra("ZXING_CAPTURE_LAYOUT_ID_KEY", 0));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        String formats = getIntent().getStringExtra("SCAN_FORMATS");
        if (formats != null) {
            EnumSet<BarcodeFormat> possibleFormats = EnumSet.noneOf(BarcodeFormat.class);
            // Each entry is trimmed and must match a BarcodeFormat constant name exactly; for
            // example, "QR_CODE, EAN_13" gives {QR_CODE, EAN_13}. An unknown name makes valueOf
            // throw IllegalArgumentException out of onCreate.
            for (String format : formats.split(",")) {
                possibleFormats.add(BarcodeFormat.valueOf(format.trim()));
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, possibleFormats);
        }
        // Hints are set once here and decodeWithState reuses them for every frame; with no
        // SCAN_FORMATS the map stays empty and every supported format is tried.
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(readFrame);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(readFrame);
        super.onPause();
    }

    private Result decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        // The extras are read on each frame and clamped to the frame size. For example, a 640x480
        // frame with SCAN_WIDTH 800 and SCAN_HEIGHT 200 scans a 640x200 window whose top-left
        // corner is (0, 140).
        int scanWidth = Math.min(getIntent().getIntExtra("SCAN_WIDTH", width), width);
        int scanHeight = Math.min(getIntent().getIntExtra("SCAN_HEIGHT", height), height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels)
                .crop((width - scanWidth) / 2, (height - scanHeight) / 2, scanWidth, scanHeight);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null; // no barcode in this frame
        } finally {
            // Runs after both success and failure, so each frame starts with the reader's
            // per-decode state cleared.
            reader.reset();
        }
    }

    /**
     * Receives the enum name of the format (for example QR_CODE) and the decoded text, on the main
     * thread.
     */
    protected abstract void onBarcodeScanned(String formatName, String contents);
}
