/*
 * Handles results that WeChat returns to the app, for both WeChat login and sharing to WeChat.
 * onCreate and onNewIntent pass the incoming intent to the SDK, which calls back into onResp. A
 * successful login hands the authorization code to LoginModule. The shared callback then stores
 * the returned login id and token in Constant and in the "login" preferences, and opens
 * MainActivity. A successful share instead reports the item recorded in UApplication.infoId and
 * infoType to the server. Every onResp outcome ends by finishing this activity.
 */
package com.calleren.ujiabb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.NotifyShareEntity;
import com.calleren.ujiabb.entity.RegisterEntity;
import com.calleren.ujiabb.home.MainActivity;
import com.calleren.ujiabb.login.LoginModule;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.AppUtil;
import com.calleren.ujiabb.utils.LUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
  private static final String TAG = "WXEntryActivity";

  /**
   * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having
   * already run.
   */
  private IWXAPI api;

  private LoginModule loginModule;

  @Override public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    loginModule = new LoginModule();
    api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, false);
    try {
      // handleIntent decodes the WeChat result from the intent and dispatches it to onReq or
      // onResp on this handler.
      api.handleIntent(getIntent(), this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent keeps later getIntent calls consistent with the result now being
    // handled.
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  /**
   * Requests started from WeChat are only logged, never acted on.
   */
  @Override public void onReq(BaseReq baseReq) {
    Log.d("onReq", baseReq.getType() + "");
  }

  @Override public void onResp(BaseResp baseResp) {
    Log.d("onResp", baseResp.getType() + "");
    // Cancel and denial show a message only for login; a cancelled or denied share closes without
    // a message.
    switch (baseResp.errCode) {
      case BaseResp.ErrCode.ERR_OK:
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
          String code = "";
          // If the response is not a SendAuth.Resp, the cast throws and the code stays empty, so
          // the empty-code branch below shows the error message.
          try {
            code = ((SendAuth.Resp) baseResp).code;
          } catch (Exception e) {
            e.printStackTrace();
          }
          if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "未知错误，请重新登录", Toast.LENGTH_SHORT).show();
            return;
          }
          // The code goes to the server through LoginModule; the outcome is handled in callback,
          // not here.
          loginModule.loginByWX(code, callback);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
          //分享回调
          Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
          notifyShareSuccess();
        }
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
          Toast.makeText(this, "取消微信登录", Toast.LENGTH_SHORT).show();
        }
        break;
      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
          Toast.makeText(this, "用户拒绝微信登录，可以使用手机号登录", Toast.LENGTH_SHORT).show();
        }

        break;
      // Unsupported and unrecognised error codes get the same generic message whatever the request
      // type.
      case BaseResp.ErrCode.ERR_UNSUPPORT:
        Toast.makeText(this, "未知错误，请重新登录", Toast.LENGTH_SHORT).show();
        break;
      default:
        Toast.makeText(this, "未知错误，请重新登录", Toast.LENGTH_SHORT).show();
        break;
    }

    // Reached after every case, including right after the login request is started.
    finish();
  }

  /**
   * Parses the login reply as a RegisterEntity. A null response, entity or result does nothing
   * visible.
   */
  private ResponseCallback callback = new ResponseCallback() {
    @Override public void onSuccess(String response) {
      Log.e(TAG, "loginByWX response received");
      if (response != null) {
        Gson gson = new Gson();
        RegisterEntity entity = gson.fromJson(response, RegisterEntity.class);
        if (entity != null && entity.getResult() != null) {
          // Only a return code of "0" counts as success; any other code just shows the server's
          // message.
          if ("0".equals(entity.getResult().getReturnCode())) {
            Toast.makeText(WXEntryActivity.this, entity.getResult().getReturnMessage(),
                Toast.LENGTH_SHORT).show();
            // Login state is kept in static fields for the running process and also persisted
            // below.
            Constant.LOGIN_ID = entity.getData().getUserLoginId();
            Constant.LOGIN_TOKEN = entity.getData().getUserLoginToken();
            LUtil.e(TAG, "onSuccess: onsave id is " + Constant.LOGIN_ID);
            LUtil.e(TAG, "onSuccess: onsave token saved");
            SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("userId", Constant.LOGIN_ID);
            editor.putString("userToken", Constant.LOGIN_TOKEN);
            // commit writes synchronously, so the id and token are saved before MainActivity
            // starts.
            editor.commit();
            Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
          } else {
            Toast.makeText(WXEntryActivity.this, entity.getResult().getReturnMessage(),
                Toast.LENGTH_SHORT).show();
          }
        }
      }
    }

    // Network or request failures show a network-error message and leave no login state changed.
    @Override public void onFail(Exception e) {
      Log.e(TAG, "loginByWX onError: " + e.toString());
      Toast.makeText(WXEntryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
    }
  };

  private void notifyShareSuccess() {
    String infoId = UApplication.infoId;
    String infoType = UApplication.infoType;
    // With no recorded share item, no request is sent. For example, an empty infoType skips the
    // call even if infoId is set.
    if (TextUtils.isEmpty(infoId) || TextUtils.isEmpty(infoType)) return;
    // The request carries the current login id and token, plus device data from Constant and
    // AppUtil.
    OkHttpUtils.post()
        .url("https://service.example/learn/share")
        .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
        .addParams("appKey", Constant.appKey)
        .addParams("devicePlatform", "android")
        .addParams("devicePlatformVersion", Constant.DEVICE_PLATFORM_VERSION)
        .addParams("devicePlatformLanguage", "1")
        .addParams("deviceNo", AppUtil.getMyUUID())
        .addParams("clientChannel", "2")
        .addParams("userLoginId", Constant.LOGIN_ID)
        .addParams("userLoginToken", Constant.LOGIN_TOKEN)
        .addParams("clientVersion", "1")
        .addParams("infoId", UApplication.infoId)
        .addParams("infoType", UApplication.infoType)
        .build()
        .execute(new StringCallback() {
          // A failed share notification is only logged; nothing is shown to the user and nothing
          // is retried.
          @Override public void onError(Call call, Exception e, int id) {
            Log.e(TAG, "notifyShareSuccess onError: e is " + e.toString());
          }

          // The reply is parsed only to log the server's message; its return code is not checked.
          @Override public void onResponse(String response, int id) {
            if (response != null) {
              Gson gson = new Gson();
              NotifyShareEntity entity = gson.fromJson(response, NotifyShareEntity.class);
              if (entity != null && entity.getResult() != null) {
                Log.e(TAG, "notifyShareSuccess response: is " + entity.getResult().getReturnMessage());
              }
            }
          }
        });
  }
}
