/*
 * Shows the check-week parameter page: a week selector above a list of reference values for that
 * week. Construction inflates the layout, shows the saved week and immediately asks the presenter
 * for that week's data. The result arrives later through updateView, which swaps in a new list
 * adapter. Tapping the selector opens a dialog with a wheel of weeks 6 to 40. Confirming stores
 * the wheel position, updates the label and requests the new week. The stored value is a wheel
 * position, so the displayed and requested week is always that position plus 6.
 */
package com.calleren.ujiabb.home.gestate_tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.CheckResultEntity;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ParameterLayout extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    /**
     * Shared with PrexplainLayout; week requests go through it and results come back via
     * PrexplainLayout.updatePrexplainView.
     */
    private GestatePresenterImp mGestatePresenterImp;

    private LinearLayout mSelectWeekBtn;
    private TextView mSelectWeekText;

    private ListView mReferenceList;

    private WheelView mWheelView;

    /**
     * Holds a wheel position, not a week number. Because it is static, it is shared by every
     * instance and survives re-creating the layout, so the page reopens at the last confirmed
     * week. The default 7 gives week 13.
     */
    private static int mSaveWeek = 7;

    public ParameterLayout(Context context, GestatePresenterImp gestatePresenterImp) {
        super(context);
        this.mContext = context;
        this.mGestatePresenterImp = gestatePresenterImp;
        initView();
    }

    private void initView() {
        LUtil.d("GestateActivity", "ParameterLayout-initView()");
        View mView = LayoutInflater.from(mContext).inflate(R.layout.parameter_layout, null);

        mSelectWeekBtn = (LinearLayout) mView.findViewById(R.id.select_week_btn);
        mSelectWeekBtn.setOnClickListener(this);

        mSelectWeekText = (TextView) mView.findViewById(R.id.select_week_text);
        // Evaluated left to right as int addition before string concatenation, so 7 + 6 + "" gives
        // "13", not "76".
        mSelectWeekText.setText(mSaveWeek + 6 + "");

        mReferenceList = (ListView) mView.findViewById(R.id.reference_list);
        // The request goes out before the view is attached; the list stays empty until the
        // presenter's callback reaches updateView.
        mGestatePresenterImp.getPregnancyWeek(mSaveWeek + 6 + "");
        addView(mView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_week_btn:
                //创建对话框
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_view, null);
                mWheelView = (WheelView) contentView.findViewById(R.id.wheel_view_wv);
                // Passing mSaveWeek as the start position preselects the last confirmed week.
                mWheelView.setItems(getNumbers(), mSaveWeek);
                // This listener only logs; the choice is read when OK is pressed, so scrolling and
                // then dismissing the dialog changes nothing.
                mWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        LUtil.d("GestateActivity", "WheelView-onItemSelected: " + item);
                    }
                });
                //创建Dialog
                AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                alert.setTitle("请选择");

                alert.setView(contentView);
                alert.setPositiveButton("OK", new AlertClickListener());
                alert.show();
                break;
            default:
                break;
        }
    }

    private class AlertClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LUtil.d("GestateActivity", mWheelView.getSelectedPosition() + 6 + "");
            // Positions 0 to 34 map to weeks 6 to 40; for example, position 20 sets the label and
            // the request to "26".
            mSaveWeek = mWheelView.getSelectedPosition();
            mSelectWeekText.setText(mWheelView.getSelectedPosition() + 6 + "");
            mGestatePresenterImp.getPregnancyWeek(mWheelView.getSelectedPosition() + 6 + "");
        }
    }

    /**
     * 孕周集合显示
     */
    private ArrayList getNumbers() {
        ArrayList<String> list = new ArrayList<>();
        // Yields 35 entries where index = week − 6; this offset is why +6 is added wherever a
        // position becomes a week, so changing the start value requires matching changes there.
        for (int i = 6; i <= 40; i++) {
            list.add(i + "周");
        }
        return list;
    }

    public void updateView(List<CheckResultEntity> list) {
        // A new adapter is set on every result rather than refreshing the existing one.
        mReferenceList.setAdapter(new ReferenceListAdapter(mContext, list));
    }
}
