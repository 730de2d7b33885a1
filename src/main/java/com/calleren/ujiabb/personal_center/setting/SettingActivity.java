/*
 * Runs the settings screen. Agreement and about open in WebViewActivity, while logout and cache
 * clearing first ask for confirmation. showPop builds one dialog for both actions and picks its
 * warning text and confirm behavior from the type string. Confirming logout sends a logout request
 * whose result is only logged, ends the Sobot chat session and opens LoginActivity with a relogin
 * flag. Confirming cache clearing measures, clears and reports the cache size.
 */
package com.calleren.ujiabb.personal_center.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.OnClick;

import com.sobot.chat.SobotApi;
import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.login.LoginActivity;
import com.calleren.ujiabb.personal_center.favorite.FavoriteActivity;
import com.calleren.ujiabb.utils.AppUtil;
import com.calleren.ujiabb.utils.DataCleanUtil;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;
import com.calleren.ujiabb.webview.WebViewActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {

    /**
     * Log tag for the logout and cache-clearing messages below.
     */
    public static final String TAG = "SettingActivity";

    @Override
    protected int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The top bar is padded by the measured status bar height and drawn in white.
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
        initTitleBar(getResources().getString(R.string.str_setting), -1, null);
    }

    /**
     * Handles the four listed views; any other id falls to default and does nothing.
     */
    @OnClick({R.id.btn_logout, R.id.ly_clear_cache, R.id.ly_about_us, R.id.ly_agreement})
    void click(View view){
        switch (view.getId()){
            case R.id.ly_agreement:
                // Both web pages open WebViewActivity with a title and a url extra.
                Intent intentAgreement = new Intent(UApplication.appContext, WebViewActivity.class);
                intentAgreement.putExtra("title", getResources().getString(R.string.str_agreement));
                intentAgreement.putExtra("url", "https://app.portal.example/open/agreement");
                startActivity(intentAgreement);
                break;
            case R.id.ly_clear_cache:

                // Type strings must match those checked in showPop exactly. Any other string gives
                // a dialog with no warning text and a confirm button that does nothing.
                showPop("clear_cache");

                break;
            case R.id.ly_about_us:
                Intent intentAbout = new Intent(UApplication.appContext, WebViewActivity.class);
                intentAbout.putExtra("title", getResources().getString(R.string.str_about_us));
                intentAbout.putExtra("url", "https://app.portal.example/open/about");
                startActivity(intentAbout);
                break;
            case R.id.btn_logout:
                showPop("logout");

                break;
            default:
                break;
        }
    }

    private void logout() {

        // The request is only queued here, and its response and error are just logged. The caller
        // goes on to the login screen without waiting for it.
        OkHttpUtils
                .post()
                .url("https://app.portal.example/common/logout")
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .addParams("infoType", FavoriteActivity.mMusicType+"")
                .addParams("appKey", Constant.appKey)
                .addParams("devicePlatform", "android")
                .addParams("devicePlatformVersion", Constant.DEVICE_PLATFORM_VERSION)
                .addParams("devicePlatformLanguage", "1")
                .addParams("deviceNo", AppUtil.getMyUUID())
                .addParams("userLoginId", Constant.LOGIN_ID)
                .addParams("userLoginToken", Constant.LOGIN_TOKEN)
                .addParams("clientChannel", "2")
                .addParams("clientVersion", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LUtil.e(TAG, "logout()-onError: " + e );
            }

            @Override
            public void onResponse(String response, int id) {
                LUtil.e(TAG, "logout()-success: "+ response);
            }
        });
    }

    private void showPop(final String type) {

        // Inflated with a null parent because the dialog provides the container through setView.
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);

        // wire up the views
        TextView tvWarning = (TextView) outerView.findViewById(R.id.tv_warning);

        if ("logout".equals(type)){
            tvWarning.setText("确定退出？");
        }else if ("clear_cache".equals(type)){
            tvWarning.setText("确定清除缓存？");
        }

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(outerView);
        // show() both creates and displays the dialog. The returned instance is kept so the close
        // and confirm handlers can dismiss it.
        final AlertDialog dialog = alert.show();

        ImageButton ibClose = (ImageButton) outerView.findViewById(R.id.ib_close);
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView btnConfirm = (TextView) outerView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("logout".equals(type)){
                    // The logout request, the chat exit and the login screen start run one after
                    // another without waiting for the server reply.
                    logout();
                    SobotApi.exitSobotChat(SettingActivity.this);
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    // LoginActivity receives "1" under the relogin key.
                    intent.putExtra("relogin", "1");
                    startActivity(intent);
                }else if ("clear_cache".equals(type)){
                    try {
                        String clearResult = DataCleanUtil.getTotalCacheSize(SettingActivity.this);
                        DataCleanUtil.clearAllCache(SettingActivity.this);
                        // Size is measured before clearing, so the toast reports what was cleared.
                        // "0K" must match DataCleanUtil's format exactly, or the "already clean"
                        // message never shows.
                        if ("0K".equals(clearResult)){
                            ToastUtil.showLong("已经很干净了~");
                        }else {
                            ToastUtil.showLong("成功清除缓存" + clearResult);
                        }

                        dialog.dismiss();

                    } catch (Exception e) {
                        // Any exception from measuring or clearing is only logged, so no toast
                        // appears and dismiss is skipped.
                        LUtil.e(TAG, "清除缓存异常：" + e);
                    }
                }
            }
        });
    }
}
