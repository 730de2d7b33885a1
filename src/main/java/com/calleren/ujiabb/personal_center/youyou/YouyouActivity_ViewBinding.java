/*
 * Connects YouyouActivity to its layout through ButterKnife. The constructor looks up each
 * annotated view under a source view and stores it in the activity's field, then gives five views
 * a click listener that forwards to the activity's click method. unbind reverses all of this once,
 * nulling the activity's view fields and detaching the listeners; a second call throws.
 */
package com.calleren.ujiabb.personal_center.youyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class YouyouActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null is what marks the bindings as
   * cleared.
   */
  private YouyouActivity target;

  /**
   * The click views are kept in these fields only so that unbind can remove their listeners.
   */
  private View view2131689821;

  private View view2131689823;

  private View view2131689819;

  private View view2131690322;

  private View view2131689653;

  @UiThread
  public YouyouActivity_ViewBinding(YouyouActivity target) {
    // Without an explicit source, views are looked up under the window's decor view. This must
    // therefore run after the activity's layout has been set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouyouActivity_ViewBinding(final YouyouActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view makes it throw with the field named in the message.
    // The AsType form also casts the view to the given class.
    target.mXiaohaoLine = Utils.findRequiredView(source, R.id.xiaohao_line, "field 'mXiaohaoLine'");
    target.mLlNotHaveData = Utils.findRequiredViewAsType(source, R.id.ll_not_have_data, "field 'mLlNotHaveData'", LinearLayout.class);
    target.mHuodeLine = Utils.findRequiredView(source, R.id.huode_line, "field 'mHuodeLine'");
    target.mRlXiaohao = Utils.findRequiredViewAsType(source, R.id.rl_xiaohao, "field 'mRlXiaohao'", RelativeLayout.class);
    target.mRlHuode = Utils.findRequiredViewAsType(source, R.id.rl_huode, "field 'mRlHuode'", RelativeLayout.class);
    target.mLvXiaohao = Utils.findRequiredViewAsType(source, R.id.lv_xiaohao, "field 'mLvXiaohao'", MyListView.class);
    target.mLvHuode = Utils.findRequiredViewAsType(source, R.id.lv_huode, "field 'mLvHuode'", MyListView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mYouyouLayout = Utils.findRequiredViewAsType(source, R.id.youyou_layout, "field 'mYouyouLayout'", LinearLayout.class);
    target.mGuizeLayout = Utils.findRequiredViewAsType(source, R.id.guize_layout, "field 'mGuizeLayout'", LinearLayout.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mMoreScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_id, "field 'mMoreScrollView'", MoreScrollView.class);
    // The same required lookup is used for click targets; the description names the click method
    // instead of a field.
    view = Utils.findRequiredView(source, R.id.xiaohao_tab, "method 'click'");
    view2131689821 = view;
    // The debouncing listener ignores a click that follows right after another, so a quick double
    // tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huode_tab, "method 'click'");
    view2131689823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guize, "method 'click'");
    view2131689819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_shopping, "method 'click'");
    view2131690322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    view2131689653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouyouActivity target = this.target;
    // Clearing target first makes any second call fail here, before it touches views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that reads them after unbind
    // fails.
    target.mXiaohaoLine = null;
    target.mLlNotHaveData = null;
    target.mHuodeLine = null;
    target.mRlXiaohao = null;
    target.mRlHuode = null;
    target.mLvXiaohao = null;
    target.mLvHuode = null;
    target.mRlLoading = null;
    target.mYouyouLayout = null;
    target.mGuizeLayout = null;
    target.mTvPoint = null;
    target.mMoreScrollView = null;

    // Removing the listeners means these views no longer reference the activity through its click
    // method.
    view2131689821.setOnClickListener(null);
    view2131689821 = null;
    view2131689823.setOnClickListener(null);
    view2131689823 = null;
    view2131689819.setOnClickListener(null);
    view2131689819 = null;
    view2131690322.setOnClickListener(null);
    view2131690322 = null;
    view2131689653.setOnClickListener(null);
    view2131689653 = null;
  }
}
