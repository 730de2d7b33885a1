/*
 * Backs the inquiry list with an in-memory list of entries and an optional footer row placed after
 * them. When a footer is set, it adds one to the item count and takes the last position. Every
 * other position binds an entry's title, question, answer, author title and author, and opens the
 * detail screen with the entry's id on click. Pages arrive through addDataList, which appends and
 * refreshes; clearDataList empties the list without notifying.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.InquiryEntity;
import com.calleren.ujiabb.utils.ItemListener;

import java.util.ArrayList;
import java.util.List;

public class InquiryAdapter extends RecyclerView.Adapter<InquiryAdapter.MyViewHolder> {


    /**
     * View type for the footer row; returned only when a footer is set and the position is the
     * last one.
     */
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * Holds every page added since the last clear; positions 0 to size-1 map straight to it.
     */
    private List<InquiryEntity.DataBean.ListBean> list;

    private View      mFooterView;
    private Context   mContext;

    private ItemListener listener;
    public InquiryAdapter(Context mContext) {

        list = new ArrayList<>();
        this.mContext = mContext;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }


    /**
     * Appends rather than replaces, so a tab switch must clear first; for example, two pages of 10
     * give 20 rows.
     */
    public void addDataList(List<InquiryEntity.DataBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }



    /**
     * Reports an insert only when a footer is set: with 5 entries the count becomes 6 and the
     * insert is reported at position 5. Setting null sends no notice, so callers must refresh
     * themselves.
     */
    public void setFooterView(View footer) {
        mFooterView = footer;
        if (footer != null) {
            notifyItemInserted(getItemCount() - 1);
        }
    }
    @Override
    public int getItemViewType(int position) {
        if(mFooterView == null){
            return TYPE_NORMAL;
        }

        // With a footer, the last position, which equals the list size, is the footer: for 10
        // entries that is position 10.
        if(position == getItemCount() - 1){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder;
        // The single footer view is wrapped directly instead of inflated, so every footer holder
        // uses that same view.
        if(mFooterView != null && viewType == TYPE_FOOTER){
            myViewHolder = new MyViewHolder(mFooterView);
        }else{
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View            view = inflater.inflate(R.layout.item_inquery,parent,false);
            myViewHolder = new MyViewHolder(view);
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The footer has no data to bind; returning early also keeps list.get from reading index
        // size.
        if(getItemViewType(position) == TYPE_FOOTER){
            return;
        }
        final  InquiryEntity.DataBean.ListBean entity = list.get(position);
        holder.titleTv.setText(entity.getInfoTitle());
        holder.questionTv.setText(entity.getQuestion());
        holder.descTv.setText(entity.getAnswerDetail());
        holder.jobTv.setText(entity.getAuthorTitle());
        holder.nameTv.setText(entity.getAuthor());
        // The listener is set on each bind so it captures the entry now shown in this reused
        // holder.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InquiryDetailActivity.class);
                // The detail screen reads this same key back with getStringExtra.
                intent.putExtra("infoId", entity.getInfoId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Entries plus one for the footer when one is set; 0 when there is no list.
        return list != null ? mFooterView == null ? list.size() : list.size() + 1 : 0;
    }

    /**
     * Does not notify. The next addDataList call refreshes the view.
     */
    public void clearDataList() {
        list.clear();
    }

    /**
     * Used for both kinds of row; the footer row also goes through this constructor but is never
     * bound, so its fields go unused.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView            titleTv;        // 标题
        TextView            questionTv;     // 问题
        TextView            descTv;         // 描述
        TextView            jobTv;//  回答者的职业
        TextView            nameTv;        // 回答者名称
        LinearLayout itemLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            questionTv = (TextView) itemView.findViewById(R.id.tv_question);
            descTv = (TextView) itemView.findViewById(R.id.tv_desc);
            jobTv = (TextView) itemView.findViewById(R.id.tv_job);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

}
