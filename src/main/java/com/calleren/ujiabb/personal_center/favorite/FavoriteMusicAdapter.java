/*
 * Holds the loaded favorite audio for the music list, appending each page and emptying it on
 * clearData. A row tap hands its position, the whole list and the category in mInfoType to
 * FavoriteActivity.playMusic, so the context must be that activity. getView reuses a row when
 * given one and rebinds its text, image and click.
 */
package com.calleren.ujiabb.personal_center.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.MusicListEntity;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMusicAdapter extends BaseAdapter {
    private Context mContext;
    private List<MusicListEntity.DataBean.ListBean> mListBean = new ArrayList<>();
    /**
     * Category tag of the loaded items, set by FavoriteActivity before each append; it is 1 until
     * then.
     */
    private int mInfoType = 1;

    public FavoriteMusicAdapter(Context context) {
        mContext = context;
    }

    public void setType(int type) {
        mInfoType = type;
    }

    public void setMusicData(List<MusicListEntity.DataBean.ListBean> listBean) {
        mListBean.addAll(listBean);
    }

    public void clearData() {
        mListBean.clear();
    }

    /**
     * Returns the adapter's own list, so callers see later appends and clears.
     */
    public List<MusicListEntity.DataBean.ListBean> getMusicData() {
        return mListBean;
    }

    @Override
    public int getCount() {
        return null != mListBean ? mListBean.size() : 0;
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
            view = LayoutInflater.from(mContext).inflate(R.layout.favorite_music_item, null);
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvLike = (TextView) view.findViewById(R.id.tv_like);
        TextView tvPlay = (TextView) view.findViewById(R.id.tv_play);
        TextView tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        ImageView picIv = (ImageView) view.findViewById(R.id.iv_pic);
        MusicListEntity.DataBean.ListBean bean = mListBean.get(position);
        // mInfoType is read when the row is tapped, not when it is bound, and the whole list goes
        // with the tapped position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FavoriteActivity) mContext).playMusic(position, mListBean, mInfoType);
            }
        });
        tvTitle.setText(bean.getTitle());
        tvLike.setText(bean.getFavoriteQty());
        tvPlay.setText(bean.getPlayQty());
        tvDuration.setText(bean.getDuration());
        // Each bind starts a new Glide load into picIv, which replaces whatever that reused view
        // was showing.
        Glide.with(mContext).load(bean.getImagePath()).asBitmap().
                centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).into(picIv);
        return view;
    }
}
