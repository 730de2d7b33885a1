/*
 * Shows a paged list of inquiry entries, split into four type tabs and loaded through the
 * presenter. onCreate wires up the recycler, adapter and footer, then asks for the first page of
 * type 1. Each tab click clears the adapter's list and asks again from the start offset. Replies
 * come back through initAdapter, which ends the recycler's loading state, removes the footer and
 * appends the page; showError ends the same state. loadMoreData asks for the next page of the
 * current type, taking the offset from the adapter's count.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.entity.InquiryEntity;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

import java.util.List;

/**
 * 一线问诊Activity
 */

public class InquiryActivity extends BaseActivity implements IInquiryView{

    private static final String TAG = "InquiryActivity";
    @BindView(R.id.iv_back)
    ImageView mBackIv;
    @BindView(R.id.rv_inquiry)
    MoreRecyclerView mInquiryRv;
    @BindView(R.id.button_one)
    Button mOneBtn;
    @BindView(R.id.button_two)
    Button mTwoBtn;
    @BindView(R.id.button_three)
    Button mThreeBtn;
    @BindView(R.id.button_four)
    Button mFourBtn;

    private InquiryPresenterImp mPresenter;
    private InquiryAdapter mAdapter;
    /**
     * Current tab type sent with every request, 1 to 4 to match the four buttons; starts on tab
     * one.
     */
    private int mType = 1;
    /**
     * Offset for a fresh first page; the shown code never changes it, so every tab switch asks
     * from 0.
     */
    private int start = 0;
    /**
     * Page size used for both first pages and load-more requests.
     */
    private int count = 10;
    /**
     * Footer row inflated once, then attached to or removed from the adapter as a load-more
     * indicator.
     */
    private View mFooter;
    @BindView(R.id.rl_loading)
    RelativeLayout loadingRl;

    @Override
    protected int bindLayout() {
        return R.layout.activity_pro_inquiry;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.TRANSPARENT);

        mInquiryRv.setLayoutManager(new LinearLayoutManager(this));
        mInquiryRv.setActivity(this);
        mAdapter = new InquiryAdapter(this);
        // Inflated against the recycler to get its layout parameters but not attached; the adapter
        // shows it as its last row only while it is set as the footer.
        mFooter = LayoutInflater.from(this).inflate(R.layout.footer,mInquiryRv,false);
        mInquiryRv.setAdapter(mAdapter);
        // The presenter is created after the adapter exists, because its replies land in
        // initAdapter, which appends to mAdapter.
        mPresenter = new InquiryPresenterImp(this);
        mPresenter.getData(mType, start, count);
    }

    /**
     * Handles the back arrow and the four tab buttons; each tab restyles all buttons, highlights
     * itself, records its type and reloads from offset start.
     */
    @OnClick({R.id.iv_back, R.id.button_one,R.id.button_two,R.id.button_three, R.id.button_four,})
    void myClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_one:
                // All four are reset before one is highlighted, so only the chosen tab looks
                // selected.
                setButtonNormal();
                setButtonSelected(mOneBtn);
                mType = 1;
                // Cleared first because addDataList appends. The adapter is not notified until the
                // new page arrives.
                mAdapter.clearDataList();
                mPresenter.getData(mType, start, count);
                break;
            case R.id.button_two:
                setButtonNormal();
                setButtonSelected(mTwoBtn);
                mType = 2;
                mAdapter.clearDataList();
                mPresenter.getData(mType, start, count);
                break;
            case R.id.button_three:
                setButtonNormal();
                setButtonSelected(mThreeBtn);
                mType = 3;
                mAdapter.clearDataList();
                mPresenter.getData(mType, start, count);
                break;
            case R.id.button_four:
                setButtonNormal();
                setButtonSelected(mFourBtn);
                mType = 4;
                mAdapter.clearDataList();
                mPresenter.getData(mType, start, count);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingRl.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Called by the presenter on a failed request or on a reply it cannot use; it also removes the
     * footer.
     */
    @Override
    public void showError() {
        ToastUtil.showShort("网络异常");
        // A failed page ends the load-more state too, so reaching the end again asks again.
        mInquiryRv.loadDataCompleted();
        hideFooterView();
    }

    /**
     * Receives a loaded page; ending the loading state and dropping the footer before appending
     * leaves only data rows in the list.
     */
    @Override
    public void initAdapter(List<InquiryEntity.DataBean.ListBean> list) {
        if (mAdapter != null) {
            mInquiryRv.loadDataCompleted();
            hideFooterView();
            mAdapter.addDataList(list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter's null check drop replies that arrive after destruction, so
        // they never touch released views.
        mPresenter.detachView();
    }

    /**
     * 按钮更改为normal状态
     */
    private void setButtonNormal() {
        mOneBtn.setTextColor(Color.WHITE);
        mTwoBtn.setTextColor(Color.WHITE);
        mThreeBtn.setTextColor(Color.WHITE);
        mFourBtn.setTextColor(Color.WHITE);

        mOneBtn.setBackgroundResource(R.drawable.button_transparent_normal);
        mTwoBtn.setBackgroundResource(R.drawable.button_transparent_normal);
        mThreeBtn.setBackgroundResource(R.drawable.button_transparent_normal);
        mFourBtn.setBackgroundResource(R.drawable.button_transparent_normal);

    }

    /**
     * 按钮更改为选中状态
     */
    private void setButtonSelected(Button button) {
        button.setTextColor(getResources().getColor(R.color.button_half_transparent_bg));
        button.setBackgroundResource(R.drawable.button_transparent_selected);
    }


    /**
     * Attaches the footer as the adapter's last row; setFooterView already reports an insert, and
     * the full refresh here rebinds every row.
     */
    public void showFooterView() {
        mAdapter.setFooterView(mFooter);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Removes the footer row; the adapter sends no notice when given null, so the full refresh
     * here is what makes the row disappear.
     */
    public void hideFooterView() {

        mAdapter.setFooterView(null);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Requests the next page of the current tab. While the footer is attached the count includes
     * it, so count minus one is the number of loaded entries: 10 entries plus the footer give 11,
     * and the request starts at 10.
     */
    public void loadMoreData() {

        mPresenter.getData(mType, mAdapter.getItemCount()-1, count);
    }
}
