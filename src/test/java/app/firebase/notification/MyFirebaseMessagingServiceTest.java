/*
 * Robolectric tests that deliver FCM message intents to MyFirebaseMessagingService, then check the
 * shadow NotificationManager and the saved preferences. push builds a MESSAGING_EVENT intent
 * carrying notification_title and notification_body extras, leaving the title out when it is null.
 * It then runs one start command on a newly created service.
 */
package app.firebase.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.activities.MainActivity;
import app.helper.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    private void push(String title, String body) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender");
        if (title != null) message.putExtra("notification_title", title);
        message.putExtra("notification_body", body);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private Notification shown() {
        // Reads the notification posted under id 0; when a test pushes several times, each result
        // is checked through that same id.
        return notifications.getNotification(0);
    }

    @Test
    public void updateMessageClearsTheSavedMarkAndShowsNothing() {
        SharedPrefs prefs = new SharedPrefs(context);
        prefs.setDataSaved(true);
        // A body containing UPDATE clears the saved-data mark, so links are fetched again, and
        // posts no notification at all.
        push("News", "Links UPDATE ready");
        assertFalse(prefs.isDataSaved());
        assertEquals(0, notifications.size());
    }

    @Test
    public void otherMessagesAreShownWithTheirTitleOrTheAppNameAndOpenMainActivity() {
        push("Jumu'ah", "Live now");
        assertEquals("Jumu'ah", shown().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Live now", shown().extras.getString(Notification.EXTRA_TEXT));
        // The intent saved in the PendingIntent is read back to check that tapping the
        // notification opens MainActivity.
        Intent open = shadowOf(shown().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // With no title the app name is used instead. A push with a null body still shows its
        // given title.
        push(null, "Taraweeh");
        assertEquals("Makkah Madinah Live", shown().extras.getString(Notification.EXTRA_TITLE));

        push("Eid", null);
        assertEquals("Eid", shown().extras.getString(Notification.EXTRA_TITLE));
    }
}
