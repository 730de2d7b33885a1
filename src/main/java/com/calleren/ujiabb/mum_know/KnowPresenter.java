/*
 * Presenter that asks KnowModule for the home JSON, parses it with Gson into KnowHomeEntity and
 * drives the view from the result code. Return code "0" passes the data to setUI, codes that
 * KickOffUtil flags trigger its kickOff, and failures show an error. detachView nulls the view,
 * and both callbacks check for that before touching it.
 */
package com.calleren.ujiabb.mum_know;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.KnowHomeEntity;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

public class KnowPresenter implements IKnowPresenter {

    private static final String TAG = "KnowPresenter";
    private IKnowView mView;
    private KnowModule mModule;

    public KnowPresenter(IKnowView mView) {
        this.mView = mView;
        mModule = new KnowModule();

    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getData() {
        mModule.getData(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // the view may already be detached when the response arrives
                if (response != null && mView != null) {
                    LUtil.e(TAG, "---->>response is " + response);

                    // A null parse result stops here without touching the view.
                    KnowHomeEntity entity = new Gson().fromJson(response, KnowHomeEntity.class);
                    if(entity==null){
                        return;
                    }
                    // The return message is reported before the code is checked, for success and
                    // failure alike.
                    mView.showSuccess(entity.getResult().getReturnMessage());
                    // 0 成功
                    if(TextUtils.equals(entity.getResult().getReturnCode(),"0")){
                        mView.setUI(entity.getData());
                    }else if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                        KickOffUtil.kickOff(UApplication.appContext);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // Failures are logged and shown, unless the view is already detached.
                LUtil.e(TAG, "---->>onFail is " + e.toString());
                if (mView != null) {
                    mView.showError();
                }
            }
        });
    }

    @Override
    public void itemClick(int pos) {

    }
}
