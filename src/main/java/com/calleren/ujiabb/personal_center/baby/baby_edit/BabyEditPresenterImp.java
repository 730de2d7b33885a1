/*
 * Sends the edited baby info to the update endpoint through BabyEditModuleImp and turns the reply
 * into a call on the activity's callback. A reply read as success closes the edit screen with the
 * new values. A code KickOffUtil flags hands off to KickOffUtil.kickOff with the application
 * context. Other codes, bad JSON and request failures show a toast.
 */
package com.calleren.ujiabb.personal_center.baby.baby_edit;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.BabyInfoEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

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
                BabyInfoEntity reply;
                // Malformed JSON is handled like a failed request, so the user sees the network
                // error text.
                try {
                    reply = new Gson().fromJson(response, BabyInfoEntity.class);
                } catch (JsonSyntaxException e) {
                    onFail(e);
                    return;
                }
                // An empty body, which Gson parses to null, or a reply with no result object
                // counts as success, as does return code "0".
                if (reply == null || reply.getResult() == null || "0".equals(reply.getResult().getReturnCode())) {
                    mCallback.updateView();
                } else if (KickOffUtil.isNeedKickOff(reply.getResult().getReturnCode())) {
                    KickOffUtil.kickOff(UApplication.appContext);
                } else {
                    mCallback.showError(reply.getResult().getReturnMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d(BabyEditActivity.TAG, "setBabyInfo-onFail: " + e);
                mCallback.showError(UApplication.appContext.getString(R.string.net_error));
            }
        });
    }
}
