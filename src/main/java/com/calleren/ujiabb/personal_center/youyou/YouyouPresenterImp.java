/*
 * Turns each list request into a module call, and each response into a YouyouCallback update. Both
 * methods use the same URL and differ only in the module method they call and the callback methods
 * they report to. A body is parsed with Gson: return code "0" delivers the page's list, a code
 * KickOffUtil flags is handed to KickOffUtil.kickOff, and a parse error or a failed request
 * reports that list's error.
 */
package com.calleren.ujiabb.personal_center.youyou;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.HuodeEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

/**
 * 优优管理
 */

public class YouyouPresenterImp implements IYouyouPresenter {
    /**
     * Set once in the constructor. Every response for both lists is delivered to it.
     */
    private YouyouActivity.YouyouCallback mCallback;
    private YouyouModuleImp mModule;

    public YouyouPresenterImp(YouyouActivity.YouyouCallback callback) {
        mCallback = callback;
        mModule = new YouyouModuleImp();
    }

    @Override
    public void getXiaoHaoList(int offset) {
        // The offset, not the URL, selects the page, and it is passed unchanged to the module.
        String url = "https://service.example/me/getUserPoints";

        mModule.requestXiaoHaoList(url, offset, new IYouyouResultCallback() {
            @Override
            public void onSuccess(String json) {
                LUtil.d(YouyouActivity.TAG, "getXiaoHaoList-onSuccess: " + json);

                // An empty body returns without calling the callback, so the list, its footer and
                // the load-more state stay as they were.
                if (json == null || "".equals(json)) return;

                // A malformed body is handled as a failed request.
                HuodeEntity huodeEntity;
                try {
                    huodeEntity = new Gson().fromJson(json, HuodeEntity.class);
                } catch (JsonSyntaxException e) {
                    onFail(e);
                    return;
                }
                if (huodeEntity == null || huodeEntity.getResult() == null) return;

                // Return code "0" means success. A non-zero code that KickOffUtil does not flag
                // also returns silently for this list.
                if ("0".equals(huodeEntity.getResult().getReturnCode())) {
                    HuodeEntity.DataBean dataBean = huodeEntity.getData();
                    mCallback.updateXiaohaoList(dataBean.getList());
                } else if (KickOffUtil.isNeedKickOff(huodeEntity.getResult().getReturnCode())) {
                    KickOffUtil.kickOff(UApplication.appContext);
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d(YouyouActivity.TAG, "getXiaoHaoList-onFail: " + e);
                mCallback.showXiaohaoError();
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

                HuodeEntity huodeEntity;
                try {
                    huodeEntity = new Gson().fromJson(json, HuodeEntity.class);
                } catch (JsonSyntaxException e) {
                    // Calling this callback's own onFail sends a parse error to showHuodeError,
                    // which also hides the loading overlay.
                    onFail(e);
                    return;
                }
                if (huodeEntity == null || huodeEntity.getResult() == null) return;

                // Other non-zero codes are ignored here, and the loading overlay stays visible.
                if ("0".equals(huodeEntity.getResult().getReturnCode())) {
                    HuodeEntity.DataBean dataBean = huodeEntity.getData();
                    mCallback.updateHuodeList(dataBean.getList());
                } else if (KickOffUtil.isNeedKickOff(huodeEntity.getResult().getReturnCode())) {
                    KickOffUtil.kickOff(UApplication.appContext);
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d(YouyouActivity.TAG, "getHuodeList-onFail: " + e);
                mCallback.showHuodeError();
            }
        });
    }
}
