/*
 * Lists the channels of one city (type 0 for Makkah, any other type for Madinah) and plays the one
 * tapped. A tap with a connection records the position and asks the host MainActivity to show an
 * interstitial ad. When the ad closes, the URL is looked up in DataProvider and the stream is
 * opened in PlayerActivity, or in an external video player on old Android versions or if
 * PlayerActivity fails to start. openStreamWithoutAdShow plays straight away and defers the ad to
 * the next resume. When no links are loaded, a Firestore fetch is started instead of playback.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.activities.MainActivity;
import app.activities.PlayerActivity;
import app.adapters.AdapterChannelList;
import app.ads.AnalyticSingalton;
import app.ads.OnInterstitialAdCloseListner;
import app.ads.OnInterstitialAdShowListner;
import app.firestore.DataProvider;
import app.firestore.FireStoreResponseListener;
import app.firestore.FireStoreUtil;
import app.helper.ConnectionStatus;
import app.helper.FontsSingleton;

import com.guidedkeys.makkahlive.R;

import java.util.ArrayList;

public class ChannelListFragment extends Fragment implements AdapterView.OnItemClickListener, OnInterstitialAdCloseListner {

    /**
     * EXTRA_CHANNEL_TYPE_INDEX is read from this fragment's arguments and also forwarded to
     * PlayerActivity under the same key.
     */
    public static final String EXTRA_ITEM_POSITION = "item_position";
    public static final String EXTRA_CHANNEL_TYPE_INDEX = "type_index";

    AdapterChannelList mAdapterHeadings;
    ListView mListViewHeadings;
    private int type;
    private TextView tvNetworkError;
    /**
     * Position of the last tapped row. It is kept across the ad so that the URL looked up
     * afterwards matches the tap.
     */
    private int posChannel = 0;
    /**
     * Set by openStreamWithoutAdShow. The next onResume then requests an ad through listner and
     * clears the flag.
     */
    boolean isShowAd = false;
    OnInterstitialAdShowListner listner;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Only a MainActivity host is accepted. With any other host the cast throws, the
            // exception is ignored and listner stays null.
            listner = (MainActivity) context;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so the fragment has to be created with a Bundle. A
        // missing type key defaults to 0, the Makkah list.
        type = getArguments().getInt(EXTRA_CHANNEL_TYPE_INDEX, 0);
        String[] names;
        String[] qulaities;
        if (type == 0) {
            names = getContext().getResources().getStringArray(R.array.arr_names_makkah);
            qulaities = getContext().getResources().getStringArray(R.array.arr_quality_makkah);
        } else {
            names = getContext().getResources().getStringArray(R.array.arr_names_madina);
            qulaities = getContext().getResources().getStringArray(R.array.arr_quality_madina);
        }
        // The visible rows come from resource arrays, while playback indexes the Firestore link
        // list by the same position. The two are paired only by order: row 2 plays list index 2,
        // which is field link3 when there are no gaps.
        mAdapterHeadings = new AdapterChannelList(getContext(), names, qulaities);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_headings, null);
        mListViewHeadings = (ListView) v.findViewById(R.id.listViewHeading);
        mListViewHeadings.setOnItemClickListener(this);
        tvNetworkError = (TextView) v.findViewById(R.id.tv_no_network);
        tvNetworkError.setTypeface(FontsSingleton.getInstance(getContext()).getFaceRobotoBold());
        mListViewHeadings.setAdapter(mAdapterHeadings);

        setSwipeRefreshLayout(v);

        return v;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Connectivity is checked at tap time. Without a connection, no ad or playback is
        // attempted and the error label is shown.
        boolean isNetworkAvailable = ConnectionStatus.isNetworkConnected(getContext());
        if (isNetworkAvailable) {
            posChannel = position;
            // This fragment implements OnInterstitialAdCloseListner, so it is passed as the target
            // of the ad-closed callback.
            listner.onInterstitialAdShown(this);
        } else {
            tvNetworkError.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(), "No internet connection found, Please Connect to the internet and play again..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the stream for posChannel at once and sets isShowAd, so the interstitial is shown on
     * the next resume instead of before playback.
     */
    public void openStreamWithoutAdShow() {
        isShowAd = true;
        String url = "";
        try {
            if (type == 0)
                url = DataProvider.getInstance(getContext().getApplicationContext()).getMeccaUrl(posChannel);
            else
                url = DataProvider.getInstance(getContext().getApplicationContext()).getMadinahUrl(posChannel);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Reached only when the lookup throws outside DataProvider's own catches, for example
            // through a null context. This guard tests the Makkah list for both types.
            if (DataProvider.getInstance(getContext()).getMeccaLinks() == null || DataProvider.getInstance(getContext()).getMeccaLinks().size() == 0) {
                FireStoreUtil.fetchDataFromServer(getContext(), new FireStoreResponseListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
                return;
            }
        }

        // An empty URL while the city's links aren't loaded starts a fetch instead of playing. The
        // user has to tap again once it finishes.
        ArrayList<String> links = type == 0 ? DataProvider.getInstance(getContext()).getMeccaLinks() : DataProvider.getInstance(getContext()).getMadinahLinks();
        if (url.isEmpty() && (links == null || links.size() == 0)) {
            FireStoreUtil.fetchDataFromServer(getContext(), new FireStoreResponseListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });

        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                tvNetworkError.setVisibility(View.GONE);
                AnalyticSingalton.getInstance(getContext()).sendScreenAnalytics("Video Player Default");
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setDataAndType(Uri.parse(url), "video/*");
                getContext().startActivity(it);
            } else {
                try {
                    Intent intent = new Intent(getContext(), PlayerActivity.class);
                    intent.putExtra("pos", posChannel);
                    intent.putExtra(EXTRA_CHANNEL_TYPE_INDEX, type);
                    getContext().startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    tvNetworkError.setVisibility(View.GONE);
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setDataAndType(Uri.parse(url), "video/*");
                    getContext().startActivity(it);
                }
            }
        }
    }

    /**
     * Performs the same lookup and launch as openStreamWithoutAdShow but leaves isShowAd
     * unchanged. It runs after the interstitial has closed, so no further ad is requested.
     */
    public void doOnInterstitialAdClosed() {
        String url = "";
        try {
            if (type == 0)
                url = DataProvider.getInstance(getContext().getApplicationContext()).getMeccaUrl(posChannel);
            else
                url = DataProvider.getInstance(getContext().getApplicationContext()).getMadinahUrl(posChannel);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (DataProvider.getInstance(getContext()).getMeccaLinks() == null || DataProvider.getInstance(getContext()).getMeccaLinks().size() == 0) {
                FireStoreUtil.fetchDataFromServer(getContext(), new FireStoreResponseListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
                return;
            }
        }

        ArrayList<String> links = type == 0 ? DataProvider.getInstance(getContext()).getMeccaLinks() : DataProvider.getInstance(getContext()).getMadinahLinks();
        if (url.isEmpty() && (links == null || links.size() == 0)) {
            FireStoreUtil.fetchDataFromServer(getContext(), new FireStoreResponseListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });

        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                tvNetworkError.setVisibility(View.GONE);
                AnalyticSingalton.getInstance(getContext()).sendScreenAnalytics("Video Player Default");
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setDataAndType(Uri.parse(url), "video/*");
                getContext().startActivity(it);
            } else {
                try {
                    Intent intent = new Intent(getContext(), PlayerActivity.class);
                    intent.putExtra("pos", posChannel);
                    intent.putExtra(EXTRA_CHANNEL_TYPE_INDEX, type);
                    getContext().startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    tvNetworkError.setVisibility(View.GONE);
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setDataAndType(Uri.parse(url), "video/*");
                    getContext().startActivity(it);
                }
            }
        }
    }


    /**
     * Sets the initial visibility of the error label and makes pull-to-refresh re-check
     * connectivity only. A refresh neither refetches links nor reloads the list.
     */
    private void setSwipeRefreshLayout(final View rootView) {

        boolean isNetworkAvailable = ConnectionStatus.isNetworkConnected(getContext());
        if (isNetworkAvailable)
            tvNetworkError.setVisibility(View.GONE);
        else
            tvNetworkError.setVisibility(View.VISIBLE);

        final SwipeRefreshLayout swipeRefreshLayout;
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        boolean isNetworkAvailable = ConnectionStatus.isNetworkConnected(getContext());
                        if (isNetworkAvailable) {
                            tvNetworkError.setVisibility(View.GONE);
                        } else {
                            tvNetworkError.setVisibility(View.VISIBLE);
                        }
                        // The spinner is stopped right away because the connectivity check is
                        // synchronous.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isNetworkAvailable = ConnectionStatus.isNetworkConnected(getContext());
        if (isNetworkAvailable) {
            tvNetworkError.setVisibility(View.GONE);
        } else {
            tvNetworkError.setVisibility(View.VISIBLE);
        }
        // A resume after openStreamWithoutAdShow triggers the deferred ad. The flag is cleared
        // either way, so each direct open requests at most one ad.
        if (isShowAd)
            listner.onInterstitialAdShown(this);
        isShowAd = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the fragment stops holding the activity after destruction;
        // onInterstitialAdClosed checks it before playing.
        listner = null;
    }

    @Override
    public void onInterstitialAdClosed() {
        try {
            // A close callback that arrives after onDestroy finds listner null and skips playback.
            // Exceptions here, such as one from a null context after detach, are logged and
            // swallowed.
            if (listner != null) doOnInterstitialAdClosed();
            isShowAd = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
