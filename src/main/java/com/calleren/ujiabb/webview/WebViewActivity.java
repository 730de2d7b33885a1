/*
 * Shows any page given by the "title" and "url" extras. onCreate sets up the top bar and title,
 * then loads the URL with JavaScript on and mixed content allowed. Unlike WebActivity, it makes no
 * request of its own. The back key sets RESULT_OK and finishes.
 */
package com.calleren.ujiabb.webview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.utils.StatusBarCompat;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.rl_loading)
    RelativeLayout loadingRl;
    private String title;
    private String url;

    @Override
    protected int bindLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        // The URL comes straight from the extra, with no check.
        url = getIntent().getStringExtra("url");
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight,Color.WHITE);
        initTitleBar(title,-1,null);
        Log.e(TAG, "initWebview: url is " + url);
        setUI();
    }

    /**
     * 设置ui
     */
    private void setUI() {
        mWebView.loadUrl(url);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);    // 设置支持Javascript

        webSettings.setBlockNetworkImage(false);
        //允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private void goBack() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always sets RESULT_OK before finishing, so the caller sees OK after a back
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
