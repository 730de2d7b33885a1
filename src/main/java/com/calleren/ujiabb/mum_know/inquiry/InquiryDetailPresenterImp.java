/*
 * Fetches one entry's detail through the module and routes the reply to the attached view. Each
 * reply is parsed with Gson. Return code "0" hands the data to setUI, a code that KickOffUtil
 * flags triggers its kick-off with the application context, and any other code shows an error.
 * Both callbacks return early once detachView has cleared the view.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import android.util.Log;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.InquiryDetailEntity;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.KickOffUtil;

public class InquiryDetailPresenterImp implements InquiryDetailPresenter{

private static final String TAG = "InquiryDetailPresenterI";
    private InquiryDetailView mView;
    private InquiryDetailModule module;

    public InquiryDetailPresenterImp(InquiryDetailView mView) {
        this.mView = mView;
        module = new InquiryDetailModule();
    }

    @Override
    public void getData(String infoId) {

        module.getData(infoId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // The view may already be detached when the reply arrives.
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                Log.e(TAG, "getData response is : " +response );
                // A null reply or a null parse result ends the call with only the loading
                // indicator hidden and no error shown.
                if (response != null) {
                    InquiryDetailEntity entity = new Gson().fromJson(response, InquiryDetailEntity.class);
                    if (entity != null) {
                        // Putting the literal first means a null return code goes on to the other
                        // checks instead of throwing here.
                        if ("0".equals(entity.getResult().getReturnCode())) {
                            // 返回更新数据
                            mView.setUI(entity.getData());
                        } else if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                            KickOffUtil.kickOff(UApplication.appContext);
                        } else {
                            mView.showError();
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showError();
                Log.e(TAG, "onFail Exception is : " + e.toString());
            }
        });
    }

    @Override
    public void detachView() {

        mView = null;
    }
}
