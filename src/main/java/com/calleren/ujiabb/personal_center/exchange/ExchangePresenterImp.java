/*
 * Requests one page of the user's exchange orders from a given offset and passes the parsed list
 * to the activity. Return code "0" delivers the data's list. A code KickOffUtil flags triggers
 * KickOffUtil.kickOff with the application context. A failed request puts the activity in its
 * error state.
 */
package com.calleren.ujiabb.personal_center.exchange;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.ExchangeEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

public class ExchangePresenterImp implements IExchangePresenter {
    private ExchangeActivity.ExchangeCallback mCallback;
    private ExchangeModuleImp mModule;

    public ExchangePresenterImp(ExchangeActivity.ExchangeCallback callback) {
        this.mCallback = callback;
        mModule = new ExchangeModuleImp();
    }

    @Override
    public void getUserOrder(int start) {
        // start goes through unchanged as the row offset.
        mModule.requestUserOrder("https://api.example/me/getUserOrder", start, new IExchangeResultCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.d(ExchangeActivity.TAG, "getUserOrder-onSuccess: " + response);
                if (null != response && !"".equals(response)) {
                    ExchangeEntity entity = new Gson().fromJson(response, ExchangeEntity.class);
                    if (null != entity &&
                        null != entity.getResult()) {
                        if ("0".equals(entity.getResult().getReturnCode())) {
                            // Requires a data object whenever the code is "0"; only its list is
                            // used.
                            ExchangeEntity.DataBean dataBean = entity.getData();
                            mCallback.updateExchangeList(dataBean.getList());
                        } else {
                            if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                                KickOffUtil.kickOff(UApplication.appContext);
                            }

                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d(ExchangeActivity.TAG, "getUserOrder-onFail: " + e);
                // Clears the footer and the loading view and shows the network error toast.
                mCallback.showExchangeError();
            }
        });
    }

}
