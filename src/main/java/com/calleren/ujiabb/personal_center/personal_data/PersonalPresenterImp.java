package com.calleren.ujiabb.personal_center.personal_data;

import com.calleren.ujiabb.utils.LUtil;

/**
 * Sends profile updates. mCallback is stored but never invoked here, so the view is never told the
 * result.
 */
public class PersonalPresenterImp implements IPersonalPresenter {

    private PersonalActivity.PersonalCallback mCallback;
    private PersonalModuleImp mModule;

    public PersonalPresenterImp(PersonalActivity.PersonalCallback presenterImp) {

        mCallback = presenterImp;
        mModule = new PersonalModuleImp();
    }

    @Override
    public void updateUserInfo(String[] params) {
        mModule.updateUserInfo("https://app.portal.example/me/updUserInfo", params, new IPersonalResultCallback() {
            // The reply is only logged. Its return code is not inspected.
            @Override
            public void onSuccess(String response) {
                LUtil.d("PersonalActivity", "updateUserInfo-onSuccess: " + response);
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d("PersonalActivity", "updateUserInfo-onFail: " + e);

            }
        });

    }

}
