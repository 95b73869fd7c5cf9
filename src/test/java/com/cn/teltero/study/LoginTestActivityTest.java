/*
 * Checks the offline login screen and a table test screen, both started directly. Before each test
 * a LoginActivity start readies the app, the static login in AppInfo is cleared and storage,
 * phone-state and camera permissions are granted. The login tests fill the name and company fields
 * and pick a certificate through the photo picker. They then check that a valid login finishes the
 * screen and starts the main screen, that a later start shows the saved values again, and that
 * each missing input is refused with its own toast.
 */
package com.cn.teltero.study;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.ui.activity.LoginActivity;
import com.cn.teltero.ui.activity.LoginTestActivity;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Nothing in the app starts LoginTestActivity or TestActivity: after the app's start (which
 * readies the screens) they are started directly.
 */
public class LoginTestActivityTest extends AppTestBase {

    @Before
    public void appStart() {
        // The started LoginActivity is not used; its start only readies the screens.
        start(LoginActivity.class, null);
        // no online login in these runs (AppInfo is static across tests)
        AppInfo.logOut();
        // the user allows what the offline login asks for (storage, phone state, camera)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /**
     * et_num holds the inspector's name and et_code the company, matching the toasts the refusal
     * test expects.
     */
    private static void type(Activity activity, String name, String company) {
        ((EditText) activity.findViewById(R.id.et_num)).setText(name);
        ((EditText) activity.findViewById(R.id.et_code)).setText(company);
    }

    private static void pickCertificate(LoginTestActivity login) throws Exception {
        login.findViewById(R.id.iv_cert).performClick();
        // The nanoTime suffix gives every pick a new file name, so a shown image cannot come from
        // a file left by another test.
        answerPhotoPicker(login, writeSmallPng(login, "picked_" + System.nanoTime() + ".png"));
        ImageView cert = login.findViewById(R.id.iv_cert);
        // The picked image is set on the view only after the picker answer is handled, so the test
        // polls.
        waitFor("certificate shown", () -> cert.getDrawable() != null);
    }

    @Test
    public void offlineLoginSavesTheUserAndShowsItAgain() throws Exception {
        LoginTestActivity login = start(LoginTestActivity.class, null);
        type(login, "李检", "线下检测公司");
        pickCertificate(login);
        login.findViewById(R.id.tv_login).performClick();
        // Finishing on the click is how the test sees the login was accepted.
        assertTrue(login.isFinishing());
        // Launches the main-screen intent the login queued, so the saved user passes through the
        // main screen's start.
        start(MainActivity.class, nextStarted(login));
        // the next start (a new process) shows the login form
        AppInfo.user = null;
        // A null next intent means LoginActivity forwarded nowhere and stayed on its form.
        assertNull(nextStarted(start(LoginActivity.class, null)));

        // A new instance has to read the name, company and certificate back from what the login
        // saved, since the first one has finished.
        LoginTestActivity again = start(LoginTestActivity.class, null);
        String texts = shownTexts(again.getWindow().getDecorView());
        assertTrue(texts, texts.contains("李检") && texts.contains("线下检测公司"));
        ImageView cert = again.findViewById(R.id.iv_cert);
        waitFor("saved certificate shown", () -> cert.getDrawable() != null);
    }

    @Test
    public void offlineLoginNeedsNameCompanyAndCertificate() throws Exception {
        LoginTestActivity login = start(LoginTestActivity.class, null);
        nextStarted(login); // the permission request of its start
        // The checks run name, then company, then certificate; each click leaves out one input so
        // every toast is reached in turn.
        type(login, "", "线下检测公司");
        login.findViewById(R.id.tv_login).performClick();
        waitForToast("请输入检测师姓名");
        type(login, "李检", "");
        login.findViewById(R.id.tv_login).performClick();
        waitForToast("请输入所属公司");
        type(login, "李检", "线下检测公司");
        login.findViewById(R.id.tv_login).performClick();
        waitForToast("请上传检测师证书");
        assertFalse(login.isFinishing());
        // After all three refusals the screen is still open and nothing was started.
        assertNull(nextStarted(login));
    }

    @Test
    public void testScreenShowsItsTable() {
        TestActivity test = start(TestActivity.class, null);
        RecyclerView rc = test.findViewById(R.id.recyleview);
        StudyAccounts.row(rc, 0);
        String table = shownTexts(rc);
        // The expected text is the summary header, the two item/result column headings, then each
        // item followed by its result, all joined by newlines.
        assertTrue(table, table.startsWith("检测概要\n检测项\n检测结果\n检测项\n检测结果\n覆盖项检测\n正常\n加强件检测\n正常\n补充说明\n无"));
    }
}
