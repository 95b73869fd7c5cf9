/*
 * Tests the password-reset flow end to end against the stub server. Each test first registers a
 * new account over HTTP, the way the app does, so the seed engineer's password is never touched.
 * It then opens ForgetPwdActivity from the login screen and reads the SMS code back through
 * server.lastSmsCode. Every test ends with loginAndOpenMain, so whether the server kept or changed
 * the password is proven by a real login.
 */
package com.cn.teltero.account;

import android.view.View;
import android.widget.TextView;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.ui.activity.ForgetPwdActivity;
import com.cn.teltero.ui.activity.LoginActivity;
import com.cn.teltero.utils.xframe.utils.XEncryptUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Reset the password through ForgetPwdActivity, then log in with the new one.
 */
public class ForgetPwdTest extends AppTestBase {

    /** An account of its own, registered at the stub as the app registers it. */
    static String registerAccount(String password) throws IOException {
        // A new phone per call keeps tests independent of each other and of the seeded account.
        String phone = RegisterTest.freshPhone();
        // The stub must have issued a code for this phone before register, which checks that code.
        request("POST", server.getBaseUrl() + "app/sendSms", "application/x-www-form-urlencoded", "phone=" + phone);
        // The password is stored as its MD5, so a later login that types the plain text through
        // the app matches it.
        String reply = request("POST", server.getBaseUrl() + "app/register", "application/json", "{\"phone\":\"" + phone + "\",\"code\":\""
                + server.lastSmsCode(phone) + "\",\"password\":\"" + XEncryptUtils.MD5(password) + "\"}");
        assertTrue(reply, reply.contains("\"code\":200"));
        return phone;
    }

    /** The submit button (android:onClick="changePwd"), found by its text. */
    private static View submit(ForgetPwdActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        // The button is looked up by its visible text, matched as text content via
        // FIND_VIEWS_WITH_TEXT.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.core_submit),
                View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a second view with the same text fails here instead of
        // clicking the wrong one.
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void resetPasswordThenLogIn() throws IOException {
        String phone = registerAccount("old-pw");
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = startNext(login, ForgetPwdActivity.class);

        type(forget, R.id.et_content, phone);
        forget.findViewById(R.id.tv_get_code).performClick();
        waitForToast("验证码已发送！");
        type(forget, R.id.et_content_code, server.lastSmsCode(phone));
        type(forget, R.id.et_new_pwd, "new-pw");
        // A confirmation that differs from the new password, to hit the local mismatch check.
        type(forget, R.id.et_sure_pwd, "new-pw2");
        submit(forget).performClick();
        // Read without waiting, because the mismatch is caught before any request is sent.
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());

        type(forget, R.id.et_sure_pwd, "new-pw");
        submit(forget).performClick();
        waitForToast("操作成功！");
        assertTrue(forget.isFinishing());

        // Logging in with the new password proves the server stored it.
        loginAndOpenMain(phone, "new-pw");
    }

    @Test
    public void codeRules() throws IOException {
        String phone = registerAccount("kept-pw");
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = startNext(login, ForgetPwdActivity.class);
        TextView getCode = forget.findViewById(R.id.tv_get_code);

        type(forget, R.id.et_content, phone);
        getCode.performClick();
        waitForToast("验证码已发送！");
        // Kept, so the end of the test can show that no new code was issued.
        String code = server.lastSmsCode(phone);
        // while counting down, asking again sends nothing
        waitFor("countdown", () -> getCode.getText().toString().matches("\\d+s"));
        getCode.performClick();
        // No loading dialog appears after the repeat click, which means no request went out.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a wrong code: the server's message, nothing changed
        type(forget, R.id.et_content_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_new_pwd, "new-pw");
        type(forget, R.id.et_sure_pwd, "new-pw");
        submit(forget).performClick();
        waitForToast("验证码错误或已过期");
        assertFalse(forget.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The code is unchanged, confirming the countdown click did not trigger a second SMS.
        assertEquals(code, server.lastSmsCode(phone));

        // The old password still works, so the rejected reset changed nothing on the server.
        loginAndOpenMain(phone, "kept-pw");
    }
}
