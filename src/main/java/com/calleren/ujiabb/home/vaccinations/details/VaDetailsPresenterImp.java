/*
 * Requests vaccine details through VaDetailsModuleImp and turns the JSON reply into calls on the
 * activity's VaDetailsCallback. The reply is parsed with Gson into VaDetailsEntity. Return code
 * "0" delivers its data, a code that KickOffUtil flags triggers a forced logout, and a transport
 * failure shows an error. Any other reply leaves the screen untouched.
 */
package com.calleren.ujiabb.home.vaccinations.details;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.VaDetailsEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

public class VaDetailsPresenterImp implements IVaDetailsPresenter {
    private VaDetailsModuleImp mModule;
    /**
     * The field has the concrete inner class type, so this presenter works only with
     * VaDetailsActivity.
     */
    private VaDetailsActivity.VaDetailsCallback mCallback;
    public VaDetailsPresenterImp(VaDetailsActivity.VaDetailsCallback callback){
        mCallback=callback;
        mModule=new VaDetailsModuleImp();
    }
    @Override
    public void getDetailsInfo(String vaccineId) {
        // The endpoint is fixed here; only the vaccine id varies from call to call.
        mModule.requestDetailsInfo("https://app.babycare.example/know/getVaccineDetail", vaccineId, new RequestCallback() {
            @Override
            public void onSuccess(String body) {
                LUtil.d(VaDetailsActivity.TAG, "getDetailsInfo-onSuccess: " + body);
                // A null or empty body is dropped without any callback.
                if(body!=null&&!"".equals(body)){
                    Gson gson=new Gson();
                    VaDetailsEntity entity=gson.fromJson(body,VaDetailsEntity.class);
                    if(entity!=null&&entity.getResult()!=null){
                        // The return code is compared as a string. The comparison is null-safe
                        // because the literal is the receiver.
                        if("0".equals(entity.getResult().getReturnCode())){
                            VaDetailsEntity.DataBean data=entity.getData();
                            mCallback.setDetailsText(data);
                        }else {
                            //踢下线
                            if(KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())){
                                // Passes the application context rather than the activity.
                                KickOffUtil.kickOff(UApplication.appContext);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFail(Exception e) {
                LUtil.d(VaDetailsActivity.TAG, "getDetailsInfo-onFail: " + e);
                // Every transport failure ends in showError, which only shows a toast.
                mCallback.showError();
            }
        });
    }
}
