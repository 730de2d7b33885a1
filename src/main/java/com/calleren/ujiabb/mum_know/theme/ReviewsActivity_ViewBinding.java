/*
 * Connects ReviewsActivity's annotated fields to views found in the window's decor view, or in a
 * given source view, and routes send-button clicks to myClick. Each lookup is required, so a
 * missing view or one of the wrong type fails at once with the field's name. unbind reverses this
 * work once: it clears the fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.calleren.ujiabb.mum_know.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class ReviewsActivity_ViewBinding implements Unbinder {
    private ReviewsActivity target;

    /**
     * Kept so unbind can detach the click listener from the send button.
     */
    private View view2131689626;

    @UiThread
    public ReviewsActivity_ViewBinding(ReviewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewsActivity_ViewBinding(final ReviewsActivity target, View source) {
        this.target = target;

        View view;
        target.mReviewsRv = Utils.findRequiredViewAsType(source, R.id.rv_reviews, "field 'mReviewsRv'", RecyclerView.class);
        target.loadingRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendBtn' and method 'myClick'");
        target.mSendBtn = Utils.castView(view, R.id.btn_send, "field 'mSendBtn'", Button.class);
        view2131689626 = view;
        // The debouncing listener ignores a click that comes too quickly after an accepted one, so
        // a double tap sends one review.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
        target.noReviewsIv = Utils.findRequiredViewAsType(source, R.id.iv_no_reviews, "field 'noReviewsIv'", ImageView.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'editLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and then cleared first, so the fields are nulled exactly once.
        ReviewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReviewsRv = null;
        target.loadingRl = null;
        target.mSendBtn = null;
        target.mContentEt = null;
        target.noReviewsIv = null;
        target.editLayout = null;

        view2131689626.setOnClickListener(null);
        view2131689626 = null;
    }
}
