/*
 * Starts the app at LoginActivity and checks what the first screen does before any request is
 * made. It covers the application class and its typefaces, and the privacy dialog that appears
 * only until it is accepted. It also covers the login form's client-side checks, which stop a
 * login before anything is sent. The privacy answer is kept in the app preferences under
 * "is_privacy_protocol", which the last test presets to skip the dialog.
 */
package com.cn.teltero.account;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.base.BaseApplication;
import com.cn.teltero.ui.activity.LoginActivity;
import com.cn.teltero.widget.dialog.PrivacyDialog;
import com.tencent.bugly.Bugly;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: BaseApplication, the launcher LoginActivity, the privacy dialog of the first
 * start and the checks of the login form.
 */
public class StartTest extends AppTestBase {

    /**
     * The typefaces are static fields of BaseApplication, so they are set once the app starts; the
     * hints and button text must appear on screen.
     */
    @Test
    public void startShowsLoginForm() {
        LoginActivity login = start(LoginActivity.class, null);

        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull(BaseApplication.typeface);
        assertNotNull(BaseApplication.typefaceBold);
        String shown = shownTexts(login.getWindow().getDecorView());
        assertTrue(shown, shown.contains("请输入手机号"));
        assertTrue(shown, shown.contains("请输入密码"));
        assertTrue(shown, shown.contains("登录"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void privacyDialogOnFirstStartOnly() {
        // Cleared first, so a non-null value after the click shows that Bugly.init ran during this
        // test.
        Bugly.applicationContext = null;
        start(LoginActivity.class, null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(shownTexts(privacy.getWindow().getDecorView()).contains("《隐私政策》"));

        // Accepting stores false under "is_privacy_protocol". Reading it with default true proves
        // false was written, not just left missing.
        privacy.findViewById(R.id.btn_privacy_next).performClick();

        assertFalse(privacy.isShowing());
        assertTrue(appPreferences().contains("is_privacy_protocol"));
        assertFalse(appPreferences().getBoolean("is_privacy_protocol", true));
        assertNotNull("Bugly.init ran", Bugly.applicationContext);

        // A second start with the answer stored must not add a PrivacyDialog, so exactly one is
        // counted among all dialogs shown.
        start(LoginActivity.class, null);
        long privacyDialogs = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyDialog).count();
        assertEquals(1, privacyDialogs);
    }

    @Test
    public void loginFormChecksSendNothing() {
        // Presets the accepted privacy answer so no dialog covers the login form.
        appPreferences().edit().putBoolean("is_privacy_protocol", false).commit();
        LoginActivity login = start(LoginActivity.class, null);
        EditText phone = login.findViewById(R.id.et_num);
        EditText password = login.findViewById(R.id.et_code);
        CheckBox terms = login.findViewById(R.id.cb_login_tip);

        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        phone.setText(SEED_PHONE);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        password.setText(SEED_PASSWORD);
        // The terms box starts unticked, so the third click fails on the terms with phone and
        // password already valid.
        assertFalse(terms.isChecked());
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请同意下方用户条款与用户协议", ShadowToast.getTextOfLatestToast());

        // a login shows its loading dialog before sending; none shows and nothing comes back
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
        // Waits half a second so a login sent by mistake would have time to answer, finish the
        // screen or start another activity.
        long end = System.currentTimeMillis() + 500;
        waitFor("a while", () -> System.currentTimeMillis() > end);
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
        // The toast is still the terms message, so no later response replaced it.
        assertEquals("请同意下方用户条款与用户协议", ShadowToast.getTextOfLatestToast());
    }
}
