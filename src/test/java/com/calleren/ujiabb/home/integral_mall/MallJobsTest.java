/*
 * Walks the points mall from the home tab's first tile through product details, ordering and the
 * points screen, with the server's JSON arrays serving as account and catalogue. u1() and
 * product() look records up in the server's live data on every call, so assertions made after an
 * order see what the server changed. openMall, openDetails and openOrder must run in that order,
 * each waiting for its screen to load. openDetails keeps the details controller so a test can end
 * that screen's life. Results between screens are handed back with receiveResult, using the same
 * codes the screens set.
 */
package com.calleren.ujiabb.home.integral_mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calleren.ujiabb.AppTestCase;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.home.integral_mall.details.DetailsActivity;
import com.calleren.ujiabb.home.integral_mall.details.order.OrderActivity;
import com.calleren.ujiabb.personal_center.address.AddressActivity;
import com.calleren.ujiabb.personal_center.youyou.YouyouActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubserver.StubServer;

/** The points mall: home, product details, ordering and the points screen, against the stand-in. */
public class MallJobsTest extends AppTestCase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as not shown.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Looked up afresh on each call rather than cached, so later reads reflect changes the server
     * made.
     */
    private JsonObject u1() throws StubServer.Fail {
        return StubServer.find(server.array("account", "users"), "userId", "u1");
    }

    private JsonObject product(String id) throws StubServer.Fail {
        return StubServer.find(server.array("mall", "products"), "infoId", id);
    }

    /** Taps the item at pos of a RecyclerView once it is laid out. */
    private void tapItem(RecyclerView list, int pos) {
        // Until the RecyclerView has laid out that position the holder is null, so tapping before
        // the wait would throw.
        waitFor("item " + pos, () -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** The mall, reached as a user does: the first tile of the home tab. */
    private IntegralMallActivity openMall() {
        IntegralMallActivity mall = openHomeTile(0, IntegralMallActivity.class);
        waitFor("mall home", () -> shown(mall, R.id.home_layout));
        // The loading overlay must already be gone once the home layout shows.
        assertFalse(shown(mall, R.id.rl_loading));
        return mall;
    }

    /**
     * Set by openDetails; lets a test drive the details screen's lifecycle after the fact.
     */
    private ActivityController<DetailsActivity> detailsScreen;

    private DetailsActivity openDetails(IntegralMallActivity mall, int pos) {
        tapItem(mall.findViewById(R.id.exchange_listview), pos);
        detailsScreen = followScreen(mall, DetailsActivity.class);
        DetailsActivity details = detailsScreen.get();
        waitFor("details", () -> shown(details, R.id.home_layout));
        return details;
    }

    private OrderActivity openOrder(DetailsActivity details) throws StubServer.Fail {
        click(details, R.id.at_once_btn);
        OrderActivity order = follow(details, OrderActivity.class);
        // the address and the points come back in separate replies
        boolean hasDefault = u1().has("addresses") && u1().getAsJsonArray("addresses").toString().contains("\"defaultFlag\":true");
        waitFor("order", () -> shown(order, R.id.home_layout) && (!hasDefault || !text(order, R.id.name_text).isEmpty()));
        return order;
    }

    /** Confirms in the order screen's dialog; the reply comes later. */
    private static void confirm(OrderActivity order) {
        click(order, R.id.confirm_exchange_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The warning starts with the cost wording; the confirm button sends the order without
        // waiting for the reply, so callers do their own waiting.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_warning)).getText().toString().startsWith("消耗"));
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** u1's default address, as the seed gives it. */
    private JsonObject defaultAddress() throws StubServer.Fail {
        return StubServer.find(u1().getAsJsonArray("addresses"), "defaultFlag", "true");
    }

    @Test
    public void mallHomeShowsPointsHotProductsAndTheExchangeList() {
        IntegralMallActivity mall = openMall();
        // u1 starts with 500 points, and six products fill the grid.
        assertEquals("500", text(mall, R.id.integral_cnt));
        RecyclerView grid = mall.findViewById(R.id.exchange_listview);
        assertEquals(6, grid.getAdapter().getItemCount());
        waitFor("grid laid out", () -> grid.findViewHolderForAdapterPosition(0) != null);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("宝宝纯棉口水巾（5条装）", ((TextView) first.findViewById(R.id.product_title)).getText().toString());
        assertEquals("100", ((TextView) first.findViewById(R.id.integral_cnt)).getText().toString());
        assertEquals("已兑换35件", ((TextView) first.findViewById(R.id.exchanged_text)).getText().toString());
        // The hot images open the most exchanged products, for the result that reloads the mall.
        mall.findViewById(R.id.iv_first).performClick();
        // The first hot image opens p3 for a result with request code 101.
        ShadowActivity.IntentForResult hot = shadowOf(mall).getNextStartedActivityForResult();
        assertEquals(101, hot.requestCode);
        assertEquals("p3", hot.intent.getStringExtra("get_product_details_id"));
    }

    @Test
    public void productDetailsShowPicturesStockAndTheStepper() throws Exception {
        // Grid position 3 is p4, priced 120 with a stock of 3.
        DetailsActivity details = openDetails(openMall(), 3);
        assertEquals("宝宝洗护三件套", text(details, R.id.product_title));
        assertEquals("已兑换12件", text(details, R.id.exchanged_text));
        assertEquals("120", text(details, R.id.price_text));
        assertEquals(product("p4").get("detail").getAsString(), text(details, R.id.details_text));
        // Own picture, two detail pictures, wrap pages at both ends: three dots.
        assertEquals(5, ((ViewPager) details.findViewById(R.id.banner_view)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) details.findViewById(R.id.point_layout)).getChildCount());

        // Stock is 3: the count stays within 1..3 and the price follows it.
        assertFalse(details.findViewById(R.id.reduce_btn).isEnabled());
        click(details, R.id.plus_btn);
        click(details, R.id.plus_btn);
        assertEquals("3", text(details, R.id.count_text));
        assertEquals("360", text(details, R.id.price_text));
        assertFalse(details.findViewById(R.id.plus_btn).isEnabled());
        click(details, R.id.reduce_btn);
        click(details, R.id.reduce_btn);
        assertEquals("1", text(details, R.id.count_text));
        assertEquals("120", text(details, R.id.price_text));
        assertFalse(details.findViewById(R.id.reduce_btn).isEnabled());
        assertTrue(details.findViewById(R.id.plus_btn).isEnabled());

        // Left, the screen's banner stops turning its pages.
        ViewPager banner = details.findViewById(R.id.banner_view);
        int page = banner.getCurrentItem();
        // Pause, stop and destroy run in lifecycle order; then four seconds of main-looper time
        // pass and the page must stay where it was.
        detailsScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(page, banner.getCurrentItem());
    }

    @Test
    public void orderWithTheDefaultAddressTakesPointsAndStockAndIsListed() throws Exception {
        // Read before the mall opens, so the expected name and address come from the same data the
        // order screen loads.
        JsonObject address = defaultAddress();
        IntegralMallActivity mall = openMall();
        DetailsActivity details = openDetails(mall, 1);
        // One tap on plus makes two items; at 150 points each, the total is 300 of u1's 500.
        click(details, R.id.plus_btn);
        OrderActivity order = openOrder(details);
        assertEquals(address.get("name").getAsString(), text(order, R.id.name_text));
        assertEquals(address.get("address").getAsString(), text(order, R.id.address_text));
        assertFalse(shown(order, R.id.add_address_btn));
        assertEquals("x2", text(order, R.id.product_cnt));
        assertEquals("300积分", text(order, R.id.integral_total));
        assertEquals("当前500积分", text(order, R.id.current_integral_text));
        assertTrue(order.findViewById(R.id.confirm_exchange_btn).isEnabled());

        confirm(order);
        waitFor("order placed", order::isFinishing);
        // Result code 2 is what tells the details screen that an exchange happened.
        assertEquals(2, shadowOf(order).getResultCode());
        JsonObject user = u1();
        // On the server the order took 300 points, leaving 500 − 300 = 200, and changed the
        // product's stock and order counts by the two items.
        assertEquals(200, user.get("points").getAsInt());
        assertEquals("8", product("p2").get("inventoryQty").getAsString());
        assertEquals("30", product("p2").get("orderQty").getAsString());
        // The log entry at index 0 records this spending of 300 with type "2", and the order at
        // index 0 holds the title, quantity and default address id.
        JsonObject spent = user.getAsJsonArray("pointsLog").get(0).getAsJsonObject();
        assertEquals("2", spent.get("type").getAsString());
        assertEquals(300, spent.get("point").getAsInt());
        JsonObject placed = user.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("婴儿硅胶软勺", placed.get("title").getAsString());
        assertEquals(2, placed.get("qty").getAsInt());
        assertEquals(address.get("userAddressId"), placed.get("userAddressId"));

        // Back on the details the exchange is told and counted; leaving them reloads the mall.
        shadowOf(details).receiveResult(new Intent(details, OrderActivity.class), 2, null);
        assertEquals("兑换成功!", toast());
        waitFor("details reloaded", () -> "已兑换30件".equals(text(details, R.id.exchanged_text)));
        // Reloaded, they start again from one item, with the same three dots.
        assertEquals("1", text(details, R.id.count_text));
        assertFalse(details.findViewById(R.id.reduce_btn).isEnabled());
        ViewGroup dots = details.findViewById(R.id.point_layout);
        assertEquals(3, dots.getChildCount());
        ((ViewPager) details.findViewById(R.id.banner_view)).setCurrentItem(0, false);
        assertTrue("wrapped to the last dot", dots.getChildAt(2).isEnabled());
        // An intent for the same component the mall started, so receiveResult can pair the reply
        // with that request.
        Intent toDetails = new Intent(mall, DetailsActivity.class).putExtra("get_product_details_id", "p2");
        click(details, R.id.back_btn);
        // Leaving the details returns code 1, which makes the mall reload and show the 200 points
        // left.
        assertEquals(1, shadowOf(details).getResultCode());
        shadowOf(mall).receiveResult(toDetails, 1, null);
        waitFor("mall reloaded", () -> "200".equals(text(mall, R.id.integral_cnt)));

        // The points screen from the mall lists the spending.
        click(mall, R.id.iv_banner);
        YouyouActivity points = follow(mall, YouyouActivity.class);
        assertEquals("200", text(points, R.id.tv_point));
        ListView spentList = points.findViewById(R.id.lv_xiaohao);
        // Only the one spending should be listed; its row names the product and holds the 300
        // points.
        waitFor("spent list", () -> spentList.getAdapter().getCount() == 1);
        View row = spentList.getAdapter().getView(0, null, spentList);
        assertEquals("兑换婴儿硅胶软勺", ((TextView) row.findViewById(R.id.tv_duihuan)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_duihuan_xiaohao)).getText().toString().contains("300"));
    }

    @Test
    public void addressPickedFromTheListIsTheOneOrdered() throws Exception {
        // The last address is checked to be non-default, so ordering with it shows that the pick
        // overrides the default.
        JsonArray addresses = u1().getAsJsonArray("addresses");
        int last = addresses.size() - 1;
        JsonObject other = addresses.get(last).getAsJsonObject();
        assertFalse(other.get("defaultFlag").getAsBoolean());
        DetailsActivity details = openDetails(openMall(), 0);
        OrderActivity order = openOrder(details);
        click(order, R.id.choose_address_btn);
        // peek leaves the intent queued so follow can still open it; the list gets the from_order
        // extra, and tapping a row then finishes it.
        Intent toList = shadowOf(order).peekNextStartedActivity();
        assertEquals("from_order", toList.getStringExtra("from_order"));
        AddressActivity list = follow(order, AddressActivity.class);
        ListView rows = list.findViewById(R.id.add_listview);
        waitFor("address list", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == last + 1);
        rows.getAdapter().getView(last, null, rows).performClick();
        assertTrue(list.isFinishing());
        // The list's result code and intent go to the order screen by hand, paired with the intent
        // peeked above.
        shadowOf(order).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(other.get("name").getAsString(), text(order, R.id.name_text));

        confirm(order);
        waitFor("order placed", order::isFinishing);
        // The placed order carries the picked address id, not the default's.
        assertEquals(other.get("userAddressId"), u1().getAsJsonArray("orders").get(0).getAsJsonObject()
                .get("userAddressId"));
    }

    @Test
    public void orderRefusedByTheServerIsToldAndStays() throws Exception {
        DetailsActivity details = openDetails(openMall(), 2);
        OrderActivity order = openOrder(details);
        // Stock drops to 0 only after the order screen has loaded, so the screen still allows
        // confirming and only the server refuses.
        product("p3").addProperty("inventoryQty", "0");
        confirm(order);
        waitFor("sold out refused", () -> "库存不足".equals(toast()));
        assertFalse(order.isFinishing());
        // A refused order leaves u1 without any orders array.
        assertFalse(u1().has("orders"));
    }

    @Test
    public void orderWithoutAnAddressIsNotSent() throws Exception {
        // With an empty address array openOrder finds no default, so it does not wait for a name.
        u1().add("addresses", new JsonArray());
        OrderActivity order = openOrder(openDetails(openMall(), 2));
        assertTrue(shown(order, R.id.add_address_btn));
        assertFalse(shown(order, R.id.choose_address_btn));
        confirm(order);
        assertEquals(order.getString(R.string.mall_add_address), toast());
        // The refusal happens before any request: server.requested lists the paths asked for, and
        // the create path is absent.
        assertFalse(server.requested.contains("/home/createOrder"));
        assertFalse(order.isFinishing());
    }

    @Test
    public void mallWithFewerThanThreeHotProductsReloads() {
        IntegralMallActivity mall = openMall();
        tapItem(mall.findViewById(R.id.exchange_listview), 0);
        // Taking the intent consumes it; it then serves as the request to answer with code 1.
        Intent toDetails = shadowOf(mall).getNextStartedActivity();
        JsonArray products = server.array("mall", "products");
        // Removing index 2 until two products remain leaves fewer than three for the hot images.
        while (products.size() > 2) {
            products.remove(2);
        }
        shadowOf(mall).receiveResult(toDetails, 1, null);
        // After the reload, the third hot image is no longer visible while the second still is.
        waitFor("reloaded", () -> !shown(mall, R.id.iv_third));
        assertTrue(shown(mall, R.id.iv_second));
    }

    @Test
    public void detailsWithoutDetailPicturesOrOutOfReach() throws Exception {
        // With no detail images, p1's banner has one page: no wrap pages are added around its own
        // picture alone.
        product("p1").add("images", new JsonArray());
        IntegralMallActivity mall = openMall();
        DetailsActivity details = openDetails(mall, 0);
        assertEquals(1, ((ViewPager) details.findViewById(R.id.banner_view)).getAdapter().getCount());

        // From here every detail request throws, so the second product's details fail while the
        // mall itself stays loaded.
        server.route("/home/getProductDetail", r -> {
            throw new RuntimeException("down");
        });
        tapItem(mall.findViewById(R.id.exchange_listview), 1);
        DetailsActivity failed = follow(mall, DetailsActivity.class);
        waitFor("told", () -> failed.getString(R.string.net_error).equals(toast()));
        assertTrue(shown(failed, R.id.rl_loading));
    }

    @Test
    public void orderScreenDisablesConfirmWhenPointsFallShort() throws Exception {
        // Position 5 costs 600 points, more than u1's 500, so confirm is disabled and labelled
        // with the shortage text.
        DetailsActivity details = openDetails(openMall(), 5);
        OrderActivity order = openOrder(details);
        assertEquals("当前500积分", text(order, R.id.current_integral_text));
        assertEquals("总消耗600积分", text(order, R.id.total_consumption_text));
        assertFalse(order.findViewById(R.id.confirm_exchange_btn).isEnabled());
        assertEquals("积分不足", text(order, R.id.confirm_exchange_btn));
    }

    @Test
    public void pointsScreenOpensFromTheMallWithTheBalance() {
        IntegralMallActivity mall = openMall();
        // Tapping the top area opens the points screen, showing 500 and no spending yet, so the
        // empty view appears.
        click(mall, R.id.rl_top);
        YouyouActivity points = follow(mall, YouyouActivity.class);
        assertEquals("500", text(points, R.id.tv_point));
        waitFor("nothing spent yet", () -> shown(points, R.id.ll_not_have_data));
    }
}
