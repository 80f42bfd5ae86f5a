package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Firebase push message, read from extras: "from" is the sender,
 * "notification_title" and "notification_body" make the notification payload, and every other
 * extra is a data pair.
 */
public class RemoteMessage {
    private static final String FROM = "from";
    private static final String TITLE = "notification_title";
    private static final String BODY = "notification_body";

    private final Bundle mExtras;

    public RemoteMessage(Bundle extras) {
        mExtras = extras;
    }

    public String getFrom() {
        return mExtras.getString(FROM);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : mExtras.keySet()) {
            if (!key.equals(FROM) && !key.equals(TITLE) && !key.equals(BODY)) data.put(key, String.valueOf(mExtras.get(key)));
        }
        return data;
    }

    public Notification getNotification() {
        if (!mExtras.containsKey(TITLE) && !mExtras.containsKey(BODY)) return null;
        return new Notification(mExtras.getString(TITLE), mExtras.getString(BODY));
    }

    public static class Notification {
        private final String mTitle;
        private final String mBody;

        Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }
}
