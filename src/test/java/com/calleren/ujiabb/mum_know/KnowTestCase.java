/*
 * Helpers shared by the know tests: signing in and reaching the know tab, tapping and typing,
 * reading rows from RecyclerViews, scrolling lists, counting the requests the server received, and
 * reading its seed data. Helpers that change views run the main looper afterwards, so posted work
 * and click handlers finish before the caller reads the result.
 */
package com.calleren.ujiabb.mum_know;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calleren.ujiabb.AppTestCase;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.home.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Reaching the know tab as a signed-in user, and reading and scrolling its lists. */
abstract class KnowTestCase extends AppTestCase {

    /** The know tab (page 2 of the main screen), chosen from the bottom bar, with its home data shown. */
    protected View knowTab() {
        // startLoggedIn() comes from AppTestCase and returns the main screen after sign-in.
        MainActivity main = startLoggedIn();
        click(main, R.id.ll_mumknow);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_home)).getCurrentItem());
        View tab = null;
        // The tab's view is taken from the KnowFragment among the main screen's fragments; if
        // several match, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof KnowFragment) {
                tab = f.getView();
            }
        }
        final View shown = tab;
        // Hot topics are filled only once the know home answer arrives, so this waits for the data
        // and not just the layout.
        waitFor("hot topics", () -> ((ViewGroup) shown.findViewById(R.id.ll_hot_topic)).getChildCount() > 0);
        return shown;
    }

    /** Taps a view; the main looper then runs, as ButterKnife's click debounce needs. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The view of the given row, laid out on screen. */
    protected static View row(RecyclerView rv, int position) {
        // Rows off screen have no view holder, so the list scrolls to the row and the looper runs
        // a layout pass before the lookup.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text every row shows in view titleId, in order, as the adapter binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static List<String> rows(RecyclerView rv, int titleId) {
        // Each row is bound into a new holder instead of being read from the screen, so rows
        // beyond the visible ones are read too; for example, 34 items give 34 strings.
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(text(holder.itemView, titleId));
        }
        return out;
    }

    /** The user scrolls the list to its last row and lets go. */
    protected static void scrollToEnd(RecyclerView rv) {
        // The smooth scroll is animated; 30 steps of 100 ms give it three seconds of looper time
        // to reach the end and trigger the list's load of the next page.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    protected static void scrollToEnd(NestedScrollView sv) {
        sv.fullScroll(View.FOCUS_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user scrolls to the end, then up and down again, before the stand-in answers the next page. */
    protected void scrollAgainWhileThePageLoads(RecyclerView rv) {
        // Holding the server's lock for the whole gesture keeps the next page unanswered while the
        // user scrolls up 300 px and back to the end, so a second load request could be sent for
        // the same page.
        synchronized (server) {
            scrollToEnd(rv);
            rv.smoothScrollBy(0, -300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            scrollToEnd(rv);
        }
    }

    protected long asked(String path) {
        // Counts the recorded requests whose path is exactly `path`.
        return server.requested.stream().filter(path::equals).count();
    }

    /** The seed items of one array whose field equals value ("" for all), as the field named out. */
    protected List<String> seed(String array, String field, String value, String out) {
        // An empty `value` keeps every item; the list follows the seed's order, which is the order
        // the app is expected to show.
        List<String> list = new ArrayList<>();
        for (JsonElement e : server.array("know", array)) {
            JsonObject o = e.getAsJsonObject();
            if (value.isEmpty() || o.get(field).getAsString().equals(value)) {
                list.add(o.get(out).getAsString());
            }
        }
        return list;
    }

    protected JsonObject article(String infoId) throws Exception {
        // Looks up one seed article by infoId in the server's articles array.
        return stubserver.StubServer.find(server.array("know", "articles"), "infoId", infoId);
    }

    protected static Intent next(Activity from) {
        // Takes the next started activity's intent off that activity's shadow, so successive calls
        // return successive starts.
        return shadowOf(from).getNextStartedActivity();
    }
}
