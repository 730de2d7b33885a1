/*
 * Grid adapter that shows each exchange product as a card with its image, title, points cost and
 * exchanged count. The activity builds it with the product list and then sets an
 * ItemClickListenerImp. Each ViewHolder created after that captures the listener. A tap looks up
 * the product at the holder's current position and passes its infoId to the listener, which opens
 * the details screen.
 */
package com.calleren.ujiabb.home.integral_mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.IntegralMallHomeEntity;

import java.util.List;

public class IntegralExchangeAdapter extends RecyclerView.Adapter<IntegralExchangeAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Read by ViewHolder.onClick by adapter position, so it must keep the same order as the rows
     * that were bound.
     */
    private List<IntegralMallHomeEntity.DataBean.ProducListBean> mProductList;
    private IntegralMallActivity.ItemClickListenerImp mClickListener;


    protected IntegralExchangeAdapter(Context context, List<IntegralMallHomeEntity.DataBean.ProducListBean> list) {
        mContext = context;
        mProductList = list;
    }

    /**
     * Call this before the RecyclerView creates holders, because onCreateViewHolder hands the
     * current listener to each new holder. The activity calls it before setAdapter.
     */
    protected void setOnItemClickListener(IntegralMallActivity.ItemClickListenerImp listener) {
        mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with a null parent, so the root's layout_ attributes from the item
        // layout are not applied inside the grid cell.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.in_exchange_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView, mClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mProductTitle.setText(mProductList.get(position).getInfoTitle());
        holder.mIntegralCnt.setText(mProductList.get(position).getPoints());
        // Example: an orderQty of 12 shows as "已兑换12件".
        holder.mExchangedText.setText("已兑换" + mProductList.get(position).getOrderQty() + "件");
        // Memory and disk caching are both off, so every bind, including a rebind after scrolling,
        // loads the image from its path again. centerCrop fills the image view and trims the
        // overflow.
        Glide.with(mContext)
                .load(mProductList.get(position).getImagePath())
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.mExchangeImg);
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mExchangeImg;
        private TextView mProductTitle;
        private TextView mIntegralCnt;
        private TextView mExchangedText;
        private IntegralMallActivity.ItemClickListenerImp mListener;

        public ViewHolder(View itemView, IntegralMallActivity.ItemClickListenerImp listener) {
            super(itemView);
            mExchangeImg = (ImageView) itemView.findViewById(R.id.exchange_img);
            mProductTitle = (TextView) itemView.findViewById(R.id.product_title);
            mIntegralCnt = (TextView) itemView.findViewById(R.id.integral_cnt);
            mExchangedText = (TextView) itemView.findViewById(R.id.exchanged_text);

            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's current row, so the id matches the product on
            // screen even after the holder has been recycled.
            mListener.itemClick(mProductList.get(getAdapterPosition()).getInfoId());
        }
    }
}
