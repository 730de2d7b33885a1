/*
 * Shows five fixed category entries, each an image resource paired with a label read from string
 * resources. The constructor fills two parallel lists in the same order, so index n of one always
 * matches index n of the other. getItemCount uses the image list's size, and onBindViewHolder
 * reads both lists at the same position. A listener set through setOnItemClickListener reaches
 * only the holders created after it is set, because each holder captures the listener when it is
 * built.
 */
package com.calleren.ujiabb.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calleren.ujiabb.R;

import java.util.ArrayList;
import java.util.List;

public class HomeTypeAdapter extends RecyclerView.Adapter<HomeTypeAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Drawable resource IDs. Its size sets the item count, so the name list must hold the same
     * number of entries in the same order.
     */
    private List<Integer> mImgList;
    private List<String> mNameList;
    private AdapterView.OnItemClickListener mClickListener;

    public HomeTypeAdapter(Context context){
        mContext = context;
        // Both lists are built once here and are not changed afterwards, so the adapter always
        // shows these five entries.
        createImgList();
        createNameList();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mImgList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_type_item, parent, false);
        // The listener is read now and stored in the holder. Holders created before
        // setOnItemClickListener keep whatever value the field had at that moment.
        ViewHolder holder = new ViewHolder(view, mClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mItemImg.setImageResource(mImgList.get(position));
        holder.mItemName.setText(mNameList.get(position));
    }

    private void createImgList(){
        mImgList = new ArrayList<>();
        mImgList.add(R.drawable.store);
        mImgList.add(R.drawable.expert);
        mImgList.add(R.drawable.box);
        mImgList.add(R.drawable.vaccine);
        mImgList.add(R.drawable.pregnant);
    }

    private void createNameList(){
        mNameList = new ArrayList<>();
        // getText returns a CharSequence; appending "" converts it to a plain String through
        // toString, which drops any styling spans.
        mNameList.add(mContext.getResources().getText(R.string.str_store)+"");
        mNameList.add(mContext.getResources().getText(R.string.str_expert)+"");
        mNameList.add(mContext.getResources().getText(R.string.str_box)+"");
        mNameList.add(mContext.getResources().getText(R.string.str_vaccine)+"");
        mNameList.add(mContext.getResources().getText(R.string.str_pregnant)+"");
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView mItemImg;
        TextView mItemName;

        private AdapterView.OnItemClickListener mListener;

        public ViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
            super(itemView);
            mItemImg = (ImageView) itemView.findViewById(R.id.item_image);
            mItemName = (TextView) itemView.findViewById(R.id.item_name);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the tap through the AdapterView listener interface with no parent view and
            // an id of 0. The position is read at click time, so it reflects any moves since
            // binding.
            mListener.onItemClick(null,view, getAdapterPosition(),0);
        }
    }
}
