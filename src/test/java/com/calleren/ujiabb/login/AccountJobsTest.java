/*
 * Covers signing in, registering, resetting the password and signing out through the real screens
 * against the stub server. The saved login lives in the "login" shared preferences, whose userId
 * and userToken are checked after each path. server.requested and server.verifyCodes show which
 * requests reached the server and which code it issued for each phone number. Several tests also
 * show that answers arriving after a screen or presenter is gone start nothing and save nothing:
 * they let the request finish, then idle a while longer before checking.
 */
package com.calleren.ujiabb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calleren.ujiabb.AppTestCase;
import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.home.MainActivity;
import com.calleren.ujiabb.register.RegisterActivity;
import com.calleren.ujiabb.register.RegisterPresenterImpl;
import com.calleren.ujiabb.utils.AppUtil;
import com.calleren.ujiabb.webview.WebViewActivity;
import com.calleren.ujiabb.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Host;

public class AccountJobsTest extends AppTestCase {

    /**
     * The preferences file the app stores the signed-in user in; a missing userId means there is
     * no saved login.
     */
    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    private LoginActivity launch() {
        // Starts from the package's launcher intent, so the test also checks that LoginActivity is
        // the entry screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calleren.ujiabb");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void appStartsOnTheLoginScreen() {
        LoginActivity login = launch();
        // isShown needs the view and all its parents to be visible, so the whole form must be on
        // screen.
        for (int id : new int[]{R.id.et_tel, R.id.et_pwd, R.id.btn_login}) {
            assertTrue(login.findViewById(id).isShown());
        }
        // The loading overlay stays hidden until a request is made.
        assertEquals(View.GONE, login.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void phoneLoginOpensTheMainScreenAndSavesTheLogin() {
        LoginActivity login = launch();
        type(login, R.id.et_tel, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_login);
        waitFor("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
        // The token saved to preferences must match the one the app holds in Constant.
        assertEquals("u1", saved().getString("userId", null));
        assertEquals(saved().getString("userToken", null), Constant.LOGIN_TOKEN);
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        LoginActivity login = launch();
        // An empty phone is refused first, then an empty password, both on the device: no request
        // reaches the server.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号！", toast());
        type(login, R.id.et_tel, PHONE);
        click(login, R.id.btn_login);
        assertEquals("请输入密码！", toast());
        assertTrue(server.requested.isEmpty());

        // A wrong password does reach the server; its refusal is shown and nothing is saved.
        type(login, R.id.et_pwd, "wrong");
        click(login, R.id.btn_login);
        waitFor("refusal", () -> "手机号或密码错误".equals(toast()));
        assertFalse(saved().contains("userId"));
    }

    @Test
    public void aFailedLoginIsToldAndALateOneAfterBackIsDropped() {
        // Built from a plain controller so it can be paused, stopped and destroyed by hand.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        type(login, R.id.et_tel, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        // Back while the request is out: the screen goes before the answer is handled.
        login.findViewById(R.id.btn_login).performClick();
        // Back is pressed right after the click, before the main looper can run the answer.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.pause().stop().destroy();
        waitFor("login answered", () -> server.requested.contains("/common/login"));
        // Idles 300 ms more on a condition that never holds, leaving time for a late answer to be
        // handled before checking that nothing was started.
        Host.idleUntil(() -> false, 300);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(saved().contains("userId"));

        LoginActivity offline = launch();
        // Stopping the server makes the request fail at the network level, which must produce the
        // network-error toast.
        server.stop();
        type(offline, R.id.et_tel, PHONE);
        type(offline, R.id.et_pwd, PASSWORD);
        click(offline, R.id.btn_login);
        waitFor("network error", () -> "网络异常，请重新登录".equals(toast()));
    }

    /** Gets a code on the register or reset screen and submits it with the password. */
    private RegisterActivity submitWithCode(LoginActivity login, int link, String tel, String password) {
        click(login, link);
        RegisterActivity screen = follow(login, RegisterActivity.class);
        type(screen, R.id.et_tel, tel);
        click(screen, R.id.btn_get_code);
        waitFor("code sent", () -> "验证码已发送".equals(toast()));
        type(screen, R.id.et_pwd, password);
        // Picks a code that cannot match: 111111 if the server issued 000000, otherwise 000000, so
        // the first submit is always refused.
        type(screen, R.id.et_code, "000000".equals(server.verifyCodes.get(tel)) ? "111111" : "000000");
        click(screen, R.id.btn_register);
        waitFor("wrong code refused", () -> "验证码错误".equals(toast()));
        // The code the stub server recorded for this number is the one that passes.
        type(screen, R.id.et_code, server.verifyCodes.get(tel));
        click(screen, R.id.btn_register);
        waitFor("main screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        follow(screen, MainActivity.class);
        return screen;
    }

    @Test
    public void registerWithCodeLogsTheNewUserIn() {
        LoginActivity login = launch();
        RegisterActivity register = submitWithCode(login, R.id.tv_register, "13900000009", "secret1");
        assertEquals("注册", ((TextView) register.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Constant.LOGIN_ID, saved().getString("userId", null));
        // The new account gets id u3, after u1 and u2 in the stub data.
        assertEquals("u3", Constant.LOGIN_ID);
    }

    @Test
    public void registerAnswersThatComeAfterDetachViewLeaveTheScreenAlone() {
        LoginActivity login = launch();
        click(login, R.id.tv_register);
        RegisterActivity screen = follow(login, RegisterActivity.class);
        // The presenter is driven directly, with the screen as its view, so requests can be sent
        // and the view detached while they are still out.
        RegisterPresenterImpl presenter = new RegisterPresenterImpl(screen);
        presenter.getCode("13900000008", "1");
        waitFor("code sent", () -> "验证码已发送".equals(toast()));
        presenter.goRegister("13900000008", server.verifyCodes.get("13900000008"), AppUtil.md5Password("secret1"));
        // A second code request and the register call are both pending when detachView runs.
        presenter.getCode("13900000007", "1");
        presenter.detachView();
        // Waits until the server has handled both, then idles 300 ms so that any answer reaching
        // the detached presenter would already have run.
        waitFor("both asked", () -> server.verifyCodes.containsKey("13900000007")
                && server.requested.contains("/common/register"));
        Host.idleUntil(() -> false, 300);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        LoginActivity login = launch();
        RegisterActivity reset = submitWithCode(login, R.id.tv_forget_pwd, PHONE, "newpass");
        // The same RegisterActivity serves reset; its button label tells the two modes apart.
        assertEquals("重置密码", ((TextView) reset.findViewById(R.id.btn_register)).getText().toString());

        // A relogin extra of 1 opens the login form directly, where the new password must now be
        // accepted.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("relogin", "1")).setup().get();
        type(again, R.id.et_tel, PHONE);
        type(again, R.id.et_pwd, "newpass");
        click(again, R.id.btn_login);
        waitFor("main screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        follow(again, MainActivity.class);
    }

    @Test
    public void savedLoginGoesStraightToTheMainScreen() {
        startLoggedIn();
        assertEquals("u1", Constant.LOGIN_ID);
    }

    @Test
    public void weChatAuthCodeSignsInAndOpensTheMainScreen() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Calls onResp with an OK SendAuth response carrying an auth code, in the shape the WeChat
        // SDK delivers it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-code";
        entry.onResp(resp);
        waitFor("main screen", () -> shadowOf(entry).peekNextStartedActivity() != null);
        follow(entry, MainActivity.class);
        // That auth code signs in as user u2.
        assertEquals("u2", saved().getString("userId", null));
    }

    @Test
    public void registerScreenOpensTheUserAgreement() {
        LoginActivity login = launch();
        click(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        click(register, R.id.ly_agreement);
        WebViewActivity page = follow(register, WebViewActivity.class);
        // The agreement page gets its address through the url extra and its title from the
        // str_agreement string.
        assertEquals("https://app.example/open/agreement", page.getIntent().getStringExtra("url"));
        assertEquals(register.getString(R.string.str_agreement),
                ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void backOnTheLoginScreenClosesTheAppScreens() {
        MainActivity main = startLoggedIn();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("relogin", "1")).setup().get();
        // Back on a relogin screen while home is still open must finish both screens and clear the
        // saved userId.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(login.isFinishing());
        assertNull("the saved login is cleared", saved().getString("userId", null));
    }
}
