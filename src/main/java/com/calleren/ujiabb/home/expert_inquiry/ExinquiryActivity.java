/*
 * Screen that only returns the activity_exinquiry layout from bindLayout for BaseActivity to use.
 */
package com.calleren.ujiabb.home.expert_inquiry;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;

public class ExinquiryActivity extends BaseActivity {

    @Override
    protected int bindLayout() {
        return R.layout.activity_exinquiry;
    }
}
