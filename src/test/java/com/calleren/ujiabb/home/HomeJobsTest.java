/*
 * Robolectric tests of the home tab reached as a signed-in user: the banner and question pagers
 * with their dots, tool tiles, recommended audio and the playing indicator, hot products, the
 * reload after the vaccination screen answers, and handler loops and late pages once home is left.
 * openHome opens the main screen through homeLoaded and stores the activity, its HomeFragment and
 * that fragment's view in fields every helper reads; section returns the first child of a section
 * container. Navigation is checked through ShadowActivity's record of started intents, and some
 * screens are then built from those intents to see them load. Reflection reaches the fragment's
 * handler and presenter and the main looper's message queue.
 */
package com.calleren.ujiabb.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calleren.ujiabb.AppTestCase;
import com.calleren.ujiabb.PlayMusicService;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.education.enlighten.EnlightenActivity;
import com.calleren.ujiabb.education.music_detail.MusicDetailActivity;
import com.calleren.ujiabb.education.music_list.MusicListActivity;
import com.calleren.ujiabb.entity.HomeInfoEntity;
import com.calleren.ujiabb.home.emergency.EmergencyActivity;
import com.calleren.ujiabb.home.gestate_tool.GestateActivity;
import com.calleren.ujiabb.home.integral_mall.IntegralMallActivity;
import com.calleren.ujiabb.home.integral_mall.details.DetailsActivity;
import com.calleren.ujiabb.home.vaccinations.VaccinationsActivity;
import com.calleren.ujiabb.mum_know.inquiry.InquiryActivity;
import com.calleren.ujiabb.mum_know.inquiry.InquiryDetailActivity;
import com.calleren.ujiabb.webview.WebViewActivity;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The home tab, reached from the launcher as the signed-in demo user. */
public class HomeJobsTest extends AppTestCase {

    /**
     * These three are set by openHome and must be set before any helper that reads them.
     */
    private MainActivity main;
    private HomeFragment tab;
    private View home;

