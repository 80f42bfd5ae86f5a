/*
 * Registers a weekly, inexact repeating wall-clock alarm that broadcasts to FireStoreSyncReceiver,
 * which marks the saved links as stale so they are refetched from the server. The first trigger is
 * set to 09:00 local time.
 */
package app.firestore;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmSchedulerDataSync {

    public static void setRepeatAlarmForDataSync(Context context) {
        try {
            AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, FireStoreSyncReceiver.class);
            // The explicit receiver intent and request code 0 identify this alarm. Calling the
            // method again updates the same PendingIntent and replaces the existing schedule
            // rather than adding a second alarm.
            PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // If 09:00 today has already passed, the first trigger moves forward by one week.
            if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
                calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7);
            }
            // RTC, unlike RTC_WAKEUP, does not wake a sleeping device; delivery waits until it is
            // awake. Because the alarm is inexact, the system may shift delivery to batch it with
            // other alarms.
            mAlarmManager.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY * 7, mPendingIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a PendingIntent equal to the one scheduled (same receiver, request code 0), because
     * AlarmManager.cancel matches alarms by that equality.
     */
    private void cancelAlarm(Context context) {
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, FireStoreSyncReceiver.class);
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (mAlarmManager != null) {
            mAlarmManager.cancel(mPendingIntent);
        }
    }
}
