/*
 * Adapter that shows one row per review from the list handed over by setData, which replaces the
 * list and redraws everything. Each bind fills the author's avatar, name, text and date, and shows
 * the reply-to label only when the review names a receiver. A tap on a row's reply area reports
 * that review's author id and nickname to the ItemListener, which ReviewsActivity uses to pick a
 * reply target.
 */
package com.calleren.ujiabb.mum_know.theme;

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
import com.makeramen.roundedimageview.RoundedImageView;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.ReviewsEntity;
import com.calleren.ujiabb.utils.DateUtil;

import java.util.List;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference and not copied, so rows read whatever list setData was given.
     */
    private List<ReviewsEntity.DataBean.CommentListBean> list;
    private static final String TAG = "ReviewsAdapter";
    /**
     * Must be set before any row is tapped, since the click handler calls it without a null check.
     */
    private ItemListener listener;

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }


    public ReviewsAdapter(Context context) {
        this.context = context;

    }

    public void setData(List<ReviewsEntity.DataBean.CommentListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reviews, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // list is null until setData; getItemCount returns 0 then, so no bind happens before data
        // arrives.
        final ReviewsEntity.DataBean.CommentListBean entity = list.get(position);
        String replyToName = entity.getReceiverNickname();
        // A null or empty receiver nickname means a top-level review, so both reply labels hide;
        // setting GONE in the else branch also clears state left by a reused holder.
        if (!TextUtils.isEmpty(replyToName)) {

            holder.replyTxtTv.setVisibility(View.VISIBLE);
            holder.replyToNameTv.setVisibility(View.VISIBLE);
            holder.replyToNameTv.setText(entity.getReceiverNickname());
        } else {
            holder.replyTxtTv.setVisibility(View.GONE);
            holder.replyToNameTv.setVisibility(View.GONE);
         }


        // Only a non-empty URL is loaded; FIT_XY stretches the image to the view's bounds.
        if (!TextUtils.isEmpty(entity.getCloudUrl())) {
            Glide.with(context).load(entity.getCloudUrl()).into(holder.replyAvatar);
            holder.replyAvatar.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // A reused holder may still show, or still be loading, the last author's picture.
            Glide.clear(holder.replyAvatar);
            holder.replyAvatar.setImageResource(R.drawable.know_avatar_default);
        }


        holder.replyNameTv.setText(entity.getNickname());
        holder.replyContentTv.setText(entity.getDetail());
        // createTime must be the numeric string of a long, because Long.valueOf throws
        // NumberFormatException for anything else, null included.
        holder.replyDateTv.setText(DateUtil.getDateFromLong(Long.valueOf(entity.getCreateTime())));
        // A new listener on each bind captures this row's entity, so a reused holder reports the
        // review it now shows.
        holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(entity.getUserId(), entity.getNickname());
            }
        });


    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatarIv;
        RoundedImageView replyAvatar;
        TextView nameTv;
        TextView replyNameTv;

        TextView replyToNameTv;
        TextView replyContentTv;
        TextView contentTv;
        TextView dateTv;
        TextView replyDateTv;
        LinearLayout replyLayout;
        TextView replyTxtTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            avatarIv = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            dateTv = (TextView) itemView.findViewById(R.id.tv_date);
            contentTv = (TextView) itemView.findViewById(R.id.tv_content);
            replyAvatar = (RoundedImageView) itemView.findViewById(R.id.riv_avatar_reply);
            replyNameTv = (TextView) itemView.findViewById(R.id.tv_reply_name);
            replyToNameTv = (TextView) itemView.findViewById(R.id.tv_reply_to_name);
            replyContentTv = (TextView) itemView.findViewById(R.id.tv_reply_content);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_reply);
            replyTxtTv = (TextView) itemView.findViewById(R.id.tv_reply_text);
            replyDateTv = (TextView) itemView.findViewById(R.id.tv_reply_date);
        }
    }

    /**
     * Receives the author id and nickname of the tapped review.
     */
    interface ItemListener {
        void itemClick(String receiverId, String receiverName);
    }
}
