// Stand-in for the analytics event builder, which can't be had here: it builds the event's fields
// for the tracker stand-in p to log.
package com.google.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class au {
    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    /** An event of the given category, action, label and value. */
    public static au a(String category, String action, String label, Long value) {
        au event = new au();
        event.fields.put("category", category);
        event.fields.put("action", action);
        event.fields.put("label", label);
        event.fields.put("value", String.valueOf(value));
        return event;
    }

    /** The event's fields. */
    public Map<String, String> a() {
        return fields;
    }
}
