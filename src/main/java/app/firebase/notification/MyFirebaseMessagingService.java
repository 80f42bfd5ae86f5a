/*
 * Receives Firebase Cloud Messaging messages for the app. A notification body containing "update"
 * in any letter case clears the SharedPrefs saved-data flag, so the next Firestore fetch goes to
 * the server. Any other notification payload is posted as a system notification that opens
 * MainActivity. Data payloads are only logged and handed to scheduleJob.
 */
package app.firebase.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.activities.MainActivity;
import app.helper.SharedPrefs;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.guidedkeys.makkahlive.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // scheduleJob runs for any non-empty data map whether or not a notification payload is
            // also present, so one message can take both branches.
            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // An "update" notification marks the cached links as stale instead of being shown
            if (remoteMessage.getNotification().getBody() != null && remoteMessage.getNotification().getBody().toLowerCase().contains("update")) {
                SharedPrefs prefsManager = new SharedPrefs(this);
                prefsManager.setDataSaved(false);

            } else
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }


    }

    private void scheduleJob() {
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title FCM title received.
     * @param body  FCM message body received.
     */
    private void sendNotification(String title, String body) {

        // Falls back to the app name string so the notification never has an empty title; a null
        // body is passed through unchanged.
        if (title == null || title.isEmpty()) title = getString(R.string.app_name);

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent fire only once. CLEAR_TOP brings an existing
        // MainActivity to the front instead of stacking another one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 makes each new notification replace the previous one, so at most one
        // notification from this service is visible at a time.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
