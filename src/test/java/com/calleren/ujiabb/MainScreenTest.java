/*
 * Checks MainActivity's own behaviour through the shared base. The four-tab bar must follow both
 * taps and pager moves. A rejected saved login must send the user back to a clean login screen.
 * The version check must offer an APK, download it and hand it to the installer. The update tests
 * shape the server's /common/bind answer either by seeding account data or by routing the path,
 * and the last test serves the file from a local JDK HTTP server.
 */
package com.calleren.ujiabb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import com.calleren.ujiabb.home.MainActivity;
import com.calleren.ujiabb.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Host;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

/** The main screen's own jobs: tabs, kick-off and the app update. */
public class MainScreenTest extends AppTestCase {

    /**
     * Checks four things for one tab: the pager page, the selected icon's resource and the
     * selected label's highlight colour. It also checks that one other label is grey: the
     * education label when on the home tab, and the home label otherwise.
     */
    private static void assertTab(MainActivity main, int page, int selectedIcon, int iconId, int labelId) {
        assertEquals(page, ((ViewPager) main.findViewById(R.id.vp_home)).getCurrentItem());
        ImageView icon = main.findViewById(iconId);
        assertEquals(selectedIcon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(main.getResources().getColor(R.color.tab_bg),
                ((TextView) main.findViewById(labelId)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.text_second_color),
                ((TextView) main.findViewById(page == 0 ? R.id.tv_edu : R.id.tv_home)).getCurrentTextColor());
    }

    @Test
    public void tabsSwitchByTapAndBySwipe() {
        MainActivity main = startLoggedIn();
        assertTab(main, 0, R.drawable.homeblue, R.id.iv_home, R.id.tv_home);
        click(main, R.id.ll_edu);
        assertTab(main, 1, R.drawable.educationblue, R.id.iv_edu, R.id.tv_edu);
        // Leaving a tab also restores that tab's plain icon.
        assertEquals(R.drawable.home, shadowOf(((ImageView) main.findViewById(R.id.iv_home)).getDrawable())
                .getCreatedFromResId());
        click(main, R.id.ll_mumknow);
        assertTab(main, 2, R.drawable.mumknowblue, R.id.iv_mumknow, R.id.tv_mumknow);
        ((ViewPager) main.findViewById(R.id.vp_home)).setCurrentItem(3);
        assertTab(main, 3, R.drawable.meblue, R.id.iv_mine, R.id.tv_mine);
        ((ViewPager) main.findViewById(R.id.vp_home)).setCurrentItem(0);
        assertTab(main, 0, R.drawable.homeblue, R.id.iv_home, R.id.tv_home);
    }

    @Test
    public void kickOffCodeSignsTheUserOut() {
        // A token that server.newToken never issued, unlike the one startLoggedIn saves.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("userId", "u1").putString("userToken", "expired").commit();
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        follow(start, MainActivity.class);
        // Waits for the app to request another screen after the main one; that first request is
        // the kick-off.
        waitFor("kick-off", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent kicked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), kicked.getComponent().getClassName());
        assertEquals("1", kicked.getStringExtra("relogin"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, kicked).setup().get();
        // The saved token is gone, and unlike a launch with a saved login, this login screen stays
        // instead of forwarding.
        assertFalse(login.getSharedPreferences("login", Context.MODE_PRIVATE).contains("userToken"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        MainActivity current = startLoggedIn();
        waitFor("version check", () -> server.requested.contains("/common/bind"));
        // Gives any dialog 300 ms to appear; the condition never holds, so the result is ignored.
        Host.idleUntil(() -> false, 300);
        assertNull(ShadowDialog.getLatestDialog());
        // Default server data must not prompt an update; the first screen is closed before a
        // second start with versionNo 2.
        current.finish();

        server.seed("account").addProperty("versionNo", 2);
        MainActivity main = startLoggedIn();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("优家宝贝有新版本啦！是否更新？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "Ujbb/Ujiabb.apk");
        // The APK has been written under external storage before the installer is asked to open
        // it.
        assertTrue(apk.length() > 0);
        assertEquals(apk.getPath(), install.getData().getPath());
        // A file:// address handed to the installer is let through only for an app that targets below 24.
        assertEquals("file", install.getData().getScheme());
        assertTrue(main.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.N);
    }

    /** Taps 更新 on the offer that a newly opened main screen shows, and returns the screen. */
    private MainActivity acceptOffer(Object before) {
        MainActivity main = startLoggedIn();
        // ProgressDialog is itself an AlertDialog, so passing the previous progress dialog keeps a
        // second call from matching it before the new offer appears.
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != before);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("download", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        return main;
    }

    @Test
    public void aDownloadWithNoLengthRunsTheBarAndABrokenOneIsNotInstalled() throws IOException {
        // A download server that answers chunked, with no length, and drops the line in /cut.apk.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", ex -> {
            // A length of 0 makes the JDK server answer chunked, so the app gets no content
            // length.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(new byte[5000]);
            ex.getResponseBody().flush();
            if (ex.getRequestURI().getPath().equals("/cut.apk")) {
                // Throwing after the data ends the exchange without the last chunk, so the
                // client's read fails partway through.
                throw new IOException("line dropped");
            }
            ex.close();
        });
        files.start();
        // Held in an array so the route lambda reads the path the test switches to later.
        String[] apk = {"/whole.apk"};
        server.route("/common/bind", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("versionNo", 2);
            data.addProperty("androidUrl", "http://127.0.0.1:" + files.getAddress().getPort() + apk[0]);
            return data;
        });
        try {
            MainActivity main = acceptOffer(null);
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            waitFor("installer", () -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
            // With no length the bar cannot show a fraction, so it runs indeterminate.
            assertTrue(progress.isIndeterminate());

            apk[0] = "/cut.apk";
            MainActivity again = acceptOffer(progress);
            waitFor("download error", () -> "下载失败，请重试".equals(toast()));
            // After a failed download the progress dialog is dismissed and nothing is sent to the
            // installer.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(again).peekNextStartedActivity());
        } finally {
            files.stop(0);
        }
    }
}
