// Stand-in for the Answers analytics service (com.crashlytics.android.answers.Answers): there is no service; the
// names of the logged custom events are kept in EVENTS.
package com.crashlytics.android.answers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Answers {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        EVENTS.add(event.eventName);
    }
}
