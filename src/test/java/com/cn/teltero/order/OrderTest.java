package com.cn.teltero.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.OrderDetailActivity;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.ScanPdfActivity;
import com.cn.teltero.ui.fragment.OrderListFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order list of the main screen and what its rows do, run from the app's start against the
 * stub server.
 */
public class OrderTest extends AppTestBase {

    @Test
    public void acceptOrderThenUploadPersonCarPhoto() throws Exception {
        String orderId = addOrder("L", 1, true);
        MainActivity main = loginAndOpenMain();
        View row = row(main, orderId);
        assertTrue(shownTexts(row).contains("确认订单"));
        row.findViewById(R.id.tv_sure).performClick();
        click(latestDialog(), R.id.tv_sure);
        waitFor("sureOrder", () -> server.order(orderId).get("orderCheckStatus").getAsInt() == 1);
        waitFor("photo dialog", () -> latestDialog().findViewById(R.id.iv_add) != null);
        Dialog photoDialog = latestDialog();
        click(photoDialog, R.id.iv_add);
        Intent pick = nextStarted(main);
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        Intent result = new Intent();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(writeImage(main, "person_car.png"));
        result.putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, result);
        // the upload ends with the key stored by the stub's Qiniu
        waitFor("upload", () -> server.file("person_car.png") != null);
        waitFor("loading", () -> !(latestDialog() != photoDialog && latestDialog().isShowing()));
        click(photoDialog, R.id.tv_sure);
        waitFor("savePersonPic", () -> server.order(orderId).get("orderCheckStatus").getAsInt() == 2);
        assertEquals("person_car.png", server.order(orderId).get("personCarPhoto").getAsString());
        waitFor("tab 1", () -> main.findViewById(R.id.tv_tab_checking).isSelected());
        waitFor("in progress list", () -> findRow(main, orderId) != null);
    }

    // ---- helpers ----

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity main) {
        return main.findViewById(R.id.recyleview);
    }

    @SuppressWarnings("unchecked")
    private static int position(Activity main, String orderId) {
        RecyclerView rv = list(main);
        if (rv == null || rv.getAdapter() == null) {
            return -1;
        }
        List<CtpOrder> data = ((BaseQuickAdapter<CtpOrder, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (orderId.equals(data.get(i).getOrderId())) {
                return i;
            }
        }
        return -1;
    }

    private static View findRow(Activity main, String orderId) {
        int i = position(main, orderId);
        if (i < 0) {
            return null;
        }
        RecyclerView rv = list(main);
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    private static View row(Activity main, String orderId) {
        waitFor("row of " + orderId, () -> findRow(main, orderId) != null);
        return findRow(main, orderId);
    }

    private static String writeImage(Context context, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        File file = new File(context.getCacheDir(), name);
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file.getAbsolutePath();
    }

    /** Adds an order of the seed engineer (basic check) through the stub's HTTP API. */
    static String addOrder(String checkType, int insureType, boolean paid) throws Exception {
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        http("GET", "app/sendSms?phone=" + phone, null);
        JsonObject b = new JsonObject();
        b.addProperty("engineerId", 1);
        b.addProperty("checkMode", 1);
        b.addProperty("checkType", checkType);
        b.addProperty("insureType", insureType);
        b.addProperty("orderUserName", "测试");
        b.addProperty("orderPhone", phone);
        b.addProperty("orderCheckTime", "2026-12-20");
        b.addProperty("carBrandName", "大众");
        b.addProperty("carPrice", 100000);
        if (paid) {
            b.addProperty("discountNumber", 100);
        }
        b.addProperty("code", server.lastSmsCode(phone));
        JsonObject r = http("POST", "app/addOrder", b.toString());
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        return r.get("data").getAsString();
    }

    static JsonObject http(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            byte[] all = new byte[1 << 16];
            int n = 0;
            int r;
            while ((r = in.read(all, n, all.length - n)) > 0) {
                n += r;
            }
            return JsonParser.parseString(new String(all, 0, n, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
