/*
 * RecyclerView adapter that renders other-category entries as rows, each with a center-cropped,
 * rounded picture, a title and a line joining memo and intro. Row taps are reported by position to
 * an ItemListener given through setListener, which must be set before the first tap. The class is
 * marked deprecated; KnowFragment builds the same rows by hand from the same item layout.
 */
package com.calleren.ujiabb.mum_know;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.KnowHomeEntity;
import com.calleren.ujiabb.utils.GlideRoundTransform;
import com.calleren.ujiabb.utils.ItemListener;

import java.util.List;

@Deprecated
public class KnowMoreAdapter extends RecyclerView.Adapter<KnowMoreAdapter.MoreViewHolder> {
    private static final String TAG = "KnowMoreAdapter";
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<KnowHomeEntity.DataBean.OtherCategoryListBean> list;
    private ItemListener listener;
    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public KnowMoreAdapter(Context context,List<KnowHomeEntity.DataBean.OtherCategoryListBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_know_more, parent, false);
        return new MoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreViewHolder holder, final int position) {
        KnowHomeEntity.DataBean.OtherCategoryListBean entity = list.get(position);
        // CenterCrop runs before the rounding transform, so the corners are rounded on the already
        // cropped bitmap; crossFade fades the image in once it loads.
        Glide.with(context)
                .load(entity.getCloudUrl())
                .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 10)})
                .crossFade()
                .into(holder.picIv);

        holder.titleTv.setText(entity.getTitle());
        holder.descTv.setText(entity.getMemo()+"  "+entity.getIntro());
        // A new listener is attached on every bind, and it captures the position at bind time, so
        // a tap reports the position the row had when it was last bound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.listener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    /**
     * Looks up the row's child views once per inflated row, so binds skip repeated findViewById
     * calls.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder{
        ImageView picIv;
        TextView titleTv;
        TextView descTv;
        LinearLayout itemLayout;
        public MoreViewHolder(View itemView) {
            super(itemView);
            picIv=(ImageView)itemView.findViewById(R.id.iv_pic);
            titleTv=(TextView)itemView.findViewById(R.id.tv_title);
            descTv=(TextView)itemView.findViewById(R.id.tv_desc);
            itemLayout=(LinearLayout)itemView.findViewById(R.id.ll_item);
        }
    }
}
