/*
 * Fetches the signed-in user's profile through PerCenterModuleImp and hands it to the activity
 * callback as a flat array of ten strings. getUserInfo gives the module a fixed endpoint and an
 * IResultCallback. On success the JSON body is parsed with Gson, and a return code of "0" triggers
 * the view update. Codes that KickOffUtil flags force the user out instead. Failures are only
 * logged.
 */
package com.calleren.ujiabb.personal_center;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.UserInfoEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

public class PerCenterPresenterImp implements IPerCenterPresenter {

  private PerCenterModuleImp mModule;
  /**
   * Receives the parsed profile; set once in the constructor and used from the network callback.
   */
  private PerCenterFragment.ActivityCallback mCallback;

  public PerCenterPresenterImp(PerCenterFragment.ActivityCallback callback) {
    mCallback  = callback;
    this.mModule = new PerCenterModuleImp();
  }

  @Override
  public  void getUserInfo() {
    mModule.requestUserInfo("https://app.appservice.example/me/getUserInfo", new IResultCallback() {
      @Override
      public void onSuccess(String result) {
        LUtil.d("PerCenterFragment", "requestUserInfo-onSuccess: " + result);
        //解析 Json
        if (result != null && !"".equals(result)) {
            // A null or empty body skips all handling, so the view keeps whatever it showed
            // before.
            UserInfoEntity entity = new Gson().fromJson(result, UserInfoEntity.class);
            if (entity != null && entity.getResult() != null) {
                if ("0".equals(entity.getResult().getReturnCode())) {
                    LUtil.d("PerCenterFragment", "getReturnCode = 0");
                    UserInfoEntity.DataBean dataBean = entity.getData();//获取数据
                    // Meaning lives in slot positions (0 cloud url, 1 points, 2 view info, 3 view
                    // audio, 4 nickname, 5 birthday, 6 gender, 7 baby name, 8 baby birthday, 9
                    // baby gender), so reordering changes what the receiver finds at each index.
                    String[] results = new String[10];
                    results[0] = dataBean.getCloudUrl();
                    results[1] = dataBean.getPoints();
                    results[2] = dataBean.getViewInfo();
                    results[3] = dataBean.getViewAudio();
                    results[4] = dataBean.getNickname();
                    results[5] = dataBean.getBirthday();
                    // Concatenating with an empty string turns the gender into text whatever its
                    // type, so it fits the String array.
                    results[6] = dataBean.getGender() + "";
                    results[7] = dataBean.getBabyName();
                    results[8] = dataBean.getBabyBirthday();
                    results[9] = dataBean.getBabyGender();
                    mCallback.updateUserInfoView(results);
                } else if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                    //停止登陆情况
                    KickOffUtil.kickOff(UApplication.appContext);
                }
            }
        }
      }

      @Override
      public void onFail(Exception e) {
        // No callback method is invoked on failure, so the view is not told that the request
        // failed.
        LUtil.e("PerCenterFragment", "requestUserInfo-onFail: " + e);
      }
    });
  }
}
