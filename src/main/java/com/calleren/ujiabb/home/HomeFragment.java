/*
 * Builds the home screen from sections that a HomePresenterImpl loads after onCreate: a banner
 * pager, rotating tips, three recommended audios, a Q&A pager and three hot products.
 * HomeFragmentCallback receives each section and moves its view work onto the UI thread, where it
 * inflates a module layout into the matching container and replaces whatever was there, so a
 * reload redraws every section it receives. One Handler drives two self-reposting loops, one
 * paging the banner and one cycling the tips, and onDestroy clears both. A tap on a recommended
 * audio stores its type and title, asks the presenter for that type's music, and createMusicList
 * then starts playback at the matching entry. The type grid opens other screens or a WeChat mini
 * program, and a result from the vaccinations screen triggers a reload.
 */
package com.calleren.ujiabb.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.PlayMusicService;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.base.BaseFragment;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.custom_view.PlayingItem;
import com.calleren.ujiabb.education.music_detail.MusicDetailActivity;
import com.calleren.ujiabb.education.music_list.MusicListActivity;
import com.calleren.ujiabb.entity.HomeInfoEntity;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.home.emergency.EmergencyActivity;
import com.calleren.ujiabb.home.gestate_tool.GestateActivity;
import com.calleren.ujiabb.home.integral_mall.IntegralMallActivity;
import com.calleren.ujiabb.home.integral_mall.OnExchangeItemClickListener;
import com.calleren.ujiabb.home.integral_mall.details.DetailsActivity;
import com.calleren.ujiabb.home.vaccinations.OnAudioItemClickListener;
import com.calleren.ujiabb.home.vaccinations.VaccinationsActivity;
import com.calleren.ujiabb.mum_know.inquiry.InquiryActivity;
import com.calleren.ujiabb.utils.GlideRoundTransform;
import com.calleren.ujiabb.utils.LUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * onResp receives responses from the WeChat SDK and only logs the data a launched mini program
 * sends back.
 */
public class HomeFragment extends BaseFragment implements IWXAPIEventHandler {

    @BindView(R.id.type_view)
    RecyclerView mTypeView;

    @BindView(R.id.qa_container)
    FrameLayout mQaContainer;

    @BindView(R.id.product_container)
    FrameLayout mProductContainer;

    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;

    @BindView(R.id.remind_container)
    FrameLayout mRemindContainer;

    @BindView(R.id.audio_container)
    FrameLayout mAudioContainer;

    public static final String TAG = "HomeFragment";
    private Context mContext;
    private HomePresenterImpl mPresenter;
    private RemindListView mRemindView;
    private List<ImageView> mPicViewsList;
    private LinearLayout mAutoPointLayout;
    private LinearLayout mAqPointLayout;
    private List<String> mTipDetailList;
    private ViewPager mBannerViewpager;
    /**
     * Index of the enabled banner dot, from 0 to the dot count minus 1. prepareDot sets it to 0,
     * the dot it enables.
     */
    private int mPreviousPoint;
    private int mQaPreviousPoint;
    private final int AUTO_VIEWPAGER = 0;//自动滚动viewpager
    private final int AUTO_LISTVIEW = 1;//自动滚动listview
    /**
     * Delay in milliseconds between two steps of either auto-scroll loop, so each banner page or
     * tip stays on screen for five seconds.
     */
    private final int AUTO_TIME = 5000;
    /**
     * The banner touch listener clears this on press or drag and sets it again on release. While
     * it is false the handler skips the page advance but keeps reposting, so scrolling resumes on
     * its own after the finger lifts.
     */
    private boolean mLoopFlag = true;
    /**
     * Last banner page reported by onPageSelected; onPageScrollStateChanged reads it to jump off
     * the two wrap-around pages.
     */
    private int mCurrentPosition = 0;

    private List<HomeInfoEntity.DataBean.QaListBean> mQaListBean;

