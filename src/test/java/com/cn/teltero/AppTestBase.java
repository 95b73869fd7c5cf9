package com.cn.teltero;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.teltero.stub.StubServer;
import com.cn.teltero.ui.activity.LoginActivity;
import com.cn.teltero.ui.activity.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stub server for the whole run, with the app's settings pointed at
 * it before any app class reads them, and a way to wait for replies that reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final StubServer server = startServer();

    /** The engineer the stub server seeds (stubs/server-data). */
    protected static final String SEED_PHONE = "13800000000";
    protected static final String SEED_PASSWORD = "123456";

    private static StubServer startServer() {
        StubServer s = StubServer.start(0);
        System.setProperty("teltero.base_url", s.getBaseUrl());
        System.setProperty("teltero.base_url_online", s.getBaseUrl());
        System.setProperty("teltero.image_host", s.getImageHost());
        System.setProperty("teltero.upload_host", s.getUploadHost());
        return s;
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * The app's start as a person goes through it: LoginActivity, phone and password, terms
     * ticked, log in; then the MainActivity that login started.
     */
    protected static MainActivity loginAndOpenMain(String phone, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_num)).setText(phone);
        ((EditText) login.findViewById(R.id.et_code)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_login_tip)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        waitFor("login", login::isFinishing);
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return start(MainActivity.class, next);
    }

    protected static MainActivity loginAndOpenMain() {
        return loginAndOpenMain(SEED_PHONE, SEED_PASSWORD);
    }

    /** Starts the activity that the given one started last (as the system would). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    /** The activity the given one started last, as an Intent. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every text shown in the view tree, joined by new lines (for assertions and the start example). */
    protected static String shownTexts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
