package app.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import app.firestore.DataProvider;
import app.fragments.ChannelListFragment;

import com.guidedkeys.makkahlive.R;

/**
 * Plays the stream of the tapped channel: "pos" is its row and EXTRA_CHANNEL_TYPE_INDEX its city,
 * 0 for Makkah and any other value for Madinah.
 */
public class PlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // An intent without "pos" plays the first stream of the chosen city.
        int pos = getIntent().getIntExtra("pos", 0);
        int type = getIntent().getIntExtra(ChannelListFragment.EXTRA_CHANNEL_TYPE_INDEX, 0);
        String url;
        // Only index 0 picks Makkah, so any other value, including an unexpected one, reads the
        // Madinah list.
        if (type == 0)
            url = DataProvider.getInstance(getApplicationContext()).getMeccaUrl(pos);
        else
            url = DataProvider.getInstance(getApplicationContext()).getMadinahUrl(pos);

        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        // The controller adds play, pause and seek buttons over the stream.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
