/*
 * Renders each exchange order as a row with date, product image, title, quantity and points, plus
 * a button that opens a tracking-number dialog. Rows only build up: setData appends each page, so
 * getCount is both the row count and the offset the activity requests next. The dialog shows the
 * tracking number with a copy button when there is one. When there is none, it uses a different
 * style and hides that section.
 */
package com.calleren.ujiabb.personal_center.exchange;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.ExchangeEntity;
import com.calleren.ujiabb.utils.DateUtil;
import com.calleren.ujiabb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExchangeListAdapter extends BaseAdapter {
    /**
     * Starts empty and is only added to, never cleared.
     */
    private List<ExchangeEntity.DataBean.ListBean> mListBean = new ArrayList<>();
    private Context mContext;

    public ExchangeListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ExchangeEntity.DataBean.ListBean> listBean) {
        // Appends in order with no check for duplicates, so a page delivered twice shows twice.
        // The caller then calls notifyDataSetChanged.
        mListBean.addAll(listBean);
    }

    @Override
    public int getCount() {
        return (null != mListBean) ? mListBean.size() : 0;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row keeps its child views, but each one is looked up and rebound below. The
        // click listener is replaced, so it refers to this position's item.
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.exchange_item, null);
        }

        ExchangeEntity.DataBean.ListBean itemBeen = mListBean.get(i);
        TextView tvExchangeTime = (TextView) view.findViewById(R.id.tv_exchange_time);
        // createTime goes to DateUtil with a day-only pattern, so the time of day is dropped.
        tvExchangeTime.setText(DateUtil.timeStamp2Date(itemBeen.getCreateTime(), "yyyy-MM-dd"));

        ImageView ivProductIcon = (ImageView) view.findViewById(R.id.iv_product_icon);
        // Loaded as a bitmap and cropped to fill the icon. Images stay in Glide's memory cache but
        // are not written to its disk cache.
        Glide.with(mContext)
            .load(itemBeen.getImagePath())
            .asBitmap()
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(ivProductIcon);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(itemBeen.getTitle());

        TextView tvQty = (TextView) view.findViewById(R.id.tv_qty);
        tvQty.setText("兑换" + itemBeen.getQty() + "件");
        TextView tvPoints = (TextView) view.findViewById(R.id.tv_points);
        tvPoints.setText(itemBeen.getPoints());

        TextView tvOddNumbersBtn = (TextView) view.findViewById(R.id.tv_odd_numbers_btn);
        tvOddNumbersBtn.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final View outerView = LayoutInflater.from(mContext).inflate(R.layout.dialog_number, null);
                    RelativeLayout layout = (RelativeLayout) outerView.findViewById(R.id.have_number);
                    AlertDialog.Builder alert;
                    // A null or empty tracking number hides the number section and uses the
                    // dialog_window style. Otherwise the number is filled in and dialog_emotion is
                    // used.
                    if (null != itemBeen.getTrackingNo() && !"".equals(itemBeen.getTrackingNo())){
                        TextView tvNumber = (TextView) outerView.findViewById(R.id.tv_number);
                        tvNumber.setText(itemBeen.getTrackingNo());
                        layout.setVisibility(View.VISIBLE);
                        alert  = new AlertDialog.Builder(mContext, R.style.dialog_emotion);
                    } else {
                        layout.setVisibility(View.GONE);
                        alert  = new AlertDialog.Builder(mContext, R.style.dialog_window);
                    }

                    alert.setView(outerView);
                    // show returns the dialog, so the close and copy buttons can dismiss it.
                    final AlertDialog dialog = alert.show();
                    ImageButton ibClose = (ImageButton) outerView.findViewById(R.id.ib_close);
                    ibClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    TextView btnCopy = (TextView) outerView.findViewById(R.id.btn_copy);
                    btnCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Copies this row's tracking number to the clipboard, then closes the
                            // dialog.
                            ToastUtil.showShort("已复制！");
                            ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setText(itemBeen.getTrackingNo());
                            dialog.dismiss();
                        }
                    });
                }
            }
        );
        return view;
    }
}
