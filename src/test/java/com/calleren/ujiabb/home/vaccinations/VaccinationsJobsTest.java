/*
 * Drives the vaccination schedule screen under Robolectric against the stub server. Each test
 * opens the schedule from the home tab's fourth tile and waits until its loading view is gone. It
 * then reads the schedule through the list adapter, whose items are whole group views, each
 * holding one tagged row per vaccine. Server state is read and changed through the seeded JSON,
 * namely the u1 user record and the per-user list of given vaccine ids, so the assertions check
 * both what the screen shows and what was saved. The home activity and the intent that opened the
 * schedule are kept so later steps can rebuild the schedule or hand its result back to home.
 */
package com.calleren.ujiabb.home.vaccinations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calleren.ujiabb.AppTestCase;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.home.MainActivity;
import com.calleren.ujiabb.home.vaccinations.details.VaDetailsActivity;
import com.calleren.ujiabb.personal_center.baby.baby_edit.BabyEditActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Host;
import stubserver.StubServer;

/** The vaccination schedule, opened from the home tab's vaccine tile. */
public class VaccinationsJobsTest extends AppTestCase {

    /**
     * Home screen behind the schedule; tests read its remind tip and sections, and deliver the
     * schedule's result to it.
     */
    private MainActivity main;
    /**
     * Intent home used to start the schedule. It is reused to rebuild the screen with the same
     * extras, and as the request intent when the result is handed back.
     */
    private Intent opened;

    /** Taps the home tile (the 4th) and opens the schedule it asks for. */
    private VaccinationsActivity open() {
        VaccinationsActivity a = openHomeTile(3, VaccinationsActivity.class);
        main = mainScreen.get();
        opened = followed;
        return loaded(a);
    }

    private VaccinationsActivity loaded(VaccinationsActivity a) {
        // Both conditions are needed: the content layout must be showing and the loading overlay
        // gone, or rows could be read before the schedule has arrived.
        waitFor("schedule", () -> a.findViewById(R.id.home_layout).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        return a;
    }

    private static List<View> groups(Activity a) {
        // The adapter's items are the group views themselves rather than data objects, so getItem
        // is cast to View. Reading the adapter reaches every group, not only those the ListView
        // has attached as children.
        ListAdapter adapter = ((ListView) a.findViewById(R.id.vaccine_list)).getAdapter();
        List<View> groups = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            groups.add((View) adapter.getItem(i));
        }
        return groups;
    }

    private static String header(View group) {
        return ((TextView) group.findViewById(R.id.data_text)).getText().toString();
    }

