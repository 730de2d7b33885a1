/*
 * Drives the know screens (search, theme list, comments, Q&A detail and the know tab) through
 * Robolectric against the HTTP server in `server`, checking paging, empty answers, reloads after
 * returning, replies, the handed-back comment count and answers that arrive late. Each test builds
 * an activity, waits with waitFor until asked() shows the expected request count and the adapter
 * shows the expected rows, then compares the rows with the seed data read through seed(). Blocks
 * synchronized on `server` keep its answers back until the block ends, so several requests can be
 * sent before any of them is answered.
 */
package com.calleren.ujiabb.mum_know;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.education.enlighten.EnlightenActivity;
import com.calleren.ujiabb.login.LoginActivity;
import com.calleren.ujiabb.mum_know.inquiry.InquiryActivity;
import com.calleren.ujiabb.mum_know.inquiry.InquiryDetailActivity;
import com.calleren.ujiabb.mum_know.search.SearchActivity;
import com.calleren.ujiabb.mum_know.search.SearchPresenterImp;
import com.calleren.ujiabb.mum_know.theme.ReviewPresenterImp;
import com.calleren.ujiabb.mum_know.theme.ReviewsActivity;
import com.calleren.ujiabb.mum_know.theme.ThemeListActivity;
import com.calleren.ujiabb.mum_know.theme.ThemePresenterImp;
import com.calleren.ujiabb.webview.WebViewActivity;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

/** The rules the know jobs rest on: paging, empty results, reloads, replies, the comment count, late answers. */
public class KnowRulesTest extends KnowTestCase {

