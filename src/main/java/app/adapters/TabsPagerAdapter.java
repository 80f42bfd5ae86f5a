/*
 * Feeds a ViewPager one ChannelListFragment per tab. It passes the page position as the fragment's
 * EXTRA_CHANNEL_TYPE_INDEX argument, so the position doubles as the city index. The tab count and
 * titles both come from tabTitles.
 */
package app.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;

import app.fragments.ChannelListFragment;

/**
 * The two channel tabs: page 0 lists Makkah and page 1 lists Madinah.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    String[] tabTitles = new String[]{"Makkah", "Madinah"};

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment with its own arguments bundle on every call.
        Bundle bundle = new Bundle();
        bundle.putInt(ChannelListFragment.EXTRA_CHANNEL_TYPE_INDEX, position);
        ChannelListFragment fragment = new ChannelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
