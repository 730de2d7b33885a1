package com.calleren.ujiabb.personal_center.youyou;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.HuodeEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

/**
 * 优优管理
 */

public class YouyouPresenterImp implements IYouyouPresenter {
    private YouyouActivity.YouyouCallback mCallback;
    private YouyouModuleImp mModule;

    /**
     * Holds the activity's callback; one module instance serves both requests.
     */
    public YouyouPresenterImp(YouyouActivity.YouyouCallback callback) {
        mCallback = callback;
        mModule = new YouyouModuleImp();
    }

    @Override
    public void getXiaoHaoList(int offset) {
        // Both lists use the same URL; only the module method called differs.
        String url = "https://service.example/me/getUserPoints";

        mModule.requestXiaoHaoList(url, offset, new IYouyouResultCallback() {
            @Override
            public void onSuccess(String json) {
                LUtil.d(YouyouActivity.TAG, "getXiaoHaoList-onSuccess: " + json);

                // A null or empty body is dropped silently, and no load-more completion is
                // signalled.
                if (json == null || "".equals(json)) return;

                Gson gson = new Gson();
                // Malformed JSON throws from fromJson, and it is not caught here.
                HuodeEntity huodeEntity = gson.fromJson(json, HuodeEntity.class);
                if (huodeEntity == null || huodeEntity.getResult() == null) return;

                // Return code "0" means success. getData() is used without a null check, so a
                // success reply must carry a data object.
                if ("0".equals(huodeEntity.getResult().getReturnCode())) {
                    HuodeEntity.DataBean dataBean = huodeEntity.getData();
                    mCallback.updateXiaohaoList(dataBean.getList());
                } else if (KickOffUtil.isNeedKickOff(huodeEntity.getResult().getReturnCode())) {
                    KickOffUtil.kickOff(UApplication.appContext);
                }
            }

            @Override
            public void onFail(Exception e) {
                // Failures are only logged; the UI is not told.
                LUtil.d(YouyouActivity.TAG, "getXiaoHaoList-onFail: " + e);
            }
        });
    }

    @Override
    public void getHuodeList(int offset) {
        String url = "https://service.example/me/getUserPoints";

        mModule.requestHuodeList(url, offset, new IYouyouResultCallback() {
            @Override
            public void onSuccess(String json) {
                LUtil.d(YouyouActivity.TAG, "getHuodeList-onSuccess: " + json);

                if (json == null || "".equals(json)) return;

                Gson gson = new Gson();
                HuodeEntity huodeEntity = gson.fromJson(json, HuodeEntity.class);
                if (huodeEntity == null || huodeEntity.getResult() == null) return;

                // Non-zero codes are ignored here with no session check, and the loading overlay
                // stays visible.
                if ("0".equals(huodeEntity.getResult().getReturnCode())) {
                    HuodeEntity.DataBean dataBean = huodeEntity.getData();
                    mCallback.updateHuodeList(dataBean.getList());
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d(YouyouActivity.TAG, "getHuodeList-onFail: " + e);
            }
        });
    }
}
