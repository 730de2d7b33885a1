/*
 * Hosts the two-tab pregnancy-check screen: a parameter page (ParameterLayout) and an explanation
 * page (ExplainLayout) inside a ReportViewPager with swiping turned off. Pages change only through
 * the tab headers, which also switch the underline under the active tab. The presenter passed in
 * is handed to ParameterLayout, which sends the first week request while being built. Results come
 * back in through updatePrexplainView, which also hides the loading view and shows the content,
 * and through updateExplainView. The back button casts the context to GestateActivity.
 */
package com.calleren.ujiabb.home.gestate_tool;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.CheckResultEntity;
import com.calleren.ujiabb.entity.ExplainEntity;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class PrexplainLayout extends RelativeLayout implements View.OnClickListener{
    private Context mContext;
    private GestatePresenterImp mGestatePresenterImp;
    /**
     * Root of the inflated layout; initTopBar and every findViewById here search inside it, so it
     * must be set first.
     */
    private View mView;

    private ParameterLayout mParameterLayout;
    private ExplainLayout mExplainLayout;

    /**
     * mRlLoading is hidden and mHomeLayout shown together in updatePrexplainView.
     */
    private RelativeLayout mHomeLayout, mRlLoading;

    private View mPreParameterLine, mPreExplainLine;
    private ReportViewPager mViewpager;

    public PrexplainLayout(Context context, GestatePresenterImp gestatePresenterImp) {
        super(context);
        this.mContext = context;
        this.mGestatePresenterImp = gestatePresenterImp;
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.prexplain_layout, null);

        mHomeLayout = (RelativeLayout) mView.findViewById(R.id.home_layout);
        mRlLoading = (RelativeLayout) mView.findViewById(R.id.rl_loading);

        // Must run after mView is inflated, because initTopBar looks the header up inside it.
        initTopBar(R.id.top_bar_pre, StatusBarCompat.mSystemBarHeight,Color.WHITE);//初始化topBar

        RelativeLayout mBackBtn = (RelativeLayout) mView.findViewById(R.id.back_btn);
        mBackBtn.setOnClickListener(this);

        TextView mPreParameter = (TextView) mView.findViewById(R.id.pre_parameter_tab);
        mPreParameter.setOnClickListener(this);

        TextView mPreExplain = (TextView) mView.findViewById(R.id.pre_explain_tab);
        mPreExplain.setOnClickListener(this);

        mPreParameterLine = mView.findViewById(R.id.pre_parameter_line);
        mPreExplainLine = mView.findViewById(R.id.pre_explain_line);
        mViewpager = (ReportViewPager) mView.findViewById(R.id.viewpager);
        // Disables swiping, so only the tab clicks below move between the two pages.
        mViewpager.setNoScroll(true);
        // Creates mParameterLayout and mExplainLayout, which both update methods dereference.
        initViewPager();
        addView(mView);
    }

    /**
     * From API 19 the header strip resId is coloured and given the height; on lower levels it
     * stays as inflated.
     */
    public void initTopBar(int resId, int height, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View rl_header = mView.findViewById(resId);
            rl_header.setBackgroundColor(color);
            ViewGroup.LayoutParams layoutParams = rl_header.getLayoutParams();
            layoutParams.height = height;
        }
    }

    private void initViewPager() {
        // The order fixes the page indices: 0 is the parameter page and 1 the explanation page, as
        // used by setCurrentItem in onClick.
        List<RelativeLayout> mLayoutList = new ArrayList<>();
        mParameterLayout = new ParameterLayout(mContext, mGestatePresenterImp);
        mLayoutList.add(mParameterLayout);
        mExplainLayout = new ExplainLayout(mContext);
        mLayoutList.add(mExplainLayout);
        PrexplainAdapter mPrexplainAdapter = new PrexplainAdapter();
        mPrexplainAdapter.setLayoutList(mLayoutList);
        mViewpager.setAdapter(mPrexplainAdapter);
        // false switches pages without the smooth-scroll animation.
        mViewpager.setCurrentItem(0, false);
    }

    /**
     * The first call reveals the content in place of the loading view; later calls only refresh
     * the parameter list and leave visibility as it is.
     */
    public void updatePrexplainView(List<CheckResultEntity> list) {
        mParameterLayout.updateView(list);
        mRlLoading.setVisibility(GONE);
        mHomeLayout.setVisibility(VISIBLE);
    }

    public void updateExplainView(List<ExplainEntity.DataBean.ListBean> listBeans) {
        // listBeans must not be null, since size() is called for the log.
        LUtil.d("GestateActivity", "updateExplainView(): " + listBeans.size());
        mExplainLayout.updateListView(listBeans);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                ((GestateActivity)mContext).backHome();
                break;
            case R.id.pre_parameter_tab:
                LUtil.d("GestateActivity", "onClick()-R.id.pre_explain_tab");
                // Both underlines are set in each case, so exactly one shows under the selected
                // tab.
                mPreParameterLine.setVisibility(VISIBLE);
                mPreExplainLine.setVisibility(GONE);
                mViewpager.setCurrentItem(0, false);
                break;
            case R.id.pre_explain_tab:
                LUtil.d("GestateActivity", "onClick()-R.id.pre_explain_tab");
                mPreParameterLine.setVisibility(GONE);
                mPreExplainLine.setVisibility(VISIBLE);
                mViewpager.setCurrentItem(1, false);
                break;
        }
    }
}
