package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's AppCompatActivity: the framework Activity, its fragment
 * manager and its Toolbar action bar.
 */
public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    @Override
    public void onBackPressed() {
        // Back pops the fragment back stack first, and only finishes at its root.
        if (!getFragmentManager().popBackStackImmediate()) super.onBackPressed();
    }
}
