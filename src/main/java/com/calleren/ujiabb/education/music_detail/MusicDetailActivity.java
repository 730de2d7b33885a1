/*
 * Shows and controls the track being played. It reads the track list, position and theme type from
 * the starting intent, asks the presenter for track detail, and mirrors the playback service held
 * in UApplication. A Handler runs timer chains that refresh remaining time, progress and cover
 * rotation, and that follow track changes the service makes. Buttons forward to the service or
 * presenter, then redraw from the list entry at the service's current index. A popup list lets the
 * user pick another track; MoreRecyclerView pages it by calling back into loadMoreData,
 * showFooterView and hideFooterView.
 */
package com.calleren.ujiabb.education.music_detail;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calleren.ujiabb.PlayMusicService;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.custom_view.AroundCircleView;
import com.calleren.ujiabb.education.music_list.MusicListAdapter;
import com.calleren.ujiabb.entity.MusicDetailEntity;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.share.MoreWindow;
import com.calleren.ujiabb.utils.ItemListener;
import com.calleren.ujiabb.utils.ToastUtil;

import java.util.List;

public class MusicDetailActivity extends BaseActivity implements IMusicDetail.IView {
    private static final String TAG = "MusicDetailActivity";
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.iv_back)
    ImageView mBackIv;
    @BindView(R.id.iv_share)
    ImageView mShareIv;

    @BindView(R.id.iv_like)
    ImageView mIsLikeIv;
    @BindView(R.id.tv_time)
    TextView mPlayTimeTv;
    @BindView(R.id.iv_pre)
    ImageView mPreIv;
    @BindView(R.id.iv_list)
    ImageView mPlayListIv;
    @BindView(R.id.iv_switch)
    ImageView mSwitchIv;
    @BindView(R.id.iv_next)
    ImageView mNextIv;
    @BindView(R.id.iv_order_type)
    ImageView mOrderTypeIv;
    @BindView(R.id.iv_theme1)
    AroundCircleView mThemeIv1;
    @BindView(R.id.iv_theme2)
    AroundCircleView mThemeIv2;
    @BindView(R.id.iv_theme3)
    AroundCircleView mThemeIv3;
    @BindView(R.id.iv_theme4)
    AroundCircleView mThemeIv4;
    /**
     * The one of the four theme circles that setBg chooses; every progress, rotation and cover
     * update goes to it.
     */
    AroundCircleView mThemeIv;
    @BindView(R.id.rl_detail_bg)
    RelativeLayout mBgRl;
    @BindView(R.id.rl_loading)
    RelativeLayout loadingRl;
    @BindView(R.id.ll_theme)
    LinearLayout ll_theme;
    private MoreWindow mMoreWindow;
    private MusicDetailPresenterImp mPresenter;
    /**
     * Track list from the intent. Once the popup opens, it refers to the adapter's list, and every
     * index lookup uses it.
     */
    private List<MusicListEntity.DataBean.ListBean> listEntities;
    /**
     * Index into listEntities of the shown track, kept in step with the service's curIndex by
     * message 300.
     */
    private int pos;
    /**
     * True until the first setIsFavorite call, which is the only call that sets the theme's order
     * and list icons.
     */
    private boolean isInit = true;
    private String musicId;
    private int type = 1;
    /**
     * Cover URL of the shown track, handed to the share window.
     */
    private String mCloudUrl;
    /**
     * Play order from 1 to 3. It is static, so the choice outlives this screen; changeOrderType
     * copies it to PlayMusicService.mode.
     */
    public static int order = 1;
    /**
     * Remaining time as read from the service, which timeFormat treats as seconds; it is -1 before
     * the first read.
     */
    private int remainTime = -1;
    private int progress = 0;
    private int rotation  =0;
    /**
     * List view of the latest popup; it stays null until the popup first opens.
     */
    private MoreRecyclerView mPopRv;
    private MusicListAdapter mAdapter;
    private View mFooter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_music_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 and is also stored in UApplication.type.
        type = getIntent().getIntExtra("type",1);
        mPresenter = new MusicDetailPresenterImp(this);
        UApplication.type = type;
        listEntities = (List<MusicListEntity.DataBean.ListBean>) getIntent().getSerializableExtra("list");
        pos = getIntent().getIntExtra("pos",0);
        isContinue = getIntent().getBooleanExtra("isContinue",false);
        // The intent must carry a non-empty list and a pos inside it, or this lookup throws.
        musicId = listEntities.get(pos).getInfoId();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setBg(type);
        mPresenter.getDetail(musicId);
        // The timers of an earlier start are dropped, so each runs once after the user returns.
        mHandler.removeCallbacksAndMessages(null);
        // Starts the once-a-second chain (messages 100 and 300) and the 100 ms rotation chain.
        showRemainTime();
        setRotationTimer();
    }

    private void setRotationTimer() {
        // Each handled message 200 posts the next one, so the rotation chain runs until the
        // handler is cleared.
        mHandler.sendEmptyMessageDelayed(200,100);
    }

    private void getCurrentIndex() {
        // The service can move to another track by itself; this spots that by comparing its index
        // with pos, then fetches detail for the new entry.
        int index = UApplication.playService.curIndex;
        if (index != pos){
            pos = index;
            musicId = listEntities.get(index).getInfoId();
            showCurrentView(index);
        }
    }

    private void showCurrentView(int index) {
        MusicListEntity.DataBean.ListBean bean = listEntities.get(index);
        // A null slot is skipped; otherwise the detail is requested again for that entry.
        if (bean != null)
            mPresenter.getDetail(bean.getInfoId());
    }

    private void setPlayProgress(){
        // Pushes the service's current progress into the active circle, once a second while
        // playing.
        progress = UApplication.playService.getProgress();
        mThemeIv.setProgress(progress);
    }

    private void showRemainTime(){
        // remainTime is sampled now but shown by message 100 a second later.
        remainTime = UApplication.playService.getRemainTime();
        mHandler.sendEmptyMessageDelayed(100,1000);
        // Message 300 is posted only here, so following the service's track runs only while the
        // time chain does.
        mHandler.sendEmptyMessageDelayed(300,1000);
    }

    // 100: refresh remaining time and progress, 200: rotate the cover, 300: follow the current track
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 100){
                mPlayTimeTv.setText(timeFormat(remainTime));
                Log.e(TAG, "run: duration is "+remainTime);
                // The chain re-posts only while playing; after a pause, the switch button restarts
                // it through showRemainTime.
                if (UApplication.playService.isPlaying()) {
                    setPlayProgress();
                    showRemainTime();
                }
            }else if (message.what == 200){
                if (UApplication.playService.isPlaying()){
                    // One degree per 100 ms tick, so a full turn takes 36 seconds of playback.
                    rotation++;
                    if (rotation >= 360){

                    }
                    mThemeIv.animate().rotation(rotation);
                }
                // Re-posted even while paused, so rotation resumes as soon as playback does.
                setRotationTimer();
            }else if (message.what == 300){
                getCurrentIndex();
            }
            return true;
        }
    });

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setBg(int type) {
        // Each type picks its background colour and circle view. A type outside 1 to 4 matches no
        // case and leaves mThemeIv unset.
        switch (type) {
            case 1:
                mBgRl.setBackgroundColor(getResources().getColor(R.color.morning_detail_bg));
                mThemeIv1.setVisibility(View.VISIBLE);
                ll_theme.setVisibility(View.VISIBLE);
                mThemeIv = mThemeIv1;
                break;
            case 2:
                mBgRl.setBackgroundColor(getResources().getColor(R.color.night_detail_bg));
                mThemeIv2.setVisibility(View.VISIBLE);
                ll_theme.setVisibility(View.VISIBLE);
                mThemeIv = mThemeIv2;
                break;
            case 3:
                mBgRl.setBackgroundColor(getResources().getColor(R.color.gushi_detail_bg));
                mThemeIv3.setVisibility(View.VISIBLE);
                ll_theme.setVisibility(View.VISIBLE);
                mThemeIv = mThemeIv3;
                break;
            case 4:
                mBgRl.setBackgroundColor(getResources().getColor(R.color.book_detail_bg));
                mThemeIv4.setVisibility(View.VISIBLE);
                ll_theme.setVisibility(View.VISIBLE);
                mThemeIv = mThemeIv4;

                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_pre
            , R.id.iv_switch, R.id.iv_next, R.id.iv_order_type
            , R.id.iv_like, R.id.iv_list})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void myClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showMoreWindow(view);
                break;
            case R.id.iv_pre:
                // The service moves first; the screen then redraws from the list entry at the new
                // curIndex, without a network request.
                UApplication.playService.previous();
                changeUI(listEntities.get(UApplication.playService.curIndex));
                break;
            case R.id.iv_switch:
                // Resuming restarts the time chain, which stopped re-posting during the pause.
                if (UApplication.playService.isPlaying()) {
                    UApplication.playService.pause();
                    mSwitchIv.setImageResource(R.drawable.stop);
                } else {
                    UApplication.playService.continuePlay();
                    mSwitchIv.setImageResource(R.drawable.start);
                    showRemainTime();
                }
                break;
            case R.id.iv_next:
                UApplication.playService.next();
                changeUI(listEntities.get(UApplication.playService.curIndex));
                break;
            case R.id.iv_order_type:
                // Passes the theme type so the order icon keeps the screen's colours.
                changeOrderType(type);
                break;
            case R.id.iv_like:
                mPresenter.addFavor(musicId);
                // Result code 2 tells the starting activity that the like button was pressed here.
                setResult(2);
                break;
            case R.id.iv_list:
                showListDialog();
                break;
        }
    }

    private boolean isContinue = false;

    @Override
    public void startPlay() {
        // When isContinue came in the intent, playMusic is skipped and only the switch icon
        // changes.
        if (!isContinue)
            playMusic(listEntities,pos);
        mSwitchIv.setImageResource(R.drawable.start);
    }

    @Override
    public void updateMusicList(List<MusicListEntity.DataBean.ListBean> listEntities) {
        // A page that arrives before the popup was ever opened is ignored. Otherwise the scroll
        // flags and footer are cleared before the rows go to the adapter.
        if (mAdapter != null){
            mPopRv.loadDataCompleted();
            hideFooterView();
            mAdapter.setData(listEntities);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showListDialog() {
        // Each open builds a new popup, adapter and list view, replacing mPopRv and mAdapter.
        View view = LayoutInflater.from(this).inflate(R.layout.music_list_pop,null);
        final TextView countTv = (TextView) view.findViewById(R.id.tv_count);
        countTv.setText("("+listEntities.size()+")");
        mPopRv = (MoreRecyclerView) view.findViewById(R.id.rv_pop_list);
        mPopRv.setActivity(this);
        mPopRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MusicListAdapter(this);

        // The footer row is inflated here but attached only when MoreRecyclerView reports the
        // bottom.
        mFooter = LayoutInflater.from(this).inflate(R.layout.footer,mPopRv,false);
        mAdapter.setData(listEntities);
        // From here on, listEntities is the adapter's list, so later index lookups read the same
        // list the popup shows.
        listEntities = mAdapter.getData();
        mPopRv.setAdapter(mAdapter);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_music_detail,null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent,Gravity.BOTTOM,0,0);
        // Picking a row starts playback at that index, redraws the screen from that row and closes
        // the popup.
        mAdapter.setListener(new ItemListener() {
            @Override
            public void listener(int pos) {
                playMusic(listEntities, pos);
                changeUI(listEntities.get(pos));
                popupWindow.dismiss();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch released below the top of the count text closes the popup; every touch
                // reaching this root view is consumed.
                int height = countTv.getTop();
                Log.e(TAG, "onTouch: height is "+height);
                int y= (int) event.getY();
                Log.e(TAG, "onTouch: y is "+y);
                if (event.getAction() == MotionEvent.ACTION_UP){
                    if (y>height)
                        popupWindow.dismiss();
                }

                return true;
            }
        });
    }

    private void changeOrderType(int type) {
        // Order cycles 1, 2, 3, 1; from the default 1, the first press sets mode 2 and the theme's
        // roundone icon.
        if (order < 3){
            order++;
        }else {
            order = 1;
        }
        Log.e(TAG, "changeOrderType: play_order is "+order );
        // Each order picks an icon family (round, roundone, aroundmix) in the theme's variant; any
        // type other than 1 to 3 gets the book variant.
        if (order == 1) {
            PlayMusicService.mode = 1;
            if (type == 1) {
                mOrderTypeIv.setImageResource(R.drawable.round_morning);
            } else if (type == 2) {
                mOrderTypeIv.setImageResource(R.drawable.round_night);
            } else if (type == 3) {
                mOrderTypeIv.setImageResource(R.drawable.round_gushi);
            } else {
                mOrderTypeIv.setImageResource(R.drawable.round_book);
            }
        } else if (order == 3) {
            PlayMusicService.mode = 3;
            if (type == 1) {
                mOrderTypeIv.setImageResource(R.drawable.aroundmix_morning);
            } else if (type == 2) {
                mOrderTypeIv.setImageResource(R.drawable.aroundmix_night);
            } else if (type == 3) {
                mOrderTypeIv.setImageResource(R.drawable.aroundmix_gushi);
            } else {
                mOrderTypeIv.setImageResource(R.drawable.aroundmix_book);
            }
        } else if (order == 2) {
            PlayMusicService.mode = 2;
            if (type == 1) {
                mOrderTypeIv.setImageResource(R.drawable.roundone_morning);
            } else if (type == 2) {
                mOrderTypeIv.setImageResource(R.drawable.roundone_night);
            } else if (type == 3) {
                mOrderTypeIv.setImageResource(R.drawable.roundone_gushi);
            } else {
                mOrderTypeIv.setImageResource(R.drawable.roundone_book);
            }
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

    @Override
    public void showError() {
        // A popup page that failed is asked for again at the next stop at the bottom.
        if (mPopRv != null){
            mPopRv.loadDataCompleted();
        }
        ToastUtil.showShort("网络异常，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter and dropping queued messages keeps late replies and timer ticks
        // away from the finished screen.
        mPresenter.detachView();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setUI(MusicDetailEntity.DataBean data) {
        // A null detail only shows a toast and leaves the previous title, time and cover on
        // screen.
        if (data == null) {
            ToastUtil.showShort("暂无数据");
        } else {
            mTitleTv.setText(data.getTitle());
            mPlayTimeTv.setText(data.getDuration());
            mCloudUrl = data.getCloudUrl();
            Glide.with(this).load(data.getCloudUrl()).into(mThemeIv);
            setIsFavorite(data.isIsFavorite());
        }
    }

    /**
     * Redraws from a list entry already in memory instead of asking the presenter, and uses the
     * entry's image path as both cover and share image.
     */
    public void changeUI(MusicListEntity.DataBean.ListBean data){
        musicId = data.getInfoId();
        mTitleTv.setText(data.getTitle());
        mPlayTimeTv.setText(data.getDuration());
        mCloudUrl = data.getImagePath();
        Glide.with(this).load(data.getImagePath()).into(mThemeIv);
        setIsFavorite(data.isFavorite());
    }

    @Override
    public void setIsFavorite(boolean isFavorite) {
        // A type outside 1 to 4 changes no icon, but isInit is still cleared.
        switch (type) {
            case 1:
                if (isFavorite) {
                    mIsLikeIv.setImageResource(R.drawable.likely_morning);
                } else {
                    mIsLikeIv.setImageResource(R.drawable.like_morning);
                }
                if (isInit) {
                    mOrderTypeIv.setImageResource(R.drawable.round_morning);
                    mPlayListIv.setImageResource(R.drawable.list_morning_detail);
                }
                break;
            case 2:
                if (isFavorite) {
                    mIsLikeIv.setImageResource(R.drawable.likely_night);
                } else {
                    mIsLikeIv.setImageResource(R.drawable.like_night);
                }
                if (isInit) {
                    mOrderTypeIv.setImageResource(R.drawable.round_night);
                    mPlayListIv.setImageResource(R.drawable.list_night_detail);
                }
                break;
            case 3:
                if (isFavorite) {
                    mIsLikeIv.setImageResource(R.drawable.likely_gushi);
                } else {
                    mIsLikeIv.setImageResource(R.drawable.like_gushi);
                }
                if (isInit) {
                    mOrderTypeIv.setImageResource(R.drawable.round_gushi);
                    mPlayListIv.setImageResource(R.drawable.list_gushi_detail);
                }
                break;
            case 4:
                if (isFavorite) {
                    mIsLikeIv.setImageResource(R.drawable.likely_book);
                } else {
                    mIsLikeIv.setImageResource(R.drawable.like_book);
                }
                if (isInit) {
                    mOrderTypeIv.setImageResource(R.drawable.round_book);
                    mPlayListIv.setImageResource(R.drawable.list_book_detail);
                }
                break;
        }
        // Cleared after the first call, so later calls leave the order icon that changeOrderType
        // chose.
        isInit = false;
    }

    private String timeFormat(int time) {
        StringBuffer sb = new StringBuffer();
        // Minutes, a double quote, seconds padded to two digits, then a single quote: 125 gives
        // 2"05' and 600 gives 10"00'.
        if (time % 60 >= 10) {
            sb.append(time / 60 + "\"" + time % 60 + "'");
        } else {
            sb.append(time / 60 + "\"" + "0" + time % 60 + "'");
        }
        return sb.toString();
    }

    private void showMoreWindow(View view) {
        // The window is made and set up once, so later shares reuse the track id, title and cover
        // from the first open.
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(this);
            mMoreWindow.init(1, musicId, mTitleTv.getText().toString(), mTitleTv.getText().toString(), mCloudUrl);
        }
        mMoreWindow.showMoreWindow(view, 100);
        // The track id and info type are recorded in UApplication each time the share window
        // opens.
        UApplication.infoId = musicId;
        UApplication.infoType = "1";
    }

    public void loadMoreData(){
        // The next page starts at the number of rows shown (the footer not counted). With 20 rows
        // shown, it asks for start "20", count "10".
        mPresenter.getMusicInfo(""+mAdapter.getData().size(),"10",type);
    }

    public void showFooterView(){
        // MoreRecyclerView calls this when the bottom comes into view; the footer stays until
        // updateMusicList or hideFooterView removes it.
        mAdapter.setFooterView(mFooter);
        mAdapter.notifyDataSetChanged();
    }

    public void hideFooterView(){
        mAdapter.setFooterView(null);
        mAdapter.notifyDataSetChanged();
    }
}
