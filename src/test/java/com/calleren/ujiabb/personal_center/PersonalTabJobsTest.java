/*
 * Drives the personal tab fragment under Robolectric: its user summary, its menu, the profile
 * editor and the settings screen, all against the stub server. Tests open the tab, tap a view and
 * follow the started activity. Results are handed back by hand with receiveResult so the tab
 * redraws as it would on return. Server refusals come from StubServer.Fail, and network failures
 * from routes that throw; the tests then check the toast and the server's stored user.
 */
package com.calleren.ujiabb.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.login.LoginActivity;
import com.calleren.ujiabb.personal_center.address.AddressActivity;
import com.calleren.ujiabb.personal_center.baby.BabyActivity;
import com.calleren.ujiabb.personal_center.exchange.ExchangeActivity;
import com.calleren.ujiabb.personal_center.favorite.FavoriteActivity;
import com.calleren.ujiabb.personal_center.personal_data.PersonalActivity;
import com.calleren.ujiabb.personal_center.setting.SettingActivity;
import com.calleren.ujiabb.personal_center.youyou.YouyouActivity;
import com.calleren.ujiabb.webview.WebActivity;
import com.calleren.ujiabb.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** The personal tab: the summary, its menu, the profile editor and the settings. */
public class PersonalTabJobsTest extends PersonalTestCase {

