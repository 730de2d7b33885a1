/*
 * Exercises each job of the know tab, starting from the main screen of a signed-in user, against
 * the stub server's seeded articles, questions and comments. Shared KnowTestCase helpers find the
 * tab, tap views, follow started activities and read list rows as texts. Expected lists are often
 * built from the same seed with seed(...), so a test checks that the screen shows every matching
 * seed entry, in order. Paging is checked by counts: a first page of 10, then the rest after
 * scrolling, with the number of requests to a path read through asked().
 */
package com.calleren.ujiabb.mum_know;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.calleren.ujiabb.PlayMusicService;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.education.music_detail.MusicDetailActivity;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.mum_know.inquiry.InquiryActivity;
import com.calleren.ujiabb.mum_know.inquiry.InquiryDetailActivity;
import com.calleren.ujiabb.mum_know.search.SearchActivity;
import com.calleren.ujiabb.mum_know.theme.ReviewsActivity;
import com.calleren.ujiabb.mum_know.theme.ThemeListActivity;
import com.calleren.ujiabb.webview.WebActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** One test for each job of the know tab, from the main screen as a signed-in user reaches it. */
public class KnowJobsTest extends KnowTestCase {

    @Test
    public void knowTabShowsBannersThemesAndHotTopics() {
        View tab = knowTab();
        // The banner pager is the first child of the banner container, with one page per seeded
        // banner.
        ViewPager pager = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView themes = tab.findViewById(R.id.rv_know_theme);
        // Theme cards appear in seed order.
        assertEquals(Arrays.asList("孕期营养", "宝宝喂养", "产后恢复"), rows(themes, R.id.tv_title));
        ViewGroup hot = tab.findViewById(R.id.ll_hot_topic);
        assertEquals(2, hot.getChildCount());
        assertEquals("宝宝睡眠", text(hot.getChildAt(0), R.id.tv_title));
        // Hot topic descriptions are prefixed with the #热议# tag and two spaces.
        assertEquals("#热议#  睡得好，长得快。", text(hot.getChildAt(0), R.id.tv_desc));
        // Nothing is playing yet, so the playing indicator is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.playing_anim).getVisibility());
    }

