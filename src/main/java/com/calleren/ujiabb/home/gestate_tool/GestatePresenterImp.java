/*
 * Turns the three pregnancy-tool server requests into view updates. Each public method hands an
 * endpoint and its parameter to a GestateModuleImp along with an anonymous IResultCallback. On
 * success the callback parses the JSON with Gson into the matching entity. Only when the result's
 * return code is "0" does it pass the extracted list to the view callback given in the
 * constructor. Any other code is handed to KickOffUtil, which may kick the user off using the
 * application context. A null or empty body, a null entity or a missing result block is dropped
 * silently, and failures are only logged. The presenter keeps no per-request state, so the three
 * calls can be made in any order and each reaches its own view method.
 */
package com.calleren.ujiabb.home.gestate_tool;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.CheckResultEntity;
import com.calleren.ujiabb.entity.CheckWeekEntity;
import com.calleren.ujiabb.entity.DevelopmentEntity;
import com.calleren.ujiabb.entity.ExplainEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

import java.util.ArrayList;
import java.util.List;

public class GestatePresenterImp implements IGestatePresenter {
    /**
     * Created here and private, so every request from the views goes through this presenter's
     * parsing and return-code handling.
     */
    private GestateModuleImp mModule;
    /**
     * Every successful response is delivered through this receiver, so it must be non-null before
     * any request method runs.
     */
    private GestateActivity.GestateCallbackImp mCallbackImp;

    public GestatePresenterImp(GestateActivity.GestateCallbackImp callbackImp){
        mModule = new GestateModuleImp();
        mCallbackImp = callbackImp;
    }

