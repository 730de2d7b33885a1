/*
 * Fragment base that fixes the view setup order: subclasses give only a layout id and may override
 * initView, which runs after the bound fields are filled.
 */
package com.calleren.ujiabb.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main tab fragments: inflates getLayout(), binds the views with ButterKnife, then
 * calls initView(). The binding is released in onDestroyView.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayout();

    protected void initView() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Binding must come before initView, which reads the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder makes a repeated onDestroyView a no-op. Bound fields are
            // unusable from here until the next onCreateView.
            unbinder = null;
        }
    }
}