    @Test
    public void searchPagingContinuesAtTheRowsShownWithNoRowSkippedOrRepeated() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recy_search);
        // Search asks for 30 rows per page, so the first page fills exactly 30 rows.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 30);
        // Scrolling to the end again while the second page is still unanswered must not send a
        // third request for the same page.
        scrollAgainWhileThePageLoads(list);
        // The seed holds 34 articles: 30 on the first page plus 4 on the second, and exactly two
        // getInfo requests.
        waitFor("second page", () -> asked("/know/getInfo") == 2 && list.getAdapter().getItemCount() == 34);
        // With "" as the value, seed() gives every article title in seed order, so equality shows
        // each row appears once and in order.
        assertEquals(seed("articles", "title", "", "title"), rows(list, R.id.tv_title));
    }

    @Test
    public void searchWithNoMatchShowsNoRows() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recy_search);
        waitFor("articles on open", () -> list.getAdapter().getItemCount() == 30);
        // Only the IME search action starts the query, so typing alone sends nothing; the second
        // getInfo request is the one for this query.
        type(search, R.id.et_search, "恐龙");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("answer", () -> asked("/know/getInfo") == 2);
        waitFor("no rows", () -> list.getAdapter().getItemCount() == 0);
        // The loading overlay must be hidden even when the answer has no rows.
        assertEquals(View.GONE, search.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void returningFromAnArticleShowsTheFirstPageOnceWithFreshCounts() throws Exception {
        // The theme list is filtered by categoryId "2" and asks for pages of 10.
        ThemeListActivity theme = Robolectric.buildActivity(ThemeListActivity.class,
                new Intent().putExtra("categoryId", "2").putExtra("themeTitle", "宝宝喂养")).setup().get();
        RecyclerView list = theme.findViewById(R.id.rv_them);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        // The row opens the article for a result, so the list can reload when the article screen
        // closes.
        tap(row(list, 0).findViewById(R.id.ll_item));
        Intent article = shadowOf(theme).getNextStartedActivityForResult().intent;
        assertEquals("1013", article.getStringExtra("infoId"));
        // Raising commentQty on the server means the count shown after returning can only come
        // from a fresh request.
        article("1013").addProperty("commentQty", "4");

        // Handing back RESULT_OK is what makes the theme list reload.
        shadowOf(theme).receiveResult(article, Activity.RESULT_OK, new Intent());
        waitFor("fresh count", () -> list.getAdapter().getItemCount() > 0
                && "4".equals(text(row(list, 0), R.id.tv_reviews)));
        // Exactly the first 10 titles of category 2 must remain: the reload replaced the page and
        // did not append it to the old rows.
        assertEquals(seed("articles", "categoryId", "2", "title").subList(0, 10), rows(list, R.id.tv_item_title));
    }

    @Test
    public void bannersOpenAPageOrACourseOrNothing() {
        View tab = knowTab();
        Activity main = (Activity) tab.getContext();
        // The banner view's first child is its ViewPager; instantiateItem builds each page's view
        // directly, so all three can be tapped without swiping.
        ViewPager pager = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner_view)).getChildAt(0);
        View[] banners = new View[3];
        for (int i = 0; i < 3; i++) {
            banners[i] = (View) pager.getAdapter().instantiateItem(pager, i);
        }
        // Each banner kind opens something different: a web page built from the server base plus a
        // path, a course screen opened on tab 2, or nothing at all for the third.
        tap(banners[0]);
        Intent page = next(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.base() + "/open/know-nutrition", page.getStringExtra("url"));
        assertEquals("孕期营养专题", page.getStringExtra("title"));
        tap(banners[1]);
        Intent course = next(main);
        assertEquals(EnlightenActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("r2", course.getStringExtra("infoId"));
        assertEquals(2, course.getIntExtra("showTab", 0));
        assertFalse(banners[2].hasOnClickListeners());
    }

    /**
     * Logs in first because posting a comment needs a session; the wait needs exactly one
     * getComment request and `shown` rows, so the rows come from that single answer.
     */
    private ReviewsActivity comments(String infoId, int shown) {
        startLoggedIn();
        ReviewsActivity reviews = Robolectric.buildActivity(ReviewsActivity.class,
                new Intent().putExtra("infoId", infoId)).setup().get();
        waitFor("comments", () -> asked("/know/getComment") == 1
                && ((RecyclerView) reviews.findViewById(R.id.rv_reviews)).getAdapter().getItemCount() == shown);
        return reviews;
    }

    private void send(ReviewsActivity reviews, String words, int shownAfter) {
        // Recording the count before sending lets the wait prove that posting was followed by a
        // new list request, and not just that the old list still has rows.
        long before = asked("/know/getComment");
        type(reviews, R.id.et_content, words);
        click(reviews, R.id.btn_send);
        RecyclerView list = reviews.findViewById(R.id.rv_reviews);
        waitFor("list again", () -> asked("/know/getComment") > before && list.getAdapter().getItemCount() == shownAfter);
    }

    @Test
    public void replyGoesToTheTappedCommenterAndOnlyOnce() {
        ReviewsActivity reviews = comments("1001", 2);
        RecyclerView list = reviews.findViewById(R.id.rv_reviews);
        // Tapping reply on row 1 names that commenter in the input hint and makes the next post a
        // reply to them.
        tap(row(list, 1).findViewById(R.id.ll_reply));
        assertEquals("回复糖糖妈", ((EditText) reviews.findViewById(R.id.et_content)).getHint().toString());
        send(reviews, "我吃的是普通叶酸片", 3);
        // The new comment is expected at the top of the reloaded list.
        View reply = row(list, 0);
        assertEquals("小米妈妈", text(reply, R.id.tv_reply_name));
        assertEquals("糖糖妈", text(reply, R.id.tv_reply_to_name));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.tv_reply_text).getVisibility());
        JsonArray all = server.array("know", "comments");
        // The stored comment goes to the tapped commenter's user id, u9.
        assertEquals("u9", all.get(all.size() - 1).getAsJsonObject().get("receiverUserId").getAsString());

        // A second post without tapping reply must be a plain comment: the reply target is cleared
        // after one post, so the receiver is empty and the reply text is hidden.
        send(reviews, "谢谢分享", 4);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_reply_text).getVisibility());
        assertEquals("", all.get(all.size() - 1).getAsJsonObject().get("receiverUserId").getAsString());
    }

    @Test
    public void articleWithoutCommentsShowsTheEmptyMarkAndTheBackKeyHandsBackTheCount() throws Exception {
        // Article 1002 has no comments, so zero rows are expected.
        ReviewsActivity reviews = comments("1002", 0);
        // no rows is also how the list starts: the empty mark tells that the answer came
        waitFor("empty mark", () -> reviews.findViewById(R.id.iv_no_reviews).getVisibility() == View.VISIBLE);
        // The back key finishes with RESULT_OK and hands back the count as the string "0", which
        // is what the theme list reads to refresh its row.
        reviews.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(reviews).getResultCode());
        assertEquals("0", shadowOf(reviews).getResultIntent().getStringExtra("reviewsCount"));
    }

    @Test
    public void emptyCommentIsRefusedAndAnExpiredLoginGoesToLogin() {
        ReviewsActivity reviews = comments("1001", 2);
        // An empty comment is refused on the device with a toast, and no addComment request is
        // sent.
        click(reviews, R.id.btn_send);
        assertEquals("请先填写评论内容", toast());
        assertEquals(0, asked("/know/addComment"));

        // Clearing the server's sessions makes the next post fail as logged out, so the app starts
        // LoginActivity from the application context with relogin "1".
        server.sessions.clear();
        type(reviews, R.id.et_content, "还在吗");
        click(reviews, R.id.btn_send);
        waitFor("login", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("relogin"));
        // The stored comments stay at their seed count of three, so the refused post was never
        // saved.
        assertEquals(3, server.array("know", "comments").size());
    }

    @Test
    public void qaDetailOfAMissingEntryShowsTheError() {
        // Info id 9999 is not in the seed, so the detail request fails; the error toast must show
        // and the loading overlay must close.
        InquiryDetailActivity detail = Robolectric.buildActivity(InquiryDetailActivity.class,
                new Intent().putExtra("infoId", "9999")).setup().get();
        waitFor("error", () -> "网络异常".equals(toast()));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void aFailedKnowHomeIsShown() {
        // Making the home route throw turns the know home request into a failure, which must end
        // in the network error toast.
        server.route("/know/getKnowHome", r -> {
            throw new IllegalStateException("down");
        });
        startLoggedIn();
        waitFor("error", () -> "网络异常".equals(toast()));
    }

    @Test
    public void answersThatComeAfterTheScreenIsClosedAreDropped() {
        ReviewsActivity reviews = comments("1001", 2);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ThemeListActivity theme = Robolectric.buildActivity(ThemeListActivity.class,
                new Intent().putExtra("categoryId", "1")).setup().get();
        // Search and the theme list each send one getInfo request when they open.
        waitFor("both lists asked", () -> asked("/know/getInfo") == 2);
        int before = server.requested.size();
        synchronized (server) { // the stand-in answers once every view is gone
            // Six requests are sent while the server holds its answers: one from each destroyed
            // Q&A screen and one from each presenter call; every presenter is detached before it
            // can be answered.
            Robolectric.buildActivity(InquiryActivity.class).setup().destroy();
            Robolectric.buildActivity(InquiryDetailActivity.class, new Intent().putExtra("infoId", "q1")).setup().destroy();
            ReviewPresenterImp review = new ReviewPresenterImp(reviews);
            review.getReviews("1001", 0, 15);
            review.postReview("晚到的评论", "1001", "");
            review.detachView();
            SearchPresenterImp searching = new SearchPresenterImp(search);
            searching.getData("0", "", 0, 30);
            searching.detachView();
            ThemePresenterImp themes = new ThemePresenterImp(theme);
            themes.getData("1", "", 0, 10);
            themes.detachView();
        }
        // Waits until all six requests have reached the server and OkHttp has no call left
        // running; running the main looper then delivers every late callback to detached
        // presenters and destroyed screens, and the test fails if any of them touches a view.
        waitFor("answers", () -> server.requested.size() == before + 6
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyAnswersToCommentsShowTheError() throws Exception {
        ReviewsActivity reviews = comments("1001", 2);
        // A local server on a free port (0) answers 200 with no body (-1), so both the post and
        // the list get an empty answer.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        // The app reads its server address from this property, so the next requests go to the
        // empty server; the finally block points it back and stops that server.
        System.setProperty("ujiabb.server", "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            type(reviews, R.id.et_content, "还在吗");
            click(reviews, R.id.btn_send);
            waitFor("post error", () -> "网络异常，请稍后重试".equals(toast()));
            // Clearing toasts lets the second wait see only the toast from the newly opened list.
            ShadowToast.reset();
            Robolectric.buildActivity(ReviewsActivity.class, new Intent().putExtra("infoId", "1001")).setup();
            waitFor("list error", () -> "网络异常，请稍后重试".equals(toast()));
        } finally {
            System.setProperty("ujiabb.server", server.base());
            empty.stop(0);
        }
    }

    @Test
    public void aRowReusedForACommenterWithoutAPictureDropsTheLastPicture() {
        // One comment loses its picture address; the test expects that commenter at adapter
        // position 1.
        server.array("know", "comments").get(0).getAsJsonObject().addProperty("cloudUrl", "");
        RecyclerView list = comments("1001", 2).findViewById(R.id.rv_reviews);
        // A holder made and bound by hand, outside layout, is bound twice to copy how RecyclerView
        // reuses a row.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        ImageView avatar = holder.itemView.findViewById(R.id.riv_avatar_reply);
        Drawable initial = avatar.getDrawable();
        list.getAdapter().bindViewHolder(holder, 0);
        // Binding position 0 loads a picture, which arrives after a delay, so the wait is for a
        // drawable other than the placeholder.
        waitFor("picture", () -> avatar.getDrawable() != null && avatar.getDrawable() != initial);
        Drawable picture = avatar.getDrawable();
        list.getAdapter().bindViewHolder(holder, 1);
        assertNotNull(avatar.getDrawable());
        // Rebinding to a commenter without a picture must replace the previous picture, not keep
        // it.
        assertNotSame("the last commenter's picture stays", picture, avatar.getDrawable());
    }
}
