/*
 * Custom view that lists explanation entries. It inflates a list, receives its entries through
 * updateListView, and on a tap opens DetailsActivity with that entry's title and detail. Taps
 * before any data arrives do nothing, since no adapter exists yet.
 */
package com.calleren.ujiabb.home.gestate_tool;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.ExplainEntity;
import com.calleren.ujiabb.utils.LUtil;

import java.util.List;

/*
*********************************************************************
******************** 孕期指南选项，事项说明的自定义布局 ***************
*********************************************************************
*/
public class ExplainLayout extends RelativeLayout implements AdapterView.OnItemClickListener {

    private Context mContext;
    private ListView mListView;
    private ExplainAdapter mExplainAdapter;

    public ExplainLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LUtil.d("GestateActivity", "ExplainLayout-initView()");
        View view = LayoutInflater.from(mContext).inflate(R.layout.explain_layout, null);
        mListView = (ListView) view.findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);
        addView(view);
    }

    /**
     * Each call builds a new ExplainAdapter over the given entries, which replaces the previous
     * rows. The adapter is kept so that clicks can look up entries by position, and a null list
     * throws at the size log.
     */
    public void updateListView(List<ExplainEntity.DataBean.ListBean> listBeans) {
        LUtil.d("GestateActivity", "updateListView(): " + listBeans.size());
        mExplainAdapter = new ExplainAdapter(mContext, R.layout.explain_listview_item, listBeans);
        mListView.setAdapter(mExplainAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against taps that arrive before updateListView has run.
        if (mExplainAdapter != null) {
            List<ExplainEntity.DataBean.ListBean> listBeans = mExplainAdapter.getListBeans();
            // Title and detail are passed under the keys DetailsActivity reads.
            Intent intent = new Intent(mContext, DetailsActivity.class);
            intent.putExtra("title", listBeans.get(position).getInfoTitle());
            intent.putExtra("detail", listBeans.get(position).getDetail());
            mContext.startActivity(intent);
        }
    }
}
