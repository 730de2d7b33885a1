/*
 * Loads the baby profile through a BabyModuleImp created in the constructor and feeds the result
 * to BabyActivity's callback. On success, Gson maps the body onto BabyInfoEntity. Return code "0"
 * passes nickname, birthday, gender and tip flag to updateBabyInfo, and other codes go to
 * KickOffUtil. A transport failure calls showError.
 */
package com.calleren.ujiabb.personal_center.baby;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.BabyInfoEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

public class BabyPresenterImp implements IBabyPresenter {
    private BabyActivity.BabyCallback mCallback;
    private BabyModuleImp mModule;

    public BabyPresenterImp(BabyActivity.BabyCallback callback) {
        this.mCallback = callback;
        this.mModule = new BabyModuleImp();
    }

    @Override
    public void getUserBaby() {
        String url = "https://api.service.example/me/getUserBaby";
        mModule.requestBabyInfo(url, new IBabyResultCallback() {
            @Override
            public void onSuccess(String result) {
                LUtil.d("BabyActivity", "getUserBaby-onSuccess: " + result);
                // A null or empty body calls neither callback method, so the activity's loading
                // layout stays visible.
                if (result != null && !"".equals(result)) {
                    BabyInfoEntity entity = new Gson().fromJson(result, BabyInfoEntity.class);
                    if (entity != null && entity.getResult() != null) {
                        if ("0".equals(entity.getResult().getReturnCode())) {
                            BabyInfoEntity.DataBean data = entity.getData();
                            mCallback.updateBabyInfo(data.getNickname(), data.getBirthday(),
                                    data.getGender(), data.isTipFlag());
                        } else {
                            // Only codes that KickOffUtil accepts trigger kickOff; other failure
                            // codes are dropped silently.
                            if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                                KickOffUtil.kickOff(UApplication.appContext);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                LUtil.d("BabyActivity", "getUserBaby-onFail: " + ex);
                mCallback.showError();
            }
        });
    }
}
