// Stand-in for the Answers analytics custom event (com.crashlytics.android.answers.CustomEvent): a named event.
package com.crashlytics.android.answers;

public class CustomEvent {
    final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }
}
