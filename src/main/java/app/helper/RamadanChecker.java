package app.helper;

import android.icu.util.IslamicCalendar;

import java.util.Calendar;
import java.util.TimeZone;

public class RamadanChecker {

    public static final boolean isRamadanMonth() {

        // Timezone changes do not alter getTimeInMillis, so the month below is read from the raw
        // epoch instant.
        Calendar c1 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        TimeZone timezone = TimeZone.getTimeZone("Asia/Riyadh");

        c1.setTimeZone(timezone);

        long time = c1.getTimeInMillis();

        // Ramadan is the ninth month of the Umm al-Qura calendar, read in Riyadh's time zone
        IslamicCalendar islamic = new IslamicCalendar(android.icu.util.TimeZone.getTimeZone(timezone.getID()));
        islamic.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        islamic.setTimeInMillis(time);
        return islamic.get(IslamicCalendar.MONTH) == IslamicCalendar.RAMADAN;
    }
}
