/*
 * Receives the weekly alarm set by AlarmSchedulerDataSync and clears the saved-data flag. The next
 * FireStoreUtil fetch then enables Firestore's network and reads from the server instead of the
 * cache.
 */
package app.firestore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.helper.SharedPrefs;

public class FireStoreSyncReceiver extends BroadcastReceiver {

    public FireStoreSyncReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            SharedPrefs sharedPrefsManager = new SharedPrefs(context);
            sharedPrefsManager.setDataSaved(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
