/*
 * Opens the pregnancy tool from its home tile and checks its parts, each shown as the first child
 * of type_container. A @Before step resets two static fields that keep the last month and week
 * picked, so one test's choice never leaks into the next. pick() drives the wheel in the latest
 * alert dialog with synthetic touches. rows() and references() read list rows by building each one
 * through the adapter. One test rebuilds the activity from the saved intent to show a picked month
 * surviving the activity.
 */
package com.calleren.ujiabb.home.gestate_tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calleren.ujiabb.AppTestCase;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.utils.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The pregnancy tool, opened from the home tab's tile: development notes, reference values, checks. */
public class GestateJobsTest extends AppTestCase {

    /**
     * Intent of the tool last opened, kept so a test can build a second instance with the same
     * extras.
     */
    private Intent opened;

    /** The month and week picked last live as long as the app; each test starts as a fresh app does. */
    @Before
    public void freshChoices() {
        // These fields are static, so they outlive each activity and every test in the same
        // process; without the reset, a month picked in one test would appear in the next.
        ReflectionHelpers.setStaticField(DeveindexLayout.class, "mSaveSelected", new String[]{"0", ""});
        ReflectionHelpers.setStaticField(ParameterLayout.class, "mSaveWeek", 7);
    }

    private GestateActivity open() {
        GestateActivity a = openHomeTile(4, GestateActivity.class);
        opened = a.getIntent();
        return a;
    }

    /** Lets a frame pass, so pagers lay out the page they were turned to. */
    private static void frame() {
        // Idles the main looper for 100 ms of virtual time, running due posts and layout passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The part shown in the tool's container. */
    private static View shown(GestateActivity a) {
        // Only child 0 is read, so this relies on the container holding one part at a time.
        return ((ViewGroup) a.findViewById(R.id.type_container)).getChildAt(0);
    }

    private static List<String> rows(ListView list, int textId) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A list whose adapter is still null yields an empty result instead of throwing, so
        // waitFor can poll until the data arrives; passing no convertView builds a fresh row each
        // time.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /** Drags the wheel of the open dialog up until the label is in the middle, then presses OK. */
    private static void pick(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        WheelView wheel = dialog.findViewById(R.id.wheel_view_wv);
        // The drag starts at y 2000 and rises 4 px per move, with event times a second apart.
        long t = SystemClock.uptimeMillis();
        float y = 2000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // At most 399 moves, about 1600 px, are tried, stopping as soon as the wheel's middle item
        // equals the label; the assertion after the release fails if it was never reached or the
        // release moved it.
        for (int i = 1; i < 400 && !label.equals(wheel.getSelectedItem()); i++) {
            y -= 4;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000L * i, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000000L, MotionEvent.ACTION_UP, 100, y, 0));
        assertEquals(label, wheel.getSelectedItem());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the OK handler posted, such as loading data for the new choice.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void developmentNotesMonthByMonth() {
        GestateActivity a = open();
        click(a, R.id.deveindex_btn);
        // Opening a part hides the tool's own home layout; that part's back button later restores
        // it and hides the container.
        assertEquals(View.GONE, a.findViewById(R.id.home_layout).getVisibility());
        ListView notes = shown(a).findViewById(R.id.deve_listview);
        TextView month = shown(a).findViewById(R.id.text_month);
        // The notes come from a request, so the wait polls until the list has rows.
        waitFor("notes", () -> !rows(notes, R.id.deveindex).isEmpty());
        assertEquals("0-1个月", month.getText().toString());
        assertEquals("[俯卧时能短暂抬头片刻, 能注视人脸，听到声音会安静下来]", rows(notes, R.id.deveindex).toString());

        month.performClick();
        pick("6个月");
        assertEquals("6个月", month.getText().toString());
        waitFor("month 6", () -> rows(notes, R.id.deveindex).contains("扶着能短暂坐起，会翻身"));

        shown(a).findViewById(R.id.back_btn).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.home_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.type_container).getVisibility());
        click(a, R.id.back_btn);
        assertTrue(a.isFinishing());

