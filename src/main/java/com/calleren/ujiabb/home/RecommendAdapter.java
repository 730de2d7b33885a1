/*
 * Shows recommended audio items in a RecyclerView: each row gets the item's title, a label picked
 * from its numeric type, and an image loaded by Glide. The click listener is stored on the adapter
 * and handed to each ViewHolder when it is created. The holder then reports each tap back with the
 * whole list, the position and the item's type.
 */
package com.calleren.ujiabb.home;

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
import com.calleren.ujiabb.entity.HomeInfoEntity;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
  private Context mContext;
  private List<HomeInfoEntity.DataBean.AudioListBean> mAudioInfoList;
  /**
   * Each ViewHolder captures this when it is created, so it must be set before rows are built;
   * holders created earlier keep the old value.
   */
  private HomeFragment.AudioItemClickListenerImp mClickListener;

  /**
   * The list is kept by reference, not copied, so later changes to it show only after the adapter
   * is notified.
   */
  public RecommendAdapter(Context context, List<HomeInfoEntity.DataBean.AudioListBean> audioInfos) {
    mContext = context;
    mAudioInfoList = audioInfos;
  }

  public void setOnItemClickListener(HomeFragment.AudioItemClickListenerImp listener) {
    mClickListener = listener;
  }

  @Override
  public int getItemCount() {
    return mAudioInfoList.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_item, parent, false);
    ViewHolder holder = new ViewHolder(view, mClickListener);
    return holder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.mRecommendName.setText(mAudioInfoList.get(position).getInfoTitle());
    holder.mRecommendType.setText(getType(mAudioInfoList.get(position).getInfoType()));
    // Decodes as a bitmap, center-crops and resizes to 300 by 300, and skips both the memory and
    // disk caches, so every bind fetches the image again.
    Glide.with(mContext)
            .load(mAudioInfoList.get(position).getImagePath())
            .asBitmap()
            .centerCrop()
            .override(300,300)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.mRecommendImg);
  }

  /**
   * Maps type codes 1 to 4 to fixed label strings; any other code, such as 0 or 5, returns null.
   */
  private synchronized String getType(int infoType) {
    String type = null;
    switch (infoType) {
      case 1:
        type = "早安童诗";
        break;
      case 2:
        type = "晚安故事";
        break;
      case 3:
        type = "古文小故事";
        break;
      case 4:
        type = "特色绘本";
        break;
    }
    return type;
  }

  /**
   * An inner (non-static) class, so onClick reads the adapter's current mAudioInfoList rather than
   * a copy taken at creation.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView mRecommendImg;
    TextView mRecommendName;
    TextView mRecommendType;
    private HomeFragment.AudioItemClickListenerImp mListener;

    public ViewHolder(View itemView, HomeFragment.AudioItemClickListenerImp listener) {
      super(itemView);
      mRecommendImg = (ImageView) itemView.findViewById(R.id.recommend_img);
      mRecommendName = (TextView) itemView.findViewById(R.id.recommend_name);
      mRecommendType = (TextView) itemView.findViewById(R.id.recommend_type);
      mListener = listener;
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // The item's info type is passed along with the whole list and the position. A holder with
      // no adapter position (NO_POSITION, -1) ignores the tap.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
      int infoType = mAudioInfoList.get(getAdapterPosition()).getInfoType();
      mListener.itemClick(mAudioInfoList, getAdapterPosition(), infoType);
    }
  }
}
