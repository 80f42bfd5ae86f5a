/*
 * Robolectric tests that drive MainActivity through the index screen, both channel lists, the
 * interstitial and banner ads, the drawer, back handling and the hand-off to PlayerActivity. setUp
 * resets the DataProvider singleton. setOnline toggles connectivity by swapping the shadow
 * ConnectivityManager's active network. After each action, idle() advances the main looper so
 * posted work and delayed ad loads run. Helpers find views by id or by content description, and
 * they send raw touches so drawer rows are hit through the list's touch handling.
 */
package app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.firestore.DataProvider;
import app.fragments.ChannelListFragment;

import com.facebook.ads.AdView;
import com.guidedkeys.makkahlive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ConnectivityManager connectivity;
    /**
     * Captured in setUp so that setOnline can restore this same network after a test goes offline.
     */
    private NetworkInfo network;

    @Before
    public void setUp() {
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
        // Drops the singleton so each test starts with a fresh DataProvider rather than the
        // previous test's state.
        DataProvider.mDataProvider = null;
    }

    private void setOnline(boolean online) {
        // A null active network makes getActiveNetworkInfo return null, which ConnectionStatus
        // reports as not connected.
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    private static void idle() {
        // Runs main-looper work due within one second of fake time. That covers the posted steps
        // these tests wait for, but not the two-minute ad retry checked later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static MainActivity launch() {
        // setup runs create, start and resume. The idle that follows lets the work posted after
        // launch finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static ListView channelList(MainActivity activity) {
        return activity.findViewById(R.id.listViewHeading);
    }

    private static View navigationButton(MainActivity activity, String description) {
        ArrayList<View> found = new ArrayList<>();
        // The toolbar's navigation icon has no id here, so it is found by its content description,
        // Open drawer or Close drawer.
        activity.findViewById(R.id.tool_bar).findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds a single-pointer event at the given coordinates with no meta state, stamped with
        // the current uptime.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void tapDrawerRow(MainActivity activity, int row) {
        navigationButton(activity, "Open drawer").performClick();
        idle();
        RecyclerView drawer = activity.findViewById(R.id.RecyclerView);
        View child = drawer.getChildAt(row);
        // Aims at the vertical middle of the row, at x 10. For example, a row spanning 96 to 192
        // is hit at 144.
        float y = (child.getTop() + child.getBottom()) / 2f;
        touch(drawer, MotionEvent.ACTION_DOWN, 10, y);
        touch(drawer, MotionEvent.ACTION_UP, 10, y);
        idle();
    }

    private static void pressDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    private static String startedData(MainActivity activity) {
        // Consumes the next recorded start intent and returns its data URI as a string.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void launchShowsIndexToolbarBannerAndFirstLaunchDisclaimer() {
        MainActivity activity = launch();
        assertEquals("Makkah", ((TextView) activity.findViewById(R.id.tv_makkah)).getText().toString());
        assertEquals("Makkah Madinah Live", title(activity));
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The banner container's first child is the ad view, and it is visible because the device
        // is online.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(disclaimer.isShowing());
        assertEquals("Disclaimer", shadowOf(disclaimer).getTitle().toString());
        disclaimer.dismiss();

        // A second launch leaves the same dialog as the latest one, which shows the disclaimer
        // appears only on first launch.
        launch();
        assertEquals(disclaimer, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void channelListsOpenOnTheTappedCityAndFollowTheTabs() {
        MainActivity activity = launch();
        click(activity, R.id.tv_madinah);
        assertEquals("Watch Madinah Live 24/7", title(activity));
        assertEquals("Masjid an-Nabawi Live", channelList(activity).getAdapter().getItem(0));
        // Opening Madinah must not log the Makkah list screen, checked through the
        // FirebaseAnalytics log tag.
        for (ShadowLog.LogItem event : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            assertFalse(event.msg.contains("Makkah List Screen"));
        }

        LinearLayout tabs = activity.findViewById(R.id.sliding_tabs);
        // Tapping the first tab switches both the toolbar title and the list to Makkah, and marks
        // that tab selected.
        tabs.getChildAt(0).performClick();
        idle();
        assertEquals("Watch Makkah Live 24/7", title(activity));
        assertTrue(tabs.getChildAt(0).isSelected());
        ListView list = channelList(activity);
        assertEquals(3, list.getCount());
        // Row 1 is built directly through the adapter, to check that its name and quality come
        // from the same index.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Masjid al-Haram Live 2", ((TextView) row.findViewById(R.id.tv_channel_name)).getText().toString());
        assertEquals("SD", ((TextView) row.findViewById(R.id.tv_channel_quality)).getText().toString());
    }

    @Test
    public void tappingAChannelShowsTheAdThenFetchesLinksAndTheNextTapPlays() {
        MainActivity activity = launch();
        click(activity, R.id.tv_makkah);
        assertTrue(activity.mInterstitialAd.isAdLoaded());
        // The first tap uses up the loaded interstitial and starts no activity.
        shadowOf(channelList(activity)).performItemClick(1);
        assertFalse(activity.mInterstitialAd.isAdLoaded());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Lets the ad close and the link fetch finish before the second tap.
        idle();

        // The second tap starts PlayerActivity. Building it from that intent checks that row 1
        // maps to the second Makkah link.
        shadowOf(channelList(activity)).performItemClick(1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        assertEquals("https://streams.example.com/makkah/2/index.m3u8",
                shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void tappingAChannelOfflineShowsTheNoNetworkLabel() {
        MainActivity activity = launch();
        click(activity, R.id.tv_madinah);
        // Going offline after the list opens makes a tap show the no-network label and a toast
        // instead of the ad or the player.
        setOnline(false);
        shadowOf(channelList(activity)).performItemClick(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_network).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No internet connection"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openStreamWithoutAdShowPlaysFirstAndShowsTheAdOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        click(activity, R.id.tv_makkah);
        shadowOf(channelList(activity)).performItemClick(0);
        idle();
        // Discards whatever start the first tap queued, so the next check sees only the direct
        // stream call.
        shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.mInterstitialAd.isAdLoaded());

        ChannelListFragment list = (ChannelListFragment) activity.getFragmentManager()
                .findFragmentById(R.id.main_content).getChildFragmentManager().findFragmentById(R.id.vp_details);
        // Starts the player without using up the interstitial. The ad is shown when the activity
        // comes back to the front, as the lifecycle walk below checks.
        list.openStreamWithoutAdShow();
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.mInterstitialAd.isAdLoaded());
        // Returns the activity to the foreground, the point at which the held interstitial is
        // shown.
        controller.pause().stop().restart().start().resume();
        assertFalse(activity.mInterstitialAd.isAdLoaded());
    }

    @Test
    public void pullToRefreshRechecksTheNetwork() {
        MainActivity activity = launch();
        click(activity, R.id.tv_makkah);
        View label = activity.findViewById(R.id.tv_no_network);
        View swipe = activity.findViewById(R.id.swipe_refresh_layout);
        assertEquals(View.GONE, label.getVisibility());
        setOnline(false);
        // A drag from y 10 to y 300 triggers the swipe refresh, which rechecks the network and
        // shows the label while offline.
        touch(swipe, MotionEvent.ACTION_DOWN, 50, 10);
        touch(swipe, MotionEvent.ACTION_MOVE, 50, 300);
        touch(swipe, MotionEvent.ACTION_UP, 50, 300);
        assertEquals(View.VISIBLE, label.getVisibility());
        setOnline(true);
        // Back online, the down and move events alone are enough to hide the label again.
        touch(swipe, MotionEvent.ACTION_DOWN, 50, 10);
        touch(swipe, MotionEvent.ACTION_MOVE, 50, 300);
        assertEquals(View.GONE, label.getVisibility());
    }

    @Test
    public void drawerOpensFromTheToolbarAndEachRowDoesItsJob() {
        MainActivity activity = launch();
        View drawer = activity.findViewById(R.id.RecyclerView);
        // The drawer list starts hidden, and opening it switches the navigation icon's description
        // to Close drawer.
        assertEquals(View.GONE, drawer.getVisibility());
        navigationButton(activity, "Open drawer").performClick();
        idle();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertTrue(navigationButton(activity, "Close drawer") != null);
        RecyclerView rows = (RecyclerView) drawer;
        // Eight rows: the header at row 0 plus seven items, ending with Disclaimer.
        assertEquals(8, rows.getChildCount());
        assertEquals("Makkah Madinah Live", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Disclaimer", ((TextView) rows.getChildAt(7).findViewById(R.id.tv_title)).getText().toString());
        navigationButton(activity, "Close drawer").performClick();
        idle();

        // tapDrawerRow reopens the drawer before each tap, and the drawer closes again once a row
        // is tapped.
        tapDrawerRow(activity, MainActivity.POS_RATE_US);
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals("market://details?id=com.guidedkeys.makkahlive", startedData(activity));
        tapDrawerRow(activity, MainActivity.POS_UPDATES);
        assertEquals("market://details?id=com.guidedkeys.makkahlive", startedData(activity));
        tapDrawerRow(activity, MainActivity.POS_MORE_APPS);
        assertEquals("market://search?q=pub:Sample+Studio", startedData(activity));
        tapDrawerRow(activity, MainActivity.POS_SHARE_APP);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        tapDrawerRow(activity, MainActivity.POS_ABOUT_US);
        assertEquals("About Us", title(activity));
        tapDrawerRow(activity, MainActivity.POS_HOME_BUTTON);
        // Home clears the whole back stack and restores the index title.
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        assertEquals("Makkah Madinah Live", title(activity));
        tapDrawerRow(activity, MainActivity.POS_DISCLAIMER);
        assertEquals("Disclaimer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // With activity checking on, an intent that no activity resolves is not recorded, so rate
        // and more apps start nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        tapDrawerRow(activity, MainActivity.POS_RATE_US);
        tapDrawerRow(activity, MainActivity.POS_MORE_APPS);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Offline, the rate row starts nothing and only shows the no-internet toast.
        setOnline(false);
        tapDrawerRow(activity, MainActivity.POS_RATE_US);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No internet connection"));
    }

    @Test
    public void indexLinksShareShowMoreAppsAndOpenAboutUsAfterTheAd() {
        MainActivity activity = launch();
        // On the index, share and more apps start at once. About us first shows the interstitial
        // and opens only after idle.
        click(activity, R.id.tv_share_app);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        click(activity, R.id.tv_more_apps);
        assertEquals("market://search?q=pub:Sample+Studio", startedData(activity));
        assertTrue(activity.mInterstitialAd.isAdLoaded());
        activity.findViewById(R.id.tv_about_us).performClick();
        assertFalse(activity.mInterstitialAd.isAdLoaded());
        idle();
        assertEquals("About Us", title(activity));

        // After going back, sharing while offline starts nothing and shows a toast.
        setOnline(false);
        activity.onBackPressed();
        idle();
        click(activity, R.id.tv_share_app);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No internet connection"));
    }

    @Test
    public void backClosesTheDrawerThenPopsThenAsksBeforeLeaving() {
        MainActivity activity = launch();
        navigationButton(activity, "Open drawer").performClick();
        // Back first closes an open drawer, then pops a shown fragment, and only on the index asks
        // before leaving.
        activity.onBackPressed();
        assertFalse(activity.Drawer.isDrawerOpen(android.view.Gravity.START));

        click(activity, R.id.tv_madinah);
        activity.onBackPressed();
        idle();
        assertEquals("Makkah Madinah Live", title(activity));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to quite?", shadowOf(exit).getMessage().toString());
        // Negative keeps the activity, positive finishes it, and neutral opens the store page and
        // then finishes.
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        activity = launch();
        activity.onBackPressed();
        pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://details?id=com.guidedkeys.makkahlive", startedData(activity));
        assertTrue(activity.isFinishing());

        activity = launch();
        // Offline, back skips the exit dialog and finishes at once, so the latest dialog is still
        // the one from before.
        setOnline(false);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.onBackPressed();
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineLaunchHidesTheBannerAndRetriesTheInterstitialAfterTwoMinutes() {
        // An offline launch hides the banner. The interstitial is retried after about two minutes,
        // so 100 seconds is too soon and 120 is enough.
        setOnline(false);
        MainActivity activity = launch();
        assertEquals(View.GONE, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0).getVisibility());
        setOnline(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertFalse(activity.mInterstitialAd.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(activity.mInterstitialAd.isAdLoaded());
    }

    @Test
    public void failedInterstitialIsRetriedOneSecondAfterComingBack() {
        setOnline(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        setOnline(true);
        // A pause then resume after coming back online reloads the failed interstitial one second
        // later, which shows only after idle().
        controller.pause();
        controller.resume();
        assertFalse(controller.get().mInterstitialAd.isAdLoaded());
        idle();
        assertTrue(controller.get().mInterstitialAd.isAdLoaded());
    }
}
