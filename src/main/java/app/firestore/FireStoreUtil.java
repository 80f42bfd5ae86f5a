/*
 * Loads stream links from the Firestore "Links" collection into DataProvider. The SharedPrefs
 * saved-data flag decides the route: with the flag set, Firestore's network is disabled and the
 * query is answered from the local cache; without it, the network is enabled so the server is
 * reached. Documents whose IDs contain "mecca" or "madinah" refill the matching list from fields
 * link1, link2 and so on. The flag is set only when Makkah links were found, and the caller learns
 * the result through FireStoreResponseListener.
 */
package app.firestore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import app.helper.SharedPrefs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Map;

public class FireStoreUtil {

    private static String TAG = "FireBaseData";

    public static void fetchDataFromServer(final Context mContext, final FireStoreResponseListener mFireStoreResponseListener) {

        final SharedPrefs sharedPrefsManager = new SharedPrefs(mContext);
        boolean isDataSaved = sharedPrefsManager.isDataSaved();
        FirebaseFirestore mFireStoreDB = FirebaseFirestore.getInstance();

        // Serve from the local cache while the saved data is still valid
        if (isDataSaved) disableServerSync();
        else enableServerSync();

        // The network state chosen just above applies to the whole shared Firestore instance. It
        // stays in effect for other reads through that instance until a later fetch changes it.
        mFireStoreDB.collection("Links")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        try {
                            if (task.isSuccessful()) {
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    Log.d(TAG, document.getId() + "Cache: " + document.getMetadata().isFromCache() + " => " + document.getData());
                                    if (document.getId().toLowerCase().contains("mecca")) {
                                        // Each matching document clears its list first, so a
                                        // refetch replaces the links instead of appending. If two
                                        // document IDs both contain "mecca", the later one wins.
                                        DataProvider.getInstance(mContext).getMeccaLinks().clear();
                                        Map map = document.getData();
                                        // Keys are probed as link1 to linkN, where N is the field
                                        // count. Example: fields {link1, link3, title} give N=3;
                                        // the loop checks link1, link2 and link3 and collects
                                        // link1 and link3 in that order. The title field is
                                        // ignored.
                                        for (int i = 0; i < map.size(); i++) {
                                            String link = "link" + (i + 1);
                                            if (map.containsKey(link))
                                                DataProvider.getInstance(mContext).getMeccaLinks().add(map.get(link).toString());
                                        }

                                    } else if (document.getId().toLowerCase().contains("madinah")) {
                                        DataProvider.getInstance(mContext).getMadinahLinks().clear();
                                        Map map = document.getData();
                                        for (int i = 0; i < map.size(); i++) {
                                            String link = "link" + (i + 1);
                                            if (map.containsKey(link))
                                                DataProvider.getInstance(mContext).getMadinahLinks().add(map.get(link).toString());
                                        }

                                    }
                                }
                                // Success depends only on the Makkah list. A result holding
                                // Madinah links but no Makkah links clears the flag and reports
                                // onError.
                                if(DataProvider.getInstance(mContext).getMeccaLinks().size()>0) {
                                    sharedPrefsManager.setDataSaved(true);
                                    mFireStoreResponseListener.onSuccess();
                                }else{
                                    sharedPrefsManager.setDataSaved(false);
                                    mFireStoreResponseListener.onError();
                                }
                            } else {
                                Log.w(TAG, "Error getting documents.", task.getException());
                                sharedPrefsManager.setDataSaved(false);
                                mFireStoreResponseListener.onError();
                            }
                        } catch (Exception ex) {
                            // After an exception the flag is cleared so the next fetch goes to the
                            // server; neither listener callback is invoked on this path.
                            ex.printStackTrace();
                            sharedPrefsManager.setDataSaved(false);
                        }
                    }
                });

    }

    public static void enableServerSync() {
        FirebaseFirestore.getInstance().enableNetwork();
    }

    /**
     * While the network is disabled, reads through this instance are answered only from
     * Firestore's local cache.
     */
    public static void disableServerSync() {
        FirebaseFirestore.getInstance().disableNetwork();
    }

}
