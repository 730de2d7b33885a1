/*
 * Lists the user's favorite articles for FavoriteActivity. setArticleData appends each page, and
 * clearData empties the list before a refetch. getView fills a reused or new item_theme row and
 * makes it open the article in WebActivity. The launch goes through the hosting FavoriteActivity
 * with request code 1, so the context passed in must be that activity, and a RESULT_OK from the
 * article screen makes the activity reload this list.
 */
package com.calleren.ujiabb.personal_center.favorite;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.FavoriteArticleEntity;
import com.calleren.ujiabb.utils.DateUtil;
import com.calleren.ujiabb.webview.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class FavoriteArticleListAdapter extends BaseAdapter {
    private List<FavoriteArticleEntity.DataBean.ListBean> mList = new ArrayList<>();
    private Context mContext;

    public FavoriteArticleListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces, so the same page delivered twice would show twice.
     */
    public void setArticleData(List<FavoriteArticleEntity.DataBean.ListBean> listBean) {
        mList.addAll(listBean);
    }

    public void clearData() {
        mList.clear();
    }

    @Override
    public int getCount() {
        return null != mList ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_theme, null);
        }
        // Views are looked up on every bind, since no holder is kept on the row.
        TextView timeTv = (TextView) view.findViewById(R.id.tv_time);
        TextView likeTv = (TextView) view.findViewById(R.id.tv_like);
        TextView reviewsTv = (TextView) view.findViewById(R.id.tv_reviews);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_item_title);
        TextView descTv = (TextView) view.findViewById(R.id.tv_item_desc);
        ImageView themeIv = (ImageView) view.findViewById(R.id.iv_theme);
        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
        final FavoriteArticleEntity.DataBean.ListBean entity = mList.get(position);
        timeTv.setText(DateUtil.getDateFromLong(Long.valueOf(entity.getCreateTime())));
        likeTv.setText(entity.getFavoriteQty());
        reviewsTv.setText(entity.getCommentQty());
        titleTv.setText(entity.getTitle());
        descTv.setText(entity.getIntro());
        String picUrl = entity.getCloudUrl();
        // No image load is started for an empty URL; a reused row drops its earlier picture.
        if (!TextUtils.isEmpty(picUrl)) {
            //Glide这个是禁止磁盘缓存的
            Glide.with(mContext).load(picUrl).asBitmap().
                    centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).into(themeIv);
        } else {
            Glide.clear(themeIv);
        }
        // The listener is set on every bind, so a reused row opens the entity now at its position,
        // not the one it first showed.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("infoId", entity.getInfoId());
                intent.putExtra("like_count", entity.getFavoriteQty());
                intent.putExtra("reviews_count", entity.getCommentQty());
                ((FavoriteActivity) mContext).startActivityForResult(intent, 1);
            }
        });
        return view;
    }
}
