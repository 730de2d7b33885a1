/*
 * Drives the favourites, exchanges, points and baby screens of the personal tab under Robolectric
 * against the stub server. Each test seeds the signed-in user's data through u1() and u1List
 * first, then opens a screen through the tab and waits for its loading view to go away before
 * reading rows. Paging works on pages of 20: rows() counts data rows, and the next page is asked
 * for by firing the list's scroll listener or by scrolling the points scroll view to its end.
 * Failures come from rerouting an endpoint to throw, after which the test checks the toast and
 * that a later stop asks again.
 */
package com.calleren.ujiabb.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.education.music_detail.MusicDetailActivity;
import com.calleren.ujiabb.home.integral_mall.IntegralMallActivity;
import com.calleren.ujiabb.login.LoginActivity;
import com.calleren.ujiabb.personal_center.baby.BabyActivity;
import com.calleren.ujiabb.personal_center.baby.baby_edit.BabyEditActivity;
import com.calleren.ujiabb.personal_center.exchange.ExchangeActivity;
import com.calleren.ujiabb.personal_center.favorite.FavoriteActivity;
import com.calleren.ujiabb.personal_center.youyou.MoreScrollView;
import com.calleren.ujiabb.personal_center.youyou.YouyouActivity;
import com.calleren.ujiabb.webview.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Favourites, exchanges, points and the baby, each reached from the personal tab. */
public class PersonalListsJobsTest extends PersonalTestCase {

    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, the gap between seeded createTime values, so entry i is i
     * days after T0.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Base timestamp in milliseconds that every seeded createTime is offset from.
     */
    private static final long T0 = 1780000000000L;

    /**
     * ListView wraps its adapter when it has headers or footers, so a loading footer is counted
     * too. Subtracting them gives data rows only: 20 orders plus one footer is 21 - 1 = 20. A null
     * adapter counts as 0, so waitFor can poll before any data arrives.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount()
                - list.getHeaderViewsCount();
    }

    private static View row(ListView list, int pos) {
        // A null convertView builds a fresh row from the adapter's current data, whatever is laid
        // out on screen.
        return list.getAdapter().getView(pos, null, list);
    }

    private static String date(long ms, String format) {
        // Uses the JVM's default time zone and locale, so the expected text is built the same way
        // on any machine.
        return new SimpleDateFormat(format).format(new Date(ms));
    }

    /** Gives u1 `count` points entries of one type ("1" earned, "2" spent), a day apart, oldest first. */
    private void points(String type, String channel, int count) {
        // Counting from 1 gives entry i the point value i and the channel text with i appended.
        // For example, points("1", "收听音频", 3) yields 收听音频1..3 with 1..3 points, and the tests
        // expect the last one, the newest, as row 0.
        for (int i = 1; i <= count; i++) {
            // createTime is sent as a string of milliseconds, not as a number.
            u1List("pointsLog").add(JsonParser.parseString("{\"type\":\"" + type + "\",\"channelText\":\""
                    + channel + i + "\",\"point\":" + i + ",\"createTime\":\"" + (T0 + i * DAY) + "\"}"));
        }
    }

    // ---- favourites ----

    private FavoriteActivity openFavorites() {
        // Category "1" holds m01, n1 and m02, and "2" holds articles 1001 and 1002. The tests see
        // two rows in the first audio category and one (n1) under stories.
        u1().add("favorites", JsonParser.parseString("{\"1\":[\"m01\",\"n1\",\"m02\"],\"2\":[\"1001\",\"1002\"]}"));
        // Menu row 0 is the favourites row.
        tapMenu(openTab(), 0);
        FavoriteActivity fav = follow(main, FavoriteActivity.class);
        // Rows are read only after rl_loading hides; earlier the adapter may still be empty.
        waitFor("favourite audio", () -> !shown(fav, R.id.rl_loading));
        return fav;
    }

