/*
 * Backs the search list with a growing list of result entries plus an optional footer row that is
 * always last. addData appends a page and refreshes. setFooterView toggles the footer, and
 * getItemCount, getItemViewType and onBindViewHolder all work out the footer's position from
 * list.size(). Tapping a row opens WebActivity with that entry's infoId.
 */
package com.calleren.ujiabb.mum_know.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.ThemeListEntity;
import com.calleren.ujiabb.webview.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    private static final String TAG = "SearchAdapter";
    private Context context;
    /**
     * Grows only through addData; a new search replaces the whole adapter rather than clearing
     * this list.
     */
    private List<ThemeListEntity.DataBean.InfoListBean> list = new ArrayList<>();


    public SearchAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<ThemeListEntity.DataBean.InfoListBean> mList) {
        list.addAll(mList);
        notifyDataSetChanged();
    }

    private View mFooterView;

    public void setFooterView(View footer) {
        this.mFooterView = footer;
        if (footer != null) {
            // Example: with 30 rows the count becomes 31, and the insert is reported at position
            // 30, the footer slot.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private static final int TYPE_NORMAL = 1;//普通布局
    private static final int TYPE_FOOTER = 0;//脚布局

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // Only the last position is the footer, and only while a footer view is set.
        if (position == getItemCount() - 1){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = null;
        if (mFooterView != null && viewType == TYPE_FOOTER){
            // The footer holder wraps the single footer view. Its titleTv and itemLayout lookups
            // go unused, because onBindViewHolder skips footer rows.
            myViewHolder = new MyViewHolder(mFooterView);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
            myViewHolder = new MyViewHolder(view);
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
       if (getItemViewType(position) != TYPE_FOOTER){
           holder.titleTv.setText(list.get(position).getTitle());
           holder.itemLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Intent intent = new Intent(context,WebActivity.class);
                   // position is captured at bind time, so the click reads whichever entry was at
                   // that index then.
                   intent.putExtra("infoId",list.get(position).getInfoId());
                   context.startActivity(intent);
               }
           });
       }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            // The extra row is the footer; SearchActivity.loadMoreData subtracts it to get the
            // next offset.
            return (mFooterView == null) ? list.size() : list.size() + 1;
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
