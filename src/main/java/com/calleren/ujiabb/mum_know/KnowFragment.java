/*
 * Fragment that shows the know screen: a looping image banner, a horizontal theme list and a
 * column of hot-topic rows, plus search, inquiry and mini-program buttons. On view creation it
 * builds a KnowPresenter, which fetches the data and calls setUI back with the parsed DataBean.
 * setUI hands that data on to setBannerUI, setThemeUI and setMoreUI in turn. Taps on banners,
 * themes and topics start other Activities with extras read from the tapped bean. onStart shows a
 * now-playing indicator while the shared playback service plays, and onDestroyView detaches the
 * presenter so late responses skip the UI.
 */
package com.calleren.ujiabb.mum_know;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.oragee.banners.BannerView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.PlayMusicService;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseFragment;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.custom_view.PlayingItem;
import com.calleren.ujiabb.education.enlighten.EnlightenActivity;
import com.calleren.ujiabb.education.music_detail.MusicDetailActivity;
import com.calleren.ujiabb.entity.KnowHomeEntity;
import com.calleren.ujiabb.mum_know.inquiry.InquiryActivity;
import com.calleren.ujiabb.mum_know.search.SearchActivity;
import com.calleren.ujiabb.mum_know.theme.ThemeListActivity;
import com.calleren.ujiabb.utils.ItemListener;
import com.calleren.ujiabb.utils.ToastUtil;
import com.calleren.ujiabb.webview.WebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KnowFragment extends BaseFragment implements IKnowView {

    private static final String TAG = "KnowFragment";
    @BindView(R.id.rv_know_more)
    RecyclerView mMoreRv;
    @BindView(R.id.tv_search)
    TextView mSearchTv;
    @BindView(R.id.iv_pro)
    ImageView mProIv;
    @BindView(R.id.iv_question)
    ImageView mQuesIv;
    @BindView(R.id.rv_know_theme)
    RecyclerView mThemeRv;
    @BindView(R.id.playing_anim)
    PlayingItem playAnim;
    @BindView(R.id.banner_view)
    BannerView mBanner;
    /**
     * Container that setMoreUI fills with one inflated row per other-category entry.
     */
    @BindView(R.id.ll_hot_topic)
    LinearLayout mHotTopicsLayout;

    /**
     * Created in onViewCreated and detached in onDestroyView, so it must exist before the view is
     * torn down.
     */
    private KnowPresenter mPresenter;


    @Override
    protected int getLayout() {
        return R.layout.fragment_know;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideLoading();
        // A new presenter is built on every view creation, so a recreated view fetches its data
        // again.
        mPresenter = new KnowPresenter(this);
        // The fetch is asynchronous: results come back later through setUI or showError.
        mPresenter.getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so the indicator reflects the playback state each time the
        // fragment becomes visible.
        showPlaying();
    }

    /**
     * When the shared playService exists, shows the animation while it plays and hides it
     * otherwise; with no service the visibility is left as it was.
     */
    private void showPlaying() {
        if (UApplication.playService != null) {
            if (UApplication.playService.isPlaying()) {
                playAnim.setVisibility(View.VISIBLE);
                // Each start while playing replaces the previous listener with a new one.
                playAnim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
                        // The play list, current index and type are passed so MusicDetailActivity
                        // can open on the track already playing, with isContinue set.
                        intent.putExtra("list", (Serializable) UApplication.playService.playList);
                        intent.putExtra("pos", PlayMusicService.curIndex);
                        intent.putExtra("type",UApplication.type);
                        intent.putExtra("isContinue",true);
                        startActivity(intent);
                    }
                });
            } else {
                playAnim.setVisibility(View.GONE);
            }
        }
    }


    /**
     * One handler for the three clickable header views, dispatched by view id.
     */
    @OnClick({R.id.tv_search, R.id.iv_question, R.id.iv_pro})
    void myClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                Intent goSearch = new Intent(getActivity(), SearchActivity.class);
                startActivity(goSearch);
                break;

            case R.id.iv_question:
                Intent goInquiry = new Intent(UApplication.appContext, InquiryActivity.class);
                startActivity(goInquiry);
                break;
            case R.id.iv_pro:
                // 有微信时拉起小程序，否则进入问答页
                IWXAPI api = WXAPIFactory.createWXAPI(UApplication.appContext, Constant.WX_APP_ID);
                // Both checks must pass, a supported API level above zero and an installed client;
                // if either fails, the user goes to InquiryActivity instead.
                if (api.getWXAppSupportAPI() > 0 && api.isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = Constant.WX_MINIPTOGRAM_ID; // 填小程序原始id
                    req.path = Constant.WX_MINIPTOGRAM_PATH;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    // The request is handed to the WeChat client; this fragment gets no result
                    // back here.
                    api.sendReq(req);

                } else {
                    Intent intent = new Intent(UApplication.appContext, InquiryActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * The loading, empty and success hooks of IBaseView do nothing here; only showError gives the
     * user feedback.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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

    @Override
    public void showError() {
        // Shows a short toast that reports a network problem.
        ToastUtil.showShort("网络异常");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching nulls the presenter's view, so callbacks that arrive after teardown skip UI
        // updates instead of touching views that are no longer bound.
        mPresenter.detachView();
    }

    @Override
    public void setUI(final KnowHomeEntity.DataBean data) {

        setBannerUI(data);

        setThemeUI(data.getMainCategoryList());

        setMoreUI(data.getOtherCategoryList());


    }


    /**
     * Builds one full-size ImageView per banner entry, hands the list to BannerView and then
     * starts the loop. A link starting with "http" opens WebViewActivity with the bean's title,
     * and one starting with "room" opens EnlightenActivity. The exact string "http" and any other
     * link get no listener.
     */
    private void setBannerUI(KnowHomeEntity.DataBean data) {
        List<View> list = new ArrayList<>();

        for (final KnowHomeEntity.DataBean.BannerListBean bean : data.getBannerList()) {
            // Created with the hosting Activity as context; Glide is bound to the same Activity,
            // so image loads follow its lifecycle.
            final ImageView iv = new ImageView(getActivity());
            iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            // 加载图片，设置点击事件
            Glide.with(getActivity()).load(bean.getImagePath()).into(iv);

            final String urlLink = bean.getUrlLink();
            // The bare string "http" is matched first, so it lands in this empty branch and never
            // reaches the prefix test below.
            if ("http".equals(urlLink)) {

            } else if (urlLink.startsWith("http")) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 点击html网页
                        Intent intent = new Intent(UApplication.appContext, WebViewActivity.class);
                        intent.putExtra("title", bean.getTitle());
                        intent.putExtra("url", urlLink);
                        startActivity(intent);
                    }
                });
            } else if (urlLink.startsWith("room")) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转课程主页
                        String roomId = urlLink.replace("room:", "").replace("room：", "");

                        Intent intent = new Intent(UApplication.appContext, EnlightenActivity.class);
                        intent.putExtra("infoId", roomId.trim());
                        intent.putExtra("showTab", 2);
                        startActivity(intent);
                    }
                });
            }

            // Every banner view is added whatever its link, so pages without a listener are still
            // shown.
            list.add(iv);
        }


        // The page views are set before the loop starts.
        mBanner.setViewList(list);
        mBanner.startLoop(false);
    }


    /**
     * Inflates one item_know_more row per entry directly into mHotTopicsLayout rather than going
     * through an adapter; a null or empty list adds nothing. Rows are appended, so a second call
     * adds rows after the existing ones.
     */
    private void setMoreUI(final List<KnowHomeEntity.DataBean.OtherCategoryListBean> otherCategoryList) {
        if (otherCategoryList == null || otherCategoryList.size() == 0) {

        } else {

            for (int i = 0; i < otherCategoryList.size(); i++) {
                // Inflated with a null parent, so the layout params declared on the row's root are
                // not applied; addView supplies the container's defaults.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_know_more, null);
                ImageView picIv;
                TextView titleTv;
                TextView descTv;
                LinearLayout itemLayout;

                picIv = (ImageView) view.findViewById(R.id.iv_pic);
                titleTv = (TextView) view.findViewById(R.id.tv_title);
                descTv = (TextView) view.findViewById(R.id.tv_desc);
                itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);

                KnowHomeEntity.DataBean.OtherCategoryListBean entity = otherCategoryList.get(i);
                Glide.with(getActivity()).load(entity.getCloudUrl()).into(picIv);
                titleTv.setText(entity.getTitle());
                // Memo and intro are joined with two spaces, so memo "A" and intro "B" give "A
                // B".
                descTv.setText(entity.getMemo() + "  " + entity.getIntro());
                // Copied to a final local so the anonymous listener captures this row's own index.
                final int finalI = i;
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(UApplication.appContext, ThemeListActivity.class);
                        // These are the same extras a theme tap sends from setThemeUI; the title
                        // is passed as both keyword and themeTitle.
                        intent.putExtra("categoryId", otherCategoryList.get(finalI).getCategoryId());
                        intent.putExtra("themePic", otherCategoryList.get(finalI).getCloudUrl());
                        intent.putExtra("keyword", otherCategoryList.get(finalI).getTitle());
                        intent.putExtra("themeIntro", otherCategoryList.get(finalI).getIntro());
                        intent.putExtra("themeTitle", otherCategoryList.get(finalI).getTitle());
                        startActivity(intent);
                    }
                });

                mHotTopicsLayout.addView(view);
            }
        }
    }

    /**
     * Installs a horizontal, non-reversed LinearLayoutManager and a fresh KnowThemeAdapter on each
     * call. The adapter reports the tapped position, which indexes mainCategoryList to build the
     * ThemeListActivity extras.
     */
    private void setThemeUI(final List<KnowHomeEntity.DataBean.MainCategoryListBean> mainCategoryList) {
        mThemeRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        KnowThemeAdapter adapter = new KnowThemeAdapter(getActivity(), mainCategoryList);
        mThemeRv.setAdapter(adapter);
        // The adapter calls this listener on every card tap, so it must be set before the first
        // tap.
        adapter.setListener(new ItemListener() {
            @Override
            public void listener(int pos) {
                Intent intent = new Intent(UApplication.appContext, ThemeListActivity.class);
                intent.putExtra("categoryId", mainCategoryList.get(pos).getCategoryId());
                intent.putExtra("themePic", mainCategoryList.get(pos).getCloudUrl());
                intent.putExtra("keyword", mainCategoryList.get(pos).getTitle());
                intent.putExtra("themeIntro", mainCategoryList.get(pos).getIntro());
                intent.putExtra("themeTitle", mainCategoryList.get(pos).getTitle());
                startActivity(intent);
            }
        });
    }


}
