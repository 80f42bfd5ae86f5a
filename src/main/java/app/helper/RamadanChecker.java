package app.helper;

import java.util.Calendar;
import java.util.TimeZone;

public class RamadanChecker {

    public static final boolean isRamadanMonth() {

        // Timezone changes do not alter getTimeInMillis, so the bounds below compare raw epoch
        // instants.
        Calendar c1 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        TimeZone timezone = TimeZone.getTimeZone("Asia/Riyadh");

        c1.setTimeZone(timezone);

        long time = c1.getTimeInMillis();

        // Fixed bounds of the Ramadan period, in epoch milliseconds
        if(time > 1498200085145L)
            return false;
        else if( time <= 1495709782281L)
            return false;

        // True only when the instant lies after the lower bound and at or before the upper bound.
        return true;
    }
}
