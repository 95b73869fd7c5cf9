/*
 * Tests login, auto-login, logout and server-forced logout, each starting from LoginActivity
 * against the stub server. The checks read three places: the "user" JSON in the app's preferences,
 * the static AppInfo fields, and the intents the activities or the application started. Tests that
 * restart the app clear the AppInfo statics by hand to stand in for a new process, leaving only
 * the saved preference.
 */
package com.cn.teltero.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.ui.activity.LoginActivity;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.StudyResActivity;
import com.cn.teltero.utils.xframe.utils.XEncryptUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, auto-login, log out and the forced logout, each from the app's start against the stub.
 */
public class LoginTest extends AppTestBase {

    @Test
    public void loginStoresUserAndOpensMain() {
        MainActivity main = loginAndOpenMain();

        // The login result is saved as JSON under "user", and its fields must match the stub's
        // record of the engineer.
        JsonObject saved = JsonParser.parseString(appPreferences().getString("user", "")).getAsJsonObject();
        long id = server.engineer(SEED_PHONE).get("engineerId").getAsLong();
        assertEquals(SEED_PHONE, saved.get("phone").getAsString());
        assertEquals(id, saved.get("engineerId").getAsLong());
        assertTrue(AppInfo.isLogin);
        assertEquals(id, AppInfo.userId);
        assertEquals(SEED_PHONE, AppInfo.getUser().getPhone());
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_num)).setText(SEED_PHONE);
        ((EditText) login.findViewById(R.id.et_code)).setText("wrong-" + SEED_PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_login_tip)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();

        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        // No next screen and no saved user: a refused login changes neither.
        assertNull(nextStarted(login));
        assertEquals("", appPreferences().getString("user", ""));
    }

    @Test
    public void autoLoginFromSavedUser() {
        loginAndOpenMain();
        String saved = appPreferences().getString("user", "");
        // the process starts anew: only the saved user is left
        AppInfo.user = null;
        AppInfo.userId = 0;
        AppInfo.isLogin = false;
        // Clears earlier toasts, so the assertion below can only see the toast from auto-login.
        ShadowToast.reset();

        LoginActivity login = start(LoginActivity.class, null);
        // LoginActivity finishes by itself, driven only by the saved user.
        waitFor("auto-login", login::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppInfo.isLogin);
        assertEquals(SEED_PHONE, AppInfo.getUser().getPhone());
        // Compared as parsed JSON so key order does not matter; auto-login re-saves an equal user.
        assertEquals(JsonParser.parseString(saved), JsonParser.parseString(appPreferences().getString("user", "")));
    }

    @Test
    public void logOutFromMainReturnsToLogin() {
        MainActivity main = loginAndOpenMain();
        main.findViewById(R.id.tv_log_out).performClick();
        // The confirmation dialog opened by the log-out click; its confirm button completes the
        // logout.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();

        waitFor("log-out", main::isFinishing);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", appPreferences().getString("user", ""));
        assertFalse(AppInfo.isLogin);
        // startNext also asserts that MainActivity's last started activity is LoginActivity.
        LoginActivity login = startNext(main, LoginActivity.class);
        assertFalse(login.isFinishing());
        assertTrue(shownTexts(login.getWindow().getDecorView()).contains("登录"));
    }

    @Test
    public void serverAnswering401LogsOut() {
        MainActivity main = loginAndOpenMain();
        // From now on the stub rejects this engineer's requests with 401.
        server.kickOut(SEED_PHONE);
        main.findViewById(R.id.tv_study_res).performClick();
        // StudyResActivity sends a request on start, which is what receives the 401.
        startNext(main, StudyResActivity.class);

        waitForToast("检测到您的账号在其他地方登陆");
        // Looked up on the application, because the return to the login screen is recorded there,
        // not on either activity.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(AppInfo.isLogin);
        assertNull(AppInfo.user);
        assertEquals("", appPreferences().getString("user", ""));
        // the next start shows the form instead of logging in again
        LoginActivity login = start(LoginActivity.class, null);
        // With the saved user cleared, a new start stays on the form and starts nothing.
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
    }

    @Test
    public void refusedAutoLoginLeavesTheFormUsable() {
        loginAndOpenMain();
        // the password was changed elsewhere since the user was saved
        JsonObject saved = JsonParser.parseString(appPreferences().getString("user", "")).getAsJsonObject();
        // Replaces the saved hash with the MD5 of a different password, so the stub refuses the
        // auto-login.
        saved.addProperty("password", XEncryptUtils.MD5("changed-elsewhere"));
        // commit writes synchronously, so the LoginActivity started next reads the changed value.
        appPreferences().edit().putString("user", saved.toString()).commit();
        AppInfo.user = null;

        LoginActivity login = start(LoginActivity.class, null);
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        // The loading dialog shown during auto-login must be dismissed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((EditText) login.findViewById(R.id.et_num)).setText(SEED_PHONE);
        ((EditText) login.findViewById(R.id.et_code)).setText(SEED_PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_login_tip)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        waitFor("login", login::isFinishing);
        // After a manual login, the saved user carries the hash of the password just typed, not
        // the stale one.
        assertEquals(XEncryptUtils.MD5(SEED_PASSWORD),
                JsonParser.parseString(appPreferences().getString("user", "")).getAsJsonObject().get("password").getAsString());
    }
}
