/*
 * The constructor inflates the share layout, wires the friend, Moments and cancel buttons to
 * onClick, and makes the popup full-width and focusable. init must be called before the popup is
 * shown, so that share has the type, id, title and description. showMoreWindow slides the popup up
 * from the bottom. Any click closes it, and the two share buttons first build a web page message
 * and send it through the WeChat API.
 */
package com.calleren.ujiabb.share;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Bottom share popup: sends the audio (type 1) or article (type 2) as a web page to WeChat
 * friends or Moments. The answer comes back to WXEntryActivity.
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {

    private final Activity mActivity;
    private int mType;
    private String mInfoId;
    private String mTitle;
    private String mDescription;

    public MoreWindow(Activity activity) {
        // The fourth argument makes the popup focusable, so it takes key events such as back.
        super(LayoutInflater.from(activity).inflate(R.layout.window_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        View view = getContentView();
        view.findViewById(R.id.share_wx_friend).setOnClickListener(this);
        view.findViewById(R.id.share_wx_moments).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        // A background is set along with outside touch so a tap outside the popup closes it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /** type 1 audio, 2 article; imageUrl is not used: the share goes without a thumbnail. */
    public void init(int type, String infoId, String title, String description, String imageUrl) {
        mType = type;
        // A null id becomes empty, so the page address then ends in "infoId=".
        mInfoId = infoId == null ? "" : infoId;
        mTitle = title;
        mDescription = description;
    }

    /** Shows the popup at the bottom of the anchor's window, sliding up over duration ms. */
    public void showMoreWindow(View anchor, int duration) {
        // Y starts one full popup height below its place and moves to 0, so it enters from below.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slide.setDuration(duration);
        getContentView().startAnimation(slide);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_wx_friend) {
            share(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.share_wx_moments) {
            share(SendMessageToWX.Req.WXSceneTimeline);
        }
        // Cancel, and any other view, only dismisses.
        dismiss();
    }

    private void share(int scene) {
        WXWebpageObject page = new WXWebpageObject();
        // Type 1 builds the audio page; any other type, not just 2, builds the article page.
        page.webpageUrl = (mType == 1 ? "https://api.example/open/audio?infoId="
                : "https://api.example/open/info?infoId=") + mInfoId;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = mTitle;
        message.description = mDescription;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp keeps each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        WXAPIFactory.createWXAPI(mActivity, Constant.WX_APP_ID).sendReq(req);
    }
}
