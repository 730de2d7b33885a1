/*
 * RecyclerView adapter for the main-category themes: each card shows a background image loaded
 * with Glide and a title. A tap on a card reports its position to the ItemListener given through
 * setListener, which KnowFragment uses to open ThemeListActivity for that entry. The listener must
 * be set before the first tap. A null list yields zero items.
 */
package com.calleren.ujiabb.mum_know;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.KnowHomeEntity;
import com.calleren.ujiabb.utils.ItemListener;

import java.util.List;

public class KnowThemeAdapter extends RecyclerView.Adapter<KnowThemeAdapter.ThemeViewHolder> {
    private static final String TAG = "KnowThemeAdapter";
    private Context context;
    private List<KnowHomeEntity.DataBean.MainCategoryListBean> list;
    private ItemListener listener;

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public KnowThemeAdapter(Context context, List<KnowHomeEntity.DataBean.MainCategoryListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_know_theme, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, final int position) {
        // The position indexes straight into the list, so the list must not change without the
        // adapter being notified.
        KnowHomeEntity.DataBean.MainCategoryListBean bean = list.get(position);
        Glide.with(context).load(bean.getCloudUrl()).into(holder.bgIv);
        holder.titleTv.setText(bean.getTitle());
        // The whole card is the click target, and the position is captured when the row is bound.
        holder.themCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.listener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the background image, title and card once per inflated item, so each bind only
     * fills in data.
     */
    class ThemeViewHolder extends RecyclerView.ViewHolder {
        ImageView bgIv;
        TextView titleTv;
        CardView themCv;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            bgIv = (ImageView) itemView.findViewById(R.id.iv_bg);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            themCv = (CardView) itemView.findViewById(R.id.cv_them);
        }
    }
}