    @Test
    public void favouriteAudioByCategoryPlaysOneOrAll() {
        FavoriteActivity fav = openFavorites();
        ListView audio = fav.findViewById(R.id.music_list);
        // Two rows in the first category; the second one is titled 小雨点.
        assertEquals(2, rows(audio));
        assertEquals("小雨点", text(row(audio, 1), R.id.tv_title));
        tap(row(audio, 0));
        // The player is started for a result, which lets the favourites reload when it returns
        // (see the reload test).
        Intent play = shadowOf(fav).getNextStartedActivityForResult().intent;
        assertEquals(MusicDetailActivity.class.getName(), play.getComponent().getClassName());
        // pos is the tapped row index, and list carries every row of the category shown.
        assertEquals(0, play.getIntExtra("pos", -1));
        assertEquals(2, ((java.util.List<?>) play.getSerializableExtra("list")).size());

        click(fav, R.id.text_story);
        // A category switch reloads the list; music_data_load is the view that marks that load.
        waitFor("stories", () -> !shown(fav, R.id.music_data_load));
        assertEquals(1, rows(audio));
        click(fav, R.id.play_all_btn);
        play = shadowOf(fav).getNextStartedActivity();
        // Play all in the story category passes the first id n1, type 2 and the isAll flag instead
        // of a position.
        assertTrue(play.getBooleanExtra("isAll", false));
        assertEquals("n1", play.getStringExtra("infoId"));
        assertEquals(2, play.getIntExtra("type", 0));

        click(fav, R.id.text_ancient);
        // An empty category shows rl_no_date, and play all then only shows a toast.
        waitFor("no ancient stories", () -> shown(fav, R.id.rl_no_date));
        click(fav, R.id.play_all_btn);
        assertEquals("当前分类下没有音频", toast());
    }

    @Test
    public void favouriteArticlesOpenTheArticle() {
        FavoriteActivity fav = openFavorites();
        click(fav, R.id.article_tab);
        assertTrue(shown(fav, R.id.favorite_article_layout));
        ListView articles = fav.findViewById(R.id.article_list);
        // Articles load on their own request after the tab switch, so the test waits for both
        // rows.
        waitFor("articles", () -> rows(articles) == 2);
        View first = row(articles, 0);
        // Row 0 is 1002, the later id in the seeded array.
        assertEquals("孕妈妈每天该喝多少牛奶", text(first, R.id.tv_item_title));
        assertEquals("14", text(first, R.id.tv_like));
        tap(first.findViewById(R.id.ll_item));
        Intent read = shadowOf(fav).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1002", read.getStringExtra("infoId"));
    }

    @Test
    public void aReusedArticleRowWithoutAPictureDropsTheOldOne() {
        // Blanking the first server article's cloudUrl leaves row 1 without a picture, while row 0
        // (1002) still has one.
        server.array("know", "articles").get(0).getAsJsonObject().addProperty("cloudUrl", "");
        FavoriteActivity fav = openFavorites();
        ListView articles = fav.findViewById(R.id.article_list);
        waitFor("articles", () -> rows(articles) == 2);
        View reused = row(articles, 0);
        ImageView picture = reused.findViewById(R.id.iv_theme);
        // The picture loads asynchronously, so the row must hold it before it is recycled.
        waitFor("picture of 1002", () -> picture.getDrawable() != null);
        // Passing the old view as convertView is what ListView recycling does. The adapter must
        // clear the earlier bitmap or it would stay on the reused row.
        articles.getAdapter().getView(1, reused, articles);
        assertEquals("孕早期补充叶酸的正确方法", text(reused, R.id.tv_item_title));
        assertNull(picture.getDrawable());
    }

    @Test
    public void favouritesReloadAfterTheyChangeElsewhereAndReopenOnTheFirstCategory() {
        FavoriteActivity fav = openFavorites();
        ListView audio = fav.findViewById(R.id.music_list);
        tap(row(audio, 0));
        Intent play = shadowOf(fav).getNextStartedActivityForResult().intent;
        // In the player the user takes m02 out of the favourites: the list reloads without it.
        u1().getAsJsonObject("favorites").getAsJsonArray("1").remove(2);
        // Changing the server data before sending result code 2 back makes the reload visible: one
        // row is left instead of two.
        shadowOf(fav).receiveResult(play, 2, new Intent());
        waitFor("audio reloaded", () -> rows(audio) == 1 && "小雨点".equals(text(row(audio, 0), R.id.tv_title)));

        // The category picked last time is not kept: the screen opens again on the first one.
        click(fav, R.id.text_story);
        waitFor("stories", () -> !shown(fav, R.id.music_data_load));
        // Finishing and reopening through the same tab fragment checks that the category choice is
        // not carried to the new screen.
        fav.finish();
        tapMenu((PerCenterFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PerCenterFragment).findFirst().get(), 0);
        FavoriteActivity again = follow(main, FavoriteActivity.class);
        ListView againAudio = again.findViewById(R.id.music_list);
        waitFor("favourite audio", () -> !shown(again, R.id.rl_loading));
        // Row 0 is first-category audio again, not the story n1.
        assertEquals("小雨点", text(row(againAudio, 0), R.id.tv_title));
    }

