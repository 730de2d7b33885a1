/*
 * Drives the emergency guide screen from its home tile and checks its two card pagers. open()
 * waits until the card layout replaces the loading overlay, then lets one frame pass. After that,
 * card() reads which drawable a pager child was built from, and counter() reads the page label
 * next to the pager. The tests walk the medicine pager, switch the outer show_window pager with
 * the tabs, and make the daily request fail to check that the overlay stays.
 */
package com.calleren.ujiabb.home.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calleren.ujiabb.AppTestCase;
import com.calleren.ujiabb.R;

import org.junit.Test;

import java.time.Duration;

/** The emergency guide, opened from the home tab's box tile: medicine and equipment cards. */
public class EmergencyJobsTest extends AppTestCase {

    /**
     * Index 2 counts from 0, just as openHomeTile(0, ...) opens the mall's first tile.
     */
    private EmergencyActivity open() {
        EmergencyActivity a = openHomeTile(2, EmergencyActivity.class);
        waitFor("cards", () -> a.findViewById(R.id.home_layout).getVisibility() == View.VISIBLE);
        // Once the cards show, the loading overlay must be gone rather than merely covered.
        assertEquals(View.GONE, a.findViewById(R.id.rl_loading).getVisibility());
        // a frame passes, in which the card pagers lay out their cards
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /** The counter under a card pager. */
    private static String counter(ViewPager pager) {
        return ((TextView) ((View) pager.getParent()).findViewById(R.id.page_number)).getText().toString();
    }

    /**
     * Only children the pager has already laid out can be read, which is why open() lets a frame
     * pass first; the cast assumes each card is an ImageView.
     */
    private static int card(ViewPager pager, int child) {
        return shadowOf(((ImageView) pager.getChildAt(child)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void boxTileShowsTheMedicineCardsWithTheirCounter() {
        EmergencyActivity a = open();
        ViewPager medicine = a.findViewById(R.id.medicine_pager);
        // Page 0 of the outer pager holds the medicine cards.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.show_window)).getCurrentItem());
        assertEquals(14, medicine.getAdapter().getCount());
        assertEquals(R.drawable.one, card(medicine, 0));
        // The counter shows the position plus one over the count: position 0 of 14 reads 1/14,
        // position 1 reads 2/14, and the last, 13, reads 14/14.
        assertEquals("1/14", counter(medicine));
        medicine.setCurrentItem(1);
        assertEquals("2/14", counter(medicine));
        medicine.setCurrentItem(13);
        assertEquals("14/14", counter(medicine));
        click(a, R.id.back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void tabsSwitchBetweenMedicineAndEquipmentCards() {
        EmergencyActivity a = open();
        ViewPager window = a.findViewById(R.id.show_window);
        click(a, R.id.emergency_equipment_tab);
        // Page 1 of the outer pager holds the equipment cards; the chosen tab's underline turns
        // visible and the other turns invisible, keeping its space.
        assertEquals(1, window.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.emergency_equipment_line).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.emergency_medicine_line).getVisibility());
        ViewPager equipment = a.findViewById(R.id.equipment_pager);
        assertEquals(6, equipment.getAdapter().getCount());
        assertEquals(R.drawable.oneone, card(equipment, 0));
        assertEquals("1/6", counter(equipment));
        equipment.setCurrentItem(5);
        assertEquals("6/6", counter(equipment));

        click(a, R.id.emergency_medicine_tab);
        assertEquals(0, window.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.emergency_medicine_line).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.emergency_equipment_line).getVisibility());
    }

    @Test
    public void failedRequestIsToldAndTheLoadingStays() {
        // Every daily request throws, so the screen never gets its data.
        server.route("/know/getDaily", r -> {
            throw new RuntimeException("down");
        });
        EmergencyActivity a = openHomeTile(2, EmergencyActivity.class);
        waitFor("told", () -> a.getString(R.string.net_error).equals(toast()));
        // After the error is told, the loading overlay is still showing.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_loading).getVisibility());
    }
}
