/*
 * Shows hot product images from a list supplied by the caller, loading each one with Glide, and
 * reports the tapped item's infoId to a listener from HomeFragment. The list is stored by
 * reference, so changes to it show up only after the adapter is notified. As in HomeTypeAdapter,
 * the listener is handed to each holder when that holder is created.
 */
package com.calleren.ujiabb.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.HomeInfoEntity;

import java.util.List;

public class ProducthotAdapter extends RecyclerView.Adapter<ProducthotAdapter.ViewHolder> {

    private List<HomeInfoEntity.DataBean.ProducHotListBean> mProducHotList;
    private Context mContext;
    private HomeFragment.ItemClickListenerImp mClickListener;

    public ProducthotAdapter(Context context, List<HomeInfoEntity.DataBean.ProducHotListBean> producHotListBeanList) {
        mContext = context;
        // Stored as given; getItemCount reads its size directly, so the list must not be null.
        mProducHotList = producHotListBeanList;
    }

    public void setOnItemClickListener(HomeFragment.ItemClickListenerImp listener) {
        mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mProducHotList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.producthot_item, parent, false);
        // Holders capture the listener now, so setOnItemClickListener must run before the
        // RecyclerView creates its holders.
        ViewHolder holder = new ViewHolder(view, mClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loads the image center-cropped to a fixed 340x320 size. Both the memory and disk caches
        // are skipped, so every bind loads the image anew.
        Glide.with(mContext).load(mProducHotList.get(position).getImagePath()).asBitmap().centerCrop().override(340, 320)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.mProducthotImg);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mProducthotImg;
        private HomeFragment.ItemClickListenerImp mListener;

        public ViewHolder(View itemView, HomeFragment.ItemClickListenerImp listener) {
            super(itemView);
            mProducthotImg = (ImageView) itemView.findViewById(R.id.producthot_img);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it reflects moves since binding. It is
            // NO_POSITION (-1) when the holder has no adapter position, and such a tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            mListener.itemClick(mProducHotList.get(getAdapterPosition()).getInfoId());
        }
    }
}
