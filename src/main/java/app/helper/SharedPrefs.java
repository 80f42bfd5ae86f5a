/*
 * Wraps one private SharedPreferences file holding three boolean flags: whether the app has
 * launched before, whether data has been saved and whether an alarm is set. Each setter writes
 * through the shared editor and commits synchronously, so the value is stored before the method
 * returns.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    // shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREF_NAME = "MakkahLive";
    /**
     * A missing key reads as its default: true for first launch, false for the other two.
     */
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String DATA_SAVED = "data_save";
    private static final String ALARM_SET = "alarm_set";

    public SharedPrefs(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created per instance and reused by every setter.
        editor = pref.edit();
    }

    /**
     * Only ever stores false, so isFirstLaunch returns false on later reads.
     */
    public void setFirstLaunch() {
        editor.putBoolean(FIRST_LAUNCH, false);
        editor.commit();
    }

    public boolean isFirstLaunch() {
        return pref.getBoolean(FIRST_LAUNCH, true);
    }

    public void setDataSaved(boolean data){
        editor.putBoolean(DATA_SAVED, data);
        editor.commit();
    }

    public boolean isDataSaved(){ return pref.getBoolean(DATA_SAVED, false); }

    public void setAlarmSet(boolean data){
        editor.putBoolean(ALARM_SET, data);
        editor.commit();
    }

    public boolean isAlarmSet(){ return pref.getBoolean(ALARM_SET, false); }

}
