// Stand-in for Firebase Cloud Messaging's RemoteMessage (the service is not rebuilt here): the data
// map and optional notification payload of a message a run builds with RemoteMessage.Builder.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification payload, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    /**
     * Takes no arguments here; the library's Builder takes a destination string.
     */
    public static final class Builder {
        private final Map<String, String> data = new HashMap<>();
        private Notification notification;

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> values) {
            data.clear();
            data.putAll(values);
            return this;
        }

        /** Gives the message a notification payload. */
        public Builder setNotification(String title, String body) {
            // The library's Builder has no setNotification; there a notification payload cannot be
            // set this way.
            notification = new Notification(title, body);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data, notification);
        }
    }
}
