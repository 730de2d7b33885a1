package com.calleren.ujiabb.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calleren.ujiabb.AppTestCase;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.home.HomeFragment;
import com.calleren.ujiabb.home.MainActivity;
import com.calleren.ujiabb.login.LoginActivity;
import com.calleren.ujiabb.mum_know.theme.ReviewsActivity;
import com.calleren.ujiabb.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The article screen, as the signed-in demo user opens it from an article list (extra infoId). */
public class ArticleJobsTest extends AppTestCase {

    private static final String ARTICLE = "1002";

    /** Signs in from the launcher and lets the home tab finish loading before the article opens. */
    private void signIn() {
        MainActivity main = startLoggedIn();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ViewGroup products = f.getView().findViewById(R.id.product_container);
                waitFor("home tab", () -> products.getChildCount() > 0);
            }
        }
    }

    private WebActivity open() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("infoId", ARTICLE))
                .setup().get();
        waitFor("article", () -> web.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        return web;
    }

    /** The article as the server holds it now. */
    private JsonObject article() {
        try {
            return StubServer.find(server.array("know", "articles"), "infoId", ARTICLE);
        } catch (StubServer.Fail f) {
            throw new AssertionError(f);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int likeIcon(Activity a) {
        return shadowOf(((TextView) a.findViewById(R.id.tv_like)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void countsAndLikeStateComeFromTheServerAndLikeTogglesThem() {
        signIn();
        String likes = article().get("favoriteQty").getAsString();
        WebActivity web = open();
        assertEquals(likes, text(web, R.id.tv_like));
        assertEquals(article().get("commentQty").getAsString(), text(web, R.id.tv_reviews));
        assertEquals(article().get("shareQty").getAsString(), text(web, R.id.tv_share));
        assertEquals(R.drawable.icon_like, likeIcon(web));

        click(web, R.id.tv_like);
        waitFor("liked", () -> "收藏成功".equals(toast()));
        String liked = String.valueOf(Integer.parseInt(likes) + 1);
        assertEquals(liked, text(web, R.id.tv_like));
        assertEquals(R.drawable.icon_like_selected, likeIcon(web));
        assertEquals(liked, article().get("favoriteQty").getAsString());

        WebActivity again = open();
        assertEquals(liked, text(again, R.id.tv_like));
        assertEquals(R.drawable.icon_like_selected, likeIcon(again));
        click(again, R.id.tv_like);
        waitFor("unliked", () -> "已取消收藏".equals(toast()));
        assertEquals(likes, text(again, R.id.tv_like));
        assertEquals(R.drawable.icon_like, likeIcon(again));
    }

    @Test
    public void anExpiredLoginSendsTheReaderToLogIn() {
        signIn();
        server.sessions.clear();
        Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("infoId", ARTICLE)).setup();
        waitFor("login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("relogin"));
    }

    @Test
    public void commentsShowTheCountTheReviewsScreenHandsBack() {
        signIn();
        WebActivity web = open();
        String before = text(web, R.id.tv_reviews);
        click(web, R.id.tv_reviews);
        Intent toReviews = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(ReviewsActivity.class.getName(), toReviews.getComponent().getClassName());
        assertEquals(ARTICLE, toReviews.getStringExtra("infoId"));

        ReviewsActivity reviews = Robolectric.buildActivity(ReviewsActivity.class, toReviews).setup().get();
        waitFor("reviews", () -> reviews.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        ((EditText) reviews.findViewById(R.id.et_content)).setText("写得很实用，谢谢！");
        click(reviews, R.id.btn_send);
        waitFor("posted", () -> "发布成功".equals(toast()));
        String after = String.valueOf(Integer.parseInt(before) + 1);
        waitFor("reloaded", () -> ((RecyclerView) reviews.findViewById(R.id.rv_reviews))
                .getAdapter().getItemCount() == Integer.parseInt(after));
        click(reviews, R.id.iv_title_left);
        assertTrue(reviews.isFinishing());

        shadowOf(web).receiveResult(toReviews, shadowOf(reviews).getResultCode(), shadowOf(reviews).getResultIntent());
        assertEquals(after, text(web, R.id.tv_reviews));
        assertEquals(after, article().get("commentQty").getAsString());
    }

    private static SendMessageToWX.Resp shareAnswer(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void shareOpensThePopupAndWeChatsAnswerReportsTheShare() {
        signIn();
        WebActivity web = open();
        String shares = text(web, R.id.tv_share);
        click(web, R.id.tv_share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertEquals(ARTICLE, UApplication.infoId);
        assertEquals("2", UApplication.infoType);
        assertTrue(popup.getContentView().findViewById(R.id.share_wx_friend).performClick());
        assertFalse(popup.isShowing());

        // WeChat answers a cancelled share: nothing is reported
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        cancelled.onResp(shareAnswer(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(cancelled.isFinishing());
        assertFalse(server.requested.contains("/learn/share"));

        // WeChat answers a sent share
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(shareAnswer(BaseResp.ErrCode.ERR_OK));
        assertEquals("分享成功", toast());
        String shared = String.valueOf(Integer.parseInt(shares) + 1);
        waitFor("share reported", () -> server.requested.contains("/learn/share"));
        waitFor("share counted", () -> shared.equals(article().get("shareQty").getAsString()));
        assertEquals(shared, text(open(), R.id.tv_share));
    }
}
