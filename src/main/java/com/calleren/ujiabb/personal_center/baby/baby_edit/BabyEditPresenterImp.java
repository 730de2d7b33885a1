package com.calleren.ujiabb.personal_center.baby.baby_edit;

import com.calleren.ujiabb.utils.LUtil;

public class BabyEditPresenterImp implements IBabyEditPresenter {
    private BabyEditModuleImp mModule;
    private BabyEditActivity.BabyEditCallback mCallback;

    public BabyEditPresenterImp(BabyEditActivity.BabyEditCallback callback) {
        this.mCallback = callback;
        mModule = new BabyEditModuleImp();
    }

    @Override
    public void setBabyInfo(String[] babyInfo) {
        mModule.updateUserBaby("https://api.example/me/updUserBaby", babyInfo, new IBabyEditResultCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.d(BabyEditActivity.TAG, "setBabyInfo-onSuccess: " + response);
                mCallback.updateView();
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d(BabyEditActivity.TAG, "setBabyInfo-onFail: " + e);
            }
        });
    }
}
