package com.cn.teltero;

import android.app.Dialog;

import com.cn.teltero.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start example (README): starts the stub server, opens the launcher activity under
 * Robolectric as the app's host, and prints what the first screen shows.
 * Run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        System.out.println("Stub server: " + server.getBaseUrl());
        LoginActivity activity = start(LoginActivity.class, null);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        System.out.print(shownTexts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== and a dialog over it:");
            System.out.print(shownTexts(dialog.getWindow().getDecorView()));
        }
    }
}