    @Test
    public void tabShowsTheUserSummaryAndTheMenu() {
        // The header shows the seeded nickname, a balance of 500, and zero articles and
        // early-education items read.
        View tab = openTab().getView();
        assertEquals("小米妈妈", text(tab, R.id.nick_name_text));
        assertEquals("500", text(tab, R.id.per_integral_text));
        assertEquals("0篇", text(tab, R.id.cum_article_text));
        assertEquals("0", text(tab, R.id.cum_early_text));
        // An article read counts when the tab shows again.
        WebActivity article = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("infoId", "1001"))
                .setup().get();
        waitFor("article", () -> article.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        click(main, R.id.ll_home);
        click(main, R.id.ll_mine);
        waitFor("one article read", () -> "1篇".equals(text(tab, R.id.cum_article_text)));
        ListView menu = tab.findViewById(R.id.function_listview);
        // Menu order fixes the indices tapMenu uses in both test classes.
        String[] rows = {"我的收藏", "宝宝信息", "优兑换", "地址管理", "联系我们"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], text(menu.getAdapter().getView(i, null, menu), R.id.tv_function_name));
        }
    }

    @Test
    public void headerTappedBeforeTheSummaryCameOpensNothing() {
        // The route is set before main is restarted, so the very first summary request fails.
        server.route("/me/getUserInfo", r -> {
            throw new RuntimeException("down");
        });
        main = startLoggedIn();
        click(main, R.id.ll_mine);
        waitFor("summary asked", () -> server.requested.contains("/me/getUserInfo"));
        // Keeps idling for 300 ms so the failed reply is fully handled before the tap.
        stubserver.Host.idleUntil(() -> false, 300);
        click(main, R.id.user_info_layout);
        // Without a loaded summary the header tap starts nothing.
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }

    @Test
    public void aProfileSaveThatIsRefusedOrFailsIsTold() {
        tap(openTab().getView().findViewById(R.id.user_info_layout));
        PersonalActivity profile = follow(main, PersonalActivity.class);
        server.route("/me/updUserInfo", r -> {
            throw new stubserver.StubServer.Fail("3003", "昵称不可用");
        });
        ((EditText) profile.findViewById(R.id.et_nickname)).setText("米粒妈妈");
        // The refused save toasts the server's message.
        tap(profile.findViewById(R.id.btn_save));
        waitFor("refusal told", () -> "昵称不可用".equals(toast()));
        server.route("/me/updUserInfo", r -> {
            throw new RuntimeException("down");
        });
        ((EditText) profile.findViewById(R.id.et_nickname)).setText("豆豆妈妈");
        tap(profile.findViewById(R.id.btn_save));
        waitFor("failure told", () -> "网络错误，请稍后重试".equals(toast()));
        // Neither attempt changes the server's nickname.
        assertEquals("小米妈妈", u1().get("nickname").getAsString());
    }

    @Test
    public void menuRowsAndHeaderButtonsOpenTheirScreens() {
        PerCenterFragment tab = openTab();
        // Menu rows 0 to 3 open their screens in this order.
        Class<?>[] screens = {FavoriteActivity.class, BabyActivity.class, ExchangeActivity.class,
                AddressActivity.class};
        for (int row = 0; row < screens.length; row++) {
            tapMenu(tab, row);
            assertEquals(screens[row].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Customer service is an outside chat, handed the user's name.
        tapMenu(tab, 4);
        // Row 4 starts no screen; the toast begins with the user's nickname.
        assertTrue(toast().startsWith("小米妈妈"));

        tap(tab.getView().findViewById(R.id.setting_btn));
        follow(main, SettingActivity.class);
        tap(tab.getView().findViewById(R.id.youyou_layout));
        assertEquals("500", text(follow(main, YouyouActivity.class), R.id.tv_point));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileEditsAreSavedAndShownOnReturn() throws Exception {
        PerCenterFragment tab = openTab();
        tap(tab.getView().findViewById(R.id.user_info_layout));
        // Peeked, not taken, so the same intent can carry the editor's result back.
        Intent toProfile = shadowOf(main).peekNextStartedActivity();
        PersonalActivity profile = follow(main, PersonalActivity.class);
        assertEquals("小米妈妈", text(profile, R.id.et_nickname));
        assertEquals("1990-05-20", text(profile, R.id.tv_birthday));
        assertTrue(((android.widget.RadioButton) profile.findViewById(R.id.rb_female)).isChecked());

        tap(profile.findViewById(R.id.rb_male));
        tap(profile.findViewById(R.id.tv_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 1 is February, so the field reads 1991-02-03.
        picker.updateDate(1991, 1, 3);
        tap(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("1991-02-03", text(profile, R.id.tv_birthday));

        // A new avatar is picked from the pictures on the phone.
        tap(profile.findViewById(R.id.ll_avatar));
        // The avatar is picked through ACTION_GET_CONTENT, started for a result.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A 40×30 red PNG registered as the content of the photo URI stands in for the picture on
        // the phone.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(profile.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        ImageView avatar = profile.findViewById(R.id.iv_avatar);
        // The picked picture is shown 160 px wide, scaled up from the 40 px source.
        assertEquals(160, ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());

        ((EditText) profile.findViewById(R.id.et_nickname)).setText("米粒妈妈");
        tap(profile.findViewById(R.id.btn_save));
        waitFor("saved", profile::isFinishing);
        waitFor("profile on the server", () -> "米粒妈妈".equals(u1().get("nickname").getAsString()));
        // Choosing male stores sex "1" on the server.
        assertEquals("1", u1().get("sex").getAsString());
        assertEquals("1991-02-03", u1().get("birthday").getAsString());

        // Back on the tab: the new name and picture show, and the editor reopens with the new values.
        shadowOf(main).receiveResult(toProfile, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        // The tab takes the new name and picture from the returned result, not from a reload.
        assertEquals("米粒妈妈", text(tab.getView(), R.id.nick_name_text));
        ImageView header = tab.getView().findViewById(R.id.user_img);
        assertEquals(160, ((android.graphics.drawable.BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
        tap(tab.getView().findViewById(R.id.user_info_layout));
        // Reopening the editor passes the saved gender and birthday as extras.
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals("1", again.getStringExtra("gender"));
        assertEquals("1991-02-03", again.getStringExtra("birthday"));

        // After a new start the tab shows the picked picture again.
        ImageView fresh = openTab().getView().findViewById(R.id.user_img);
        waitFor("the picked avatar", () -> {
            if (!(fresh.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
                return false;
            }
            Bitmap shown = ((android.graphics.drawable.BitmapDrawable) fresh.getDrawable()).getBitmap();
            // The centre pixel must be red, which a placeholder drawable would not be.
            return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.RED;
        });
    }

    @Test
    public void settingsOpenTheAgreementAndAboutPagesAndClearTheCache() throws Exception {
        PerCenterFragment tab = openTab();
        tap(tab.getView().findViewById(R.id.setting_btn));
        SettingActivity settings = follow(main, SettingActivity.class);
        // Both pages open in WebViewActivity, each with its own title and URL path.
        click(settings, R.id.ly_agreement);
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/open/agreement"));
        click(settings, R.id.ly_about_us);
        page = shadowOf(settings).getNextStartedActivity();
        assertEquals("关于我们", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/open/about"));

        // A 4096-byte file in the cache directory makes the cache size non-zero.
        File cached = new File(settings.getCacheDir(), "pictures/cover.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        // The size is read before clearing, because the toast reports what was removed.
        String size = com.calleren.ujiabb.utils.DataCleanUtil.getTotalCacheSize(settings);
        click(settings, R.id.ly_clear_cache);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清除缓存？", text(confirm.getWindow().getDecorView(), R.id.tv_warning));
        // Confirming deletes the cache files and closes the dialog.
        tap(confirm.findViewById(R.id.btn_confirm));
        assertFalse(cached.exists());
        // The toast tells what was cleared; cleared again, there is nothing left.
        assertEquals("成功清除缓存" + size, toast());
        assertFalse(confirm.isShowing());
        // A second clear finds nothing and shows a different toast.
        click(settings, R.id.ly_clear_cache);
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm));
        assertEquals("已经很干净了~", toast());
    }

    @Test
    public void logoutEndsTheServerSessionAndClearsTheSavedLogin() {
        PerCenterFragment tab = openTab();
        // Read before logout, so the server's session map can still be checked for this token
        // afterwards.
        String token = com.calleren.ujiabb.Constant.LOGIN_TOKEN;
        tap(tab.getView().findViewById(R.id.setting_btn));
        SettingActivity settings = follow(main, SettingActivity.class);
        click(settings, R.id.btn_logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出？", text(confirm.getWindow().getDecorView(), R.id.tv_warning));
        tap(confirm.findViewById(R.id.btn_confirm));
        // Logout must reach the server and remove the session, not just forget it locally.
        waitFor("server session ended", () -> !server.sessions.containsKey(token));

        LoginActivity login = follow(settings, LoginActivity.class);
        // The stored login is gone from the "login" preferences.
        assertFalse(login.getSharedPreferences("login", Context.MODE_PRIVATE).contains("userToken"));
        assertTrue(login.findViewById(R.id.btn_login).isShown());
        // The login screen stays put and does not forward anywhere on its own.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }
}