    /** Opens the main screen as the launcher does for a saved login, and waits until every home section has arrived. */
    private ActivityController<MainActivity> openHome() {
        // If several HomeFragments are listed, the last one is kept.
        main = homeLoaded();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                tab = (HomeFragment) f;
                home = f.getView();
            }
        }
        // Returns the controller AppTestCase keeps for the main screen, so tests can pause, stop
        // or restart it.
        return mainScreen;
    }

    /** Answers the tab as the vaccination screen does with result 3, times in a row, and waits for each page. */
    private void reload(int times) {
        // An array so the listener can count; each full reload adds one product section to
        // product_container.
        int[] built = {0};
        ((ViewGroup) home.findViewById(R.id.product_container)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                built[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        for (int i = 0; i < times; i++) {
            // Request 1 with result 3 is what the vaccination screen returns; all answers are sent
            // at once, so with 2 the second arrives while the first load is still running.
            tab.onActivityResult(1, 3, null);
        }
        // Waits until as many product sections were built as answers sent: reload(2) needs two
        // additions.
        waitFor("home reloaded", () -> built[0] == times);
    }

    /** The tip rotation's ticks waiting on the main looper. */
    private static int rotations(Handler loops) {
        int n = 0;
        // Walks the main looper's pending messages through the queue's private linked list, since
        // MessageQueue offers no way to list them.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            // Counts only messages for the given handler with what 1, which are the tip rotation's
            // ticks.
            n += m.getTarget() == loops && m.what == 1 ? 1 : 0;
        }
        return n;
    }

    private View section(int container) {
        return ((ViewGroup) home.findViewById(container)).getChildAt(0);
    }

    private void tap(View view) {
        // performClick returns true only when a click listener exists, so a view without one fails
        // here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page a pager shows. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge matches the pager's scroll is the one on screen; the
            // adapter position alone does not say which child view that is.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private Intent started(Class<? extends Activity> expected) {
        // Each call takes the next recorded start off the list, so a second call sees the
        // following one.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + ", got " + next,
                next != null && next.getComponent().getClassName().equals(expected.getName()));
        return next;
    }

    @Test
    public void bannersOpenTheWebPageAndTheLesson() {
        openHome();
        ViewPager pager = section(R.id.banner_container).findViewById(R.id.window_viewpager);
        ViewGroup dots = section(R.id.banner_container).findViewById(R.id.auto_point_layout);
        // Three banners give three dots; the pager holds five pages, the three plus one extra at
        // each end for the loop, and opens on page 1, the first banner.
        assertEquals(3, dots.getChildCount());
        assertEquals(1, pager.getCurrentItem());
        tap(shownPage(pager));
        Intent web = started(WebViewActivity.class);
        assertEquals("https://app.example/open/spring-activity", web.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("春季育儿讲座", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        // Page 2 is the second banner, so dot 1 lights and dot 0 goes out.
        pager.setCurrentItem(2, false);
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        tap(shownPage(pager));
        Intent lesson = started(EnlightenActivity.class);
        assertEquals("r1", lesson.getStringExtra("infoId"));
        // The banner asks the lesson screen to open on tab 2.
        assertEquals(2, lesson.getIntExtra("showTab", 0));
        EnlightenActivity room = Robolectric.buildActivity(EnlightenActivity.class, lesson).setup().get();
        waitFor("lesson", () -> "宝宝启蒙第一课".equals(((TextView) room.findViewById(R.id.tv_title)).getText().toString()));

        pager.setCurrentItem(3, false);
        // Page 3, the third banner, has no link, so it has no click listener and performClick
        // returns false.
        assertFalse("a banner without a link does nothing", shownPage(pager).performClick());
    }

    @Test
    public void toolTilesOpenTheirScreens() {
        openHome();
        RecyclerView tiles = home.findViewById(R.id.type_view);
        assertEquals(5, tiles.getAdapter().getItemCount());
        Class<?>[] screens = {IntegralMallActivity.class, InquiryActivity.class, EmergencyActivity.class,
                VaccinationsActivity.class, GestateActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tap(tiles.findViewHolderForAdapterPosition(i).itemView);
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), next.intent.getComponent().getClassName());
            // only vaccinations asks for an answer (request 1, under the fragment's index bits)
            assertEquals(i == 3 ? 1 : -1, next.requestCode == -1 ? -1 : next.requestCode & 0xffff);
        }
    }

    @Test
    public void recommendedAudioPlaysInThePlayerAndTheIndicatorLeadsBack() {
        // the bedtime stories, so the list plays on whatever the clock does
        for (String id : new String[]{"n1", "n2", "n3"}) {
            // Ten-minute tracks with no load delay, so playback starts at once and never ends
            // during the test.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.base() + "/media/" + id + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        ActivityController<MainActivity> screen = openHome();
        assertEquals(View.GONE, home.findViewById(R.id.playing_anim).getVisibility());
        View audio = section(R.id.audio_container);
        assertEquals("小熊睡不着", ((TextView) audio.findViewById(R.id.second_name)).getText().toString());
        assertEquals("晚安故事", ((TextView) audio.findViewById(R.id.second_type)).getText().toString());

        tap(audio.findViewById(R.id.ll_second));
        waitFor("player opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = started(MusicDetailActivity.class);
        // The second recommended item opens row 1 of the bedtime list, type 2.
        assertEquals(1, open.getIntExtra("pos", -1));
        assertEquals(2, open.getIntExtra("type", -1));
        // The home screen is taken off the screen before the player is built from the recorded
        // intent.
        screen.pause().stop();
        ActivityController<MusicDetailActivity> player = Robolectric.buildActivity(MusicDetailActivity.class, open).setup();
        waitFor("playing", () -> UApplication.playService.isPlaying());
        assertEquals("n2", UApplication.playService.playList.get(PlayMusicService.curIndex).getInfoId());

        // back from the player to the home tab while it plays
        click(player.get(), R.id.iv_back);
        player.pause().stop().destroy();
        // Restarting home makes it show the playing indicator again.
        screen.restart().resume();
        View indicator = home.findViewById(R.id.playing_anim);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        tap(indicator);
        Intent again = started(MusicDetailActivity.class);
        // Tapping the indicator reopens the player to go on with the current track, with the
        // service's own index and list.
        assertTrue(again.getBooleanExtra("isContinue", false));
        assertEquals(PlayMusicService.curIndex, again.getIntExtra("pos", -1));
        assertEquals(2, again.getIntExtra("type", -1));
        assertEquals(UApplication.playService.playList, again.getSerializableExtra("list"));
    }

    @Test
    public void moreAudioOpensTheMorningList() {
        openHome();
        tap(section(R.id.audio_container).findViewById(R.id.more_audio));
        // More opens the audio list of type 1.
        assertEquals(1, started(MusicListActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void qaPagesOpenTheirQuestionAndMoreOpensTheList() {
        openHome();
        View qa = section(R.id.qa_container);
        ViewPager pager = qa.findViewById(R.id.qa_viewpager);
        ViewGroup dots = qa.findViewById(R.id.aq_point_layout);
        assertEquals(5, dots.getChildCount());
        // The pager opens on the first question.
        tap(shownPage(pager));
        // 2001 is the infoId of the first question in the seed.
        assertEquals("2001", started(InquiryDetailActivity.class).getStringExtra("infoId"));
        pager.setCurrentItem(1, false);
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        View page = shownPage(pager);
        assertEquals("孕前检查", ((TextView) page.findViewById(R.id.qa_title)).getText().toString());
        tap(page);
        // The detail screen is built from the intent the tap recorded, to see that it loads the
        // question.
        InquiryDetailActivity question = Robolectric.buildActivity(InquiryDetailActivity.class,
                started(InquiryDetailActivity.class)).setup().get();
        waitFor("question", () -> "孕前检查要查哪些项目？".equals(((TextView) question.findViewById(R.id.tv_qtitle)).getText().toString()));
        tap(qa.findViewById(R.id.qa_more));
        started(InquiryActivity.class);
    }

    @Test
    public void hotProductsOpenTheirDetailAndMoreOpensTheMall() {
        openHome();
        View products = section(R.id.product_container);
        int[] images = {R.id.iv_first, R.id.iv_second, R.id.iv_third};
        // The three slots show products ordered by how often they were exchanged: p3 first, then
        // p1, then p2.
        String[] mostExchanged = {"p3", "p1", "p2"};
        Intent detail = null;
        for (int i = 0; i < 3; i++) {
            tap(products.findViewById(images[i]));
            detail = started(DetailsActivity.class);
            assertEquals(mostExchanged[i], detail.getStringExtra("get_product_details_id"));
        }
        // The detail is built from the last intent, for p2, to check it loads.
        DetailsActivity product = Robolectric.buildActivity(DetailsActivity.class, detail).setup().get();
        waitFor("product", () -> "婴儿硅胶软勺".equals(((TextView) product.findViewById(R.id.product_title)).getText().toString()));
        tap(products.findViewById(R.id.product_more));
        started(IntegralMallActivity.class);
    }

    @Test
    public void fewerThanThreeHotProductsLeaveTheLastSlotEmpty() {
        JsonArray mall = server.seed("mall").getAsJsonArray("products");
        // Removing index 2 until two remain leaves the first two products.
        while (mall.size() > 2) {
            mall.remove(2);
        }
        openHome();
        View products = section(R.id.product_container);
        // With two products the third slot is INVISIBLE, keeping its space, and the second slot
        // still opens p2.
        assertEquals(View.INVISIBLE, products.findViewById(R.id.iv_third).getVisibility());
        tap(products.findViewById(R.id.iv_second));
        assertEquals("p2", started(DetailsActivity.class).getStringExtra("get_product_details_id"));
    }

    @Test
    public void bannerWithoutALinkStillShowsWithTheOthers() {
        // the welcome banner, also the loop's first page, comes with no link at all
        server.seed("home").getAsJsonArray("banners").get(2).getAsJsonObject().remove("urlLink");
        openHome();
        ViewPager pager = section(R.id.banner_container).findViewById(R.id.window_viewpager);
        // The banner without a link is not dropped: three banners still make five pages.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 3 shows that banner and ignores taps, while page 1 still opens its web page.
        assertFalse(shownPage(pager).performClick());
        pager.setCurrentItem(1, false);
        tap(shownPage(pager));
        started(WebViewActivity.class);
    }

    @Test
    public void vaccinationAnswerReloadsHomeInPlace() {
        openHome();
        ((ViewPager) section(R.id.banner_container).findViewById(R.id.window_viewpager)).setCurrentItem(3, false);
        ((ViewPager) section(R.id.qa_container).findViewById(R.id.qa_viewpager)).setCurrentItem(4, false);
        JsonArray banners = server.seed("home").getAsJsonArray("banners");
        // An empty banner list hides the banner section on the first reload.
        server.seed("home").add("banners", new JsonArray());
        reload(1);
        assertEquals(View.GONE, home.findViewById(R.id.banner_container).getVisibility());
        // the banners are back; the second answer comes while the first load still fetches them
        server.seed("home").add("banners", banners);
        // Two answers in a row must still leave one section per container, not one per load.
        reload(2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_container).getVisibility());
        for (int container : new int[]{R.id.banner_container, R.id.audio_container, R.id.qa_container, R.id.product_container}) {
            assertEquals(1, ((ViewGroup) home.findViewById(container)).getChildCount());
        }
        // Read in threes: container, pager, dots, for the banner section and then the question
        // section.
        int[] pagers = {R.id.banner_container, R.id.window_viewpager, R.id.auto_point_layout, R.id.qa_container, R.id.qa_viewpager, R.id.aq_point_layout};
        for (int i = 0; i < pagers.length; i += 3) {
            ViewGroup dots = section(pagers[i]).findViewById(pagers[i + 2]);
            ViewPager pager = section(pagers[i]).findViewById(pagers[i + 1]);
            // After the reload each pager is back at its first page, so one step forward lights
            // only dot 1.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            assertFalse("one dot lit", dots.getChildAt(0).isEnabled());
            assertTrue(dots.getChildAt(1).isEnabled());
        }
    }

    @Test
    public void leavingHomeStopsItsLoopsAndDropsLatePages() {
        HomeFragment late = null;
        // startLoggedIn does not wait for the home sections, so the home page may still be loading
        // when the screen closes.
        for (Fragment f : startLoggedIn().getSupportFragmentManager().getFragments()) {
            late = f instanceof HomeFragment ? (HomeFragment) f : late;
        }
        Object presenter = ReflectionHelpers.getField(late, "mPresenter");
        // The main screen is destroyed before the presenter's loading thread ends.
        mainScreen.pause().stop().destroy();
        // A thread that has ended has delivered or dropped its page, so the check after it is
        // meaningful.
        waitFor("late page", () -> {
            Thread t = ReflectionHelpers.getField(presenter, "mStructureDataThread");
            return t != null && !t.isAlive();
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The handler of the destroyed fragment holds no message 0.
        assertFalse(((Handler) ReflectionHelpers.getField(late, "mHandler")).hasMessages(0));

        openHome();
        Handler loops = ReflectionHelpers.getField(tab, "mHandler");
        // Calls the section callback directly to feed tip lists without a server round trip.
        HomeFragment.HomeFragmentCallback sections = tab.new HomeFragmentCallback();
        sections.updateTipDetail(Arrays.asList("a", "b", "c", "d"));
        // Ten seconds let the four-tip rotation run for some ticks before a shorter list comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        sections.updateTipDetail(Arrays.asList("x", "y"));
        // A second list must replace the rotation, not start a second one: exactly one tick waits.
        assertEquals(1, rotations(loops));
        mainScreen.pause().stop().destroy();
        // Destroying the screen removes both the what 0 and the what 1 messages.
        assertFalse(loops.hasMessages(0) || loops.hasMessages(1));
    }

    @Test
    public void tapsOnItemsWithoutAPositionAndTheLogDoNothing() {
        openHome();
        // Each adapter gets a single empty item, and the fragment's own listeners.
        FrameLayout parent = new FrameLayout(main);
        ProducthotAdapter products = new ProducthotAdapter(main, Collections.singletonList(new HomeInfoEntity.DataBean.ProducHotListBean()));
        products.setOnItemClickListener(tab.new ItemClickListenerImp());
        RecommendAdapter audios = new RecommendAdapter(main, Collections.singletonList(new HomeInfoEntity.DataBean.AudioListBean()));
        audios.setOnItemClickListener(tab.new AudioItemClickListenerImp());
        // holders not bound to a place in the list, as while it changes
        products.onCreateViewHolder(parent, 0).itemView.performClick();
        audios.onCreateViewHolder(parent, 0).itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Called with nothing else checked, so the test passes as long as this does not throw.
        main.refreshLogInfo();
    }
}
