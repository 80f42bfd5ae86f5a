/*
 * Builds a row of equal-width TextView tabs from a ViewPager's adapter and keeps their selected
 * state in step with the pager. setViewPager needs the pager to already have its adapter. It
 * rebuilds the tabs, registers this view as a page listener and marks the current page. A tap
 * calls setCurrentItem, and the change comes back through onPageSelected.
 */
package app.custom.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of one tab a pager page, titled from the pager's adapter. A tap on a tab selects its
 * page, and the selected tab follows the pager.
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Selected tabs draw white and all others light green; the empty state set matches every state
     * that the first entry does not.
     */
    private static final ColorStateList TAB_TEXT_COLORS = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{Color.WHITE, 0xFFA5D6A7});

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager) {
        // Clears tabs left by an earlier call, so a repeat call does not add a second set.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(TAB_TEXT_COLORS);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip evenly; two pages get half the width each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(this);
        // Marks the starting tab, because no page-selected callback fires for the page that is
        // already showing.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