    @Test
    public void questionAndExpertEntriesOpenTheQaList() {
        View tab = knowTab();
        Activity main = (Activity) tab.getContext();
        tap(tab.findViewById(R.id.iv_question));
        assertEquals(InquiryActivity.class.getName(), next(main).getComponent().getClassName());
        // No WeChat under test: the expert entry falls back to the same list.
        tap(tab.findViewById(R.id.iv_pro));
        assertEquals(InquiryActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void playingIndicatorOpensTheTrackPlaying() {
        String url = server.base() + "/media/a1.wav";
        // Registers the stub server's file with Robolectric's media player as a 60000 ms track
        // with no preparation delay, so playback can start without real audio.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Track built from JSON with only its id, title and file source set.
        MusicListEntity.DataBean.ListBean track = new Gson().fromJson(
                "{\"infoId\":\"a1\",\"title\":\"摇篮曲\",\"fileSrc\":\"" + url + "\"}", MusicListEntity.DataBean.ListBean.class);
        PlayMusicService player = UApplication.playService;
        // The shared service gets a one-track list and index 0 before playSingle, so the indicator
        // has a playing track to point at.
        player.initData(Collections.singletonList(track));
        PlayMusicService.curIndex = 0;
        player.playSingle();
        waitFor("playing", player::isPlaying);

        View tab = knowTab();
        View indicator = tab.findViewById(R.id.playing_anim);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        tap(indicator);
        Intent open = next((Activity) tab.getContext());
        assertEquals(MusicDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen gets index 0, isContinue true and the one-track list, so it takes over
        // the current track.
        assertEquals(0, open.getIntExtra("pos", -1));
        assertTrue(open.getBooleanExtra("isContinue", false));
        assertEquals(1, ((List<?>) open.getSerializableExtra("list")).size());
    }

    @Test
    public void qaListSwitchesTabsAndPages() {
        View tab = knowTab();
        tap(tab.findViewById(R.id.iv_question));
        InquiryActivity qa = follow((Activity) tab.getContext(), InquiryActivity.class);
        RecyclerView list = qa.findViewById(R.id.rv_inquiry);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, qa.findViewById(R.id.rl_loading).getVisibility());
        // A second scroll while page two is loading must not send another request. That gives two
        // getQa calls in all and 12 rows: 10 from page one and 2 from page two.
        scrollAgainWhileThePageLoads(list);
        waitFor("second page", () -> asked("/know/getQa") == 2 && list.getAdapter().getItemCount() == 12);
        // Rows must equal the titles of every infoType 1 question, in seed order.
        assertEquals(seed("questions", "infoType", "1", "infoTitle"), rows(list, R.id.tv_title));

        click(qa, R.id.button_two);
        waitFor("tab two", () -> list.getAdapter().getItemCount() == 3);
        // Tab two shows the infoType 2 entries by their question text, 3 in all.
        assertEquals(seed("questions", "infoType", "2", "question"), rows(list, R.id.tv_question));
        // The chosen tab's text takes the button_half_transparent_bg colour, and the other tab's
        // text turns white.
        assertEquals(qa.getResources().getColor(R.color.button_half_transparent_bg),
                ((Button) qa.findViewById(R.id.button_two)).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((Button) qa.findViewById(R.id.button_one)).getCurrentTextColor());
    }

    @Test
    public void qaRowOpensItsDetail() {
        InquiryActivity qa = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        RecyclerView list = qa.findViewById(R.id.rv_inquiry);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        // Opens the third question, at index 2.
        tap(row(list, 2).findViewById(R.id.ll_item));
        InquiryDetailActivity detail = follow(qa, InquiryDetailActivity.class);
        // The answer arrives after the screen is built, so the test waits for non-empty content
        // before reading it.
        waitFor("answer", () -> !text(detail.getWindow().getDecorView(), R.id.tv_content).isEmpty());
        View screen = detail.getWindow().getDecorView();
        assertEquals("叶酸", text(screen, R.id.tv_title));
        assertEquals("备孕什么时候开始吃叶酸？", text(screen, R.id.tv_qtitle));
        assertEquals("王医生", text(screen, R.id.tv_name));
        assertEquals("妇产科主任医师", text(screen, R.id.tv_job));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void searchListsMatchingArticlesAndOpensOne() {
        View tab = knowTab();
        tap(tab.findViewById(R.id.tv_search));
        SearchActivity search = follow((Activity) tab.getContext(), SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recy_search);
        // Opening search lists 30 articles before any query is typed.
        waitFor("articles on open", () -> list.getAdapter().getItemCount() == 30);

        // The query has spaces on both sides and must still match three articles; it is run
        // through the keyboard's search action.
        type(search, R.id.et_search, " 辅食 ");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("results", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("什么时候开始添加辅食", "宝宝第一口辅食吃什么", "辅食加盐加糖的时间"),
                rows(list, R.id.tv_title));

        tap(row(list, 1).findViewById(R.id.ll_item));
        Intent open = next(search);
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        // The second result opens its article in WebActivity by infoId.
        assertEquals("1016", open.getStringExtra("infoId"));
    }

    @Test
    public void themeCardListsItsArticlesPagesAndOpensOne() {
        View tab = knowTab();
        RecyclerView themes = tab.findViewById(R.id.rv_know_theme);
        // Card 0 is the first theme, whose articles have categoryId 1.
        tap(row(themes, 0).findViewById(R.id.cv_them));
        ThemeListActivity theme = follow((Activity) tab.getContext(), ThemeListActivity.class);
        assertEquals("孕期营养", text(theme.getWindow().getDecorView(), R.id.tv_theme_title));
        assertEquals("孕期吃得对，妈妈宝宝都健康。", text(theme.getWindow().getDecorView(), R.id.tv_theme_intro));
        RecyclerView list = theme.findViewById(R.id.rv_them);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, theme.findViewById(R.id.rl_loading).getVisibility());

        // Scrolling the outer NestedScrollView to its end loads the next page, taking the list
        // from 10 rows to 12.
        scrollToEnd((NestedScrollView) theme.findViewById(R.id.sv_them));
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals(seed("articles", "categoryId", "1", "title"), rows(list, R.id.tv_item_title));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2", text(first, R.id.tv_reviews));
        assertEquals("2026.05.29", text(first, R.id.tv_time));

        tap(first.findViewById(R.id.ll_item));
        // Articles open with startActivityForResult and request code 100.
        ShadowActivity.IntentForResult open = shadowOf(theme).getNextStartedActivityForResult();
        assertEquals(WebActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(100, open.requestCode);
        assertEquals("1001", open.intent.getStringExtra("infoId"));
    }

    @Test
    public void hotTopicOpensItsThemeList() {
        View tab = knowTab();
        // The second hot topic opens the theme list for categoryId 5, which has three articles.
        tap(((ViewGroup) tab.findViewById(R.id.ll_hot_topic)).getChildAt(1).findViewById(R.id.ll_item));
        ThemeListActivity theme = follow((Activity) tab.getContext(), ThemeListActivity.class);
        assertEquals("5", theme.getIntent().getStringExtra("categoryId"));
        RecyclerView list = theme.findViewById(R.id.rv_them);
        waitFor("rows", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(seed("articles", "categoryId", "5", "title"), rows(list, R.id.tv_item_title));
    }

    @Test
    public void commentsScreenListsPostsAndHandsTheCountBack() throws Exception {
        // Signs in first so a comment can be posted as the seeded user.
        startLoggedIn();
        ReviewsActivity reviews = Robolectric.buildActivity(ReviewsActivity.class,
                new Intent().putExtra("infoId", "1001")).setup().get();
        RecyclerView list = reviews.findViewById(R.id.rv_reviews);
        waitFor("comments", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("豆豆妈", "糖糖妈"), rows(list, R.id.tv_reply_name));
        assertEquals("评论", text(reviews.getWindow().getDecorView(), R.id.tv_title));

        type(reviews, R.id.et_content, "写得很实用，收藏了");
        click(reviews, R.id.btn_send);
        waitFor("posted", () -> "发布成功".equals(toast()));
        // After posting, the list is fetched again: the new comment is row 0, under the user's
        // nickname, and the input box is cleared.
        waitFor("list again", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("写得很实用，收藏了", rows(list, R.id.tv_reply_content).get(0));
        assertEquals("小米妈妈", rows(list, R.id.tv_reply_name).get(0));
        assertEquals("", text(reviews.getWindow().getDecorView(), R.id.et_content));
        // The server's article record counts the new comment too.
        assertEquals("3", article("1001").get("commentQty").getAsString());

        click(reviews, R.id.iv_title_left);
        assertTrue(reviews.isFinishing());
        // Leaving hands the new count back with RESULT_OK, as a string under reviewsCount.
        assertEquals(Activity.RESULT_OK, shadowOf(reviews).getResultCode());
        assertEquals("3", shadowOf(reviews).getResultIntent().getStringExtra("reviewsCount"));
    }
}
