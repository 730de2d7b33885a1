/*
 * Binds WebActivity's views in ButterKnife style. The constructor finds each view under the source
 * view, assigns it to the activity's field, and routes the four clickable views to myClick. unbind
 * undoes this by clearing the fields and the listeners; a second call throws
 * IllegalStateException. The view fields hold the clickable views so their listeners can be
 * removed later.
 */
package com.calleren.ujiabb.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // With only the activity given, views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is missing or has the
        // wrong type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.loadingRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRl'", RelativeLayout.class);
        View view;
        // findRequiredView and castView are used in separate steps because this view fills both a
        // field and a click binding.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'myClick'");
        target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
        // Kept so that unbind can remove this listener.
        view2131689685 = view;
        // ButterKnife's debouncing listener drops clicks that come in quick succession, then
        // forwards the rest to myClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'mShareTv' and method 'myClick'");
        target.mShareTv = Utils.castView(view, R.id.tv_share, "field 'mShareTv'", TextView.class);
        view2131689815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_like, "field 'mLikeTv' and method 'myClick'");
        target.mLikeTv = Utils.castView(view, R.id.tv_like, "field 'mLikeTv'", TextView.class);
        view2131689814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reviews, "field 'mReviewsTv' and method 'myClick'");
        target.mReviewsTv = Utils.castView(view, R.id.tv_reviews, "field 'mReviewsTv'", TextView.class);
        view2131689813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        // target is null after the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other fields, so the check above stops any later call.
        this.target = null;

        target.mWebView = null;
        target.loadingRl = null;
        target.backIv = null;
        target.mShareTv = null;
        target.mLikeTv = null;
        target.mReviewsTv = null;

        // Listeners are removed first and the references dropped after, so these views stop
        // calling the activity.
        view2131689685.setOnClickListener(null);
        view2131689685 = null;
        view2131689815.setOnClickListener(null);
        view2131689815 = null;
        view2131689814.setOnClickListener(null);
        view2131689814 = null;
        view2131689813.setOnClickListener(null);
        view2131689813 = null;
    }

    /**
     * One field per clickable view; each is set in the constructor and nulled in unbind.
     */
    private View view2131689685;
    private View view2131689815;
    private View view2131689814;
    private View view2131689813;
}