    @Override
    public void getDevelopment(int index) {
        // index is passed on as the module's month argument.
        mModule.requestDevelopment("https://app.example/know/getDevelopment", index, new IResultCallback() {
            @Override
            public void onSuccess(String json) {
                LUtil.d("GestateActivity", "getDevelopment-onSuccess: " + json);
                // The body is parsed only when it has content; otherwise the callback ends without
                // touching the view.
                if (json != null && !"".equals(json)) {
                    Gson gson = new Gson();
                    DevelopmentEntity mResultBean = gson.fromJson(json, DevelopmentEntity.class);
                    if(mResultBean != null){
                        if(mResultBean.getResult() != null) {
                            // Comparing with "0".equals means a null return code goes to the else
                            // branch instead of throwing.
                            if ("0".equals(mResultBean.getResult().getReturnCode())) {
                                LUtil.d("PerCenterFragment", "getReturnCode = 0");
                                DevelopmentEntity.DataBean mDataBean = mResultBean.getData();
                                List<DevelopmentEntity.DataBean.ListBean> mList = mDataBean.getList();
                                // The list is forwarded as parsed, with no copying or filtering.
                                mCallbackImp.updateView(mList);
                            }else {
                                // A non-zero code that KickOffUtil does not flag is ignored, so no
                                // view method runs and the screen keeps its previous content.
                                if (KickOffUtil.isNeedKickOff(mResultBean.getResult().getReturnCode())) {
                                    KickOffUtil.kickOff(UApplication.appContext);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // Only logged: no view callback runs on failure.
                LUtil.e("GestateActivity", "getDevelopment-onFail: " + e);
            }
        });
    }

    @Override
    public void getPregnancyWeek(final String paraWeek) {
        // paraWeek is the week as text, for example "13" from ParameterLayout's default wheel
        // position 7 plus 6.
        mModule.requestPregnancyWeek("https://app.example/know/getPregnancyWeek", paraWeek, new IResultCallback() {
            @Override
            public void onSuccess(String json) {
                LUtil.d("GestateActivity", "getPregnancyWeek-onSuccess: " + json);
                if (json != null && !"".equals(json)) {
                    Gson gson = new Gson();
                    CheckWeekEntity mResultBean = gson.fromJson(json, CheckWeekEntity.class);
                    if(mResultBean != null){
                        if(mResultBean.getResult() != null) {
                            if ("0".equals(mResultBean.getResult().getReturnCode())) {
                                LUtil.d("PerCenterFragment", "getReturnCode = 0");
                                CheckWeekEntity.DataBean dataBean = mResultBean.getData();
                                // The raw week data is reshaped into display rows by getData
                                // before it reaches the view.
                                mCallbackImp.resultCheckWeek(getData(dataBean));
                            }else {
                                if (KickOffUtil.isNeedKickOff(mResultBean.getResult().getReturnCode())) {
                                    KickOffUtil.kickOff(UApplication.appContext);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.e("GestateActivity", "getPregnancyWeek-onFail: " + e);
            }

            // Builds one row per check, in a fixed order: BPD, HC, AC, HL, FL, H, CRL, AFI. A row
            // is added only when the check's first value is not exactly "". For example, if only
            // bpd1 and hc1 are filled, the result is two rows, BPD then HC. A null first value
            // does not equal "", so that row is still added.
            private List<CheckResultEntity> getData(CheckWeekEntity.DataBean dataBean) {
                List<CheckResultEntity> mList = new ArrayList<>();
                if (!"".equals(dataBean.getBpd1())) {
                    CheckResultEntity prexplainEntity = new CheckResultEntity();
                    prexplainEntity.setCheckName("BPD双顶径");
                    prexplainEntity.setCheckResult(dataBean.getBpd1(), dataBean.getBpd2());
                    mList.add(prexplainEntity);
                }
                if (!"".equals(dataBean.getHc1())) {
                    CheckResultEntity prexplainEntity = new CheckResultEntity();
                    prexplainEntity.setCheckName("HC头围");
                    prexplainEntity.setCheckResult(dataBean.getHc1(), dataBean.getHc2());
                    mList.add(prexplainEntity);
                }
                if (!"".equals(dataBean.getAc1())) {
                    CheckResultEntity prexplainEntity = new CheckResultEntity();
                    prexplainEntity.setCheckName("AC腹围");
                    prexplainEntity.setCheckResult(dataBean.getAc1(), dataBean.getAc2());
                    mList.add(prexplainEntity);
                }
                if (!"".equals(dataBean.getHl1())) {
                    CheckResultEntity prexplainEntity = new CheckResultEntity();
                    prexplainEntity.setCheckName("HL肱骨长");
                    prexplainEntity.setCheckResult(dataBean.getHl1(), dataBean.getHl2());
                    mList.add(prexplainEntity);
                }
                if (!"".equals(dataBean.getFl1())) {
                    CheckResultEntity prexplainEntity = new CheckResultEntity();
                    prexplainEntity.setCheckName("FL股骨长");
                    prexplainEntity.setCheckResult(dataBean.getFl1(), dataBean.getFl2());
                    mList.add(prexplainEntity);
                }
                if (!"".equals(dataBean.getH1())) {
                    CheckResultEntity prexplainEntity = new CheckResultEntity();
                    // This exact name string is what ReferenceListAdapter matches to pick the
                    // heart-rate unit.
                    prexplainEntity.setCheckName("H胎心");
                    prexplainEntity.setCheckResult(dataBean.getH1(), dataBean.getH2());
                    mList.add(prexplainEntity);
                }
                if (!"".equals(dataBean.getCrl())) {
                    CheckResultEntity prexplainEntity = new CheckResultEntity();
                    prexplainEntity.setCheckName("CRL顶臂长");
                    // CRL and AFI carry a single value; the "" second value makes
                    // ReferenceListAdapter show them in single-value form instead of as a left and
                    // right pair.
                    prexplainEntity.setCheckResult(dataBean.getCrl(), "");
                    mList.add(prexplainEntity);
                }
                if (!"".equals(dataBean.getAfi())) {
                    CheckResultEntity prexplainEntity = new CheckResultEntity();
                    prexplainEntity.setCheckName("AFI羊水指数");
                    prexplainEntity.setCheckResult(dataBean.getAfi(), "");
                    mList.add(prexplainEntity);
                }
                return mList;
            }
        });
    }

    @Override
    public void getPregnancyCheck() {
        // Takes no parameter; the response follows the same null, return-code and kick-off path as
        // the other two requests.
        mModule.requestPregnancyCheck("https://app.example/know/getPregnancyCheck", new IResultCallback() {
            @Override
            public void onSuccess(String json) {
                LUtil.d("GestateActivity", "getPregnancyCheck-onSuccess: " + json);
                if (json != null && !"".equals(json)) {
                    Gson gson = new Gson();
                    ExplainEntity mResultBean = gson.fromJson(json, ExplainEntity.class);
                    if(mResultBean != null){
                        if(mResultBean.getResult() != null) {
                            if ("0".equals(mResultBean.getResult().getReturnCode())) {
                                LUtil.d("PerCenterFragment", "getReturnCode = 0");
                                ExplainEntity.DataBean mDataBean = mResultBean.getData();
                                List<ExplainEntity.DataBean.ListBean> mListBeans = mDataBean.getList();
                                // The explanation list goes to the separate updateExplainView, not
                                // to updateView.
                                mCallbackImp.updateExplainView(mListBeans);
                            }else {
                                if (KickOffUtil.isNeedKickOff(mResultBean.getResult().getReturnCode())) {
                                    KickOffUtil.kickOff(UApplication.appContext);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.e("GestateActivity", "getPregTestExplain-onFail: " + e);
            }
        });
    }

}
