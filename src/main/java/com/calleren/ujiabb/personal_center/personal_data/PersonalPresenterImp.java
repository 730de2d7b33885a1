/*
 * Sends a profile update through PersonalModuleImp and turns the server's reply into user
 * feedback. The reply is parsed with Gson into UserInfoEntity. A non-zero return code either ends
 * the session through KickOffUtil or shows the server's return message. Network and parse failures
 * both show the net_error string.
 */
package com.calleren.ujiabb.personal_center.personal_data;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.UserInfoEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Sends profile updates. A refused or failed update is told through mCallback.
 */
public class PersonalPresenterImp implements IPersonalPresenter {

    private PersonalActivity.PersonalCallback mCallback;
    private PersonalModuleImp mModule;

    public PersonalPresenterImp(PersonalActivity.PersonalCallback callback) {

        mCallback = callback;
        mModule = new PersonalModuleImp();
    }

    @Override
    public void updateUserInfo(String[] params) {
        mModule.updateUserInfo("https://app.portal.example/me/updUserInfo", params, new IPersonalResultCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.d("PersonalActivity", "updateUserInfo-onSuccess: " + response);
                UserInfoEntity reply;
                try {
                    reply = new Gson().fromJson(response, UserInfoEntity.class);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON goes through onFail, so the user sees the same network error
                    // as for a request that never reached the server.
                    onFail(e);
                    return;
                }
                // A null reply, a missing result or a code of "0" shows nothing, because success
                // has no callback here.
                if (reply != null && reply.getResult() != null && !"0".equals(reply.getResult().getReturnCode())) {
                    if (KickOffUtil.isNeedKickOff(reply.getResult().getReturnCode())) {
                        KickOffUtil.kickOff(UApplication.appContext);
                    } else {
                        // The server's own message is shown as it comes, without a local fallback
                        // text.
                        mCallback.showError(reply.getResult().getReturnMessage());
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d("PersonalActivity", "updateUserInfo-onFail: " + e);
                mCallback.showError(UApplication.appContext.getString(R.string.net_error));
            }
        });

    }

}
