/*
 * Backs the earned list. Rows are appended page by page through setHuodeData and never cleared, so
 * the row count also serves as the offset for the next page request. Each row shows the channel
 * text, the point value and the creation time in the form year.month.day hours:minutes.
 */
package com.calleren.ujiabb.personal_center.youyou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.HuodeEntity;
import com.calleren.ujiabb.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class HuodeListAdapter extends BaseAdapter {
    /**
     * Grows only by appending, and getCount reads its size: after pages of 10 and 4 rows it
     * reports 14.
     */
    private List<HuodeEntity.DataBean.ListBean> mListBean = new ArrayList<>();
    private Context mContext;

    public HuodeListAdapter(Context context){
        this.mContext = context;
    }

    public void setHuodeData(List<HuodeEntity.DataBean.ListBean> listBean) {
        mListBean.addAll(listBean);
    }

    @Override
    public int getCount() {
        return mListBean != null ? mListBean.size() : 0;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Only a missing row view is inflated. A recycled one is reused as is, and all three
            // texts below are set again, so no values from another position remain.
            view = LayoutInflater.from(mContext).inflate(R.layout.huode_list_item, null);
        }
        HuodeEntity.DataBean.ListBean listBean = mListBean.get(position);
        TextView textView = (TextView) view.findViewById(R.id.tv_listener);
        textView.setText(listBean.getChannelText());
        textView = (TextView) view.findViewById(R.id.tv_jifen);
        // Concatenating with an empty string gives the point value's string form for the TextView.
        textView.setText("" + listBean.getPoint());
        textView = (TextView) view.findViewById(R.id.tv_listener_time);
        textView.setText(DateUtil.timeStamp2Date(listBean.getCreateTime(),"yyyy.MM.dd HH:mm"));

        return view;
    }
}
