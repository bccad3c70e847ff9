// Host stand-in: Android itself is not here, so Robolectric hosts the app. AppHost starts the server stand-in
// (stubs/server) on this machine, points the app at it by its setting (system property transnet.api), then starts
// the app as Android does: the Application from the manifest, then the manifest's launcher activity. It prints what
// the screen shows: the visible views with their ids, texts and hints.
package org.pelvenix.ett.host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.pelvenix.ett.server.ApiServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class AppHost {
    private static final String SHOWN = "apphost.shown";

    public static void main(String[] args) throws Exception {
        HttpServer server = ApiServer.start(args.length > 0 ? args[0] : "stubs/server/example.json", 0);
        System.setProperty("transnet.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/");
        Result result = new JUnitCore().run(Request.method(Device.class, "start"));
        server.stop(0);
        // Robolectric's tear-down afterwards calls Application.onTerminate, which no device ever calls.
        if (System.getProperty(SHOWN) == null) {
            for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
            System.exit(1);
        }
        System.exit(0);
    }

    /** The device: Robolectric's runner builds the Application from the manifest. */
    @RunWith(RobolectricTestRunner.class)
    public static class Device {
        @Test
        public void start() throws Exception {
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // idle() runs only the main-looper tasks already due, so work posted with a delay
            // stays queued, where a device's clock would move on and run it.
            shadowOf(getMainLooper()).idle();
            System.out.println("== " + launcher.getSimpleName() + ": " + activity.getTitle());
            print(activity.getWindow().getDecorView(), "");
            System.setProperty(SHOWN, "true");
        }

        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) return;
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID && view.getId() > 0) {
                try {
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                    // a generated id has no name
                }
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                if (text.getText().length() > 0) line.append(" \"").append(text.getText()).append('"');
                if (text.getHint() != null) line.append(" hint \"").append(text.getHint()).append('"');
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
