/*
 * Loads the mall home data through IntegralMallModule, parses the JSON reply with Gson and passes
 * the result to the activity's callback. An empty body or a missing result block stops processing
 * without notice. A return code of "0" sends the points, the hot list and the product list to the
 * callback, in that order. Any other code goes to KickOffUtil, which may force the user out using
 * the application context. Failures are only logged.
 */
package com.calleren.ujiabb.home.integral_mall;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.IntegralMallHomeEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

public class IntegralMallPresenterImpl implements IIntegralMallPresenter {
    private IntegralMallModule mModule;
    private IntegralMallActivity.IntegralMallCallback mCallback;

    public IntegralMallPresenterImpl(IntegralMallActivity.IntegralMallCallback callback) {
        mCallback = callback;
        mModule = new IntegralMallModule();
    }

    @Override
    public void getIntegralmallHomeInfo() {
        // Each call sends a new request. The activity calls this on create and again after a
        // qualifying details result.
        mModule.requestIntegralMallinfo("https://api.mall.example/home/getProductHome", new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                LUtil.d(IntegralMallActivity.TAG, "onSuccess: " + json);
                if (json == null || "".equals(json)) {
                    return;
                }
                Gson gson = new Gson();
                IntegralMallHomeEntity entity = gson.fromJson(json, IntegralMallHomeEntity.class);
                if (entity == null || entity.getResult() == null) {
                    return;
                }
                if ("0".equals(entity.getResult().getReturnCode())) {
                    IntegralMallHomeEntity.DataBean data = entity.getData();
                    mCallback.setIntegralCnt(data.getPoints());
                    mCallback.setRecommend(data.getProducHotList());
                    mCallback.setExchange(data.getProducList());
                } else {
                    if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                        KickOffUtil.kickOff(UApplication.appContext);
                    }
                }
            }

            @Override
            public void onFail(Exception error) {
                LUtil.d(IntegralMallActivity.TAG, "onFail: " + error);
            }
        });
    }
}
