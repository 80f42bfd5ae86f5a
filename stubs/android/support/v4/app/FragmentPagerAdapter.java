package android.support.v4.app;

import android.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter: the pager's current page is the
 * fragment from getItem, put in the pager through the given fragment manager.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract android.app.Fragment getItem(int position);

    @Override
    public void showPage(ViewGroup container, int position) {
        // Unlike the library, replaces rather than reattaching.
        mFragmentManager.beginTransaction().replace(container.getId(), getItem(position)).commit();
    }
}
