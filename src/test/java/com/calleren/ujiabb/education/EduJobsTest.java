/*
 * Robolectric tests that drive the education tab against a stub server: category tiles, paged
 * audio lists, the music player and its play service, the playlist popup, likes, sharing, lessons
 * with full-screen videos, and late answers that arrive after a screen has closed. Before each
 * test, every seeded audio is registered with ShadowMediaPlayer under its exact address, with its
 * length and a load delay, and the first shadow player created is kept in media so assertions can
 * read its state. Time only moves through pass, which idles the main looper in 100 ms steps and
 * lets OkHttp calls finish between steps, or through settle, which skips that wait so answers held
 * back by slow stay pending. The static play mode and order are reset around every test because
 * they outlive activities.
 */
package com.calleren.ujiabb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calleren.ujiabb.AppTestCase;
import com.calleren.ujiabb.PlayMusicService;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.education.enlighten.EnlightenActivity;
import com.calleren.ujiabb.education.enlighten.FullScreenActivity;
import com.calleren.ujiabb.education.music_detail.MusicDetailActivity;
import com.calleren.ujiabb.education.music_list.MusicListActivity;
import com.calleren.ujiabb.education.music_list.MusicListAdapter;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.home.MainActivity;
import com.calleren.ujiabb.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import stubserver.StubServer;

/**
 * Each test opens screens through AppTestCase helpers (startLoggedIn, follow, click, waitFor) and
 * reads the stub server's seed and its list of requested paths.
 */
public class EduJobsTest extends AppTestCase {

    /** How long a stream takes to load, in ms. */
    private static final int LOAD = 700;
    /** The player the play service made. */
    private ShadowMediaPlayer media;

