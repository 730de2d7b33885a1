/*
 * Binds the views of ThemeListActivity's window into the activity's fields, and clears them again
 * on unbind. Each lookup goes through butterknife's Utils by resource id and expected class. A
 * single instance holds the target until unbind() runs once.
 */
package com.calleren.ujiabb.mum_know.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class ThemeListActivity_ViewBinding implements Unbinder {
    private ThemeListActivity target;

    @UiThread
    public ThemeListActivity_ViewBinding(ThemeListActivity target) {
        // Uses the window's decor view as the search root, so every id below is looked up across
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThemeListActivity_ViewBinding(ThemeListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another class; the
        // quoted field name is used in that error message.
        target.mThemRv = Utils.findRequiredViewAsType(source, R.id.rv_them, "field 'mThemRv'", RecyclerView.class);
        target.loadingRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRl'", RelativeLayout.class);
        target.themeIv = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'themeIv'", ImageView.class);
        target.themeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_theme_title, "field 'themeTitleTv'", TextView.class);
        target.themeIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_theme_intro, "field 'themeIntroTv'", TextView.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.mMoreScrollView = Utils.findRequiredViewAsType(source, R.id.sv_them, "field 'mMoreScrollView'", MoreScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemeListActivity target = this.target;
        // A second unbind() call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the activity is no longer held
        // by this object.
        this.target = null;

        target.mThemRv = null;
        target.loadingRl = null;
        target.themeIv = null;
        target.themeTitleTv = null;
        target.themeIntroTv = null;
        target.backIv = null;
        target.mMoreScrollView = null;
    }
}
