/*
 * Loads the education home data through EduModuleImp and passes the classroom list to the attached
 * IEduView. The view is held until detachView clears it, and both callbacks check it for null
 * first, so a reply after the view is gone changes nothing on screen.
 */
package com.calleren.ujiabb.education;

import com.google.gson.Gson;
import com.calleren.ujiabb.entity.EduHomeEntity;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.LUtil;

public class EduPresenter implements IEduPresenter {

    private static final String TAG = "EduPresenter";

    private IEduView mView;

    private EduModuleImp mModule;

    public EduPresenter(IEduView view) {
        mView = view;
        // 初始化Module层
        mModule = new EduModuleImp();
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getData() {

        mModule.getData(new ResponseCallback() {
            @Override
            public void onSuccess(String success) {
                LUtil.e(TAG, "success is" + success);
                // View已销毁则不再回调
                if (mView == null) {
                    return;
                }
                // Loading is hidden before parsing, so it also goes away when the body is null or
                // the return code is not 0.
                mView.hideLoading();
                if (success != null) {
                    EduHomeEntity eduHomeEntity = new Gson().fromJson(success, EduHomeEntity.class);
                    if (eduHomeEntity == null) {
                        return;
                    }
                    // Only a return code of "0" sends the classroom list to the view; any other
                    // code ends without showing anything.
                    if ("0".equals(eduHomeEntity.getResult().getReturnCode())) {
                        mView.dynamicWrapper(eduHomeEntity.getData().getClassRoomList());
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // Failures are only logged; the view is not told about the error.
                if (mView != null) {
                    mView.hideLoading();
                }
                LUtil.e(TAG, "onFail is" + e.toString());
            }
        });
    }
}