    /**
     * Searches every group's inner row container for a child whose tag equals the vaccine id, so
     * each row must carry its id as its tag; the first match wins.
     */
    private static View row(Activity a, String vaccineId) {
        for (View group : groups(a)) {
            ViewGroup rows = group.findViewById(R.id.vaccine_item_item);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (vaccineId.equals(rows.getChildAt(i).getTag())) {
                    return rows.getChildAt(i);
                }
            }
        }
        // A missing id fails the test with the id in the message, instead of a
        // NullPointerException further on.
        throw new AssertionError("no row for " + vaccineId);
    }

    private static CheckBox given(Activity a, String vaccineId) {
        return row(a, vaccineId).findViewById(R.id.set_vaccine);
    }

    private static int image(Activity a, int id) {
        // Compares by the resource id the shown drawable was created from, as recorded by the
        // Robolectric shadow; this is how icon_on and icon_off, or the baby pictures, are told
        // apart.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject user() throws StubServer.Fail {
        // The u1 record in the stub account data. Tests edit it directly, as in removing the baby
        // before opening, and read back what the app saved into it.
        return StubServer.find(server.array("account", "users"), "userId", "u1");
    }

    private JsonArray givenOnServer() {
        // Vaccine ids the server holds as given for user u1; polled after each tick of a check
        // box.
        return server.seed("tools").getAsJsonObject("given").getAsJsonArray("u1");
    }

    @Test
    public void tileOpensTheBabysScheduleDatedFromTheBirthday() {
        VaccinationsActivity a = open();
        waitFor("baby", () -> "小米".equals(text(a, R.id.name_text)));
        // Birthday 2026-06-01 sets every header below. Each group's date is the birthday moved
        // forward by its age in months, so 8 months gives 2027-02-01 and 18 months gives
        // 2027-12-01.
        assertEquals("2026-06-01", text(a, R.id.birthday_text));
        assertEquals(R.drawable.clickboy, image(a, R.id.baby_img));
        assertEquals(R.drawable.icon_on, image(a, R.id.set_remind_btn));

        List<String> headers = new ArrayList<>();
        for (View group : groups(a)) {
            headers.add(header(group));
        }
        // Compared as one joined string, so the order, the count and the exact spelling of every
        // header must match, including the two spaces before the age.
        assertEquals("[2026年06月01日  出生当天, 2026年07月01日  1月龄, 2026年08月01日  2月龄, "
                + "2026年09月01日  3月龄, 2026年10月01日  4月龄, 2026年11月01日  5月龄, 2026年12月01日  6月龄, "
                + "2027年2月01日  8月龄, 2027年12月01日  18月龄]", headers.toString());

        View hepatitis = row(a, "v1");
        assertEquals("乙肝疫苗(第1次)", ((TextView) hepatitis.findViewById(R.id.vaccine_name_text)).getText().toString());
        assertEquals("可预防疾病:乙型病毒性肝炎", ((TextView) hepatitis.findViewById(R.id.prevent_text)).getText().toString());
        // v1 and v5 differ in the is_must marker, so both states of that view are checked.
        assertEquals(View.VISIBLE, hepatitis.findViewById(R.id.is_must).getVisibility());
        assertEquals(View.GONE, row(a, "v5").findViewById(R.id.is_must).getVisibility());
        // Check boxes start from the server's given list: v1 and v3 ticked, v4 not.
        assertTrue(given(a, "v1").isChecked() && given(a, "v3").isChecked());
        assertFalse(given(a, "v4").isChecked());
    }

    @Test
    public void markingAVaccineGivenOrNotIsKept() {
        VaccinationsActivity a = open();
        // Ticking v4 must add its id on the server, and unticking v1 must remove it, so one click
        // each way is covered.
        given(a, "v4").performClick();
        waitFor("given saved", () -> givenOnServer().contains(new JsonPrimitive("v4")));
        given(a, "v1").performClick();
        waitFor("taken back", () -> !givenOnServer().contains(new JsonPrimitive("v1")));

        // A fresh schedule built from the same intent must load the marks from the server, not
        // from the first screen's views. v2 is checked to show that untouched marks survive.
        VaccinationsActivity again = loaded(Robolectric.buildActivity(VaccinationsActivity.class, opened).setup().get());
        assertTrue(given(again, "v4").isChecked());
        assertFalse(given(again, "v1").isChecked());
        assertTrue(given(again, "v2").isChecked());
    }

    @Test
    public void aMarkTheServerDidNotKeepIsUndoneAndAFailureIsTold() {
        VaccinationsActivity a = open();
        // A plain exception makes the save unreachable; the tick must fall back to unchecked.
        server.route("/know/vaccine", r -> {
            throw new RuntimeException("down");
        });
        given(a, "v4").performClick();
        waitFor("unsaved mark undone", () -> !given(a, "v4").isChecked());
        // A StubServer.Fail with a code and message is a refusal from the server. The mark must be
        // undone here as well, and the id must never reach the given list.
        server.route("/know/vaccine", r -> {
            throw new StubServer.Fail("4201", "保存失败");
        });
        given(a, "v4").performClick();
        waitFor("refused mark undone", () -> !given(a, "v4").isChecked());
        assertFalse(givenOnServer().contains(new JsonPrimitive("v4")));
        // With the save still refused and the schedule fetch also unreachable, the next tick has
        // to end with the network-error toast.
        server.route("/know/getVaccine", r -> {
            throw new RuntimeException("down");
        });
        given(a, "v4").performClick();
        waitFor("told", () -> a.getString(R.string.net_error).equals(toast()));
    }

    @Test
    public void reminderSwitchTheServerRefusesStaysAsItWas() throws Exception {
        VaccinationsActivity a = open();
        waitFor("baby", () -> "小米".equals(text(a, R.id.name_text)));
        server.route("/me/updUserBaby", r -> {
            throw new StubServer.Fail("4301", "保存失败");
        });
        click(a, R.id.set_remind_btn);
        // idleUntil must return false here: within 2000 ms the icon never turns to icon_off, and
        // the stored tipFlag stays true.
        assertFalse("switched off though refused",
                Host.idleUntil(() -> image(a, R.id.set_remind_btn) == R.drawable.icon_off, 2000));
        assertTrue(user().getAsJsonObject("baby").get("tipFlag").getAsBoolean());
    }

    @Test
    public void reminderSwitchIsSavedAndHomeReloadsItsTipOnBack() throws Exception {
        VaccinationsActivity a = open();
        // Before the switch is turned off, home shows its remind tip, filled from the home seed's
        // tipDetail.
        View tip = main.findViewById(R.id.remind_container);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(server.seed("home").get("tipDetail").getAsString(),
                ((TextView) ((ListView) tip.findViewById(R.id.remind_view)).getChildAt(0)).getText().toString());
        waitFor("baby", () -> "小米".equals(text(a, R.id.name_text)));
        click(a, R.id.set_remind_btn);
        waitFor("switched off", () -> image(a, R.id.set_remind_btn) == R.drawable.icon_off);
        // The update keeps the baby's nickname and birthday and changes only tipFlag.
        JsonObject baby = user().getAsJsonObject("baby");
        assertFalse(baby.get("tipFlag").getAsBoolean());
        assertEquals("小米", baby.get("nickname").getAsString());
        assertEquals("2026-06-01", baby.get("birthday").getAsString());

        click(a, R.id.back_btn);
        assertTrue(a.isFinishing());
        // Result code 3 is what makes home reload below; a switch left as it was opened gives
        // RESULT_CANCELED instead, as checked at the end.
        assertEquals(3, shadowOf(a).getResultCode());
        // Home rebuilds its sections; hot products come last.
        ViewGroup products = main.findViewById(R.id.product_container);
        // The last product child is kept so a rebuilt section can be told from the old one by
        // identity.
        View before = products.getChildAt(products.getChildCount() - 1);
        // The result is delivered by hand, against the intent that opened the schedule, as the
        // request home matches.
        shadowOf(main).receiveResult(opened, 3, shadowOf(a).getResultIntent());
        waitFor("home reload", () -> tip.getVisibility() == View.GONE
                && products.getChildAt(products.getChildCount() - 1) != before);
        // Each section container holding exactly one child shows that the reload replaced the
        // sections rather than appending new ones.
        for (int id : new int[]{R.id.banner_container, R.id.audio_container, R.id.qa_container, R.id.product_container}) {
            assertEquals("one section after the reload", 1, ((ViewGroup) main.findViewById(id)).getChildCount());
        }

        // Shown off when opened again; switched on and back off leaves home as it is.
        VaccinationsActivity again = loaded(Robolectric.buildActivity(VaccinationsActivity.class, opened).setup().get());
        waitFor("baby", () -> "小米".equals(text(again, R.id.name_text)));
        // The reopened schedule shows the saved state: the switch starts off.
        assertEquals(R.drawable.icon_off, image(again, R.id.set_remind_btn));
        click(again, R.id.set_remind_btn);
        waitFor("switched on", () -> image(again, R.id.set_remind_btn) == R.drawable.icon_on);
        click(again, R.id.set_remind_btn);
        waitFor("switched off", () -> image(again, R.id.set_remind_btn) == R.drawable.icon_off);
        // On and then off again ends where it was opened, so back returns RESULT_CANCELED and home
        // has nothing to reload.
        click(again, R.id.back_btn);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void vaccineRowOpensItsDetails() {
        VaccinationsActivity a = open();
        // The details screen receives v13 under the vaccine_id extra.
        row(a, "v13").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("v13", next.getStringExtra("vaccine_id"));
        VaDetailsActivity details = Robolectric.buildActivity(VaDetailsActivity.class, next).setup().get();
        // Details wait for their own home_layout to become visible before the texts are read.
        waitFor("details", () -> details.findViewById(R.id.home_layout).getVisibility() == View.VISIBLE);
        assertEquals("麻腮风疫苗", text(details, R.id.tv_title));
        assertEquals("一针同时预防麻疹、流行性腮腺炎和风疹。", text(details, R.id.yufang_text));
        assertTrue(text(details, R.id.reason_text).startsWith("麻疹传染性极强"));
        assertTrue(text(details, R.id.untoward_effect_text).contains("发热"));
        assertTrue(text(details, R.id.taboo_text).contains("过敏"));
        click(details, R.id.iv_title_left);
        assertTrue(details.isFinishing());

        // Out of reach, the details tell the user and keep their loading view.
        server.route("/know/getVaccineDetail", r -> {
            throw new RuntimeException("down");
        });
        VaDetailsActivity failed = Robolectric.buildActivity(VaDetailsActivity.class, next).setup().get();
        waitFor("told", () -> failed.getString(R.string.net_error).equals(toast()));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void withoutABabyTheScheduleWaitsForTheBabyToBeEntered() throws Exception {
        // Removing the baby from the stored user makes the schedule open with no groups and an
        // empty name.
        user().remove("baby");
        VaccinationsActivity a = open();
        assertTrue(groups(a).isEmpty());
        assertEquals("", text(a, R.id.name_text));

        click(a, R.id.ll_update_babyinfo);
        // Tapping the baby info bar starts the baby editor; the recorded intent is used to build
        // it.
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(BabyEditActivity.class.getName(), edit.getComponent().getClassName());
        BabyEditActivity editor = Robolectric.buildActivity(BabyEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText("豆豆");
        click(editor, R.id.btn_boy);
        click(editor, R.id.tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 10 is November; this is why the saved
        // birthday reads 2025-11-20.
        picker.updateDate(2025, 10, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-looper work so the picker's callback has set the birthday before
        // confirm is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(editor, R.id.btn_confirm);
        waitFor("saved", editor::isFinishing);
        assertEquals(3, shadowOf(editor).getResultCode());
        JsonObject baby = user().getAsJsonObject("baby");
        assertEquals("豆豆", baby.get("nickname").getAsString());
        assertEquals("2025-11-20", baby.get("birthday").getAsString());
        // btn_boy saves gender 1, and a newly entered baby starts with tipFlag false.
        assertEquals(1, baby.get("gender").getAsInt());
        assertFalse(baby.get("tipFlag").getAsBoolean());

        // Handing back the editor's result code 3 makes the schedule redraw the baby header and
        // fetch a schedule for the new birthday.
        shadowOf(a).receiveResult(edit, 3, shadowOf(editor).getResultIntent());
        assertEquals("豆豆", text(a, R.id.name_text));
        assertEquals(R.drawable.clickboy, image(a, R.id.baby_img));
        waitFor("schedule", () -> !groups(a).isEmpty());
        assertEquals("2025年11月20日  出生当天", header(groups(a).get(0)));
        // Group 2 is the 2-month group, two months after the birthday: November 20 plus two months
        // is January 20 of the next year.
        assertEquals("2026年1月20日  2月龄", header(groups(a).get(2)));
        click(a, R.id.back_btn);
        // Back after adding a baby also finishes with code 3.
        assertEquals(3, shadowOf(a).getResultCode());
    }
}
