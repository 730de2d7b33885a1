/*
 * Base for Robolectric tests that drive the app from end to end against StubServer. Before each
 * test the server is freshly booted and the login globals are cleared. After each test the home
 * tab's worker thread is waited out or interrupted, the main looper is drained and the server is
 * stopped. Helpers tap views, read the latest toast and follow the activity a screen started. They
 * also reach the logged-in main screen and then the loaded home page, each helper building on the
 * one before.
 */
package com.calleren.ujiabb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calleren.ujiabb.home.HomeFragment;
import com.calleren.ujiabb.home.MainActivity;
import com.calleren.ujiabb.login.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import stubserver.Host;
import stubserver.StubServer;

/** Runs each test against a fresh backend stand-in, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected StubServer server;
    /** The main screen that startLoggedIn opened, and the intent that follow opened last. */
    protected ActivityController<MainActivity> mainScreen;
    protected Intent followed;
    /**
     * Threads that stopServer has already handled, so a thread that outlives one test is not
     * waited on again; weak keys let finished threads be collected.
     */
    private static final Set<Thread> ABANDONED = Collections.newSetFromMap(new WeakHashMap<>());

    @Before
    public void bootServer() throws Exception {
        // ButterKnife's click debounce is a static flag that a failed test may leave off.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so null stands for the instance.
        debounce.setBoolean(null, true);
        // Clears any login a previous test left in the shared constants.
        Constant.LOGIN_ID = "";
        Constant.LOGIN_TOKEN = "";
        server = Host.boot();
    }

    @After
    public void stopServer() {
        // The home tab builds its sections on a thread of its own, which waits on the main looper
        // for its pictures: let it end inside this test, or stop it.
        long end = System.currentTimeMillis() + 5000;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().endsWith("StructureDataThread") && ABANDONED.add(t)) {
                // Runs the main looper until the thread ends or 5 s from the start of teardown
                // have passed; the interrupt that follows stops a thread that is still waiting.
                Host.idleUntil(() -> !t.isAlive() || System.currentTimeMillis() > end, 6000);
                t.interrupt();
            }
        }
        // Runs whatever the main looper still holds before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    protected void waitFor(String what, BooleanSupplier condition) {
        // Idles the app for up to 10 s and fails with the given label if the condition never
        // holds.
        assertTrue("timed out waiting for " + what, Host.idleUntil(condition, 10000));
    }

    /** Taps a view; the main looper then runs, as ButterKnife's click debounce needs. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the activity that the given one started last, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        return followScreen(from, expected).get();
    }

    /** The same, as a controller that moves the screen through its life. */
    protected <T extends Activity> ActivityController<T> followScreen(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Compares class names, since the started intent names its target only by its component.
        assertTrue("expected " + expected.getSimpleName() + " to be started, got " + next,
                next != null && next.getComponent().getClassName().equals(expected.getName()));
        followed = next;
        // setup takes the new screen through create, start and resume with the same intent the app
        // sent.
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** Logged in, taps the home tab's tool tile at position once the page has loaded, and opens its screen. */
    protected <T extends Activity> T openHomeTile(int position, Class<T> screen) {
        MainActivity main = homeLoaded();
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                RecyclerView tiles = ((HomeFragment) f).getView().findViewById(R.id.type_view);
                // Any HomeFragment the manager holds receives the tap; the tile at that position
                // must already be laid out.
                tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
            }
        }
        return follow(main, screen);
    }

    /** Logged in, once the home tab has loaded its page. */
    protected MainActivity homeLoaded() {
        MainActivity main = startLoggedIn();
        ViewGroup products = main.findViewById(R.id.product_container);
        waitFor("home page", () -> products.getChildCount() > 0);
        return main;
    }

    /** Starts as a user with a saved login does: the launcher forwards to the main screen. */
    protected MainActivity startLoggedIn() {
        String token = server.newToken("u1");
        // commit writes synchronously, so the login screen built next already sees the saved user.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("userId", "u1").putString("userToken", token).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen forwards at once, so the next activity it started must be the main
        // screen.
        mainScreen = followScreen(login, MainActivity.class);
        return mainScreen.get();
    }
}
