// Stand-in for the device camera that the capture screen (ETTCaptureActivity) reads preview frames from.
// There is no camera: a run hands it pictures with show(), and each picture is one frame for the screen to take.
package com.google.zxing.client.android.camera;

import android.graphics.Bitmap;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class Camera {
    private static final Queue<Bitmap> FRAMES = new ConcurrentLinkedQueue<>();

    public static void show(Bitmap picture) {
        FRAMES.add(picture);
    }

    /** The next frame, or null when nothing is in front of the camera. */
    public static Bitmap nextFrame() {
        return FRAMES.poll();
    }
}