    // ---- exchanges ----

    @Test
    public void exchangesArePagedAndATrackingNumberIsCopied() {
        // 22 orders fill one full page of 20 plus a second page of 2. Only the newest, o22, has a
        // tracking number.
        for (int i = 1; i <= 22; i++) {
            u1List("orders").add(JsonParser.parseString("{\"orderId\":\"u1-o" + i + "\",\"infoId\":\"p1\",\"title\":\"商品"
                    + i + "\",\"imagePath\":\"$BASE/img/mall-p1.png\",\"qty\":2,\"points\":\"200\",\"createTime\":\""
                    + (T0 + i * DAY) + "\",\"trackingNo\":\"" + (i == 22 ? "SF100022" : "") + "\"}"));
        }
        // Menu row 2 opens the exchange list.
        tapMenu(openTab(), 2);
        ExchangeActivity exchanges = follow(main, ExchangeActivity.class);
        ListView list = exchanges.findViewById(R.id.lv_exchange);
        waitFor("first page", () -> !shown(exchanges, R.id.rl_loading));
        // The first page stops at 20 rows even though 22 exist.
        assertEquals(20, rows(list));
        View newest = row(list, 0);
        assertEquals("商品22", text(newest, R.id.tv_title));
        // qty 2 is shown as 兑换2件.
        assertEquals("兑换2件", text(newest, R.id.tv_qty));
        assertEquals("200", text(newest, R.id.tv_points));
        assertEquals(date(T0 + 22 * DAY, "yyyy-MM-dd"), text(newest, R.id.tv_exchange_time));

        // A fling to the end: the list stops there and asks for the next page.
        list.smoothScrollToPosition(19);
        // Idling two seconds lets the smooth scroll finish and the list go idle at its end, which
        // is the stop that triggers paging.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // 20 + 2 rows once the second page is appended.
        waitFor("second page", () -> rows(list) == 22);
        // The last row is the oldest order, so the order runs newest first across pages.
        assertEquals("商品1", text(row(list, 21), R.id.tv_title));

        tap(newest.findViewById(R.id.tv_odd_numbers_btn));
        // The tracking dialog shows the number. Its copy button puts it on the clipboard, shows a
        // toast and dismisses the dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SF100022", text(dialog.getWindow().getDecorView(), R.id.tv_number));
        tap(dialog.findViewById(R.id.btn_copy));
        assertEquals("已复制！", toast());
        ClipboardManager clip = (ClipboardManager) exchanges.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF100022", clip.getText().toString());
        assertFalse(dialog.isShowing());

        // Row 1 is 商品21, whose trackingNo is empty, so the number section is hidden.
        tap(row(list, 1).findViewById(R.id.tv_odd_numbers_btn));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.have_number).getVisibility());
    }

    @Test
    public void aListStoppingTwiceAtItsEndAsksForTheNextPageOnce() {
        for (int i = 1; i <= 22; i++) {
            u1List("orders").add(JsonParser.parseString("{\"orderId\":\"u1-o" + i + "\",\"title\":\"商品" + i
                    + "\",\"qty\":1,\"points\":\"100\",\"createTime\":\"" + (T0 + i * DAY) + "\",\"trackingNo\":\"\"}"));
        }
        tapMenu(openTab(), 2);
        ExchangeActivity exchanges = follow(main, ExchangeActivity.class);
        ListView list = exchanges.findViewById(R.id.lv_exchange);
        waitFor("first page", () -> !shown(exchanges, R.id.rl_loading));
        // setSelection(19) brings the last row of the first page into view before the stop events.
        list.setSelection(19);
        idle();
        // The user stops at the end, moves a little and stops there again before the page has come.
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Waiting for at least 22 rows lets a duplicated page show up as extra rows.
        waitFor("second page", () -> rows(list) >= 22);
        // The condition never holds, so this just keeps idling for 300 ms to let any second reply
        // land. Exactly 22 rows then proves only one page was asked for.
        stubserver.Host.idleUntil(() -> false, 300);
        assertEquals(22, rows(list));
        assertEquals("商品1", text(row(list, 21), R.id.tv_title));
    }

    @Test
    public void laterPagesThatFailAreToldAndAskedForAgainAtTheEnd() {
        // 21 orders leave exactly one row for a second page, which will fail.
        for (int i = 1; i <= 21; i++) {
            u1List("orders").add(JsonParser.parseString("{\"orderId\":\"u1-o" + i + "\",\"title\":\"商品" + i + "\"}"));
        }
        tapMenu(openTab(), 2);
        ExchangeActivity exchanges = follow(main, ExchangeActivity.class);
        waitFor("first page", () -> !shown(exchanges, R.id.rl_loading));
        // The favourite audio list, 21 rows of one category, pages the same way.
        JsonArray audio = new JsonArray();
        for (int i = 0; i < 21; i++) {
            audio.add("m01");
        }
        u1().add("favorites", new JsonObject());
        u1().getAsJsonObject("favorites").add("1", audio);
        // Built directly rather than through the tab, so both screens stay alive side by side.
        FavoriteActivity fav = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitFor("favourite audio", () -> !shown(fav, R.id.rl_loading));
        // The routes are changed only after both first pages have loaded, so only later pages
        // fail.
        server.route("/me/getUserOrder", r -> {
            throw new RuntimeException("down");
        });
        server.route("/me/getUserFavoriteAudio", r -> {
            throw new RuntimeException("down");
        });
        for (ListView list : new ListView[]{exchanges.findViewById(R.id.lv_exchange), fav.findViewById(R.id.music_list)}) {
            assertEquals(20, rows(list));
            // Two stops per list check that a failed page does not block the next request.
            for (int stop = 0; stop < 2; stop++) {
                // The user stops at the end; the failed page is told and the next stop asks again.
                int asked = server.requested.size();
                list.setSelection(19);
                idle();
                ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                // Both a new request and the network error toast are required.
                waitFor("failure told", () -> server.requested.size() > asked && "网络错误，请稍后重试".equals(toast()));
                // Clearing the toast makes the second stop's check see a new toast, not the first
                // one.
                ShadowToast.reset();
            }
        }
    }

    // ---- points ----

    private YouyouActivity openPoints() {
        // The points screen opens from the header's youyou_layout, not from a menu row.
        tap(openTab().getView().findViewById(R.id.youyou_layout));
        YouyouActivity screen = follow(main, YouyouActivity.class);
        // the earned and the spent list come in replies of their own
        waitFor("both lists", () -> !shown(screen, R.id.rl_loading)
                && (rows(screen.findViewById(R.id.lv_xiaohao)) > 0 || shown(screen, R.id.ll_not_have_data)));
        return screen;
    }

    /** Scrolls the points screen to its end, which asks for the shown list's next page. */
    private static void scrollToEnd(YouyouActivity screen) {
        // Paging here is driven by the enclosing scroll view, not by the lists.
        MoreScrollView scroll = screen.findViewById(R.id.scrollview_id);
        idle();
        // View.scrollTo reports a change only when the position moves, so the view first goes to
        // the top, then far past the bottom, where it is clamped to the end.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        idle();
    }

    @Test
    public void pointsShowTheEarnedAndSpentListsTheRulesAndTheMall() {
        // Three earned and two spent entries, each shorter than a page.
        points("1", "收听音频", 3);
        points("2", "兑换商品", 2);
        YouyouActivity screen = openPoints();
        // The balance comes from the user summary, 500, not from summing the seeded entries.
        assertEquals("500", text(screen, R.id.tv_point));
        ListView earned = screen.findViewById(R.id.lv_huode);
        assertEquals(3, rows(earned));
        assertEquals("收听音频3", text(row(earned, 0), R.id.tv_listener));
        assertEquals("3", text(row(earned, 0), R.id.tv_jifen));
        // The earned list formats times with dots, the spent list with dashes; both take the
        // entry's own createTime.
        assertEquals(date(T0 + 3 * DAY, "yyyy.MM.dd HH:mm"), text(row(earned, 0), R.id.tv_listener_time));

        // The tabs swap which list container is visible.
        click(screen, R.id.xiaohao_tab);
        assertTrue(shown(screen, R.id.rl_xiaohao));
        assertFalse(shown(screen, R.id.rl_huode));
        ListView spent = screen.findViewById(R.id.lv_xiaohao);
        assertEquals(2, rows(spent));
        assertEquals("兑换商品2", text(row(spent, 0), R.id.tv_duihuan));
        assertEquals(date(T0 + 2 * DAY, "yyyy-MM-dd HH:mm"), text(row(spent, 0), R.id.tv_duihuan_time));

        // The rules page replaces the scroll view until back is pressed.
        click(screen, R.id.ll_guize);
        assertTrue(shown(screen, R.id.guize_layout));
        assertFalse(shown(screen, R.id.scrollview_id));
        click(screen, R.id.back_btn);
        assertTrue(shown(screen, R.id.scrollview_id));
        click(screen, R.id.btn_to_shopping);
        assertEquals(IntegralMallActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pointsListsPageToTheirEnd() {
        // 23 earned (20 + 3) and 21 spent (20 + 1) give each list a short second page.
        points("1", "阅读文章", 23);
        points("2", "兑换商品", 21);
        YouyouActivity screen = openPoints();
        ListView earned = screen.findViewById(R.id.lv_huode);
        assertEquals(20, rows(earned));
        scrollToEnd(screen);
        // Scrolling to the end while the earned tab shows asks only for the earned list's next
        // page.
        waitFor("earned page 2", () -> rows(earned) == 23);
        assertEquals("阅读文章1", text(row(earned, 22), R.id.tv_listener));

        click(screen, R.id.xiaohao_tab);
        ListView spent = screen.findViewById(R.id.lv_xiaohao);
        assertEquals(20, rows(spent));
        scrollToEnd(screen);
        waitFor("spent page 2", () -> rows(spent) == 21);
        // Past the end an empty page comes: the rows stay.
        int asked = server.requested.size();
        scrollToEnd(screen);
        waitFor("empty page", () -> server.requested.size() > asked);
        // Keeps idling for 200 ms so the empty reply is fully handled before the checks.
        stubserver.Host.idleUntil(() -> false, 200);
        assertTrue(shown(screen, R.id.lv_xiaohao));
        assertFalse(shown(screen, R.id.ll_not_have_data));
        assertEquals(21, rows(spent));
        // An empty page keeps the 21 rows, shows no empty view and removes the loading footer.
        assertEquals(0, spent.getFooterViewsCount());
    }

    @Test
    public void pointsListsThatFailAreToldAndEndTheirLoading() {
        // 21 spent entries give a second page to fail on.
        points("2", "兑换商品", 21);
        YouyouActivity screen = openPoints();
        click(screen, R.id.xiaohao_tab);
        ListView spent = screen.findViewById(R.id.lv_xiaohao);
        // A next page that fails is told, drops its footer, and the next scroll asks again.
        server.route("/me/getUserPoints", r -> {
            throw new RuntimeException("down");
        });
        scrollToEnd(screen);
        // A failed page must remove its footer; otherwise the list would look like it is still
        // loading.
        waitFor("failure told", () -> "网络错误，请稍后重试".equals(toast()) && spent.getFooterViewsCount() == 0);
        int asked = server.requested.size();
        scrollToEnd(screen);
        waitFor("asked again", () -> server.requested.size() > asked);
        // First pages that fail, or come as something else than the lists, take the loading down.
        YouyouActivity failed = Robolectric.buildActivity(YouyouActivity.class).setup().get();
        waitFor("loading ends", () -> !shown(failed, R.id.rl_loading));
        // A plain string reply instead of lists must end the loading too.
        server.route("/me/getUserPoints", r -> "维护中");
        YouyouActivity malformed = Robolectric.buildActivity(YouyouActivity.class).setup().get();
        waitFor("loading ends", () -> !shown(malformed, R.id.rl_loading));
        // An ended session on the earned list alone signs the user out.
        server.route("/me/getUserPoints", r -> {
            // Only the earned request (pointType "1") fails with the ended session; the spent one
            // returns listOf(null).
            if ("1".equals(r.param("pointType"))) {
                throw new stubserver.StubServer.Fail("10030", "登录已失效，请重新登录");
            }
            return stubserver.StubServer.listOf(null);
        });
        Robolectric.buildActivity(YouyouActivity.class).setup();
        // The login screen is started from the application context, so the check peeks on the
        // application's shadow.
        waitFor("login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    // ---- baby ----

    @Test
    public void babyProfileIsShownAndEdited() {
        // Menu row 1 is the baby row; with a seeded baby it opens the profile.
        tapMenu(openTab(), 1);
        BabyActivity baby = follow(main, BabyActivity.class);
        waitFor("baby", () -> shown(baby, R.id.home_layout));
        assertEquals("小米", text(baby, R.id.tv_name));
        assertEquals("2026-06-01", text(baby, R.id.tv_birthday));
        // The seeded gender shows as 小王子.
        assertEquals("小王子", text(baby, R.id.tv_gender));

        click(baby, R.id.btn_edit);
        // The intent is kept so the editor's result can be handed back to the profile.
        Intent opened = shadowOf(baby).peekNextStartedActivity();
        BabyEditActivity edit = follow(baby, BabyEditActivity.class);
        assertEquals("小米", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_name)).setText("米粒");
        // Choosing girl stores gender 2, which the profile later shows as 小公主.
        click(edit, R.id.btn_girl);
        click(edit, R.id.btn_confirm);
        waitFor("saved", edit::isFinishing);
        assertEquals("米粒", u1().getAsJsonObject("baby").get("nickname").getAsString());
        assertEquals(2, u1().getAsJsonObject("baby").get("gender").getAsInt());
        // Passing the editor's result code and intent back makes the profile redraw from them.
        shadowOf(baby).receiveResult(opened, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("米粒", text(baby, R.id.tv_name));
        assertEquals("小公主", text(baby, R.id.tv_gender));
    }

    @Test
    public void babyLoadOrSaveThatFailsIsTold() {
        // The load fails from the start, so the profile screen never gets data.
        server.route("/me/getUserBaby", r -> {
            throw new RuntimeException("down");
        });
        tapMenu(openTab(), 1);
        BabyActivity baby = follow(main, BabyActivity.class);
        // The toast appears and the loading view still hides.
        waitFor("failure told", () -> "网络错误，请稍后重试".equals(toast()) && !shown(baby, R.id.rl_loading));

        // The editor opens even after a failed load.
        click(baby, R.id.btn_edit);
        BabyEditActivity edit = follow(baby, BabyEditActivity.class);
        ((android.widget.TextView) edit.findViewById(R.id.tv_birthday)).setText("2026-03-05");
        server.route("/me/updUserBaby", r -> {
            // A server refusal shows its message in the toast as sent.
            throw new stubserver.StubServer.Fail("4104", "请选择宝宝性别");
        });
        click(edit, R.id.btn_confirm);
        waitFor("refusal told", () -> "请选择宝宝性别".equals(toast()));
        server.route("/me/updUserBaby", r -> {
            throw new RuntimeException("down");
        });
        click(edit, R.id.btn_confirm);
        waitFor("failure told", () -> "网络错误，请稍后重试".equals(toast()));
        // The editor stays open after both failures, keeping the entered data.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void userWithoutABabyEntersOneFromTheMenu() {
        // Without a baby, menu row 1 goes straight to the editor, with from set to "0".
        u1().remove("baby");
        PerCenterFragment tab = openTab();
        tapMenu(tab, 1);
        Intent opened = shadowOf(main).peekNextStartedActivity();
        BabyEditActivity edit = follow(main, BabyEditActivity.class);
        assertEquals("0", opened.getStringExtra("from"));
        // Saving with no birthday is refused on the device.
        click(edit, R.id.btn_confirm);
        assertEquals("请选择正确的出生日期", toast());

        click(edit, R.id.tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A date in the future is refused with a toast, and the birthday field is left empty.
        picker.updateDate(2099, 0, 1);
        tap(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("宝宝尚未出生哦，请选择正确的出生日期！", toast());
        assertEquals("", text(edit, R.id.tv_birthday));
        click(edit, R.id.tv_birthday);
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is March, giving 2026-03-05.
        picker.updateDate(2026, 2, 5);
        tap(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        ((EditText) edit.findViewById(R.id.et_name)).setText("豆豆");
        click(edit, R.id.btn_confirm);
        waitFor("saved", edit::isFinishing);
        // The editor finishes with result code 2, the same code the tab gets back below.
        assertEquals(2, shadowOf(edit).getResultCode());
        assertEquals("2026-03-05", u1().getAsJsonObject("baby").get("birthday").getAsString());

        // Back on the tab the menu now opens the baby's profile.
        shadowOf(main).receiveResult(opened, 2, shadowOf(edit).getResultIntent());
        // After that result, the same menu row opens BabyActivity instead of the editor.
        tapMenu(tab, 1);
        assertEquals(BabyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
