/*
 * Builds menu rows from two parallel lists, taking the label from names and the drawable id from
 * icons at the same index. The row count follows names alone, and a recycled row is reused, with
 * only its icon and label reset.
 */
package com.calleren.ujiabb.personal_center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calleren.ujiabb.R;

import java.util.List;

/**
 * Rows of the personal center's function menu: an icon and a label each, taken from two lists of
 * the same length and order.
 */
public class ListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mNames;
    /**
     * Drawable ids matched by index with mNames; this list must be at least as long, or getView
     * throws IndexOutOfBoundsException.
     */
    private List<Integer> mIcons;

    public ListAdapter(Context context, List<String> names, List<Integer> icons) {
        mContext = context;
        mNames = names;
        mIcons = icons;
    }

    @Override
    public int getCount() {
        // A null names list counts as zero rows, so getView is never called.
        return mNames != null ? mNames.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without attaching to the list, because the ListView adds the row itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_function, viewGroup, false);
        }
        ImageView icon = (ImageView) view.findViewById(R.id.iv_function_icon);
        // Both values are set on every call, so a recycled row never shows the icon or label of
        // the row it last held.
        icon.setImageResource(mIcons.get(position));
        TextView name = (TextView) view.findViewById(R.id.tv_function_name);
        name.setText(mNames.get(position));
        return view;
    }
}
