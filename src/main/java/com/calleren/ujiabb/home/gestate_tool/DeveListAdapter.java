/*
 * Adapts a list of development entries to rows that each show one entry's detail text. The list is
 * held as given, and a null list gives zero rows. When the list view passes back an old row it is
 * reused, so only its text is reset.
 */
package com.calleren.ujiabb.home.gestate_tool;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.DevelopmentEntity;

import java.util.List;

public class DeveListAdapter extends BaseAdapter {

    private List<DevelopmentEntity.DataBean.ListBean> mListBean;
    private Context mContext;
    private static final String TAG = "DeveListAdapter";

    public DeveListAdapter(Context mContext, List<DevelopmentEntity.DataBean.ListBean> listBean) {
        this.mContext = mContext;
        this.mListBean = listBean;
    }

    @Override
    public int getCount() {
        // Stays zero when no list was given, so the list view shows nothing.
        int listsize = 0;
        if (mListBean != null) {
            Log.e(TAG, "getCount: list size is ---------->>" + mListBean.size());
            listsize = mListBean.size();
        }
        return listsize;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the entry; code that needs the entry must read the
        // list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.deve_list_tiem, null);
        }
        Log.e(TAG, "getView: content is --------->>" + mListBean.get(i).getDetail());
        TextView deveindex = (TextView) view.findViewById(R.id.deveindex);
        // A reused row keeps its old text until this line overwrites it.
        deveindex.setText(mListBean.get(i).getDetail());
        return view;
    }

}
