/*
 * Drives the address screens reached from the personal tab: the list, the add/edit form with its
 * region picker, deleting and choosing the default, and checks both what the list shows and user
 * u1's stored addresses on the server. openList() keeps the list screen in `list`, and every
 * helper reads it from there. The form is built with follow(), and save() passes the form's result
 * back to the list with receiveResult, because Robolectric does not deliver results between
 * activities itself. waitForRows() is how each test waits for a load to finish.
 */
package com.calleren.ujiabb.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.personal_center.address.AddAddressActivity;
import com.calleren.ujiabb.personal_center.address.AddressActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Addresses: the list, adding with the region picker, editing, deleting and the default. */
public class AddressJobsTest extends PersonalTestCase {

    /**
     * Set by openList(); row(), waitForRows() and save() all use it, so openList() must run first
     * in every test.
     */
    private AddressActivity list;

    /** The address screen from the tab's menu, with `rows` rows shown. */
    private AddressActivity openList(int rows) {
        // Menu entry 3 of the personal tab opens the address list.
        tapMenu(openTab(), 3);
        list = follow(main, AddressActivity.class);
        return waitForRows(rows);
    }

    private AddressActivity waitForRows(int rows) {
        ListView view = list.findViewById(R.id.add_listview);
        // The list layout showing means loading has ended; for zero rows the empty view is checked
        // instead of the adapter, since with no addresses there may be no adapter at all.
        waitFor(rows + " rows", () -> shown(list, R.id.home_layout) && (rows == 0
                ? shown(list, R.id.not_have_add_view_id)
                : view.getAdapter() != null && view.getAdapter().getCount() == rows));
        return list;
    }

    private View row(int pos) {
        ListView view = list.findViewById(R.id.add_listview);
        // getView with no view to reuse builds a new row from the adapter's current data on every
        // call, so each call shows the latest state.
        return view.getAdapter().getView(pos, null, view);
    }

    /** Fills the form; region true picks the first one the picker offers. */
    private static void fill(AddAddressActivity form, String name, String tel, boolean region, String detail) {
        ((EditText) form.findViewById(R.id.input_consignee_name)).setText(name);
        ((EditText) form.findViewById(R.id.text_input_mobile_number)).setText(tel);
        // With `region` true, the picker opens and its positive button accepts the first choice
        // offered; with false, the region field is left as it is.
        if (region) {
            click(form, R.id.text_pro_cities);
            tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        }
        ((EditText) form.findViewById(R.id.text_input_detailed_address)).setText(detail);
    }

