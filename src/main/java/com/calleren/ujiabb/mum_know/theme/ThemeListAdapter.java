/*
 * Shows theme articles in a RecyclerView from a list that only grows, and can add one footer view
 * after the last item. getItemCount, getItemViewType and onBindViewHolder agree on one rule: when
 * a footer is set it takes the last position. For example, 10 items plus a footer give a count of
 * 11, and position 10 is the footer. Tapping an item opens WebActivity for that article through
 * the hosting activity, which gets the result.
 */
package com.calleren.ujiabb.mum_know.theme;

import android.app.Activity;
import android.content.Intent;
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
import com.calleren.ujiabb.entity.ThemeListEntity;
import com.calleren.ujiabb.utils.DateUtil;
import com.calleren.ujiabb.webview.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class ThemeListAdapter extends RecyclerView.Adapter<ThemeListAdapter.MyViewHolder> {
    private static final String TAG = "ThemeListAdapter";
    /**
     * TYPE_FOOTER marks the extra last row; every other position is TYPE_NORMAL and indexes
     * straight into list.
     */
    private static final int TYPE_FOOTER=0;
    private static final int TYPE_NORMAL=1;
    /**
     * Never null; addDataList only appends to it.
     */
    private List<ThemeListEntity.DataBean.InfoListBean> list=new ArrayList<>();
    private Activity activity;
    /**
     * When this is set, the footer counts as one extra row at the end.
     */
    private View mFooterView;
    public ThemeListAdapter(Activity activity) {
        this.activity=activity;
    }

    public void addDataList(List<ThemeListEntity.DataBean.InfoListBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterView(View footer){
        this.mFooterView=footer;
        if(footer!=null){
            // getItemCount() already counts the new footer here, so count minus one is the
            // footer's own slot. Clearing the footer with null sends no notification.
            notifyItemInserted(getItemCount()-1);
        }
    }


    @Override
    public int getItemViewType(int position) {
        if(mFooterView!=null&&position==getItemCount()-1)return TYPE_FOOTER;
        return TYPE_NORMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        if(mFooterView!=null&&viewType==TYPE_FOOTER){
            // The footer holder wraps the one shared footer view. Its findViewById lookups find no
            // item ids there, and those fields are never used, because binding skips the footer.
            holder = new MyViewHolder(mFooterView);
        }else{
            View view = LayoutInflater.from(activity).inflate(R.layout.item_theme, parent, false);
            holder = new MyViewHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int type=getItemViewType(position);
        if(type!=TYPE_FOOTER){
            // The footer is always the last position, so every normal position is a valid index
            // into list.
            final ThemeListEntity.DataBean.InfoListBean entity=list.get(position);

            // createTime is parsed with Long.valueOf, which throws NumberFormatException if the
            // text is not a whole number.
            String date=DateUtil.getDateFromLong(Long.valueOf(entity.getCreateTime()));

            holder.timeTv.setText(date);
            holder.likeTv.setText(entity.getFavoriteQty());
            holder.reviewsTv.setText(entity.getCommentQty());
            holder.titleTv.setText(entity.getTitle());
            holder.descTv.setText(entity.getIntro());
            String picUrl=entity.getCloudUrl();
            // An image is loaded only when there is a URL. With no URL, the ImageView is left as
            // the recycled holder had it.
            if(!TextUtils.isEmpty(picUrl)){
                Glide.with(activity).load(picUrl).into(holder.themeIv);
            }

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(activity, WebActivity.class);
                    intent.putExtra("infoId",entity.getInfoId());
                    intent.putExtra("like_count", entity.getFavoriteQty());
                    intent.putExtra("reviews_count", entity.getCommentQty());
                    // Request code 100 goes to the activity, so its onActivityResult receives what
                    // WebActivity returns.
                    activity.startActivityForResult(intent, 100);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        if(list!=null){
            // Adds one to the size for the footer, which matches the footer check in
            // getItemViewType.
            return mFooterView==null?list.size():list.size()+1;
        }else{
            return 0;
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView timeTv,likeTv,reviewsTv,titleTv,descTv;
        ImageView themeIv;
        LinearLayout itemLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            timeTv=(TextView)itemView.findViewById(R.id.tv_time);
            likeTv=(TextView)itemView.findViewById(R.id.tv_like);
            reviewsTv=(TextView)itemView.findViewById(R.id.tv_reviews);
            titleTv=(TextView)itemView.findViewById(R.id.tv_item_title);
            descTv=(TextView)itemView.findViewById(R.id.tv_item_desc);
            themeIv=(ImageView)itemView.findViewById(R.id.iv_theme);
            itemLayout=(LinearLayout)itemView.findViewById(R.id.ll_item);
        }
    }

}
