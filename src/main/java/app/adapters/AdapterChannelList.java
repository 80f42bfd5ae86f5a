/*
 * Adapts two parallel string arrays to list rows. getCount follows the names array and getItem
 * returns the name. getView inflates channel_row only when no recycled row is given, then fills
 * both texts from the same index.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.guidedkeys.makkahlive.R;

/**
 * One row a channel: its name and its stream quality, at the same position in both arrays.
 */
public class AdapterChannelList extends BaseAdapter {

    private Context mContext;
    private String[] names;
    /**
     * Must hold at least names.length entries, because getView reads it at every position up to
     * getCount.
     */
    private String[] qualities;

    public AdapterChannelList(Context context, String[] names, String[] qualities) {
        this.mContext = context;
        this.names = names;
        this.qualities = qualities;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is passed in, so only new rows are inflated. Both texts
        // are still reset, because a reused row keeps its last channel's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.channel_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_channel_name)).setText(names[position]);
        ((TextView) convertView.findViewById(R.id.tv_channel_quality)).setText(qualities[position]);
        return convertView;
    }
}
