/*
 * Shows a list of music entries in a RecyclerView, with an optional footer view after the last
 * entry. Entries arrive through setData, which appends them. Each row shows a title, counts, a
 * duration, a done marker and a cover image loaded with Glide. Row clicks go to the ItemListener
 * by position. When a footer is set, getItemCount adds one slot and getItemViewType marks that
 * last slot as the footer, and onCreateViewHolder and onBindViewHolder both rely on that single
 * rule.
 */
package com.calleren.ujiabb.education.music_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.utils.ItemListener;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MyViewHolder> {
    private static final String TAG = "MusicListAdapter";
    /**
     * Starts empty and only grows through setData. getData returns this same list object, so a
     * caller's changes to it show in the adapter after the next notify call.
     */
    private List<MusicListEntity.DataBean.ListBean> list = new ArrayList<>();
    private Context context;
    private View mFooterView;
    private ItemListener listener;
    /**
     * Only the fact that the two type values differ matters to the checks below.
     */
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_NORMAL = 1;

    public MusicListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setData(List<MusicListEntity.DataBean.ListBean> list) {
        // Appends instead of replacing, so repeated calls build one long list; for example, two
        // calls with 10 items each give 10 rows and then 20.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<MusicListEntity.DataBean.ListBean> getData() {
        return this.list;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if (footerView != null) {
            // Runs after mFooterView is assigned, so getItemCount already counts the footer; with
            // 5 entries the insertion is reported at position 5. Passing null sends no
            // notification.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // Only the last slot is the footer; with 3 entries and a footer, positions 0 to 2 are
        // normal rows and 3 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder;
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // The footer holder wraps the caller's own view; its row fields are never read,
            // because onBindViewHolder returns early for the footer type.
            viewHolder = new MyViewHolder(mFooterView);
        } else {
            viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_list, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            return;
        }
        MusicListEntity.DataBean.ListBean musicBean = list.get(position);
        holder.titleTv.setText(musicBean.getTitle());
        holder.likeTv.setText(musicBean.getFavoriteQty());
        holder.listenerTv.setText(musicBean.getPlayQty());
        holder.timeTv.setText(musicBean.getDuration());
        // The done marker shows only when the play id is non-empty and not "0"; for example, "17"
        // shows it, while null, "" or "0" hide it. Setting GONE explicitly is needed because a
        // recycled holder keeps the visibility of its previous row.
        if (!TextUtils.isEmpty(musicBean.getUserPlayAudioId()) && !"0".equals(musicBean.getUserPlayAudioId())) {
            holder.doneIv.setVisibility(View.VISIBLE);
        } else {
            holder.doneIv.setVisibility(View.GONE);
        }
        Glide.with(context)
                .load(musicBean.getImagePath())
                .into(holder.picIv);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, not the entry itself.
                listener.listener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The footer counts as one extra item. A null list gives 0 even when a footer is set.
        if (list != null) {
            if (mFooterView == null) {
                return list.size();
            } else {
                return list.size() + 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Looks up the row views once for each inflated row, so binding does not search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView likeTv;
        TextView listenerTv;
        TextView timeTv;
        ImageView picIv, doneIv;
        LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_title);
            likeTv = itemView.findViewById(R.id.tv_like);
            listenerTv = itemView.findViewById(R.id.tv_listener);
            timeTv = itemView.findViewById(R.id.tv_time);
            picIv = itemView.findViewById(R.id.iv_pic);
            doneIv = itemView.findViewById(R.id.iv_done);
            itemLayout = itemView.findViewById(R.id.ll_item);
        }
    }
}
