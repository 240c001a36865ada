// Stand-in for the event reporter, which can't be had here: it logs each event.
package com.extra.tools;

import android.content.Context;
import android.util.Log;

public class EventReporter {

    public EventReporter(Context context) {
    }

    public void report(int event) {
        Log.i("EventReporter", "report " + event);
    }

    public void logAction(int action) {
        Log.i("EventReporter", "action " + action);
    }
}