    /** Saves the form and hands its result back to the list, as the system does. */
    private void save(AddAddressActivity form, Intent opened) {
        // A valid save must finish the form; the result code and intent it set are then handed to
        // the list together with the intent that opened it.
        click(form, R.id.save_btn);
        assertTrue(form.isFinishing());
        shadowOf(list).receiveResult(opened, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    private JsonObject address(int pos) {
        // The stored address at `pos` in user u1's list on the server.
        return u1List("addresses").get(pos).getAsJsonObject();
    }

    @Test
    public void listShowsTheAddressesWithTheDefaultMarked() {
        openList(2);
        assertEquals("小米妈妈", text(row(0), R.id.name_text));
        assertEquals("13800000001", text(row(0), R.id.tel_text));
        assertEquals("广东省 深圳市 南山区 科技园1号", text(row(0), R.id.address_text));
        assertTrue(((RadioButton) row(0).findViewById(R.id.is_default)).isChecked());
        assertFalse(((RadioButton) row(1).findViewById(R.id.is_default)).isChecked());
        assertTrue(shown(list, R.id.add_new_address_btn));
    }

    @Test
    public void newAddressWithThePickedRegionIsAddedToTheList() {
        openList(2);
        click(list, R.id.add_new_address_btn);
        Intent opened = shadowOf(list).peekNextStartedActivity();
        AddAddressActivity form = follow(list, AddAddressActivity.class);
        fill(form, "小米奶奶", "13900000003", true, "长安街3号");
        assertEquals("北京市 北京市 东城区", text(form, R.id.text_pro_cities));
        save(form, opened);
        // After saving, AddAddressCheckUtil must no longer hold the form in its static mContext.
        assertNull(held());
        waitForRows(3);
        assertEquals("北京市 北京市 东城区 长安街3号", text(row(2), R.id.address_text));
        // The new address gets the next id, a3, and is not the default because defaults already
        // exist.
        assertEquals("a3", address(2).get("userAddressId").getAsString());
        assertFalse(address(2).get("defaultFlag").getAsBoolean());
    }

    /** The form the address check still holds once it is done. */
    private static Object held() {
        // Reads the private static field by reflection; a missing or renamed field fails the test
        // with an AssertionError.
        try {
            java.lang.reflect.Field context = com.calleren.ujiabb.utils.AddAddressCheckUtil.class.getDeclaredField("mContext");
            context.setAccessible(true);
            return context.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aSaveThatFailsShowsTheListAgainAndIsTold() {
        openList(2);
        // Both add and update requests fail; the loop adds once (round 0, picking a region) and
        // edits row 1 once (round 1, keeping that row's region).
        server.route("/home/addUserAddress", r -> {
            throw new RuntimeException("down");
        });
        server.route("/home/updUserAddress", r -> {
            throw new RuntimeException("down");
        });
        for (int edit = 0; edit < 2; edit++) {
            tap(edit == 0 ? list.findViewById(R.id.add_new_address_btn) : row(1).findViewById(R.id.edit_btn));
            Intent opened = shadowOf(list).peekNextStartedActivity();
            AddAddressActivity form = follow(list, AddAddressActivity.class);
            fill(form, "小米奶奶", "13900000003", edit == 0, "长安街3号");
            // Clearing toasts first means the wait can only succeed on this round's failure toast.
            ShadowToast.reset();
            save(form, opened);
            waitFor("failure told", () -> "网络错误，请稍后重试".equals(toast()));
            // After a failure the loading overlay must close and the list must show again.
            assertFalse(shown(list, R.id.rl_loading));
            assertTrue(shown(list, R.id.home_layout));
        }
    }

    @Test
    public void firstAddressBecomesTheDefault() {
        // Giving u1 an empty address array puts the list in its empty state, where only the empty
        // view's add button is offered.
        u1().add("addresses", new JsonArray());
        openList(0);
        assertFalse(shown(list, R.id.add_new_address_btn));
        click(list, R.id.add_address_btn);
        Intent opened = shadowOf(list).peekNextStartedActivity();
        AddAddressActivity form = follow(list, AddAddressActivity.class);
        fill(form, "小米妈妈", "13800000001", true, "长安街1号");
        save(form, opened);
        waitForRows(1);
        // The first address the user adds is stored and shown as the default.
        assertTrue(address(0).get("defaultFlag").getAsBoolean());
        assertTrue(((RadioButton) row(0).findViewById(R.id.is_default)).isChecked());
    }

    @Test
    public void formRefusesMissingOrWrongFields() {
        openList(2);
        click(list, R.id.add_new_address_btn);
        AddAddressActivity form = follow(list, AddAddressActivity.class);
        // Each case gives name, phone, region ("" for none), detail and the dialog message
        // expected; "1390000" is too short to be a mobile number.
        String[][] cases = {
                {"", "13900000003", "region", "长安街3号", "请填写收货人姓名！"},
                {"小米奶奶", "1390000", "region", "长安街3号", "请输入正确的手机号码！"},
                {"小米奶奶", "13900000003", "", "长安街3号", "请选择地区！"},
                {"小米奶奶", "13900000003", "region", "", "请填写详细地址！"},
        };
        for (String[] c : cases) {
            ((android.widget.TextView) form.findViewById(R.id.text_pro_cities)).setText("");
            fill(form, c[0], c[1], !c[2].isEmpty(), c[3]);
            click(form, R.id.save_btn);
            // The refusal appears as a dialog message, and the form stays open.
            assertEquals(c[4], text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
            assertFalse(form.isFinishing());
        }
    }

    @Test
    public void editedAddressIsSavedInPlace() {
        openList(2);
        // The edit form opens filled with row 1's stored name, region and detail.
        tap(row(1).findViewById(R.id.edit_btn));
        Intent opened = shadowOf(list).peekNextStartedActivity();
        AddAddressActivity form = follow(list, AddAddressActivity.class);
        assertEquals("小米爸爸", text(form, R.id.input_consignee_name));
        assertEquals("广东省 广州市 天河区", text(form, R.id.text_pro_cities));
        assertEquals("体育西路2号", text(form, R.id.text_input_detailed_address));
        ((EditText) form.findViewById(R.id.text_input_detailed_address)).setText("体育东路8号 2栋");
        save(form, opened);
        // The row must show the new detail, while the stored count stays 2 and the id stays a2:
        // the address was updated, not added.
        waitFor("edited row", () -> "广东省 广州市 天河区 体育东路8号 2栋".equals(text(row(1), R.id.address_text)));
        assertEquals(2, u1List("addresses").size());
        assertEquals("a2", address(1).get("userAddressId").getAsString());
    }

    @Test
    public void settingTheDefaultMovesTheMark() {
        openList(2);
        // The check moves in the list at once; the server's flags are then waited for, since they
        // change only after the request is answered.
        tap(row(1).findViewById(R.id.ll_default_add_choose));
        assertTrue(((RadioButton) row(1).findViewById(R.id.is_default)).isChecked());
        assertFalse(((RadioButton) row(0).findViewById(R.id.is_default)).isChecked());
        waitFor("default on the server", () -> address(1).get("defaultFlag").getAsBoolean());
        assertFalse(address(0).get("defaultFlag").getAsBoolean());
    }

    @Test
    public void deletingTheDefaultMakesAnotherTheDefault() {
        openList(2);
        // Deleting asks for confirmation first; after confirming, the remaining address becomes
        // the default both on screen and on the server.
        tap(row(0).findViewById(R.id.delete_btn));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除？", text(confirm.getWindow().getDecorView(), R.id.tv_warning));
        tap(confirm.findViewById(R.id.btn_confirm));
        waitForRows(1);
        assertEquals("小米爸爸", text(row(0), R.id.name_text));
        assertTrue(((RadioButton) row(0).findViewById(R.id.is_default)).isChecked());
        assertEquals("a2", address(0).get("userAddressId").getAsString());
        assertTrue(address(0).get("defaultFlag").getAsBoolean());

        // The last one goes too: the empty view offers to add one.
        tap(row(0).findViewById(R.id.delete_btn));
        // Deleting the last address leaves the empty view and an empty stored list.
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm));
        waitForRows(0);
        assertEquals(0, u1List("addresses").size());
    }
}
