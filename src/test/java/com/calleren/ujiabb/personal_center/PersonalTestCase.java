/*
 * Base class for personal-tab tests. openTab signs the demo user in through startLoggedIn,
 * switches MainActivity to the 我的 tab, and returns its PerCenterFragment once the menu list has an
 * adapter. tapMenu and tap then drive that screen, each followed by idle so that work posted on
 * the main looper has run before the test reads views through text and shown. u1 and u1List reach
 * into the stub server's account data so tests can seed or check what the app fetches.
 */
package com.calleren.ujiabb.personal_center;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calleren.ujiabb.AppTestCase;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.home.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Reaches the personal tab as a signed-in user does, and reads what its screens show. */
abstract class PersonalTestCase extends AppTestCase {
    /**
     * Set by openTab; null until that runs.
     */
    protected MainActivity main;

    /** The main screen, then the 我的 tab; waits until the user's summary has come. */
    protected PerCenterFragment openTab() {
        main = startLoggedIn();
        click(main, R.id.ll_mine);
        // The last PerCenterFragment in the manager's list wins; if none is attached, tab stays
        // null and the findViewById below throws NullPointerException.
        PerCenterFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PerCenterFragment) {
                tab = (PerCenterFragment) f;
            }
        }
        ListView menu = tab.getView().findViewById(R.id.function_listview);
        // A non-null adapter is the sign that the summary has arrived, and tapMenu needs it to
        // build row views.
        waitFor("user summary", () -> menu.getAdapter() != null);
        return tab;
    }

    /** Taps a row of the tab's menu (0 favourites, 1 baby, 2 exchanges, 3 addresses, 4 service). */
    protected static void tapMenu(PerCenterFragment tab, int row) {
        ListView menu = tab.getView().findViewById(R.id.function_listview);
        // performItemClick wants the row's view, so the adapter makes one; the row index serves as
        // both position and id.
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        idle();
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        // Runs every task queued on the paused main looper, so whatever the click posted has
        // finished before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The demo user's record on the server. */
    protected JsonObject u1() {
        // Fetches account.users afresh on each pass and matches by userId, so the result reflects
        // the server's current data.
        for (int i = 0; i < server.array("account", "users").size(); i++) {
            JsonObject user = server.array("account", "users").get(i).getAsJsonObject();
            if ("u1".equals(user.get("userId").getAsString())) {
                return user;
            }
        }
        // Fails the test, rather than returning null, when the fixture has no u1.
        throw new AssertionError("no u1");
    }

    /** u1's array of that name (addresses, orders, pointsLog), made empty when absent. */
    protected JsonArray u1List(String name) {
        if (!u1().has(name)) {
            u1().add(name, new JsonArray());
        }
        return u1().getAsJsonArray(name);
    }
}
