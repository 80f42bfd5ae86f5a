/*
 * Binds a RecyclerView of drawer rows. Position 0 is a header built from the constructor's name,
 * sub heading and profile drawable, and every later position maps to mDrawerItemList at position
 * minus one. getItemViewType picks the layout that onCreateViewHolder inflates, and one ViewHolder
 * class serves both layouts by looking up the same three ids.
 */
package app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.modelclasses.DrawerModel;

import com.guidedkeys.makkahlive.R;

import java.util.ArrayList;

/**
 * Drawer list: row 0 is the header with the profile image, app name and sub heading, and each
 * later row shows one drawer item, so item i stands at row i+1.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder to choose
     * drawer_header or drawer_item_row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context mContext;
    private ArrayList<DrawerModel> mDrawerItemList;
    private String name;
    private String subHeading;
    private int profile;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        /**
         * Set only in the header branch of onBindViewHolder; item rows leave it untouched.
         */
        TextView tvSubHeading;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSubHeading = (TextView) itemView.findViewById(R.id.tv_sub_heading);
        }
    }

    public DrawerAdapter(Context context, ArrayList<DrawerModel> drawerItemList, String name, String subHeading, int profile) {
        this.mContext = context;
        this.mDrawerItemList = drawerItemList;
        this.name = name;
        this.subHeading = subHeading;
        this.profile = profile;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.drawer_header : R.layout.drawer_item_row;
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header is chosen by position alone. Items are offset by one, so position 3 binds
        // mDrawerItemList.get(2).
        if (position == 0) {
            holder.ivIcon.setImageResource(profile);
            holder.tvTitle.setText(name);
            holder.tvSubHeading.setText(subHeading);
        } else {
            DrawerModel item = mDrawerItemList.get(position - 1);
            holder.ivIcon.setImageResource(item.getIcon());
            holder.tvTitle.setText(item.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still gives a count of 1 and shows only
        // the header.
        return mDrawerItemList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }
}
