// Stand-in for Firebase Messaging (not served here): a push message as the app reads it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import params.ParamsBuilder;

public class RemoteMessage {
    /** The message as received. */
    public Bundle bundle;
    /** Its custom data, filled on first use. */
    public Map<String, String> data;
    /** Its notification, built on first use when it carries one. */
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public static class Notification {
        private final String title, body;

        public Notification(ParamsBuilder params) {
            title = params.getString(ParamsBuilder.TITLE);
            body = params.getString(ParamsBuilder.BODY);
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