        // The month stays picked when the tool is opened again.
        GestateActivity again = Robolectric.buildActivity(GestateActivity.class, opened).setup().get();
        click(again, R.id.deveindex_btn);
        ListView notesAgain = shown(again).findViewById(R.id.deve_listview);
        waitFor("month 6 again", () -> rows(notesAgain, R.id.deveindex).contains("扶着能短暂坐起，会翻身"));
        assertEquals("6个月", ((TextView) shown(again).findViewById(R.id.text_month)).getText().toString());
    }

    /** A reference row as shown: name, unit, then "low~high" or the single value. */
    private static List<String> references(GestateActivity a) {
        ListView list = shown(a).findViewById(R.id.reference_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row with one value hides its range layout, so GONE means reading the single result
            // text: for week 13 the last row ends in 70, while the others end in low~high, such as
            // 21~28.
            boolean single = row.findViewById(R.id.check_result_layout).getVisibility() == View.GONE;
            rows.add(text(row, R.id.name_text) + text(row, R.id.unit_text) + " " + (single
                    ? text(row, R.id.check_result_text) : text(row, R.id.text_left) + "~" + text(row, R.id.text_right)));
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void ultrasoundReferenceValuesForAChosenWeek() {
        GestateActivity a = open();
        click(a, R.id.prexplain_btn);
        frame();
        // The frame lets the reference page lay out before the loading view inside it is checked.
        waitFor("reference values", () -> shown(a).findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, shown(a).findViewById(R.id.home_layout).getVisibility());
        // With the week field freshly reset, the week shown on first open is 13.
        assertEquals("13", text(shown(a), R.id.select_week_text));
        assertEquals("[BPD双顶径(mm) 21~28, HC头围(mm) 75~95, AC腹围(mm) 55~80, HL肱骨长(mm) 8~12, "
                + "FL股骨长(mm) 9~14, H胎心(次) 120~160, CRL顶臂长(mm) 70]", references(a).toString());
        // A heart-rate row scrolled out and reused for the next check shows that check's unit.
        ListView list = shown(a).findViewById(R.id.reference_list);
        // Row 5 is passed as the convertView for row 6, so the adapter must overwrite the unit it
        // set for the heart-rate row.
        View reused = list.getAdapter().getView(6, list.getAdapter().getView(5, null, list), list);
        assertEquals("CRL顶臂长(mm)", text(reused, R.id.name_text) + text(reused, R.id.unit_text));

        shown(a).findViewById(R.id.select_week_btn).performClick();
        pick("20周");
        assertEquals("20", text(shown(a), R.id.select_week_text));
        // Waits for the first row to change, since the new week's values come from a fresh
        // request.
        waitFor("week 20", () -> references(a).get(0).equals("BPD双顶径(mm) 43~55"));
        assertEquals("[BPD双顶径(mm) 43~55, HC头围(mm) 165~190, AC腹围(mm) 115~160, HL肱骨长(mm) 29~36, "
                + "FL股骨长(mm) 29~38, H胎心(次) 120~160, AFI羊水指数(mm) 80-180]", references(a).toString());
    }

    @Test
    public void checkExplanationsOpenTheirDetail() {
        GestateActivity a = open();
        click(a, R.id.prexplain_btn);
        // The explanation tab turns the inner pager to page 1 and shows that tab's underline.
        shown(a).findViewById(R.id.pre_explain_tab).performClick();
        frame();
        ViewPager pages = shown(a).findViewById(R.id.viewpager);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(View.VISIBLE, shown(a).findViewById(R.id.pre_explain_line).getVisibility());
        // The list sits on a page the pager builds later, so it can be null at first; the wait
        // also needs all six titles loaded.
        waitFor("checks", () -> shown(a).findViewById(R.id.listview) != null
                && rows(shown(a).findViewById(R.id.listview), R.id.explain_title).size() == 6);
        ListView checks = shown(a).findViewById(R.id.listview);
        assertEquals("NT检查", rows(checks, R.id.explain_title).get(1));

        // The click goes through the list's item listener with position 1 and id 1, which starts
        // the detail screen; that started intent is then built by hand.
        checks.performItemClick(checks.getAdapter().getView(1, null, checks), 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, next).setup().get();
        assertEquals("NT检查", text(details.getWindow().getDecorView(), R.id.title));
        assertTrue(text(details.getWindow().getDecorView(), R.id.details).startsWith("孕11-13周+6天做"));
        click(details, R.id.back_btn);
        assertTrue(details.isFinishing());

        // The parameter tab turns the inner pager back to page 0.
        shown(a).findViewById(R.id.pre_parameter_tab).performClick();
        assertEquals(0, pages.getCurrentItem());
        shown(a).findViewById(R.id.back_btn).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.home_layout).getVisibility());
    }
}
