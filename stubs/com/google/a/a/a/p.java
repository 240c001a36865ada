// Stand-in for the analytics tracker, which can't be had here: it logs each call, and nothing
// leaves the app.
package com.google.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class p {
    private static p tracker;

    /** The tracker. */
    public static synchronized p a(Context context) {
        if (tracker == null) {
            tracker = new p();
        }
        return tracker;
    }

    /** Marks the start of an activity. */
    public void a(Activity activity) {
        Log.i("Analytics", "start " + activity.getClass().getSimpleName());
    }

    /** Marks the stop of an activity. */
    public void b(Activity activity) {
        Log.i("Analytics", "stop " + activity.getClass().getSimpleName());
    }

    /** Sends an event. */
    public void a(Map<String, String> event) {
        Log.i("Analytics", "event " + event);
    }
}
