/*
 * Wraps one FirebaseAnalytics instance in a lazily created, process-wide singleton. It logs screen
 * names and category/action pairs as events with fixed event names and bundle keys.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's screen views and events to Firebase Analytics.
 */
public class AnalyticSingalton {

    private static AnalyticSingalton ourInstance;

    private FirebaseAnalytics mFirebaseAnalytics;

    public static AnalyticSingalton getInstance(Context context) {
        // Lazy creation with no synchronization. Only the first caller's context is used, so
        // contexts passed later are ignored.
        if (ourInstance == null) {
            ourInstance = new AnalyticSingalton(context);
        }
        return ourInstance;
    }

    private AnalyticSingalton(Context context) {
        // Takes the application context so the singleton keeps no Activity alive.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public void sendScreenAnalytics(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        mFirebaseAnalytics.logEvent("screen_view", bundle);
    }

    public void sendEventAnalytics(String category, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", action);
        mFirebaseAnalytics.logEvent("app_event", bundle);
    }
}
