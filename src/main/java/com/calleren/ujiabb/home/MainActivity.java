/*
 * Hosts four main pages in a ViewPager and keeps a bottom bar of four icon-and-label buttons in
 * step with the page shown. A page changes either by swiping, which fires onPageSelected, or by
 * tapping a bottom button, which goes through myClick. Both routes end in one of the
 * set...Selected methods, which move the pager and recolor all four buttons. initView also starts
 * an update check. A static list of log lines can be joined into text by refreshLogInfo.
 */
package com.calleren.ujiabb.home;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.education.EduFragment;
import com.calleren.ujiabb.mum_know.KnowFragment;
import com.calleren.ujiabb.personal_center.PerCenterFragment;
import com.calleren.ujiabb.utils.AppUpdateUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    @BindView(R.id.vp_home)
    ViewPager mViewPager;
    @BindView(R.id.iv_home)
    ImageView mHomeIv;
    @BindView(R.id.iv_edu)
    ImageView mEduIv;
    @BindView(R.id.iv_mumknow)
    ImageView mMumKnowIv;
    @BindView(R.id.iv_mine)
    ImageView mineIv;
    @BindView(R.id.tv_home)
    TextView mHomeTv;
    @BindView(R.id.tv_edu)
    TextView mEduTv;
    @BindView(R.id.tv_mumknow)
    TextView mMumKnowTv;
    @BindView(R.id.tv_mine)
    TextView mineTv;
    @BindView(R.id.ll_home)
    LinearLayout mHomeLl;
    @BindView(R.id.ll_edu)
    LinearLayout mEduLl;
    @BindView(R.id.ll_mumknow)
    LinearLayout mMumKnowLl;
    @BindView(R.id.ll_mine)
    LinearLayout mineLl;

    private MyFragmentAdapter mAdapter;
    private String[] tabsName;
    private TextView mLogView = null;
    /**
     * Static, so it is shared by every instance and outlives any one activity. Because it is a
     * CopyOnWriteArrayList, the loop in refreshLogInfo walks a snapshot, and adds made during that
     * loop do not throw.
     */
    public static List<String> logList = new CopyOnWriteArrayList<>();
    /**
     * The order of this list is the page order: index 0 home, 1 education, 2 knowledge, 3 personal
     * center. The switch cases and the set...Selected methods rely on these indexes.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        // Page 0 is shown first, so the top bar starts with the white, status-bar-padded style
        // that pages 0 to 2 use.
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight,Color.WHITE);
        mFragments.add(new HomeFragment());
        mFragments.add(new EduFragment());
        mFragments.add(new KnowFragment());
        mFragments.add(new PerCenterFragment());
        tabsName = getResources().getStringArray(R.array.main_tabs);
        // With only four pages, a limit of 4 keeps every fragment alive once it has been created,
        // so switching tabs does not rebuild any of them.
        mViewPager.setOffscreenPageLimit(4);
        mAdapter = new MyFragmentAdapter(getSupportFragmentManager(), mFragments, tabsName);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight,Color.WHITE);
                        setHomeSelected();
                        break;
                    case 1:
                        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight,Color.WHITE);
                        setEduSelected();
                        break;
                    case 2:
                        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight,Color.WHITE);
                        setMumSelected();
                        break;
                    case 3:
                        initTopBar(R.id.com_topbar,0,Color.TRANSPARENT);
                        setMineSelected();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Colors the bottom bar for page 0 at start-up, because onPageSelected is not fired for
        // the initial page.
        setHomeSelected();
        Log.e(TAG, "initView: reqId = "+ Constant.regId);
        // Asks the shared update utility whether an update is needed, passing this activity.
        AppUpdateUtil.getInstance.needUpdate(this);

    }

    /**
     * All four bottom buttons share this handler. When the page actually changes, setCurrentItem
     * inside the chosen method also fires onPageSelected, which applies the top bar style and runs
     * the same method a second time.
     */
    @OnClick({R.id.ll_home,R.id.ll_edu,R.id.ll_mumknow,R.id.ll_mine})
    void myClick(View v){

        switch (v.getId()){
            case R.id.ll_home:
                setHomeSelected();
                break;
            case R.id.ll_edu:
                setEduSelected();
                break;
            case R.id.ll_mumknow:
                setMumSelected();
                break;
            case R.id.ll_mine:
                setMineSelected();
                break;
            default:
                break;
        }
    }

    /**
     * Each of the four set...Selected methods moves the pager, then sets every button: the
     * highlighted icon and tab_bg color for the chosen tab, the plain icon and text_second_color
     * for the rest. Adding a tab means updating all four methods.
     */
    private void setMineSelected() {
        mViewPager.setCurrentItem(3);
        mHomeIv.setImageResource(R.drawable.home);
        mEduIv.setImageResource(R.drawable.education);
        mMumKnowIv.setImageResource(R.drawable.mumknow);
        mineIv.setImageResource(R.drawable.meblue);
        mHomeTv.setTextColor(getResources().getColor(R.color.text_second_color));
        mEduTv.setTextColor(getResources().getColor(R.color.text_second_color));
        mMumKnowTv.setTextColor(getResources().getColor(R.color.text_second_color));
        mineTv.setTextColor(getResources().getColor(R.color.tab_bg));
    }

    private void setMumSelected() {
        mViewPager.setCurrentItem(2);
        mHomeIv.setImageResource(R.drawable.home);
        mEduIv.setImageResource(R.drawable.education);
        mMumKnowIv.setImageResource(R.drawable.mumknowblue);
        mineIv.setImageResource(R.drawable.me);
        mHomeTv.setTextColor(getResources().getColor(R.color.text_second_color));
        mEduTv.setTextColor(getResources().getColor(R.color.text_second_color));
        mMumKnowTv.setTextColor(getResources().getColor(R.color.tab_bg));
        mineTv.setTextColor(getResources().getColor(R.color.text_second_color));
    }

    private void setEduSelected() {
        mViewPager.setCurrentItem(1);
        mHomeIv.setImageResource(R.drawable.home);
        mEduIv.setImageResource(R.drawable.educationblue);
        mMumKnowIv.setImageResource(R.drawable.mumknow);
        mineIv.setImageResource(R.drawable.me);
        mHomeTv.setTextColor(getResources().getColor(R.color.text_second_color));
        mEduTv.setTextColor(getResources().getColor(R.color.tab_bg));
        mMumKnowTv.setTextColor(getResources().getColor(R.color.text_second_color));
        mineTv.setTextColor(getResources().getColor(R.color.text_second_color));
    }

    private void setHomeSelected() {
        mViewPager.setCurrentItem(0);
        mHomeIv.setImageResource(R.drawable.homeblue);
        mEduIv.setImageResource(R.drawable.education);
        mMumKnowIv.setImageResource(R.drawable.mumknow);
        mineIv.setImageResource(R.drawable.me);
        mHomeTv.setTextColor(getResources().getColor(R.color.tab_bg));
        mEduTv.setTextColor(getResources().getColor(R.color.text_second_color));
        mMumKnowTv.setTextColor(getResources().getColor(R.color.text_second_color));
        mineTv.setTextColor(getResources().getColor(R.color.text_second_color));
    }



    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    public void refreshLogInfo() {
        // Joins every log line, each followed by a blank line. For the entries "a" and "b" the
        // result is "a\n\nb\n\n".
        String AllLog = "";
        for(String log: logList) {
            AllLog += log+"\n\n";
        }
        // The main layout has no log view, so mLogView stays null and there is nothing to show.
        if (mLogView != null) {
            mLogView.setText(AllLog);
        }
    }

}
