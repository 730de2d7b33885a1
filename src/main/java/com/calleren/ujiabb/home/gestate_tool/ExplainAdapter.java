/*
 * Turns a list of ListBean entries into list rows that show each entry's info title. The row
 * layout given to the constructor is inflated only when the list offers no recycled row.
 * getListBeans hands back the list the adapter was built with.
 */
package com.calleren.ujiabb.home.gestate_tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.ExplainEntity;

import java.util.List;

/**
 * Rows of the prenatal-check explanation list: one title per entry, the detail opens on tap.
 */
public class ExplainAdapter extends ArrayAdapter<ExplainEntity.DataBean.ListBean> {
    /**
     * Layout id inflated for each new row; that layout must contain R.id.explain_title.
     */
    private int mResource;
    /**
     * The list passed to the constructor, which also goes to the superclass.
     */
    private List<ExplainEntity.DataBean.ListBean> mListBeans;

    public ExplainAdapter(Context context, int resource, List<ExplainEntity.DataBean.ListBean> listBeans) {
        super(context, resource, listBeans);
        this.mResource = resource;
        this.mListBeans = listBeans;
    }

    /**
     * Returns the list reference as it was given, not the superclass's view of the data.
     */
    public List<ExplainEntity.DataBean.ListBean> getListBeans() {
        return mListBeans;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout, so only its text is replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.explain_title);
        // getItem reads the superclass's data at this position, so a null entry throws a
        // NullPointerException here.
        title.setText(getItem(position).getInfoTitle());
        return convertView;
    }
}
