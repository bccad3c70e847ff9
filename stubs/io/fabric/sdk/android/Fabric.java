// Stand-in for Fabric's start-up entry (io.fabric.sdk.android.Fabric): there is no Fabric service; it only keeps the kits.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Fabric {
    public static final List<Kit> KITS = new CopyOnWriteArrayList<>();

    public static void with(Context context, Kit... kits) {
        KITS.addAll(Arrays.asList(kits));
    }
}
