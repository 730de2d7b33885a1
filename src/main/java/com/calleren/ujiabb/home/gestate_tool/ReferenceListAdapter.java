/*
 * Binds check-result rows to list items on the parameter page. Each item shows the check name, a
 * unit, and either a two-value pair (left and right texts) or a single value. The layout is chosen
 * by whether the row's second value is empty. Item views are recycled, so every path sets both
 * layouts' visibility and the unit text explicitly, overwriting whatever the previous row left
 * behind.
 */
package com.calleren.ujiabb.home.gestate_tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.CheckResultEntity;

import java.util.List;

public class ReferenceListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * May be null; getCount then reports zero rows.
     */
    private List<CheckResultEntity> mResultList;

    public ReferenceListAdapter(Context context, List<CheckResultEntity> resultList) {
        this.mContext = context;
        this.mResultList = resultList;
    }

    @Override
    public int getCount() {
        return mResultList != null ? mResultList.size() : 0;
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
    public View getView(final int index, View contentView, ViewGroup viewGroup) {
        // A view is inflated only when no recycled one is given; otherwise the old view's texts
        // are overwritten below.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.parameter_item, null);
        }
        TextView mNameText = (TextView) contentView.findViewById(R.id.name_text);
        mNameText.setText(mResultList.get(index).getCheckName());

        TextView mUnitText = (TextView) contentView.findViewById(R.id.unit_text);

        TextView mTextLeft = (TextView) contentView.findViewById(R.id.text_left);
        TextView mTextRight = (TextView) contentView.findViewById(R.id.text_right);

        RelativeLayout mLayoutCheckResult = (RelativeLayout) contentView.findViewById(R.id.check_result_layout);
        TextView mTextCheckResult = (TextView) contentView.findViewById(R.id.check_result_text);
        // A "" second value selects single-value form. For example, a CRL row built with ("x", "")
        // shows only "x" in check_result_text, while a BPD row with two values shows them in the
        // left and right texts.
        if ("".equals(mResultList.get(index).getCheckResult()[1])){
            mLayoutCheckResult.setVisibility(View.GONE);
            mTextCheckResult.setVisibility(View.VISIBLE);
            mTextCheckResult.setText(mResultList.get(index).getCheckResult()[0]);
        }else {
            mLayoutCheckResult.setVisibility(View.VISIBLE);
            mTextCheckResult.setVisibility(View.GONE);
            mTextLeft.setText(mResultList.get(index).getCheckResult()[0]);
            mTextRight.setText(mResultList.get(index).getCheckResult()[1]);
        }

        // Matches on the exact display names set in GestatePresenterImp, so renaming a check there
        // changes which rows get this unit. Every other row gets the layout's (mm) back, which a
        // recycled heart-rate row would otherwise keep.
        if ("H胎心".equals(mResultList.get(index).getCheckName())){
            mUnitText.setText("(次)");
        } else {
            mUnitText.setText(R.string.ht_unit_mm);
        }
        return contentView;
    }
}
