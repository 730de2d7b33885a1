/*
 * Shows one title and one body text passed in the launching intent under the extras "title" and
 * "detail", which is what ExplainLayout sends when a row is tapped. onCreate sets up the top bar,
 * then finds the views and fills them, and the back button finishes the activity.
 */
package com.calleren.ujiabb.home.gestate_tool;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.utils.StatusBarCompat;

public class DetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitle;
    private TextView mDetails;

    @Override
    protected int bindLayout() {
        return R.layout.activity_check_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
        Intent intent = getIntent();
        // The back listener and both texts are only set up inside this check.
        if (intent != null) {
            RelativeLayout mBackBtn = (RelativeLayout) findViewById(R.id.back_btn);
            mBackBtn.setOnClickListener(this);
            mTitle = (TextView) findViewById(R.id.title);
            mDetails = (TextView) findViewById(R.id.details);
            // A missing extra makes getStringExtra return null.
            mTitle.setText(intent.getStringExtra("title"));
            mDetails.setText(intent.getStringExtra("detail"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