    /**
     * Created without an explicit Looper, so it runs on the thread that builds the fragment. Each
     * case reposts itself, so each loop runs until its messages are removed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case AUTO_VIEWPAGER: {
                    // Reads the pager's current page on each tick, so a page reached by swiping or
                    // by a wrap-around jump is the base for the next step.
                    int index = mBannerViewpager.getCurrentItem();
                    if (mLoopFlag) {
                        // Advancing from page size-2 lands on the last wrap-around page, which
                        // BannerPageChangeListener moves back to page 1.
                        mBannerViewpager.setCurrentItem(index + 1);
                    }
                    this.sendEmptyMessageDelayed(AUTO_VIEWPAGER, AUTO_TIME);
                }
                break;
                case AUTO_LISTVIEW: {
                    // arg1 holds the index to show. With three tips, the messages carry 1, 2 and
                    // then 3, which is reset to 0, so the list cycles 0, 1, 2, 0 and so on.
                    if (msg.arg1 == mTipDetailList.size()) {
                        msg.arg1 = 0;
                    }
                    mRemindView.setSelection(msg.arg1);
                    // A new Message is built because the one being dispatched is still in use and
                    // cannot be sent again.
                    Message message = new Message();
                    message.what = AUTO_LISTVIEW;
                    message.arg1 = msg.arg1 + 1;
                    this.sendMessageDelayed(message, AUTO_TIME);
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored context, taken from the activity. The callbacks later cast it to MainActivity.
        mContext = getActivity();
        mPresenter = new HomePresenterImpl(mContext, new HomeFragmentCallback());
        // The load starts here, before the views exist, so results can reach the callbacks while
        // the bound containers are still null; the null checks in the callbacks drop such
        // sections.
        mPresenter.getHomeInfo();
    }

    /**
     * The auto-scroll loops repost themselves, so their messages are removed here or they would
     * keep the fragment and its views alive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Five columns, matching the five indices that jumpPage handles.
        mTypeView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mTypeView.addItemDecoration(new SpaceItemDecoration(10));
        HomeTypeAdapter mHomeTypeAdapter = new HomeTypeAdapter(getActivity());
        mHomeTypeAdapter.setOnItemClickListener(new OnTypeItemClickListener());
        mTypeView.setAdapter(mHomeTypeAdapter);
    }

    @BindView(R.id.playing_anim)
    PlayingItem playAnim;

    @Override
    public void onStart() {
        super.onStart();
        showPlaying();
    }

    /*
     *展示播放
     */
    private void showPlaying() {
        // If no playback service exists, the indicator keeps whatever visibility it already had.
        if (UApplication.playService != null) {
            if (UApplication.playService.isPlaying()) {
                playAnim.setVisibility(View.VISIBLE);
                playAnim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
                        // The play list is passed as a Serializable extra, together with the
                        // service's current index and type, so the detail screen continues the
                        // running playback rather than starting new.
                        intent.putExtra("list", (Serializable) UApplication.playService.playList);

                        intent.putExtra("pos", PlayMusicService.curIndex);
                        intent.putExtra("type", UApplication.type);
                        intent.putExtra("isContinue", true);
                        startActivity(intent);
                    }
                });
            } else {
                playAnim.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Adds one dot per real banner. The list holds two extra wrap-around pages, so five views give
     * three dots. The first dot starts enabled to match page 1, which the pager opens on.
     */
    private void prepareDot() {

        mPreviousPoint = 0;
        for (int i = 0; i < mPicViewsList.size() - 2; i++) {
            View dotView = new View(getActivity());
            //设置控件的大小
            dotView.setBackgroundResource(R.drawable.selector_dot);
            // Size and margin are in pixels, so the dots look smaller on denser screens.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            dotView.setLayoutParams(params);
            if (i == 0) {
                dotView.setEnabled(true);
            } else {
                params.leftMargin = 15;
                dotView.setEnabled(false);
            }
            mAutoPointLayout.addView(dotView);
        }

    }

    /**
     * Adds one dot per Q&A item, in step with the Q&A pages, and enables the first.
     * QaPageChangeListener indexes these dots by page position, so the counts must stay equal.
     */
    private void qaPrepareDot() {

        mQaPreviousPoint = 0;
        for (int i = 0; i < mQaListBean.size(); i++) {
            View dotView = new View(getActivity());
            // 设置控件的大小
            dotView.setBackgroundResource(R.drawable.selector_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            dotView.setLayoutParams(params);
            if (i == 0) {
                dotView.setEnabled(true);
            } else {
                params.leftMargin = 15;
                dotView.setEnabled(false);
            }
            mAqPointLayout.addView(dotView);
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Other response types are ignored. The cast holds only for a mini program launch
        // response.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg; //对应小程序组件 <button open-type="launchApp"  bindlaunchapp="launchAppCallback" > 中的app-parameter 属性
            Log.i(TAG, extraData);
        }
    }

    public class HomeFragmentCallback implements IHomeFragmentCallback {

        /**
         * Every callback puts its view work on the UI thread through the activity. mContext must
         * be a MainActivity, or the cast throws ClassCastException. A section that arrives after
         * onDestroyView has unbound the containers is dropped.
         */
        @Override
        public void updateBannerView(List<ImageView> picViewsList) {
            // Stored before switching threads, and the runnable reads the field, so a later call
            // can replace the list before an earlier runnable runs.
            mPicViewsList = picViewsList;
            ((MainActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBannerContainer == null) return;
                    // A list without one banner and its two wrap-around pages (null, empty, or cut
                    // short by a failed image) hides the whole banner section. In that case no
                    // pager, dots or loop are created. A full list on a reload shows it again.
                    if (mPicViewsList != null && mPicViewsList.size() > 2) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.banner_module_layout, null);
                        mBannerContainer.setVisibility(View.VISIBLE);
                        mBannerContainer.removeAllViews();
                        mBannerContainer.addView(view);
                        mAutoPointLayout = view.findViewById(R.id.auto_point_layout);
                        mBannerViewpager = view.findViewById(R.id.window_viewpager);
                        // Keeps the dots and mCurrentPosition in step with the page, and jumps off
                        // the wrap-around pages.
                        mBannerViewpager.addOnPageChangeListener(new BannerPageChangeListener());
                        mBannerViewpager.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                switch (motionEvent.getAction()) {
                                    case MotionEvent.ACTION_DOWN://按下事件
                                    case MotionEvent.ACTION_MOVE://触摸移动事件
                                        //停止自动轮播
                                        mLoopFlag = false;
                                        break;
                                    case MotionEvent.ACTION_UP://触摸抬起事件
                                        mLoopFlag = true;
                                        break;
                                    default:
                                        break;
                                }
                                // Returning false leaves the event to the pager, so swiping still
                                // works while the flag pauses the auto-scroll.
                                return false;
                            }
                        });
                        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter();
                        mViewPagerAdapter.setItemList(mPicViewsList);
                        mBannerViewpager.setAdapter(mViewPagerAdapter);
                        // Page 0 is the wrap-around copy of the last banner, so the pager opens on
                        // page 1, the first real one.
                        mBannerViewpager.setCurrentItem(1);
                        prepareDot();
                        // Removing a pending tick first keeps a reload from running two loops,
                        // which would advance the banner twice every five seconds.
                        mHandler.removeMessages(AUTO_VIEWPAGER);
                        mHandler.sendEmptyMessageDelayed(AUTO_VIEWPAGER, AUTO_TIME);
                    } else {
                        mBannerContainer.setVisibility(View.GONE);
                    }
                }
            });

        }

        @Override
        public void hideTipDetail() {
            ((MainActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRemindContainer == null) return;
                    // Only this container is hidden. A rotation already running keeps posting to
                    // the old list view.
                    mRemindContainer.setVisibility(View.GONE);
                }
            });

        }

        @Override
        public void updateTipDetail(List<String> tipDetailList) {
            mTipDetailList = tipDetailList;
            ((MainActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRemindContainer == null) return;
                    mRemindContainer.setVisibility(View.VISIBLE);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.remind_module_layout, null);
                    mRemindContainer.removeAllViews();
                    mRemindContainer.addView(view);
                    mRemindView = view.findViewById(R.id.remind_view);
                    // A reload replaces the list, so the rotation of the old one is stopped first.
                    mHandler.removeMessages(AUTO_LISTVIEW);
                    if (mTipDetailList != null) {
                        mRemindView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.remind_item, mTipDetailList));
                        Message msg = new Message();
                        // A single tip needs no rotation. The first message carries index 1
                        // because index 0 is already shown.
                        if (mTipDetailList.size() > 1) {
                            msg.what = AUTO_LISTVIEW;
                            msg.arg1 = 1;
                            mHandler.sendMessageDelayed(msg, AUTO_TIME);
                        }
                    }
                }
            });
        }

        @Override
        public void updateRecommendView(final List<HomeInfoEntity.DataBean.AudioListBean> audioInfoList) {
            ((MainActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAudioContainer == null) return;
                    // The section reads entries 0, 1 and 2 without checking the size, so the list
                    // must hold at least three audios, or get throws IndexOutOfBoundsException.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.audio_module_layout, null);
                    mAudioContainer.removeAllViews();
                    mAudioContainer.addView(view);
                    TextView audioMore = view.findViewById(R.id.more_audio);
                    audioMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, MusicListActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                    });

                    ImageView ivFirst = view.findViewById(R.id.iv_first);
                    // Memory and disk caching are both off, so each redraw fetches the image
                    // again. It is center-cropped first and then rounded.
                    Glide.with(mContext)
                            .load(audioInfoList.get(0).getImagePath())
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext()))
                            .into(ivFirst);
                    TextView firstName = view.findViewById(R.id.first_name);
                    TextView firstType = view.findViewById(R.id.first_type);
                    firstName.setText(audioInfoList.get(0).getInfoTitle());
                    // getType gives a label only for types 1 to 4. For any other type it returns
                    // null, and the label is left empty.
                    firstType.setText(getType(audioInfoList.get(0).getInfoType()));

                    ImageView ivSecond = view.findViewById(R.id.iv_second);
                    Glide.with(mContext)
                            .load(audioInfoList.get(1).getImagePath())
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext()))
                            .into(ivSecond);
                    TextView secondName = view.findViewById(R.id.second_name);
                    TextView secondType = view.findViewById(R.id.second_type);
                    secondName.setText(audioInfoList.get(1).getInfoTitle());
                    secondType.setText(getType(audioInfoList.get(1).getInfoType()));

                    ImageView ivThird = view.findViewById(R.id.iv_third);
                    Glide.with(mContext)
                            .load(audioInfoList.get(2).getImagePath())
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext()))
                            .into(ivThird);
                    TextView thirdName = view.findViewById(R.id.third_name);
                    TextView thirdType = view.findViewById(R.id.third_type);
                    thirdName.setText(audioInfoList.get(2).getInfoTitle());
                    thirdType.setText(getType(audioInfoList.get(2).getInfoType()));

                    final LinearLayout llFirst = view.findViewById(R.id.ll_first);
                    final LinearLayout llSecond = view.findViewById(R.id.ll_second);
                    final LinearLayout llThird = view.findViewById(R.id.ll_third);
                    // Each tap stores the item's type, id and title in the fragment, then asks for
                    // that type's music list. createMusicList later finds the tapped title in that
                    // list.
                    llFirst.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mInfoType = audioInfoList.get(0).getInfoType();
                            mMusicId =  audioInfoList.get(0).getInfoId();
                            mMusicName = audioInfoList.get(0).getInfoTitle();
                            audioItemClick();
                        }
                    });
                    llSecond.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mInfoType = audioInfoList.get(1).getInfoType();
                            mMusicId = audioInfoList.get(1).getInfoId();
                            mMusicName = audioInfoList.get(1).getInfoTitle();
                            audioItemClick();
                        }
                    });
                    llThird.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mInfoType =  audioInfoList.get(2).getInfoType();
                            mMusicId = audioInfoList.get(2).getInfoId();
                            mMusicName = audioInfoList.get(2).getInfoTitle();
                            audioItemClick();
                        }
                    });
                }
            });
        }

        @Override
        public void updateQaView(List<HomeInfoEntity.DataBean.QaListBean> qaListBean) {
            mQaListBean = qaListBean;
            ((MainActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mQaContainer == null) return;
                    View view = LayoutInflater.from(mContext).inflate(R.layout.qa_module_layout, null);
                    mQaContainer.removeAllViews();
                    mQaContainer.addView(view);
                    mAqPointLayout = view.findViewById(R.id.aq_point_layout);
                    ViewPager qaViewpager = view.findViewById(R.id.qa_viewpager);
                    qaViewpager.addOnPageChangeListener(new QaPageChangeListener());
                    // The adapter gets the same list that qaPrepareDot counts, so there is one dot
                    // per page.
                    QaViewPagerAdapter qaViewPagerAdapter = new QaViewPagerAdapter(mContext, mQaListBean);
                    qaViewpager.setAdapter(qaViewPagerAdapter);
                    TextView qaMore = view.findViewById(R.id.qa_more);
                    qaMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, InquiryActivity.class);
                            startActivity(intent);
                        }
                    });
                    qaPrepareDot();
                }
            });
        }

        @Override
        public void updateProducHotView(final List<HomeInfoEntity.DataBean.ProducHotListBean> producHotList) {
            ((MainActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProductContainer == null) return;
                    View view = LayoutInflater.from(mContext).inflate(R.layout.product_module_layout, null);
                    mProductContainer.removeAllViews();
                    mProductContainer.addView(view);

                    TextView productMore = view.findViewById(R.id.product_more);
                    productMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, IntegralMallActivity.class);
                            startActivity(intent);
                        }
                    });

                    ImageView ivFirst = (ImageView) view.findViewById(R.id.iv_first);
                    // Missing products leave their slot INVISIBLE, which keeps the row's layout
                    // and spacing. An invisible view takes no touches, so its click listener below
                    // cannot fire.
                    if (producHotList.size() > 0) {
                        Glide.with(mContext)
                                .load(producHotList.get(0).getImagePath())
                                .asBitmap()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext()))
                                .into(ivFirst);
                    } else {
                        ivFirst.setVisibility(View.INVISIBLE);
                    }
                    ImageView ivSecond = (ImageView) view.findViewById(R.id.iv_second);
                    if (producHotList.size() > 1) {
                        Glide.with(mContext)
                                .load(producHotList.get(1).getImagePath())
                                .asBitmap()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext()))
                                .into(ivSecond);
                    } else {
                        ivSecond.setVisibility(View.INVISIBLE);
                    }
                    ImageView ivThird = (ImageView) view.findViewById(R.id.iv_third);
                    if (producHotList.size() > 2) {
                        Glide.with(mContext)
                                .load(producHotList.get(2).getImagePath())
                                .asBitmap()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext()))
                                .into(ivThird);
                    } else {
                        ivThird.setVisibility(View.INVISIBLE);
                    }
                    // Each listener reads the list when it is tapped, by the index of its slot.
                    ivFirst.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, DetailsActivity.class);
                            intent.putExtra("get_product_details_id", producHotList.get(0).getInfoId());
                            startActivity(intent);
                        }
                    });
                    ivSecond.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, DetailsActivity.class);
                            intent.putExtra("get_product_details_id", producHotList.get(1).getInfoId());
                            startActivity(intent);
                        }
                    });
                    ivThird.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, DetailsActivity.class);
                            intent.putExtra("get_product_details_id", producHotList.get(2).getInfoId());
                            startActivity(intent);
                        }
                    });
                }
            });
        }

        @Override
        public void playMusic(String path) {
        }

        /**
         * Receives the list requested by audioItemClick. Its position is the first entry whose
         * title equals the tapped title. If no title matches, playback starts at entry 0.
         */
        @Override
        public void createMusicList(List<MusicListEntity.DataBean.ListBean> listBeans) {
            int position = 0;
            for (int i=0;i<listBeans.size();i++){
                String musicName = listBeans.get(i).getTitle();
                // mMusicName is set only by the audio taps, so a list that arrives before any tap
                // throws NullPointerException here.
                if (mMusicName.equals(musicName)){
                    position = i;
                    break;
                }
            }
            ((BaseActivity) getActivity()).startPlaying(mContext, position, listBeans, mInfoType);
        }
    }

    /**
     * Maps the four known audio types to their display labels. Any other value returns null.
     */
    private String getType(int infoType) {
        String type = null;
        switch (infoType) {
            case 1:
                type = "早安童诗";
                break;
            case 2:
                type = "晚安故事";
                break;
            case 3:
                type = "古文小故事";
                break;
            case 4:
                type = "特色绘本";
                break;
            default:
                break;
        }
        return type;
    }

    private class OnTypeItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            jumpPage(i);
        }

        /**
         * The index is the tapped cell's position in the five-column grid. Index 1 and index 3
         * start their own screens, so they leave intent null, and the call at the end is skipped
         * for them.
         */
        private void jumpPage(int index) {
            Intent intent = null;
            switch (index) {
                case 0:
                    intent = new Intent(mContext, IntegralMallActivity.class);
                    break;
                case 1:
                    final IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constant.WX_APP_ID);
                    // The mini program is launched only when WeChat is installed and reports SDK
                    // support. Otherwise the inquiry screen opens in its place.
                    if (api.getWXAppSupportAPI() > 0 && api.isWXAppInstalled()) {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = Constant.WX_MINIPTOGRAM_ID; // 填小程序原始id
                        req.path = Constant.WX_MINIPTOGRAM_PATH;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else {
                        // This intent is built from the application context, not the fragment's.
                        Intent inquiryActivity = new Intent(UApplication.appContext, InquiryActivity.class);
                        startActivity(inquiryActivity);
                    }
                    break;
                case 2:
                    intent = new Intent(mContext, EmergencyActivity.class);
                    break;
                case 3:
                    Intent intentVaccinations = new Intent(mContext, VaccinationsActivity.class);
                    // Request code 1 is matched in onActivityResult, where result code 3 reloads
                    // the home data.
                    startActivityForResult(intentVaccinations, 1);
                    break;
                case 4:
                    intent = new Intent(mContext, GestateActivity.class);
                    break;
                default:
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 from the vaccinations screen triggers a reload. The whole home load
        // runs again, and each section callback replaces its container's content.
        if (requestCode == 1) { //添加疫苗界面
            if (resultCode == 3) {
                mPresenter.getHomeInfo();
            }
        }
    }

    protected class ItemClickListenerImp implements OnExchangeItemClickListener {

        /**
         * Opens the product details screen for the given id, under the same extra key as the
         * hot-product slots use.
         */
        @Override
        public void itemClick(String id) {
            LUtil.d(TAG, "itemClick()--> " + id);
            Intent intent = new Intent(mContext, DetailsActivity.class);
            intent.putExtra("get_product_details_id", id);
            startActivity(intent);
        }
    }

    protected class AudioItemClickListenerImp implements OnAudioItemClickListener {


        /**
         * Only logs the type. It does not open or play anything.
         */
        @Override
        public void itemClick(List<HomeInfoEntity.DataBean.AudioListBean> list, int position, int infoType) {
            LUtil.d(TAG, "itemClick()--> " + infoType);
        }
    }

    private int mLoadPosition = 0;
    private List<MusicListEntity.DataBean.ListBean> mParamList = new ArrayList<>();

    private List<HomeInfoEntity.DataBean.AudioListBean> mMusicList = null;
    private int mInfoType;

    /**
     * Requests music for the stored type, passing the fixed arguments "0" and "10". The list
     * returned reaches createMusicList.
     */
    private void audioItemClick() {
        LUtil.d(TAG, "itemClick()--> " + mInfoType);
        mPresenter.getMusicInfo("0", "10", mInfoType);
    }
    private String mMusicId;
    private String mMusicName;

    public class QaPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Turns on the new dot, then turns off the old one. qaPrepareDot sets mQaPreviousPoint
            // to 0, the first dot it enables.
            mAqPointLayout.getChildAt(position).setEnabled(true);
            mAqPointLayout.getChildAt(mQaPreviousPoint).setEnabled(false);
            mQaPreviousPoint = position;
            //将当前位置赋值给previousPosition
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Maps a page to its dot. With five pages and three dots, pages 1 to 3 map to dots 0 to 2,
         * page 0 maps to dot 2 and page 4 maps to dot 0.
         */
        @Override
        public void onPageSelected(int position) {

            if (mPicViewsList != null) {
                mCurrentPosition = position;
                int count = mAutoPointLayout.getChildCount();
                // Page 0 copies the last banner, so the last dot turns on and the previous one
                // turns off.
                if (position == 0) {
                    mAutoPointLayout.getChildAt(count - 1).setEnabled(true);
                    mAutoPointLayout.getChildAt(mPreviousPoint).setEnabled(false);
                    mPreviousPoint = count - 1;
                } else if (position == mPicViewsList.size() - 1) {
                    mAutoPointLayout.getChildAt(0).setEnabled(true);
                    mAutoPointLayout.getChildAt(count - 1).setEnabled(false);
                    mPreviousPoint = 0;
                } else {
                    if (count > 0) {
                        // Skips the update when the dot is already on. This happens after a
                        // wrap-around jump, where the copy's page has already enabled the same
                        // dot.
                        if (position - 1 != mPreviousPoint) {
                            //将当前位置圆点设为选中的状态
                            mAutoPointLayout.getChildAt(position - 1).setEnabled(true);
                            //将上次位置的圆点设为未选中的状态
                            mAutoPointLayout.getChildAt(mPreviousPoint).setEnabled(false);
                            //将当前位置赋值给previousPosition
                            mPreviousPoint = position - 1;
                        }
                    }
                }
            }

        }

        /**
         * Runs on every change of scroll state. On a wrap-around page it jumps without animation
         * to the real page with the same image: with five pages, page 0 goes to page 3 and page 4
         * goes to page 1. The dots are already correct, since onPageSelected mapped the copy's
         * page to the same dot.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            if (mPicViewsList != null) {
                if (mCurrentPosition == 0) {
                    mBannerViewpager.setCurrentItem(mPicViewsList.size() - 2, false);
                    mCurrentPosition = mPicViewsList.size() - 2;
                } else if (mCurrentPosition == mPicViewsList.size() - 1) {
                    mBannerViewpager.setCurrentItem(1, false);
                    mCurrentPosition = 1;
                }
            }
        }
    }

}
