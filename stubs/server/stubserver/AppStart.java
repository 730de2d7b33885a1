/*
 * The start: runs the app under Robolectric (its host here) against the backend stand-in, opens the
 * launcher from the manifest and prints what the screen shows. With -Dujiabb.phone and
 * -Dujiabb.password it logs in and prints the main screen too. Not a test: left out of the default run.
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calleren.ujiabb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = Host.boot();
        Activity login = open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calleren.ujiabb"));
        System.out.println(Host.screen(login));
        String phone = System.getProperty("ujiabb.phone");
        if (phone != null) {
            ((EditText) login.findViewById(R.id.et_tel)).setText(phone);
            ((EditText) login.findViewById(R.id.et_pwd)).setText(System.getProperty("ujiabb.password", ""));
            login.findViewById(R.id.btn_login).performClick();
            Host.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null) {
                Activity main = open(next);
                Host.idleUntil(() -> false, 3000);
                System.out.println(Host.screen(main));
            } else {
                System.out.println(Host.screen(login));
            }
        }
        server.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
