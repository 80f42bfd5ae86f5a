/*
 * Gravity arguments are ignored, and listeners hear at once, even when already closed, not after
 * the library's slide animation.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout: a frame whose child with layout_gravity start
 * is the drawer, hidden while closed and shown over the content while open, with no sliding.
 */
public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private View mDrawer;
    private DrawerListener mListener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.START) {
                mDrawer = child;
                mDrawer.setVisibility(GONE);
            }
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        mListener = listener;
    }

    public boolean isDrawerOpen(int gravity) {
        return mDrawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        mDrawer.setVisibility(VISIBLE);
        if (mListener != null) mListener.onDrawerOpened(mDrawer);
    }

    public void closeDrawer(int gravity) {
        mDrawer.setVisibility(GONE);
        if (mListener != null) mListener.onDrawerClosed(mDrawer);
    }

    public void closeDrawers() {
        if (isDrawerOpen(Gravity.START)) closeDrawer(Gravity.START);
    }
}
