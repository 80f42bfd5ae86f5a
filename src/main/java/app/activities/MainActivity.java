/*
 * Hosts the app's main screen: a navigation drawer, a banner ad, an interstitial ad with timed
 * reloads, and a fragment container that starts on the nested IndexFragment. onCreate builds the
 * ad objects first, shows the disclaimer on first launch, schedules the data sync alarm once, then
 * wires the drawer list, whose taps run the same share, store, about and disclaimer actions as the
 * index screen. Interstitial state is shared across the ad listener, mHandler's delayed reload,
 * onResume and onPause, and onInterstitialAdShown lets other screens show the ad and continue when
 * it closes.
 */
package app.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.DrawerAdapter;
import app.ads.AnalyticSingalton;
import app.ads.OnInterstitialAdCloseListner;
import app.ads.OnInterstitialAdShowListner;
import app.firestore.AlarmSchedulerDataSync;
import app.fragments.AboutFragment;
import app.fragments.ViewPagerFragment;
import app.helper.ConnectionStatus;
import app.helper.FontsSingleton;
import app.helper.SharedPrefs;
import app.modelclasses.DrawerModel;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.guidedkeys.makkahlive.R;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements OnInterstitialAdShowListner {
    private static final int DELAY_TIME_AD_SHORT = 30000;
    private static final int DELAY_TIME_AD_LONG = 120000;

    /**
     * Drawer adapter built in onCreate from mDrawerItemList together with the app name, sub
     * heading and profile image.
     */
    RecyclerView.Adapter<DrawerAdapter.ViewHolder> mAdapter;
    ActionBarDrawerToggle mDrawerToggle;
    public static final int POS_HOME_BUTTON =1;
    public static final int POS_RATE_US =2;
    public static final int POS_UPDATES =3;
    public static final int POS_MORE_APPS =4;
    public static final int POS_SHARE_APP =5;
    public static final int POS_ABOUT_US =6;
    public static final int POS_DISCLAIMER =7;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    DrawerLayout Drawer;

    /**
     * Set when the interstitial fails to load, so that onResume can schedule a quick reload after
     * the two-minute retry was cancelled by onPause; cleared when an ad loads.
     */
    boolean isInterstitialLoadError=false;

    InterstitialAd mInterstitialAd;
    AdView mAdView;

    /**
     * Holds the listener passed to onInterstitialAdShown; it is notified on every interstitial
     * dismissal until another listener replaces it.
     */
    OnInterstitialAdCloseListner interstitialAdClosedListner;
    Handler mHandler=new Handler();
    /**
     * Delayed interstitial reload posted on mHandler; it removes any other pending copy of itself
     * before loading, so only one reload runs.
     */
    Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            requestNewInterstitial();
        }
    };

    //Declaring images, title, Application Name and Sub Heading
    @NonNull
    String TITLES[] = {"Home","Rate Us","Check for Updates","More Apps","Share App","About Us","Disclaimer"};
    /**
     * Parallel to TITLES and indexed by the same loop in onCreate, so it needs at least as many
     * entries as TITLES.
     */
    @NonNull
    int ICONS[] = {R.drawable.ic_home_black, R.drawable.ic_rate_us,R.drawable.ic_update_check,R.drawable.ic_more_horiz_black,R.drawable.ic_share_black,R.drawable.ic_info_outline_black,
            R.drawable.ic_discailmer};
    @NonNull
    String APP_NAME = "Makkah Madinah Live";
    @NonNull
    String APP_SUB_HEADING = "Watch Live Streaming 24/7";
    int PROFILE = R.drawable.ic_circle_image;
    /**
     * Layout position of the last tapped drawer row; About Us is skipped while this already equals
     * POS_ABOUT_US, and back presses reset it to POS_HOME_BUTTON.
     */
    private int posDrawer =POS_HOME_BUTTON;
    @NonNull
    ArrayList<DrawerModel> mDrawerItemList = new ArrayList<>();

    /**
     * Landing screen placed in main_content when the activity first starts; its views carry
     * numeric tags that onClick maps to actions.
     */
    public static class IndexFragment extends Fragment implements View.OnClickListener{
        private AppCompatActivity mActivity;
        private TextView tvToolbarTitle;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The host must be an AppCompatActivity, because this cast would throw otherwise and
            // onClick uses the activity's fragment manager.
            mActivity=(AppCompatActivity)context;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            AnalyticSingalton.getInstance(getContext()).sendScreenAnalytics("Index Screen");
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view=inflater.inflate(R.layout.index_layout,container,false);
            TextView tvMakkah=(TextView)view.findViewById(R.id.tv_makkah);
            TextView tvMadinah=(TextView)view.findViewById(R.id.tv_madinah);
            TextView tvShare=(TextView)view.findViewById(R.id.tv_share_app);
            TextView tvMore=(TextView)view.findViewById(R.id.tv_more_apps);
            TextView tvAbout=(TextView)view.findViewById(R.id.tv_about_us);

            tvMakkah.setTypeface(FontsSingleton.getInstance(getContext()).getFaceRobotoRegular());
            tvMadinah.setTypeface(FontsSingleton.getInstance(getContext()).getFaceRobotoRegular());
            tvShare.setTypeface(FontsSingleton.getInstance(getContext()).getFaceRobotoRegular());
            tvMore.setTypeface(FontsSingleton.getInstance(getContext()).getFaceRobotoRegular());
            tvAbout.setTypeface(FontsSingleton.getInstance(getContext()).getFaceRobotoRegular());

            tvMakkah.setOnClickListener(this);
            tvMadinah.setOnClickListener(this);
            tvShare.setOnClickListener(this);
            tvMore.setOnClickListener(this);
            // The toolbar belongs to the host activity, not to this fragment's view, so the
            // activity's content view must already be set; onCreate does that before it commits
            // this fragment.
            Toolbar toolbar=(Toolbar)mActivity.findViewById(R.id.tool_bar);
            tvToolbarTitle=(TextView)toolbar.findViewById(R.id.tv_toolbar_title);
            tvToolbarTitle.setTypeface(FontsSingleton.getInstance(getContext()).getFaceRobotoRegular());
            tvToolbarTitle.setSelected(true);
            return  view;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Resets the toolbar title each time this screen returns from the back stack, after
            // pushed fragments may have changed it.
            tvToolbarTitle.setText(R.string.app_name);
        }

        @Override
        public void onClick(View v) {
            // Each clickable view needs a tag whose text parses as an integer, or Integer.parseInt
            // throws NumberFormatException; tags 0 and 1 open the tabbed screen on that tab, 2
            // shares and 3 opens the publisher listing.
            int pos=Integer.parseInt(String.valueOf(v.getTag()));
                if(pos==0){
                    Bundle bundle=new Bundle();
                    bundle.putInt(ViewPagerFragment.EXTRA_TAB_POSITION,pos);
                    ViewPagerFragment viewPagerFragment=new ViewPagerFragment();
                    viewPagerFragment.setArguments(bundle);
                    // Added to the back stack so that Back returns here rather than reaching the
                    // exit logic in the activity.
                    mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.main_content,viewPagerFragment).addToBackStack(null).commit();
                }
                else if(pos==1){
                    Bundle bundle=new Bundle();
                    bundle.putInt(ViewPagerFragment.EXTRA_TAB_POSITION,pos);
                    ViewPagerFragment viewPagerFragment=new ViewPagerFragment();
                    viewPagerFragment.setArguments(bundle);
                    mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.main_content,viewPagerFragment).addToBackStack(null).commit();

                } else if(pos==2){
                    shareApp();
                    AnalyticSingalton.getInstance(getContext()).sendEventAnalytics("Index Screen","Share App Clicked");
                } else if(pos==3){
                    moreApps();
                    AnalyticSingalton.getInstance(getContext()).sendEventAnalytics("Index Screen","More Apps Clicked");
                }
        }
        private void shareApp(){
            try {
                // Checks for a network connection first and shows a toast instead of the chooser
                // when offline; any exception from starting the chooser is caught and printed.
                if (ConnectionStatus.isNetworkConnected(getContext())) {
                    String appPackageName = getContext().getPackageName();
                    String msgSend = "Try this App to see Live Streaming from Makkah and Madinah\n\nDownload Here: \nhttps://play.google.com/store/apps/details?id=" + appPackageName;
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Makkah and Madinah Live - Download App");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,  msgSend);
                    shareIntent.setType("text/plain");
                    startActivity(Intent.createChooser(shareIntent,"Share App Using..."));
                } else {
                    Toast.makeText(getContext(), "No internet connection found, Please Connect to the internet", Toast.LENGTH_SHORT).show();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        private void moreApps(){
            try{
                if (ConnectionStatus.isNetworkConnected(getContext())) {
                    String publisherName = "Sample+Studio";
                    // Opens the publisher's app listing in the store
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme is handled by the store app; if nothing handles it,
                    // startActivity throws and the surrounding catch prints it.
                    intent.setData(Uri.parse("market://search?q=pub:" + publisherName));
                    startActivity(intent);
                }else{
                    Toast.makeText(getContext(), "No internet connection found, Please Connect to the internet", Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The interstitial must exist before requestNewInterstitial at the end of this setup, and
        // its listener drives the reload cycle.
        mInterstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Set the AdListener
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                    // Notifies the waiting screen first so it can go on, then loads the next ad so
                    // one is ready for the next show.
                    if(interstitialAdClosedListner!=null){
                        interstitialAdClosedListner.onInterstitialAdClosed();
                    }
                requestNewInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // After a load error, retries in DELAY_TIME_AD_LONG, 120000 ms or two minutes; any
                // pending reload is removed first so two retries never queue.
                isInterstitialLoadError=true;
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable,DELAY_TIME_AD_LONG);
            }


            @Override
            public void onAdLoaded(Ad ad) {
                isInterstitialLoadError=false;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // setContentView must run before this, because the banner is added to banner_container in
        // the layout.
        initilizeAds();
        requestNewInterstitial();
        SharedPrefs sp = new SharedPrefs(this);
        // The first-launch flag is saved before the dialog is shown, so the disclaimer appears
        // only once even if the activity is recreated.
        if (sp.isFirstLaunch()) {
            sp.setFirstLaunch();
            showDisclaimer();
        }
        // The repeating sync alarm is scheduled once and the stored flag stops later launches from
        // scheduling it again.
        if (!sp.isAlarmSet()) {
            AlarmSchedulerDataSync.setRepeatAlarmForDataSync(this);
            sp.setAlarmSet(true);
        }

        //Getting Toolbar from layout xml
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        //Creating items for drawer list
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView); // Assigning the RecyclerView Object to the xml View
        mRecyclerView.setHasFixedSize(true); // Letting the system know that the list objects are of fixed size
        // Cleared first so the list never holds duplicate rows if onCreate runs again on this
        // instance; each item's id is its index plus one, so "Home" gets 1 and "Disclaimer" 7,
        // matching the POS_ constants.
        mDrawerItemList.clear();
        for (int i = 0; i < TITLES.length; i++) {
            mDrawerItemList.add(new DrawerModel(TITLES[i], ICONS[i],i+1));
        }
        mAdapter = new DrawerAdapter(this, mDrawerItemList, APP_NAME, APP_SUB_HEADING, PROFILE);

        mRecyclerView.setAdapter(mAdapter); // Setting the adapter to RecyclerView
        // onSingleTapUp returns true, so the detector reports true only when a tap finishes, and
        // scrolls or finger-down events do not trigger a drawer action.
        final GestureDetector mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

        });

        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                // Drawer is assigned further down in onCreate, which is safe because this runs
                // only on later touch events; taps on a row close the drawer and consume the
                // event.
                if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                    Drawer.closeDrawers();

                    // Layout positions are compared with the POS_ constants; any other position,
                    // such as 0, matches no branch and only updates posDrawer.
                    int position = recyclerView.getChildLayoutPosition(child);
                    if (position == POS_HOME_BUTTON) {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        AnalyticSingalton.getInstance(MainActivity.this).sendEventAnalytics("Drawer Menu","Home Clicked");

                    } else if (position == POS_RATE_US) {
                        feedBackOnApp();
                        AnalyticSingalton.getInstance(MainActivity.this).sendEventAnalytics("Drawer Menu","Rate Us Clicked");
                    } else if (position == POS_UPDATES) {
                        // Check for Updates opens the same store listing as Rate Us.
                        feedBackOnApp();
                        AnalyticSingalton.getInstance(MainActivity.this).sendEventAnalytics("Drawer Menu","Update Check Clicked");
                    } else if (position == POS_SHARE_APP) {
                        shareApp();
                        AnalyticSingalton.getInstance(MainActivity.this).sendEventAnalytics("Drawer Menu","Share App Clicked");
                    }else if(position == POS_MORE_APPS){
                        moreApps();
                        AnalyticSingalton.getInstance(MainActivity.this).sendEventAnalytics("Drawer Menu","More Apps Clicked");
                    } else if(position == POS_ABOUT_US && position!=posDrawer){
                      aboutUs(null);
                        AnalyticSingalton.getInstance(MainActivity.this).sendEventAnalytics("Drawer Menu","About Us Clicked");
                    } else if(position ==POS_DISCLAIMER){
                        showDisclaimer();
                        AnalyticSingalton.getInstance(MainActivity.this).sendEventAnalytics("Drawer Menu","Disclaimer Clicked");
                    }

                    posDrawer =position;
                    return true;

                }else {
                    return false;
                }
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager); // Setting the layout Manager
        Drawer = (DrawerLayout) findViewById(R.id.DrawerLayout); // Drawer object Assigned to the view
        mDrawerToggle = new ActionBarDrawerToggle(this, Drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        Drawer.setDrawerListener(mDrawerToggle); // Drawer Listener set to the Drawer toggle
        // Posted so that syncState runs after the current setup finishes, once the drawer state is
        // in place, keeping the toolbar icon consistent with whether the drawer is open.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        // On recreation the fragment manager restores the previous fragment, so adding
        // IndexFragment again would replace the restored screen.
        if(savedInstanceState==null){
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content,new IndexFragment()).commit();
        }
    }
    //exiting App From here
    @Override
    public void onBackPressed() {
        // Order of checks: close an open drawer first; with an empty back stack and a connection,
        // ask before leaving; otherwise reset posDrawer and let the default Back pop a fragment or
        // finish.
        if(Drawer.isDrawerOpen(Gravity.START)){
            Drawer.closeDrawer(Gravity.START);
        }else{
            if(getSupportFragmentManager().getBackStackEntryCount()==0){
                if(ConnectionStatus.isNetworkConnected(this)){
                    showExitDialog();
                }else {
                    posDrawer =POS_HOME_BUTTON;
                    super.onBackPressed();
                }
            }else {
                posDrawer =POS_HOME_BUTTON;
                super.onBackPressed();
            }
        }

    }

    private void shareApp() {
        if (ConnectionStatus.isNetworkConnected(this)) {
            String appPackageName = getPackageName();
            // Builds a plain-text share message with the store link for this package and offers it
            // through a system chooser.
            String msgSend = "Try this App to see Live Streaming from Makkah and Madinah\n\nDownload Here: \nhttps://play.google.com/store/apps/details?id=" + appPackageName;
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Makkah Madinah Live - Download App");
            shareIntent.putExtra(Intent.EXTRA_TEXT,  msgSend);
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent,"Share App Using..."));
        } else {
            Toast.makeText(this, "No internet connection found, Please Connect to the internet", Toast.LENGTH_SHORT).show();
        }
    }

    private void moreApps() {
        if (ConnectionStatus.isNetworkConnected(this)) {
            String publisherName = "Sample+Studio";
            // Opens the publisher's app listing in the store
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Only ActivityNotFoundException is caught here, which is what startActivity throws
            // when no store app handles the market link.
            intent.setData(Uri.parse("market://search?q=pub:" + publisherName));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "No internet connection found, Please Connect to the internet", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Also bound as a click handler with a View argument; the drawer passes null. A loaded
     * interstitial is shown first, and the About screen is pushed onto the back stack under it.
     */
    public void aboutUs(View view){
        if(mInterstitialAd.isAdLoaded()){
            mInterstitialAd.show();
        }
        AnalyticSingalton.getInstance(this).sendEventAnalytics("Index Screen","About Us Clicked");
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content,new AboutFragment()).addToBackStack(null).commit();

    }
    private void feedBackOnApp() {
        if (ConnectionStatus.isNetworkConnected(this)) {
            String appPackageName = getPackageName();
            // Opens this package's own store page, used for both rating and update checks.
            String storeUrl = "market://details?id=" + appPackageName;
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse(storeUrl));
            try {
                startActivity(rateIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "No internet connection found, Please Connect to the internet", Toast.LENGTH_SHORT).show();
        }
    }

    private void initilizeAds() {
        // Banner size is a fixed 50 height; it is hidden on a load error and shown again once an
        // ad loads.
        mAdView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer=(LinearLayout) findViewById(R.id.banner_container);
        bannerContainer.addView(mAdView);

        // Load ads into Banner Ads
        mAdView.loadAd();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }
    private void requestNewInterstitial() {
        try {
            // Cancels any queued delayed reload so a direct request and a scheduled one do not
            // both run.
            mHandler.removeCallbacks(mRunnable);
            // Load ads into Interstital Ads
            mInterstitialAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void showExitDialog() {
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
        exitDialog.setTitle(R.string.app_name);
        // Only reached from onBackPressed when the back stack is empty and the device is online;
        // "No" just dismisses the dialog.
        exitDialog.setMessage("Are you sure you want to quite?");
        exitDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        exitDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        exitDialog.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Starts the store page and then finishes, so the user lands in the store instead
                // of returning here.
                feedBackOnApp();
                finish();
            }
        });
        exitDialog.show();
    }

    public void showDisclaimer(){
        AlertDialog.Builder disclaimerDialog = new AlertDialog.Builder(this);
        disclaimerDialog.setTitle("Disclaimer");
        disclaimerDialog.setMessage("The content provided in this application is not hosted by us, we don't claim or own it. It is available free on internet, and is copy right of the respective owners. We just provide an organize way to stream it.");
        disclaimerDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

            }
        });
        disclaimerDialog.show();
    }

    @Override
    protected void onDestroy() {

        try {
            if (mInterstitialAd != null) {
                // The listener is cleared before destroy so no ad callback runs against this
                // finished activity; the reference is then set to null.
                mInterstitialAd.setAdListener(null);
                mInterstitialAd.destroy();
            }
            mInterstitialAd = null;
            if (mAdView != null) mAdView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onInterstitialAdShown(OnInterstitialAdCloseListner onInterstitialAdCloseListner) {

        // Stores the caller's listener, then shows the interstitial if one is loaded; otherwise it
        // calls the listener at once, so the caller continues without waiting for an ad.
        this.interstitialAdClosedListner=onInterstitialAdCloseListner;
       if(mInterstitialAd.isAdLoaded()){
           mInterstitialAd.show();
       } else {
           if(this.interstitialAdClosedListner!=null){
               this.interstitialAdClosedListner.onInterstitialAdClosed();
           }
       }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A failed load's two-minute retry is cancelled in onPause, so on return a reload is
        // scheduled after only 1000 ms and the flag is cleared so it is queued once.
        if(isInterstitialLoadError){
            isInterstitialLoadError=false;
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 1000L);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops pending interstitial reloads while the activity is in the background; onResume
        // reschedules them if the last load had failed.
        mHandler.removeCallbacks(mRunnable);

    }
}
