/*
 * Butter Knife view binding for the search screen. The constructor looks up four required views in
 * the given root and stores them in the activity's fields. unbind() nulls those fields once and
 * throws on any later call.
 */
package com.calleren.ujiabb.mum_know.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

/**
 * Binds SearchActivity's views by id and clears them again in unbind().
 */
public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind(); null means the bindings are
     * already gone.
     */
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        // Kept so unbind() can null the fields of this same activity later.
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name appears in that error.
        target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
        // The view under R.id.recy_search must be a MoreRecyclerView, or this lookup throws.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recy_search, "field 'mRv'", MoreRecyclerView.class);
        target.mLoadingRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mLoadingRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind() call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so unbind() can succeed only once.
        this.target = null;

        // Dropping the view references lets the views be collected while the activity object lives
        // on.
        target.mCancelTv = null;
        target.mSearchEt = null;
        target.mRv = null;
        target.mLoadingRl = null;
    }
}
