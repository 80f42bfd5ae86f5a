/*
 * Shows the About screen. It sends a screen analytic on creation, inflates the about layout and
 * applies the shared Roboto typefaces to the app-name and version labels. It also borrows the host
 * activity's toolbar title and sets its text on every resume.
 */
package app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.AnalyticSingalton;
import app.helper.FontsSingleton;

import com.guidedkeys.makkahlive.R;

public class AboutFragment extends Fragment {
    private TextView tvToolbarTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticSingalton.getInstance(getContext()).sendScreenAnalytics("About Us Screen");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_about_us, null);
        // The toolbar belongs to the host activity. This requires the activity layout to contain
        // tool_bar with a tv_toolbar_title child; otherwise the lookup yields null.
        Toolbar mToolbarMain = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        tvToolbarTitle = (TextView) mToolbarMain.findViewById(R.id.tv_toolbar_title);
        tvToolbarTitle.setTypeface(FontsSingleton.getInstance(getContext()).getFaceRobotoRegular());
        // Setting the view selected lets the title scroll when the TextView is configured as a
        // marquee.
        tvToolbarTitle.setSelected(true);

        TextView tvAppName, tvVersion;
        tvAppName = (TextView) rootView.findViewById(R.id.tv_app_name);
        tvVersion = (TextView) rootView.findViewById(R.id.tv_version);

        tvAppName.setTypeface(FontsSingleton.getInstance(getContext()).getFaceRobotoBold());
        tvVersion.setTypeface(FontsSingleton.getInstance(getContext()).getFaceRobotoRegular());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume rather than onCreateView because other fragments, such as
        // ViewPagerFragment, write the same toolbar title; returning to this screen restores it.
        tvToolbarTitle.setText("About Us");
    }
}
