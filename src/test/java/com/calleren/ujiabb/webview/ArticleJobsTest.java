/*
 * Exercises WebActivity, the article screen, against the stub server. It covers counts and the
 * like icon taken from the article record, the like and unlike round trip, a presenter whose view
 * was detached, an expired login sending the reader to LoginActivity, the count handed back by
 * ReviewsActivity, and the share popup with WeChat's answer. Each test signs in first (homeLoaded
 * or startLoggedIn), then opens the screen with open, which waits for the loading overlay to go.
 * It checks views against article(), which rereads the server record so changes made by the app
 * show up. server.requested and toast() tell which calls went out and what the user was told.
 */
package com.calleren.ujiabb.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calleren.ujiabb.AppTestCase;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.login.LoginActivity;
import com.calleren.ujiabb.mum_know.theme.ReviewsActivity;
import com.calleren.ujiabb.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Host;
import stubserver.StubServer;

/** The article screen, as the signed-in demo user opens it from an article list (extra infoId). */
public class ArticleJobsTest extends AppTestCase {

    /**
     * infoId of the article every test opens; it must exist in the server's know.articles, or
     * article() fails.
     */
    private static final String ARTICLE = "1002";

    private WebActivity open() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("infoId", ARTICLE))
                .setup().get();
        // rl_loading turning GONE is taken as the sign that the article and its counts have
        // loaded.
        waitFor("article", () -> web.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        return web;
    }

    /** The article as the server holds it now. */
    private JsonObject article() {
        try {
            return StubServer.find(server.array("know", "articles"), "infoId", ARTICLE);
        } catch (StubServer.Fail f) {
            // Rethrows a failed lookup as an AssertionError, so the test fails with the server's
            // reason.
            throw new AssertionError(f);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int likeIcon(Activity a) {
        // Index 0 of getCompoundDrawables is the left drawable; the resource it was made from
        // tells the liked and unliked icons apart.
        return shadowOf(((TextView) a.findViewById(R.id.tv_like)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void countsAndLikeStateComeFromTheServerAndLikeTogglesThem() {
        homeLoaded();
        // Count read before the screen opens, as the baseline the like is measured against.
        String likes = article().get("favoriteQty").getAsString();
        WebActivity web = open();
        assertEquals(likes, text(web, R.id.tv_like));
        assertEquals(article().get("commentQty").getAsString(), text(web, R.id.tv_reviews));
        assertEquals(article().get("shareQty").getAsString(), text(web, R.id.tv_share));
        assertEquals(R.drawable.icon_like, likeIcon(web));

        click(web, R.id.tv_like);
        // The toast is awaited because the like's answer arrives asynchronously; only then are the
        // label, icon and server count checked.
        waitFor("liked", () -> "收藏成功".equals(toast()));
        // For example, 12 likes becomes "13"; it is compared as text because the label shows the
        // count as a string.
        String liked = String.valueOf(Integer.parseInt(likes) + 1);
        assertEquals(liked, text(web, R.id.tv_like));
        assertEquals(R.drawable.icon_like_selected, likeIcon(web));
        assertEquals(liked, article().get("favoriteQty").getAsString());

        // A fresh screen proves the liked state comes from the server and not from the first
        // screen's memory.
        WebActivity again = open();
        assertEquals(liked, text(again, R.id.tv_like));
        assertEquals(R.drawable.icon_like_selected, likeIcon(again));
        click(again, R.id.tv_like);
        waitFor("unliked", () -> "已取消收藏".equals(toast()));
        assertEquals(likes, text(again, R.id.tv_like));
        assertEquals(R.drawable.icon_like, likeIcon(again));
    }

    @Test
    public void answersThatComeAfterDetachViewLeaveTheScreenAlone() {
        startLoggedIn();
        WebActivity web = open();
        String likes = text(web, R.id.tv_like);
        // A second presenter on the same activity, so the screen's own presenter stays attached.
        WebPresenter presenter = new WebPresenter(web);
        presenter.getArticle(ARTICLE);
        presenter.favorite(ARTICLE);
        // Detached before the answers to the two calls above arrive; those answers must not touch
        // the view.
        presenter.detachView();
        // The server's count does change, which proves the like request went out; only its effect
        // on the screen is dropped.
        waitFor("like counted", () -> !likes.equals(article().get("favoriteQty").getAsString()));
        // The condition is never true, so this keeps running the looper for the whole given time
        // and lets late callbacks run.
        Host.idleUntil(() -> false, 300);
        server.stop();
        // With the server stopped this call fails, and its error must not reach the detached view
        // either.
        presenter.favorite(ARTICLE);
        Host.idleUntil(() -> false, 300);
        // The label still shows the count from before the like, even though the server's count has
        // changed.
        assertEquals(likes, text(web, R.id.tv_like));
    }

    @Test
    public void anExpiredLoginSendsTheReaderToLogIn() {
        homeLoaded();
        // Clearing the server's sessions leaves the app's stored login invalid, so the article
        // request comes back as an expired login.
        server.sessions.clear();
        Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("infoId", ARTICLE)).setup();
        // Peeking leaves the intent queued; getNextStartedActivity then takes it for the checks.
        waitFor("login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // relogin is a string extra "1", not a boolean.
        assertEquals("1", login.getStringExtra("relogin"));
    }

    @Test
    public void commentsShowTheCountTheReviewsScreenHandsBack() {
        homeLoaded();
        WebActivity web = open();
        String before = text(web, R.id.tv_reviews);
        click(web, R.id.tv_reviews);
        // The reviews screen is started for a result, and the intent is only read from the shadow,
        // not launched.
        Intent toReviews = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(ReviewsActivity.class.getName(), toReviews.getComponent().getClassName());
        assertEquals(ARTICLE, toReviews.getStringExtra("infoId"));

        // The comments screen hands back the count after a post (KnowJobsTest posts one).
        String after = String.valueOf(Integer.parseInt(before) + 1);
        // ReviewsActivity itself never runs, so the label can only have taken its value from the
        // reviewsCount extra.
        shadowOf(web).receiveResult(toReviews, Activity.RESULT_OK, new Intent().putExtra("reviewsCount", after));
        assertEquals(after, text(web, R.id.tv_reviews));
    }

    private static SendMessageToWX.Resp shareAnswer(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // Only errCode is set, and it alone decides what WXEntryActivity does in these tests.
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void shareOpensThePopupAndWeChatsAnswerReportsTheShare() {
        homeLoaded();
        WebActivity web = open();
        String shares = text(web, R.id.tv_share);
        click(web, R.id.tv_share);
        // The most recent popup the app showed, which should be the share panel.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        // The share target is held in UApplication's static fields; it is checked here because
        // WeChat's answer later comes to a separate activity, WXEntryActivity.
        assertEquals(ARTICLE, UApplication.infoId);
        assertEquals("2", UApplication.infoType);
        // performClick returns true only when a click listener is set; choosing WeChat friends
        // must also close the popup.
        assertTrue(popup.getContentView().findViewById(R.id.share_wx_friend).performClick());
        assertFalse(popup.isShowing());

        // WeChat answers a cancelled share: nothing is reported
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        cancelled.onResp(shareAnswer(BaseResp.ErrCode.ERR_USER_CANCEL));
        // The entry activity finishes itself even on a cancel.
        assertTrue(cancelled.isFinishing());
        // server.requested lists the paths the app called; no /learn/share means the cancel was
        // not counted.
        assertFalse(server.requested.contains("/learn/share"));

        // WeChat answers a sent share
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(shareAnswer(BaseResp.ErrCode.ERR_OK));
        // The toast appears at once, before the report to the server, which is awaited below.
        assertEquals("分享成功", toast());
        String shared = String.valueOf(Integer.parseInt(shares) + 1);
        waitFor("share reported", () -> server.requested.contains("/learn/share"));
        waitFor("share counted", () -> shared.equals(article().get("shareQty").getAsString()));
        // A newly opened screen shows the raised share count.
        assertEquals(shared, text(open(), R.id.tv_share));
    }
}
