/*
 * Keeps the Makkah and Madinah stream URL lists in a process-wide singleton. FireStoreUtil fills
 * the lists, and fragments read them by channel position. A lookup falls back to the first link
 * when the position is out of range. When the list is empty it starts a server fetch and returns
 * an empty string.
 */
package app.firestore;

import android.content.Context;

import java.util.ArrayList;

public class DataProvider {

    /**
     * Created lazily by getInstance. The context passed on the first call is the one kept for the
     * fetches started here.
     */
    public static DataProvider mDataProvider;

    private Context mContext;
    private ArrayList<String> meccaLinks;
    private ArrayList<String> madinahLinks;

    private DataProvider(Context mContext) {
        this.mContext = mContext;
        meccaLinks = new ArrayList<>();
        madinahLinks = new ArrayList<>();
    }

    public static DataProvider getInstance(Context context) {

        if (mDataProvider == null) {
            mDataProvider = new DataProvider(context);
        }

        return mDataProvider;
    }


    /**
     * Returns the live list itself; FireStoreUtil clears it and appends to it directly through
     * this getter.
     */
    public ArrayList<String> getMeccaLinks() {
        return meccaLinks;
    }

    public ArrayList<String> getMadinahLinks() {
        return madinahLinks;
    }

    /**
     * Example: with three links, pos 5 throws and links[0] is returned. With no links both reads
     * throw, a fetch starts, and "" is returned at once, because the fetch completes later in a
     * callback.
     */
    public String getMeccaUrl(int pos) {
        String url = "";
        try {
            url = meccaLinks.get(pos);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                url = meccaLinks.get(0);
            } catch (Exception ex1) {
                ex1.printStackTrace();
                FireStoreUtil.fetchDataFromServer(mContext.getApplicationContext(), new FireStoreResponseListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
        return url;
    }

    /**
     * Same fallback chain as getMeccaUrl, applied to the Madinah list.
     */
    public String getMadinahUrl(int pos) {
        String url = "";
        try {
            url = madinahLinks.get(pos);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                url = madinahLinks.get(0);
            } catch (Exception ex1) {
                ex1.printStackTrace();

                FireStoreUtil.fetchDataFromServer(mContext.getApplicationContext(), new FireStoreResponseListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
        return url;
    }
}