    /**
     * Registers every audio the server sends, with its length, as the host's media player knows it;
     * a stream takes a moment to load before it plays.
     */
    @Before
    public void registerMedia() {
        // Static fields survive from one test to the next in the same JVM, so the play mode and
        // order are put back to 1 before any screen reads them.
        PlayMusicService.mode = 1;
        MusicDetailActivity.order = 1;
        for (JsonElement e : server.array("edu", "audios")) {
            // Durations are written minutes, double quote, seconds, single quote; splitting on
            // either quote gives the two numbers, because split drops the trailing empty piece
            // after the last quote.
            String[] d = e.getAsJsonObject().get("duration").getAsString().split("[\"']");
            // Example: 2"56' splits to 2 and 56, giving (2 * 60 + 56) * 1000 = 176000 ms.
            int ms = (Integer.parseInt(d[0]) * 60 + Integer.parseInt(d[1])) * 1000;
            // The key must equal the address the app hands the player, or ShadowMediaPlayer has no
            // info for it; fileSrc builds that address the way the server sends it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fileSrc(e.getAsJsonObject().get("infoId")
                    .getAsString())), new ShadowMediaPlayer.MediaInfo(ms, LOAD));
        }
        // Only the first shadow created in a test is kept; any later player is ignored, so every
        // assertion on media reads that first one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            if (media == null) {
                media = shadow;
            }
        });
    }

    @After
    public void resetOrder() {
        // Tests that tap iv_order_type change the mode, and the reset keeps the next test from
        // starting in that order.
        PlayMusicService.mode = 1;
        MusicDetailActivity.order = 1;
    }

    /** The audio's address as the server sends it. */
    private String fileSrc(String infoId) {
        // Linear scan of the seeded audios; the first whose infoId matches wins.
        for (JsonElement e : server.array("edu", "audios")) {
            if (e.getAsJsonObject().get("infoId").getAsString().equals(infoId)) {
                // $BASE in the seed is swapped for the running stub server's base, which is the
                // form the app receives.
                return e.getAsJsonObject().get("fileSrc").getAsString().replace("$BASE", server.base());
            }
        }
        // An unknown id fails the test at once instead of comparing against a null address.
        throw new AssertionError("no audio " + infoId);
    }

    /**
     * Lets time pass on the main looper (layout, scrolling, playback) in steps of 100 ms; what the
     * app asks the server on the way is answered before time goes on.
     */
    private void pass(long ms) {
        // Example: pass(250) idles 100, 100 and then 50 ms, since the last step is cut to what
        // remains.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
            // While any route is held by slow, the running call count stays above zero, so pass
            // cannot be used until held is cleared; settle is used then.
            waitFor("replies", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            // Runs the callbacks the finished calls posted to the main looper before the next step
            // of time.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets time pass on the main looper without waiting for the server. */
    private static void settle() {
        // Three seconds is enough for a smooth scroll to stop and for a page request to be sent,
        // while held answers stay unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Set while the answers of slow paths are held back. */
    private volatile boolean held;

    /** Answers path, as a slow network does, only once held is cleared. */
    private void slow(String path, StubServer.Endpoint answer) {
        // One flag serves every slow route, so clearing it releases all held answers at once.
        held = true;
        server.route(path, r -> {
            try {
                while (held) {
                    // lets the server's lock go meanwhile
                    server.wait(50);
                }
            } catch (InterruptedException e) {
                // An interrupt turns into a thrown exception, so the route then fails like the
                // routes that throw on purpose.
                throw new RuntimeException(e);
            }
            // Once released, the request gets the given answer, which may itself throw to look
            // like a failure.
            return answer.handle(r);
        });
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idling right after the click runs the work the click posted, such as starting an
        // activity or showing a popup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String minSec(int s) {
        // Formats the same way as the seed's durations: 176 gives 2"56'.
        return String.format("%d\"%02d'", s / 60, s % 60);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private EduFragment eduTab(MainActivity main) {
        // The tab is chosen through the main screen's own tab button, then 100 ms lets the
        // fragment transaction and its first request run.
        click(main, R.id.ll_edu);
        pass(100);
        EduFragment edu = null;
        // If several fragments match, the last one listed is used; with none, edu stays null and
        // the next line fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EduFragment) {
                edu = (EduFragment) f;
            }
        }
        LinearLayout banners = edu.getView().findViewById(R.id.ll_wrapper);
        // The two classroom banners are the last part of the tab to arrive, so waiting for them
        // means the tab has finished loading.
        waitFor("classroom banners", () -> banners.getChildCount() == 2);
        return edu;
    }

    private MusicListActivity openList(MainActivity main, int tile) {
        tap(eduTab(main).getView(), tile);
        MusicListActivity list = follow(main, MusicListActivity.class);
        // The first page has arrived once the adapter holds any row; the extra 100 ms lays those
        // rows out so view holders exist.
        waitFor("first page", () -> !rows(list.findViewById(R.id.ry_music_list)).isEmpty());
        pass(100);
        return list;
    }

    private static List<MusicListEntity.DataBean.ListBean> rows(RecyclerView rv) {
        // Reads the adapter's data, not the views on screen, so rows scrolled out of sight are
        // counted too.
        return ((MusicListAdapter) rv.getAdapter()).getData();
    }

    private static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (MusicListEntity.DataBean.ListBean row : rows(rv)) {
            ids.add(row.getInfoId());
        }
        return ids;
    }

    /** The seed's audio ids of category 1 from..to (m01 is 1). */
    private static List<String> morning(int from, int to) {
        List<String> ids = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Example: morning(1, 3) gives m01, m02, m03, the zero-padded ids of the seed.
            ids.add(String.format("m%02d", i));
        }
        return ids;
    }

    /** Flings the list to its last row and lets it come to rest, as a user does. */
    private void scrollToEnd(RecyclerView rv, int expectedRows) {
        // Scrolling to the last loaded row is what makes the list ask for its next page.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Three seconds covers the scroll and the request; waitFor then requires the exact row
        // count, so a page added twice also fails.
        pass(3000);
        waitFor(expectedRows + " rows", () -> rows(rv).size() == expectedRows);
        pass(100);
    }

    private void tapRow(RecyclerView rv, int row) {
        // A row far off screen has no view holder, so it is scrolled into place and laid out
        // before findViewHolderForAdapterPosition is asked for it.
        rv.scrollToPosition(row);
        pass(100);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MusicDetailActivity openPlayer(MusicListActivity list, int row) {
        tapRow(list.findViewById(R.id.ry_music_list), row);
        MusicDetailActivity player = follow(list, MusicDetailActivity.class);
        // A non-empty title means the detail answer arrived; then LOAD lets the stream finish
        // preparing.
        waitFor("track shown", () -> !text(player, R.id.tv_title).isEmpty());
        pass(LOAD);
        return player;
    }

    /** Asserts the player shows the given audio and, once it has loaded, the service plays it. */
    private void assertPlaying(MusicDetailActivity player, int index, String infoId, String title) {
        // Gives a track just picked by tap, next, previous or end of track a second to be asked
        // for and LOAD to load before STARTED is expected.
        pass(1000 + LOAD);
        assertEquals(title, text(player, R.id.tv_title));
        assertTrue(UApplication.playService.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());
        assertEquals(index, PlayMusicService.curIndex);
        // Compares the player's source with the seed's address, proving the service loaded that
        // track and not only showed its title.
        assertEquals(DataSource.toDataSource(fileSrc(infoId)), media.getDataSource());
    }

    private static PopupWindow popup() {
        // Reads the newest popup the application shows, whether the playlist or the share panel.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Plays the current track to its end. */
    private void playToTheEnd() {
        // Remaining time is in whole seconds, so one more second makes sure the end is passed: 176
        // left means 177000 ms.
        pass((UApplication.playService.getRemainTime() + 1) * 1000L);
    }

    private static int drawable(Activity a, int id) {
        // Compares by the resource the image was created from, which is how the order and like
        // icons are told apart.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eduTabShowsCategoriesAndClassroomsAndOpensACategory() {
        MainActivity main = startLoggedIn();
        EduFragment edu = eduTab(main);
        View tab = edu.getView();
        // After loading, the spinner is hidden, and nothing plays yet, so the playing indicator is
        // hidden too.
        assertEquals(View.GONE, tab.findViewById(R.id.rl_loading).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.playing_anim).getVisibility());
        // the third tile is the picture books, category 4
        tap(tab, R.id.iv_music_three);
        MusicListActivity list = follow(main, MusicListActivity.class);
        RecyclerView rv = list.findViewById(R.id.ry_music_list);
        // The picture-book category is seeded with three books, a single page.
        waitFor("books", () -> rows(rv).size() == 3);
        assertEquals("特色绘本", text(list, R.id.tv_title));
        assertEquals(List.of("b1", "b2", "b3"), ids(rv));
        assertEquals(View.GONE, list.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void musicListLoadsTheNextPageAtTheEndWithoutSkippingOrRepeating() {
        // Marks m01 to m10 as heard by the user u1 in the seed, which the list shows with iv_done.
        JsonArray heard = new JsonArray();
        for (String id : morning(1, 10)) {
            heard.add(id);
        }
        server.seed("edu").getAsJsonObject("plays").add("u1", heard);
        MusicListActivity list = openList(startLoggedIn(), R.id.iv_music_one);
        RecyclerView rv = list.findViewById(R.id.ry_music_list);
        assertEquals("早安童诗", text(list, R.id.tv_title));
        // The first page holds 30 rows, so m31 to m33 can only come from a second request.
        assertEquals(morning(1, 30), ids(rv));
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_done).getVisibility());
        // The second page is only three rows long, 33 in all.
        scrollToEnd(rv, 33);
        assertEquals(morning(1, 33), ids(rv));
        // only m01-m10 were heard: the rows reused further down show no mark
        for (int i = 0; i < rv.getChildCount(); i++) {
            View done = rv.getChildAt(i).findViewById(R.id.iv_done);
            // Rows reused from heard ones must drop the mark; a row layout without iv_done also
            // passes.
            assertTrue(done == null || done.getVisibility() == View.GONE);
        }
        // the last page was short: another fling asks from row 33 and adds nothing
        int asked = server.requested.size();
        rv.smoothScrollToPosition(32);
        pass(3000);
        // A new request proves the list asked again at the end, and the unchanged ids prove the
        // empty answer added nothing.
        waitFor("next ask", () -> server.requested.size() > asked);
        pass(100);
        assertEquals(morning(1, 33), ids(rv));
    }

    @Test
    public void musicListAsksOnceForAPageOnItsWayAndAgainAfterAFailure() {
        MusicListActivity list = openList(startLoggedIn(), R.id.iv_music_one);
        RecyclerView rv = list.findViewById(R.id.ry_music_list);
        // Every page request now fails, to see the error toast and that the failure does not stop
        // later requests.
        server.route("/learn/getAudio", r -> {
            throw new RuntimeException("down");
        });
        rv.smoothScrollToPosition(29);
        pass(3000);
        assertEquals("网络异常，请重试", toast());
        // The held answer is rows 30 to 32 of the seed, the real second page.
        slow("/learn/getAudio", r -> StubServer.listOf(StubServer.slice(server.array("edu", "audios"), 30, 3)));
        int asked = server.requested.size();
        // the user stops at the end twice before the page comes
        for (int row : new int[]{20, 30, 20, 30}) {
            rv.smoothScrollToPosition(row);
            // settle, not pass, because pass would wait forever on the held call.
            settle();
        }
        held = false;
        pass(100);
        // Exactly one request after the failure, and the 33 ids show the page was added once.
        assertEquals(List.of("/learn/getAudio"), server.requested.subList(asked, server.requested.size()));
        assertEquals(morning(1, 33), ids(rv));
    }

    @Test
    public void playerPlaysPausesAndResumesTheTappedTrack() {
        MusicListActivity list = openList(startLoggedIn(), R.id.iv_music_one);
        // Row 2 is the third track, m03.
        MusicDetailActivity player = openPlayer(list, 2);
        assertPlaying(player, 2, "m03", "早上好");
        pass(3000);
        // m03 is 2"56': the time shows what is left, as read one tick (a second) before it was shown
        int left = UApplication.playService.getRemainTime();
        // The track is 176 s long and over 3 s have played, so left must be below 173.
        assertTrue(left < 176 - 3);
        String shown = text(player, R.id.tv_time);
        // The shown time may trail what the service reports by up to two seconds.
        assertTrue(shown + " with " + left + " left",
                List.of(minSec(left), minSec(left + 1), minSec(left + 2)).contains(shown));
        // Each tap of iv_switch flips between pause and play on the same player, not a new one.
        click(player, R.id.iv_switch);
        assertFalse(UApplication.playService.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, media.getState());
        click(player, R.id.iv_switch);
        assertTrue(UApplication.playService.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playerCoverIsDrawnInsideItsRing() {
        MusicDetailActivity player = openPlayer(openList(startLoggedIn(), R.id.iv_music_one), 0);
        ImageView cover = player.findViewById(R.id.iv_theme1);
        waitFor("cover", () -> cover.getDrawable() != null);
        Bitmap shot = Bitmap.createBitmap(cover.getWidth(), cover.getHeight(), Bitmap.Config.ARGB_8888);
        cover.draw(new Canvas(shot));
        // Pixel (2, 2) lies outside any circle inscribed in the view, so a transparent corner
        // shows the cover is clipped to a circle, while the centre is fully opaque.
        assertEquals("corner outside the circle", 0, Color.alpha(shot.getPixel(2, 2)));
        assertEquals(0xFF, Color.alpha(shot.getPixel(cover.getWidth() / 2, cover.getHeight() / 2)));
    }

    @Test
    public void previousAndNextWrapAroundThePlaylist() {
        MusicListActivity list = openList(startLoggedIn(), R.id.iv_music_one);
        MusicDetailActivity player = openPlayer(list, 0);
        assertPlaying(player, 0, "m01", "小雨点");
        // Previous from the first row wraps to the last loaded row, index 29.
        click(player, R.id.iv_pre);
        assertPlaying(player, 29, "m30", "穿衣歌");
        // Next from the last row wraps back to index 0.
        click(player, R.id.iv_next);
        assertPlaying(player, 0, "m01", "小雨点");
        click(player, R.id.iv_next);
        assertPlaying(player, 1, "m02", "太阳公公起床了");
    }

    @Test
    public void coverTurnsAsBeforeAfterTheUserReturnsAndStopsWithTheScreen() {
        MusicDetailActivity player = openPlayer(openList(startLoggedIn(), R.id.iv_music_one), 0);
        View cover = player.findViewById(R.id.iv_theme1);
        // Stopping and starting the player as a user leaving and coming back would; the cover must
        // then go on turning.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(player);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(player);
        pass(1000 + LOAD);
        float from = cover.getRotation();
        pass(2000);
        // a degree each 100 ms (the turn shown may trail by a few)
        assertEquals(20, cover.getRotation() - from, 5);
        // After the screen is destroyed, the music plays on but the cover must stop turning.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(player);
        pass(500);
        from = cover.getRotation();
        pass(1000);
        assertTrue(UApplication.playService.isPlaying());
        assertEquals(from, cover.getRotation(), 0);
    }

    @Test
    public void closedPlayerLetsItsLateAnswersGo() {
        MusicListActivity list = openList(startLoggedIn(), R.id.iv_music_one);
        // All three requests the player can make are held: the detail then fails, the like answers
        // null, and the next page answers an empty list.
        slow("/learn/getAudioDetail", r -> {
            throw new RuntimeException("down");
        });
        slow("/common/favorite", r -> null);
        slow("/learn/getAudio", r -> StubServer.listOf(null));
        int asked = server.requested.size();
        tapRow(list.findViewById(R.id.ry_music_list), 0);
        MusicDetailActivity player = follow(list, MusicDetailActivity.class);
        // Like and playlist are tapped before any answer has come, so their requests are still
        // open when the player closes.
        click(player, R.id.iv_like);
        click(player, R.id.iv_list);
        settle();
        RecyclerView pop = popup().getContentView().findViewById(R.id.rv_pop_list);
        // the user stops at the end twice before the next page comes
        for (int row : new int[]{29, 20, 29}) {
            pop.smoothScrollToPosition(row);
            settle();
        }
        waitFor("asked", () -> server.requested.subList(asked, server.requested.size())
                .containsAll(List.of("/learn/getAudioDetail", "/common/favorite", "/learn/getAudio")));
        // Three calls running means the popup asked for its page only once despite two stops at
        // the end.
        assertEquals("detail, like, one page", 3, OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(player);
        // Answers are released only after the player is destroyed; pass then delivers them to the
        // closed screen, and the test only needs that to end without an error.
        held = false;
        pass(100);
    }

    @Test
    public void playOrderDecidesWhatFollowsAFinishedTrack() {
        MusicListActivity list = openList(startLoggedIn(), R.id.iv_music_one);
        // Row 4 is m05; in mode 1 a finished track gives way to the next row.
        MusicDetailActivity player = openPlayer(list, 4);
        assertEquals(R.drawable.round_morning, drawable(player, R.id.iv_order_type));
        playToTheEnd();
        assertPlaying(player, 5, "m06", "露珠");

        click(player, R.id.iv_order_type);
        assertEquals(R.drawable.roundone_morning, drawable(player, R.id.iv_order_type));
        // The second order repeats the track: still index 5, and more than 60 s left shows it
        // started over.
        playToTheEnd();
        assertPlaying(player, 5, "m06", "露珠");
        assertTrue(UApplication.playService.getRemainTime() > 60);

        click(player, R.id.iv_order_type);
        assertEquals(R.drawable.aroundmix_morning, drawable(player, R.id.iv_order_type));
        playToTheEnd();
        int index = PlayMusicService.curIndex;
        // The third order picks any loaded row, so the expected id and title are read from the
        // chosen index: index 7 means m08 and row 7's title.
        assertTrue(index >= 0 && index < 30);
        assertPlaying(player, index, morning(index + 1, index + 1).get(0),
                ((MusicListAdapter) ((RecyclerView) list.findViewById(R.id.ry_music_list)).getAdapter())
                        .getData().get(index).getTitle());

        click(player, R.id.iv_order_type);
        assertEquals(R.drawable.round_morning, drawable(player, R.id.iv_order_type));
        // A fourth tap returns to the first icon and puts mode back to 1.
        assertEquals(1, PlayMusicService.mode);
    }

    @Test
    public void likeTogglesTheTrackPlayingAndIsKept() {
        MusicListActivity list = openList(startLoggedIn(), R.id.iv_music_one);
        MusicDetailActivity player = openPlayer(list, 0);
        // Liking is done on the track reached by next, to show the like goes to the track playing
        // and not the one first opened.
        click(player, R.id.iv_next);
        assertPlaying(player, 1, "m02", "太阳公公起床了");
        assertEquals(R.drawable.like_morning, drawable(player, R.id.iv_like));
        click(player, R.id.iv_like);
        waitFor("liked", () -> drawable(player, R.id.iv_like) == R.drawable.likely_morning);
        JsonObject m02 = server.array("edu", "audios").get(1).getAsJsonObject();
        // The stub server changes the seeded count, so 15 after the like and 14 after the unlike
        // show both requests reached it.
        assertEquals("15", m02.get("favoriteQty").getAsString());
        // opened again, the player shows the server's state
        MusicDetailActivity again = openPlayer(list, 1);
        waitFor("liked again", () -> drawable(again, R.id.iv_like) == R.drawable.likely_morning);
        click(again, R.id.iv_like);
        waitFor("unliked", () -> drawable(again, R.id.iv_like) == R.drawable.like_morning);
        assertEquals("14", m02.get("favoriteQty").getAsString());
    }

    @Test
    public void playlistPopupPagesOnItsOwnAndPlaysThePickedTrack() {
        MusicListActivity list = openList(startLoggedIn(), R.id.iv_music_one);
        MusicDetailActivity player = openPlayer(list, 0);
        click(player, R.id.iv_list);
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        pass(100);
        // The popup shows the number of loaded tracks in parentheses.
        assertEquals("(30)", ((TextView) pop.getContentView().findViewById(R.id.tv_count)).getText().toString());
        RecyclerView rv = pop.getContentView().findViewById(R.id.rv_pop_list);
        // a page that fails is asked for again at the next stop at the end
        server.route("/learn/getAudio", r -> {
            throw new RuntimeException("down");
        });
        rv.smoothScrollToPosition(29);
        pass(3000);
        // The popup's failure toast is a different text from the list's.
        assertEquals("网络异常，请稍后重试", toast());
        server.route("/learn/getAudio", r -> StubServer.listOf(
                StubServer.slice(server.array("edu", "audios"), r.num("start", 0), 33 - r.num("start", 0))));
        // Scrolling away and back to the end is the next stop that asks again after the failure.
        rv.smoothScrollToPosition(20);
        pass(3000);
        scrollToEnd(rv, 33);
        assertEquals(morning(1, 33), ids(rv));
        tapRow(rv, 31);
        // Picking a row closes the popup and plays that row.
        assertFalse(pop.isShowing());
        assertPlaying(player, 31, "m32", "小松鼠");
        click(player, R.id.iv_next);
        // Next from a row of the popup's later page goes on to the following row, so the service's
        // list grew with the popup.
        assertPlaying(player, 32, "m33", "向日葵");
    }

    @Test
    public void shareOpensThePanelForTheTrackPlaying() {
        MusicListActivity list = openList(startLoggedIn(), R.id.iv_music_one);
        MusicDetailActivity player = openPlayer(list, 0);
        click(player, R.id.iv_next);
        click(player, R.id.iv_share);
        PopupWindow panel = popup();
        assertTrue(panel.isShowing());
        // The share panel takes the track playing, m02 after next, not the one the player opened
        // with.
        assertEquals("m02", UApplication.infoId);
        assertEquals("1", UApplication.infoType);
        // Tapping a share target dismisses the panel.
        tap(panel.getContentView(), R.id.share_wx_friend);
        assertFalse(panel.isShowing());
    }

    @Test
    public void playingIndicatorReopensThePlayerWithoutRestarting() {
        MainActivity main = startLoggedIn();
        // The second tile opens the bedtime category, whose ids are n1, n2, n3.
        MusicListActivity list = openList(main, R.id.iv_music_two);
        MusicDetailActivity player = openPlayer(list, 1);
        assertPlaying(player, 1, "n2", "小熊睡不着");
        pass(3000);
        int left = UApplication.playService.getRemainTime();
        // back on the main screen the education tab shows what plays
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(main);
        View indicator = eduTab(main).getView().findViewById(R.id.playing_anim);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        indicator.performClick();
        MusicDetailActivity again = follow(main, MusicDetailActivity.class);
        waitFor("track shown", () -> "小熊睡不着".equals(text(again, R.id.tv_title)));
        assertEquals(1, PlayMusicService.curIndex);
        // The same source as before shows the track was not loaded afresh.
        assertEquals(DataSource.toDataSource(fileSrc("n2")), media.getDataSource());
        int now = UApplication.playService.getRemainTime();
        // The remaining time may have dropped by one tick, never risen, so the track did not
        // restart.
        assertTrue(now + " after " + left, now <= left && now >= left - 1);
        // The bedtime category uses its own icon set, and the track is not liked.
        assertEquals(R.drawable.like_night, drawable(again, R.id.iv_like));
    }

    @Test
    public void lessonShowsIntroAndCatalogAndPlaysAVideoFullScreen() {
        MainActivity main = startLoggedIn();
        View banner = ((LinearLayout) eduTab(main).getView().findViewById(R.id.ll_wrapper)).getChildAt(0);
        // The first banner opens the first lesson.
        tap(banner, R.id.iv_bottom);
        EnlightenActivity lesson = follow(main, EnlightenActivity.class);
        waitFor("lesson", () -> "宝宝启蒙第一课".equals(text(lesson, R.id.tv_title)));
        assertEquals("李老师", text(lesson, R.id.tv_name));
        assertEquals("1-3岁宝宝及家长", text(lesson, R.id.tv_apply));
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.sv).getVisibility());
        // The right tab swaps the intro scroll view for the catalog list.
        click(lesson, R.id.rl_right_tab);
        ListView catalog = lesson.findViewById(R.id.lv_category);
        assertEquals(View.VISIBLE, catalog.getVisibility());
        assertEquals(View.GONE, lesson.findViewById(R.id.sv).getVisibility());
        assertEquals(3, catalog.getAdapter().getCount());
        // Item 1 is the lesson's second video.
        catalog.performItemClick(catalog.getAdapter().getView(1, null, catalog), 1, 1);
        FullScreenActivity video = follow(lesson, FullScreenActivity.class);
        assertEquals(server.base() + "/media/r1-v2.mp4", video.getIntent().getStringExtra("videoUrl"));
        assertEquals("宝宝启蒙第一课", text(video, R.id.tv_title));
        click(video, R.id.iv_back);
        assertTrue(video.isFinishing());
        // Going back from the video returns RESULT_OK, and delivering that result must reload the
        // lesson.
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
        int asked = server.requested.size();
        shadowOf(lesson).receiveResult(video.getIntent(), Activity.RESULT_OK, null);
        waitFor("lesson reloaded", () -> server.requested.size() > asked);
        // The first request after the result is the lesson again.
        assertEquals("/learn/getClassRoom", server.requested.get(asked));
    }

    @Test
    public void closedListAndLessonLetLateAnswersGoAndALessonThatFailsSaysSo() {
        MainActivity main = startLoggedIn();
        View tab = eduTab(main).getView();
        View banner = ((LinearLayout) tab.findViewById(R.id.ll_wrapper)).getChildAt(0);
        // Both the list page and the lesson answer null and are held until both screens are
        // destroyed.
        slow("/learn/getAudio", r -> null);
        slow("/learn/getClassRoom", r -> null);
        tap(tab, R.id.iv_music_one);
        ActivityController<MusicListActivity> list = followScreen(main, MusicListActivity.class);
        tap(banner, R.id.iv_bottom);
        ActivityController<EnlightenActivity> lesson = followScreen(main, EnlightenActivity.class);
        // Each screen is taken through pause, stop and destroy before its answer comes, then pass
        // delivers the answers to closed screens.
        list.pause().stop().destroy();
        lesson.pause().stop().destroy();
        held = false;
        pass(100);
        // A failing lesson request must now be told to the user with the shared network error
        // text.
        server.route("/learn/getClassRoom", r -> {
            throw new RuntimeException("down");
        });
        tap(banner, R.id.iv_bottom);
        follow(main, EnlightenActivity.class);
        waitFor("error told", () -> main.getString(R.string.net_error).equals(toast()));
    }

    @Test
    public void aLessonVideoPausesTheMusic() {
        MainActivity main = startLoggedIn();
        openPlayer(openList(main, R.id.iv_music_two), 0);
        assertTrue(UApplication.playService.isPlaying());
        // The second banner opens the second lesson, while a bedtime track plays.
        View banner = ((LinearLayout) eduTab(main).getView().findViewById(R.id.ll_wrapper)).getChildAt(1);
        tap(banner, R.id.iv_bottom);
        EnlightenActivity lesson = follow(main, EnlightenActivity.class);
        waitFor("lesson", () -> "亲子共读入门".equals(text(lesson, R.id.tv_title)));
        click(lesson, R.id.iv_play);
        FullScreenActivity video = follow(lesson, FullScreenActivity.class);
        assertEquals(server.base() + "/media/r2-v1.mp4", video.getIntent().getStringExtra("videoUrl"));
        // Starting the video pauses the shared player rather than stopping or releasing it.
        assertFalse(UApplication.playService.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, media.getState());
    }

    @Test
    public void expiredLoginIsRefusedOnThePlayerAndTheLikeSendsToLogin() {
        MusicListActivity list = openList(startLoggedIn(), R.id.iv_music_two);
        // Clearing the server's sessions makes the saved login stale, so the next requests are
        // refused.
        server.sessions.clear();
        tapRow(list.findViewById(R.id.ry_music_list), 0);
        MusicDetailActivity player = follow(list, MusicDetailActivity.class);
        waitFor("refusal", () -> "网络异常，请稍后重试".equals(toast()));
        pass(LOAD);
        // With the detail refused, no track is played.
        assertFalse(UApplication.playService.isPlaying());
        click(player, R.id.iv_like);
        waitFor("login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A refused like sends to the login screen with relogin set to 1.
        assertEquals("1", login.getStringExtra("relogin"));
    }
}
