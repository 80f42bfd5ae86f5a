/*
 * Callback pair that FireStoreUtil calls once a link fetch finishes, reporting whether Makkah
 * links were loaded.
 */
package app.firestore;

public interface FireStoreResponseListener {

    void onSuccess();

    void onError();
}
