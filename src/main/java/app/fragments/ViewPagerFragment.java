/*
 * Hosts swipeable pages through TabsPagerAdapter and SlidingTabLayout and keeps the shared toolbar
 * title in step with the selected page. The starting tab comes from the EXTRA_TAB_POSITION
 * argument, which also picks the screen analytic sent on creation. tabPosition indexes the
 * two-entry titles array, so it must stay 0 or 1.
 */
package app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapters.TabsPagerAdapter;
import app.ads.AnalyticSingalton;
import app.custom.views.SlidingTabLayout;
import app.helper.FontsSingleton;

import com.guidedkeys.makkahlive.R;

public class ViewPagerFragment extends Fragment implements ViewPager.OnPageChangeListener {

    public static final String EXTRA_TAB_POSITION = "tab_position";

    TabsPagerAdapter mAdapterViewPager;
    ViewPager vpDetails;
    int tabPosition = 0;
    private TextView tvToolbarTitle;
    String[] titles = new String[]{"Watch Makkah Live 24/7", "Watch Madinah Live 24/7"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        mAdapterViewPager = new TabsPagerAdapter(getChildFragmentManager());

        // A missing key defaults to tab 0. Any value other than 0 sends the Madina analytic.
        tabPosition = getArguments().getInt(EXTRA_TAB_POSITION, 0);

        if (tabPosition == 0)
            AnalyticSingalton.getInstance(getContext()).sendScreenAnalytics("Makkah List Screen");
        else
            AnalyticSingalton.getInstance(getContext()).sendScreenAnalytics("Madina List Screen");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_viewpager_details, null);
        Toolbar mToolbarMain = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        tvToolbarTitle = (TextView) mToolbarMain.findViewById(R.id.tv_toolbar_title);
        tvToolbarTitle.setTypeface(FontsSingleton.getInstance(getContext()).getFaceRobotoRegular());
        tvToolbarTitle.setSelected(true);

        SlidingTabLayout mTabLayout = (SlidingTabLayout) v.findViewById(R.id.sliding_tabs);
        vpDetails = (ViewPager) v.findViewById(R.id.vp_details);
        vpDetails.addOnPageChangeListener(this);
        vpDetails.setAdapter(mAdapterViewPager);
        mTabLayout.setViewPager(vpDetails);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The jump waits until onViewCreated, when the adapter and tab strip are attached. Tab 0
        // is skipped because it is already the pager's default. The page listener is registered
        // first, so the jump fires onPageSelected and updates the title.
        if (tabPosition > 0)
            vpDetails.setCurrentItem(tabPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored so onResume can restore this tab's title after another fragment has written the
        // shared toolbar. Example: position 1 shows titles[1], the Madinah title.
        tabPosition = position;
        tvToolbarTitle.setText(titles[tabPosition]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the title on every resume. This relies on tabPosition being 0 or 1; argument 2,
        // for example, would index past the titles array.
        tvToolbarTitle.setText(titles[tabPosition]);
    }
}
