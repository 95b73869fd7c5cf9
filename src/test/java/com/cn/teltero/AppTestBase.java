package com.cn.teltero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.stub.StubServer;
import com.zhihu.matisse.ui.MatisseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cn.teltero.ui.activity.LoginActivity;
import com.cn.teltero.ui.activity.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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
        started.add(controller);
        return controller.setup().get();
    }

    /** The activities a test started, destroyed after it as the system would at last. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Destroys the test's activities, so that their timers (SMS countdowns) and requests stop,
     * and lets replies still on their way run now: what reaches the main looper after a test
     * would run in the next one's set-up, on views whose host is gone.
     */
    @After
    public void destroyStartedActivities() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = started.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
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

    // ---- the stub server's API, called as the app calls it ----

    /**
     * Sends a request to this URL (the body, of this content type, unless null) and returns the
     * reply's text; fails the test when the call fails.
     */
    protected static String request(String method, String url, String contentType, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(method + " " + url, e);
        }
    }

    /** Calls the stub's API at this path (a JSON body unless null) and returns its JSON reply. */
    protected static JsonObject callStub(String method, String path, String json) {
        return JsonParser.parseString(request(method, server.getBaseUrl() + path, "application/json;charset=utf-8", json))
                .getAsJsonObject();
    }

    /** The MD5 of the text as lower-case hex, as the app sends passwords. */
    protected static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Adds an order of the seed engineer through the stub's API (customer 王五 with a phone of its
     * own, SMS code checked) and returns its id; paid unless told otherwise.
     */
    protected static String addSeedEngineerOrder(int checkMode, String checkType, int insureType, boolean paid) {
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        callStub("GET", "app/sendSms?phone=" + phone, null);
        JsonObject b = new JsonObject();
        b.addProperty("engineerId", 1);
        b.addProperty("checkMode", checkMode);
        b.addProperty("checkType", checkType);
        b.addProperty("insureType", insureType);
        b.addProperty("orderUserName", "王五");
        b.addProperty("orderPhone", phone);
        b.addProperty("orderCheckTime", "2026-12-20");
        b.addProperty("carBrandName", "大众");
        b.addProperty("carPrice", 100000);
        if (paid) {
            b.addProperty("discountNumber", 100);
        }
        b.addProperty("code", server.lastSmsCode(phone));
        JsonObject r = callStub("POST", "app/addOrder", b.toString());
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        return r.get("data").getAsString();
    }

    /** A new paid order of the seed engineer, accepted and with its person-car photo: in 进行中. */
    protected static String checkingOrder(int checkMode, String checkType, int insureType) {
        String orderId = addSeedEngineerOrder(checkMode, checkType, insureType, true);
        JsonObject r = callStub("POST", "app/sureOrder?engineerId=1&orderId=" + orderId, null);
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        r = callStub("POST", "app/savePersonPic?engineerId=1&orderId=" + orderId + "&url=person.png", null);
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        return orderId;
    }

    /** A new paid basic-check order (guarantee 1) of the seed engineer in 进行中. */
    protected static String checkingOrder(String checkType) {
        return checkingOrder(1, checkType, 1);
    }

    /** The app's preferences: the file BaseApplication opens for SharedPreferencesUtils. */
    protected static SharedPreferences appPreferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("car_balance_data", Context.MODE_PRIVATE);
    }

    // ---- views ----

    /** The text the TextView with this id shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the text into the EditText with this id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lays the view out on a phone-sized area (1080x1920), so that lists make their rows. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The order's row in the main screen's order list, scrolled to and laid out; null while not there. */
    @SuppressWarnings("unchecked")
    protected static View findOrderRow(Activity main, String orderId) {
        RecyclerView rv = main.findViewById(R.id.recyleview);
        if (rv == null || rv.getAdapter() == null) {
            return null;
        }
        List<CtpOrder> data = ((BaseQuickAdapter<CtpOrder, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (orderId.equals(data.get(i).getOrderId())) {
                rv.scrollToPosition(i);
                layout(rv);
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** The order's row in the main screen's order list, once the list shows it. */
    protected static View orderRow(Activity main, String orderId) {
        waitFor("row of " + orderId, () -> findOrderRow(main, orderId) != null);
        return findOrderRow(main, orderId);
    }

    // ---- pictures ----

    /** A small real PNG (40x30, one colour) in the app's cache, as a picker or camera hands one over. */
    protected static File writeSmallPng(Context context, String name) {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, 0xc85028);
            }
        }
        File file = new File(context.getCacheDir(), name);
        try {
            ImageIO.write(image, "png", file);
        } catch (Exception e) {
            throw new AssertionError(file.toString(), e);
        }
        return file;
    }

    /** Answers the photo picker (Matisse) that the activity started last with this image, as the picker does. */
    protected static void answerPhotoPicker(Activity activity, File image) {
        Intent picker = nextStarted(activity);
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getAbsolutePath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
    }
}
