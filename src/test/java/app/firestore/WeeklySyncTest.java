/*
 * Robolectric tests of the weekly data-sync alarm. Launching the main activity twice must leave a
 * single seven-day repeating alarm, and firing it must clear the saved-data flag in SharedPrefs.
 * The first trigger must fall at 09:00 local time: today while that hour is still ahead, otherwise
 * on the same weekday a week later. The real clock is kept, and the local hour is set by swapping
 * the JVM default time zone around the scheduling call.
 */
package app.firestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import app.activities.MainActivity;
import app.helper.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WeeklySyncTest {

    private static final long HOUR = 3600000L;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's AlarmManager, which records scheduled alarms so the tests can read and
     * fire them.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void launchSetsTheWeeklyAlarmOnceAndItsBroadcastClearsTheSavedMark() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(7 * 24 * HOUR, alarm.getIntervalMs());
        Robolectric.buildActivity(MainActivity.class).setup();
        // The same object means the second launch scheduled no replacement alarm.
        assertSame(alarm, alarms.peekNextScheduledAlarm());

        SharedPrefs prefs = new SharedPrefs(context);
        prefs.setDataSaved(true);
        alarms.fireAlarm(alarm);
        // Idling the main looper lets work posted by the firing run before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.isDataSaved());
    }

    /** Sets the alarm where the local time is now the given hour, and answers hours until it fires. */
    private double hoursToFirstTrigger(int localHour) {
        TimeZone before = TimeZone.getDefault();
        // Picks the whole-hour UTC offset that makes the local hour equal localHour, folded into
        // -12..11; for UTC hour 20 and localHour 3: floorMod(3-20+12, 24)-12 = 19-12 = 7, and 20+7
        // = 27 ≡ 3.
        int offset = Math.floorMod(localHour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
        // %+03d gives a signed two-digit hour such as +07 or -05, so the ID reads like GMT+07:00.
        TimeZone zone = TimeZone.getTimeZone(String.format("GMT%+03d:00", offset));
        try {
            TimeZone.setDefault(zone);
            AlarmSchedulerDataSync.setRepeatAlarmForDataSync(context);
        } finally {
            // Restored even if scheduling throws, so later tests do not run in the faked zone.
            TimeZone.setDefault(before);
        }
        long trigger = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        Calendar at = Calendar.getInstance(zone);
        at.setTimeInMillis(trigger);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        return (trigger - System.currentTimeMillis()) / (double) HOUR;
    }

    @Test
    public void firstTriggerIsNineTodayOrAWeekLaterOnceNineHasPassed() {
        double early = hoursToFirstTrigger(3);
        // From 03:xx local time, 09:00 is 5 to 6 hours ahead, inside this window.
        assertTrue(early > 5 && early <= 7);
        double late = hoursToFirstTrigger(15);
        // From 15:00, the next 09:00 a week on is 7*24-6 = 162 hours ahead, which is no more than
        // 163.
        assertTrue(late > 6 * 24 && late <= 7 * 24 - 5);
    }
}
