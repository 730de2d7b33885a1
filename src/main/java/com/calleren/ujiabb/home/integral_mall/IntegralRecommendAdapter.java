/*
 * Adapter that shows each hot recommendation as a plain ImageView built in code. It loads the
 * product image and forwards a tap as the product's infoId to the ItemClickListenerImp. A null
 * list counts as empty.
 */
package com.calleren.ujiabb.home.integral_mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calleren.ujiabb.entity.IntegralMallHomeEntity;

import java.util.List;

public class IntegralRecommendAdapter extends RecyclerView.Adapter<IntegralRecommendAdapter.ViewHolder> {

    private Context mContext;
    private List<IntegralMallHomeEntity.DataBean.ProducHotListBean> mProductHotList;
    private IntegralMallActivity.ItemClickListenerImp mClickListener;

    protected IntegralRecommendAdapter(Context context, List<IntegralMallHomeEntity.DataBean.ProducHotListBean> list) {
        mContext = context;
        mProductHotList = list;
    }

    /**
     * Holders capture the listener when they are created, so set it before attaching the adapter.
     */
    protected void setOnItemClickListener(IntegralMallActivity.ItemClickListenerImp listener) {
        mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mProductHotList != null ? mProductHotList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is created without layout params, so the layout manager supplies default ones.
        ImageView view = new ImageView(mContext);
        ViewHolder holder = new ViewHolder(view, mClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bitmap is decoded at 340x320 pixels and center-cropped. Both caches are off, so each
        // bind loads the image again.
        Glide.with(mContext)
                .load(mProductHotList.get(position).getImagePath())
                .asBitmap()
                .centerCrop()
                .override(340, 320)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.mItemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mItemView;
        private IntegralMallActivity.ItemClickListenerImp mListener;

        public ViewHolder(ImageView view, IntegralMallActivity.ItemClickListenerImp listener) {
            super(view);
            this.mItemView = view;
            mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so the id matches the row that is currently bound.
            mListener.itemClick(mProductHotList.get(getAdapterPosition()).getInfoId());
        }
    }

}
