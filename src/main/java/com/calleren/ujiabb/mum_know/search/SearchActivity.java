/*
 * Runs the search screen. onCreate and the keyboard's search key call doSearch, which swaps in a
 * fresh SearchAdapter and asks SearchPresenterImp for the first page; the result comes back
 * through initAdapter. Scrolling to the end makes MoreRecyclerView call showFooterView and then
 * loadMoreData, which asks for the page after the rows already listed. initAdapter and showError
 * both end that cycle by resetting the list's flags and removing the footer, and initAdapter
 * appends to whichever adapter is current.
 */
package com.calleren.ujiabb.mum_know.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.entity.ThemeListEntity;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

import java.util.List;

public class SearchActivity extends BaseActivity implements ISearchView {

    private static final String TAG = "SearchActivity";

    @BindView(R.id.tv_cancel)
    TextView mCancelTv;
    @BindView(R.id.et_search)
    EditText mSearchEt;
    @BindView(R.id.recy_search)
    MoreRecyclerView mRv;
    @BindView(R.id.rl_loading)
    RelativeLayout mLoadingRl;//加载中



    private SearchPresenterImp mPresenter;
    private SearchAdapter mAdapter;
    /**
     * mCategoryId and start are never reassigned here, so every doSearch request asks for category
     * "0" from offset 0.
     */
    private String mCategoryId = "0";
    private String keyword;
    private int start = 0;
    /**
     * Page size for both the first page and each later page.
     */
    private int count = 30;
    /**
     * Inflated once in onCreate and handed to the adapter each time the footer is shown.
     */
    private View mFooter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideLoading();
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.TRANSPARENT);

        mPresenter = new SearchPresenterImp(this);
        // The list needs this activity before it can show the footer or ask for a page.
        mRv.setActivity(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdapter(this);
        mRv.setAdapter(mAdapter);
        mFooter = LayoutInflater.from(this).inflate(R.layout.footer, mRv, false);
        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });

        //软键盘上的搜索键触发搜索
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                 }
                return false;
            }
        });
        // Searches once at startup, using whatever text the field holds at that point.
        doSearch();
    }

    public void doSearch() {
        keyword = mSearchEt.getText().toString().trim();
        // A new search starts a new list: the rows of the last search do not stay above it.
        mAdapter = new SearchAdapter(this);
        mRv.setAdapter(mAdapter);
        mPresenter.getData(mCategoryId, keyword, start, count);
    }

    @Override
    public void showLoading() {
        mLoadingRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingRl.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showSuccess(String response) {

    }

    @Override
    public void showError() {
        ToastUtil.showShort("网络异常，请稍后重试");
        // A failed page ends the load-more state too, so reaching the end again asks again.
        mRv.loadDataCompleted();
        hideFooterView();
    }

    @Override
    public void initAdapter(List<ThemeListEntity.DataBean.InfoListBean> list) {
        // Ends the load-more cycle first, so the list can ask again and the adapter holds only
        // rows when addData appends the page.
        mRv.loadDataCompleted();
        hideFooterView();
        mAdapter.addData(list);
    }

    public void loadMoreData(){
        // The next page starts after the rows shown (the adapter's item count less the footer row)
        // and reuses the last searched keyword.
        mPresenter.getData(mCategoryId,keyword,mAdapter.getItemCount()-1,count);
    }

    public void showFooterView() {
        // setFooterView has already notified an insert at the footer slot; notifyDataSetChanged
        // then rebinds every row as well.
        mAdapter.setFooterView(mFooter);
        mAdapter.notifyDataSetChanged();
    }

    public void hideFooterView() {
        // With null, setFooterView sends no notification of its own, so this full refresh is what
        // removes the footer row.
        mAdapter.setFooterView(null);
        mAdapter.notifyDataSetChanged();
    }
}
