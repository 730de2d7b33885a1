/*
 * Custom view for the fetal development index page. It inflates its own layout and asks the
 * presenter for the development data of the saved month. That data comes back through
 * updateListView, which fills the list and swaps the loading view for the content. Tapping the
 * month text opens a dialog with a wheel of 25 month labels; confirming it saves the wheel
 * position and label in a static two-item array and requests that month's data again. Because the
 * array is static, a new instance starts at the last chosen month, and the back button returns
 * control through GestateActivity.backHome.
 */
package com.calleren.ujiabb.home.gestate_tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.DevelopmentEntity;
import com.calleren.ujiabb.personal_center.youyou.MyListView;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/*
*********************************************************************
************** 孕期指南选项，胎儿发育指数的自定义布局 *****************
*********************************************************************
*/
public class DeveindexLayout extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private TextView mTextMonth;
    private WheelView mWheelView;
    private GestatePresenterImp mGestatePresenterImp;
    /**
     * Index 0 holds the wheel position as a string and index 1 its label, and being static they
     * outlive any instance. At first there is no label, so the month text keeps its layout
     * default.
     */
    private static String[] mSaveSelected = {"0", ""};
    private RelativeLayout mHomeLayout;
    private MyListView mDeveListview;
    private RelativeLayout mRlLoading;

    public DeveindexLayout(Context context, GestatePresenterImp gestatePresenterImp) {
        super(context, null);
        mContext = context;
        mGestatePresenterImp = gestatePresenterImp;
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.deveindex_layout, null);
        mHomeLayout = (RelativeLayout) mView.findViewById(R.id.home_layout);
        mRlLoading = (RelativeLayout) mView.findViewById(R.id.rl_loading);
        // initTopBar searches mView, so it has to run after the inflation above.
        initTopBar(R.id.top_bar_dev, StatusBarCompat.mSystemBarHeight, Color.WHITE);
        RelativeLayout mBackBtn = (RelativeLayout) mView.findViewById(R.id.back_btn);
        mBackBtn.setOnClickListener(this);
        mTextMonth = (TextView) mView.findViewById(R.id.text_month);
        if (!TextUtils.isEmpty(mSaveSelected[1])) {
            mTextMonth.setText(mSaveSelected[1]);
        }
        mTextMonth.setOnClickListener(this);
        mDeveListview = (MyListView) mView.findViewById(R.id.deve_listview);
        // The requested month is the wheel position plus one, so the starting "0" requests 1.
        mGestatePresenterImp.getDevelopment(Integer.parseInt(mSaveSelected[0]) + 1);
        addView(mView);
    }

    /**
     * On KitKat and later, colours the view found by id and sets its layout height to the given
     * value; on older versions nothing changes.
     */
    public void initTopBar(int resId, int height, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view = mView.findViewById(resId);
            view.setBackgroundColor(color);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The context must be a GestateActivity; with any other context the cast throws a
            // ClassCastException.
            case R.id.back_btn:
                ((GestateActivity) mContext).backHome();
                break;
            // Both ids open the same month picker.
            case R.id.ll_month:
            case R.id.text_month:
                // A new dialog view and wheel are built on every tap, and mWheelView is replaced
                // so that the OK listener reads the latest wheel.
                View outerView = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_view, null);
                mWheelView = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                /*点击textview时，使滚轮位置到上次选中的月份Item
             *mSaveSelected[0]存的是个字符串，所以需要转个类型给
             *set方法作参数*/
                mWheelView.setItems(getNumbers(), Integer.parseInt(mSaveSelected[0]));
                // This listener only logs; the choice is read when OK is pressed.
                mWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        LUtil.d("GestateActivity", "WheelView-onItemSelected: " + item);
                    }
                });
                // Only the positive button commits the choice, so dismissing the dialog leaves the
                // saved month unchanged.
                AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                alert.setTitle("请选择");
                alert.setView(outerView);
                alert.setPositiveButton("OK", new AlertClickListener());
                alert.show();
                break;
        }
    }

    //返回自定义的月份列表
    private ArrayList getNumbers() {
        // Builds 25 labels, one per wheel position: positions 0 to 17 are "0-1个月" and then "2个月"
        // to "18个月", and positions 18 to 24 are ranges from "19-20个月" to "34-36个月". The requested
        // number, position plus one, equals i, so for example "21-22个月" is position 19 and
        // requests 20.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i < 26; i++) {
            switch (i) {
                case 19:
                    list.add("19-20个月");
                    break;
                case 20:
                    list.add("21-22个月");
                    break;
                case 21:
                    list.add("23-24个月");
                    break;
                case 22:
                    list.add("25-27个月");
                    break;
                case 23:
                    list.add("28-30个月");
                    break;
                case 24:
                    list.add("31-33个月");
                    break;
                case 25:
                    list.add("34-36个月");
                    break;
                default:
                    if (i == 1) {
                        list.add("0-1个月");
                    } else {
                        list.add(i + "个月");
                    }
                    break;
            }
        }
        return list;
    }

    /**
     * Each call builds a new adapter over the fetched entries, then hides the loading overlay and
     * shows the content. A null list throws at the size log.
     */
    public void updateListView(List<DevelopmentEntity.DataBean.ListBean> listBean) {
        LUtil.d("GestateActivity", "updateListView(): " + listBean.size());
        mDeveListview.setAdapter(new DeveListAdapter(mContext, listBean));
        mRlLoading.setVisibility(View.GONE);
        mHomeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Commits the picked month: it stores the position and label in the static array, shows the
     * label, then requests data with the position plus one.
     */
    private class AlertClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LUtil.d("GestateActivity", "" + (mWheelView.getSelectedPosition() + 1));
            // Stored as a string so that initView and the wheel can parse it back.
            mSaveSelected[0] = mWheelView.getSelectedPosition() + "";
            mSaveSelected[1] = mWheelView.getSelectedItem();
            mTextMonth.setText(mWheelView.getSelectedItem());
            mGestatePresenterImp.getDevelopment(mWheelView.getSelectedPosition() + 1);
        }
    }
}
