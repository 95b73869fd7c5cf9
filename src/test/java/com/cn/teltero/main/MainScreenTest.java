/*
 * Drives MainActivity through the inherited login helpers and checks what the main screen does
 * once it opens. When the server offers a newer version, a dialog appears and its confirm button
 * queues the APK download. When the installed version is equal or newer, no such dialog appears. A
 * start with home action 9 finishes and sends the user back to LoginActivity. A newly registered
 * engineer sees the test panel instead of the order list. State is read through Robolectric
 * shadows and the stub server that AppTestBase holds.
 */
package com.cn.teltero.main;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.cn.teltero.AppTestBase;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.ui.activity.LoginActivity;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.UserTestActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen after login: its version check, its restore path and the exam gate before the
 * order lists.
 */
public class MainScreenTest extends AppTestBase {

    @Test
    public void mainOpensAfterLoginAndOffersTheNewerVersion() {
        // Sets the shadowed storage state to mounted before the activity starts, so
        // Environment.getExternalStorageState reports media present when the download path checks
        // it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = loginAndOpenMain();
        // The dialog follows an asynchronous version reply, so the test polls for it rather than
        // reading the latest dialog at once.
        waitFor("version dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = shownTexts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("发现新版本 V1.1.9.0"));
        assertTrue(shownTexts(main.getWindow().getDecorView()).contains("待处理"));
        // Confirming hands the APK to DownloadManager; getRequest(0) expects this to be the first
        // request the shadow recorded.
        dialog.findViewById(R.id.tv_sure).performClick();
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        // The expected URL is the image host followed by the app path and the version, e.g. host +
        // "app/teltero-1.1.9.0.apk".
        assertEquals(server.getImageHost() + "app/teltero-1.1.9.0.apk", request.getUri().toString());
    }

    /** Versions compare part by part as numbers: 1.1.10 is newer than the server's 1.1.9.0. */
    @Test
    public void noVersionDialogWhenTheInstalledVersionIsNotOlder() {
        // Each pass overwrites the static AppInfo.versionName before logging in. This covers a
        // version newer only in its third part (10 against 9, which would sort lower as text) and
        // an exactly equal one.
        for (String installed : new String[]{"1.1.10", "1.1.9.0"}) {
            AppInfo.versionName = installed;
            MainActivity main = loginAndOpenMain();
            // A non-empty order list shows the main screen has loaded and its start-up requests
            // have gone out.
            waitFor("order list", () -> main.findViewById(R.id.recyleview) != null
                    && ((RecyclerView) main.findViewById(R.id.recyleview)).getAdapter().getItemCount() > 0);
            // A version reply that shows nothing leaves no sign on screen, so the test waits a
            // fixed second of wall clock before checking.
            long until = System.currentTimeMillis() + 1000;
            waitFor("the version reply", () -> System.currentTimeMillis() > until);
            // getShownDialogs covers every dialog shown so far in the test, including those from
            // the earlier pass, not just the latest one.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(installed, shownTexts(dialog.getWindow().getDecorView()).contains("发现新版本"));
            }
        }
    }

    @Test
    public void restoredMainGoesBackThroughLogin() {
        // With key_home_action set to 9, the activity is expected to finish during start and
        // launch LoginActivity instead of showing its screen.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("key_home_action", 9));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void newEngineerSeesTheTestPromptNotTheList() throws Exception {
        // Builds a fresh number from "137" plus eight digits of the microsecond clock, so
        // registration does not hit an existing account. For example, nanoTime 123456789012345
        // becomes 123456789012 after dividing by 1000, then 56789012 after mod 10^8, giving
        // "13756789012".
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        // Asking the stub for an SMS code makes it record one, which lastSmsCode reads back for
        // the register body.
        callStub("GET", "app/sendSms?phone=" + phone, null);
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        // The password is registered as the MD5 hex of "123456"; the login below passes the plain
        // text.
        body.addProperty("password", md5Hex("123456"));
        body.addProperty("code", server.lastSmsCode(phone));
        body.addProperty("engineerName", "新工程师");
        // Registration must reply code 200, or the login below would fail for an unknown account.
        assertEquals(200, callStub("POST", "app/register", body.toString()).get("code").getAsInt());

        MainActivity main = loginAndOpenMain(phone, "123456");
        waitFor("tab", () -> main.findViewById(R.id.tv_go_test) != null);
        // A new engineer gets the test panel shown, and the order list has no adapter at all
        // rather than an empty one.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_test).getVisibility());
        assertNull(((RecyclerView) main.findViewById(R.id.recyleview)).getAdapter());
        main.findViewById(R.id.tv_go_test).performClick();
        assertEquals(UserTestActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
