// Stand-in for Firebase's RemoteMessage: a push message and its data.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final HashMap<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    // The message's data.
    public Map<String, String> getData() {
        return data;
    }
}
