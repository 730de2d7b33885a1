/*
 * Plays the host's part for the app under Robolectric (its host here): starts the backend stand-in,
 * points the app at it through the ujiabb.server setting, creates the play service as the system
 * would, runs the main looper until a reply shows, and reads what a screen shows. Animators run at
 * once, as with the system's animator scale off: Robolectric answers each frame request at once, so
 * the player's cover, turned a little every 100 ms while it plays, would keep the looper busy.
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calleren.ujiabb.PlayMusicService;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

public class Host {

    public static StubServer boot() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("ujiabb.server", server.base());
        // Only onCreate runs here, whereas the system also calls onStartCommand on startService,
        // or onBind on bindService.
        Robolectric.buildService(PlayMusicService.class).create();
        ValueAnimator.setDurationScale(0);
        return server;
    }

    /** Runs the main looper until the condition holds; false when it did not within ms. */
    public static boolean idleUntil(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The texts and controls a person sees on the screen, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString().trim();
            if (view instanceof EditText) {
                out.append("[").append(view.getClass().getSimpleName()).append(": ")
                        .append(text.isEmpty() ? tv.getHint() : text).append("]\n");
            } else if (!text.isEmpty()) {
                out.append(view.isClickable() ? "[" + text + "]" : text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a pager shows only the page scrolled into view
                if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
                    describe(child, out);
                }
            }
        }
    }
}
