/*
 * Feeds a course's videos to a ListView. Each row shows an entry's title and duration text. Rows
 * whose entry is marked played get the played text color and a different icon. The list is kept by
 * reference, so a played mark set on an entry by another class shows when its row is next drawn.
 */
package com.calleren.ujiabb.education.enlighten;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.EnlightenEntity;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private static final String TAG = "CategoryAdapter";
    private Context context;
    private List<EnlightenEntity.DataBean.VideoListBean> list;

    public CategoryAdapter(Context context, List<EnlightenEntity.DataBean.VideoListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can exist before data arrives; getItem
        // and getView still index the list directly.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row instead of reusing convertView, so a row never carries
        // the played styling of a different entry.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        TextView titleTv = (TextView) itemView.findViewById(R.id.tv_title);
        TextView timeTv = (TextView) itemView.findViewById(R.id.tv_time);
        ImageView playingIv = (ImageView) itemView.findViewById(R.id.iv_playing);
        EnlightenEntity.DataBean.VideoListBean entity = list.get(position);
        // A null entry leaves the row with the layout's default contents.
        if (entity != null) {
            Log.e(TAG, "getView: isPlayed is " + entity.isPlayed());
            // Only played entries are restyled; unplayed rows keep the layout's default colors and
            // icon.
            if (entity.isPlayed()) {
                timeTv.setTextColor(context.getResources().getColor(R.color.played_txt_color));
                titleTv.setTextColor(context.getResources().getColor(R.color.played_txt_color));
                playingIv.setImageResource(R.drawable.playing_one);
            }
            titleTv.setText(entity.getTitle());
            timeTv.setText(entity.getDurationText());
        }

        return itemView;
    }
}
