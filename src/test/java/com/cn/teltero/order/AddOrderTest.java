package com.cn.teltero.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.CarBrandBean;
import com.cn.teltero.model.bean.CarSeriesBean;
import com.cn.teltero.ui.activity.AddOrderActivity;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.SelectCarBrandActivity;
import com.cn.teltero.ui.activity.SelectSeriActivity;
import com.cn.teltero.widget.SideBarLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating an order from the main screen's entry: brand and series, price, SMS code, save and pay.
 */
public class AddOrderTest extends AppTestBase {

    @Test
    public void pickBrandByLetterThenSeries() {
        AddOrderActivity add = openAddOrder(loginAndOpenMain(), R.id.tv_add_order);
        add.findViewById(R.id.tv_brand).performClick();
        Intent toBrands = nextStarted(add);
        SelectCarBrandActivity brands = start(SelectCarBrandActivity.class, toBrands);
        touchLetter(brands.findViewById(R.id.sidebar), 'D');
        TextView letter = brands.findViewById(R.id.tv_letter);
        waitFor("list at D", () -> "D".contentEquals(letter.getText()));
        clickText(brands.findViewById(R.id.recyleview), "大众");
        Intent brandResult = shadowOf(brands).getResultIntent();
        shadowOf(add).receiveResult(toBrands, Activity.RESULT_OK, brandResult);
        assertEquals("大众", ((TextView) add.findViewById(R.id.tv_brand)).getText().toString());

        // The check form hands the chosen brand to the series screen the same way.
        Intent toSeries = new Intent(brands, SelectSeriActivity.class)
                .putExtra("sign_data", (CarBrandBean) brandResult.getSerializableExtra("sign_data"));
        SelectSeriActivity series = start(SelectSeriActivity.class, toSeries);
        View list = series.findViewById(R.id.recyleview);
        waitFor("series", () -> shownTexts(list).contains("迈腾"));
        clickText(list, "迈腾");
        CarSeriesBean seri = (CarSeriesBean) shadowOf(series).getResultIntent().getSerializableExtra("sign_data_str");
        assertEquals("迈腾", seri.getName());
    }

    @Test
    public void priceFollowsModeModulesAndGuarantee() {
        AddOrderActivity add = openAddOrder(loginAndOpenMain(), R.id.tv_add_order);
        ((EditText) add.findViewById(R.id.et_content_price)).setText("200000");
        add.findViewById(R.id.rb_check_mode1).performClick();
        add.findViewById(R.id.tv_check_mode_tip).performClick();
        Dialog modules = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickText(modules.getWindow().getDecorView(), "全部模块(B,D,E,L,Q,Y)");
        modules.findViewById(R.id.tv_sure).performClick();
        add.findViewById(R.id.rb_mode_ensure2).performClick();
        TextView money = add.findViewById(R.id.tv_money);
        // 200 for mode 1, 60 for each of 6 modules, guarantee 2 at 0.1% of the car price.
        waitFor("price", () -> "760.00".contentEquals(money.getText()));
    }

    @Test
    public void smsCodeToCustomer() {
        AddOrderActivity add = openAddOrder(loginAndOpenMain(), R.id.tv_add_order);
        String phone = "13900000501";
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        add.findViewById(R.id.tv_get_code).performClick();
        waitForToast("验证码已发送！");
        assertNotNull(server.lastSmsCode(phone));
        TextView getCode = add.findViewById(R.id.tv_get_code);
        waitFor("countdown", () -> "59s".contentEquals(getCode.getText()));
    }

    @Test
    public void saveAndPayByQrCode() {
        MainActivity main = loginAndOpenMain();
        AddOrderActivity add = openAddOrder(main, R.id.tv_add_order);
        fillOrder(add, "13900000502", "李先生");
        add.findViewById(R.id.tv_pay).performClick();
        Dialog payWay = ShadowDialog.getLatestDialog();
        payWay.findViewById(R.id.tv_sure).performClick();
        waitFor("QR code", () -> shownDialog("支付二维码") != null);
        Dialog qr = shownDialog("支付二维码");
        assertEquals(View.VISIBLE, qr.findViewById(R.id.iv_show).getVisibility());
        assertEquals(0, server.order(server.lastOrderId()).get("orderPayStatus").getAsInt());
        qr.findViewById(R.id.tv_sure).performClick();
        assertEquals("创建订单成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    /** The dialog on screen that shows this text. */
    private static Dialog shownDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shownTexts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    private static AddOrderActivity openAddOrder(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        return startNext(main, AddOrderActivity.class);
    }

    /** Fills every field of an ordinary order: brand through its screen, mode 1 with guarantee 1, SMS code, today. */
    private static void fillOrder(AddOrderActivity add, String phone, String name) {
        add.findViewById(R.id.tv_brand).performClick();
        Intent toBrands = nextStarted(add);
        SelectCarBrandActivity brands = start(SelectCarBrandActivity.class, toBrands);
        clickText(brands.findViewById(R.id.recyleview), "奥迪");
        shadowOf(add).receiveResult(toBrands, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        ((EditText) add.findViewById(R.id.et_content_price)).setText("150000");
        add.findViewById(R.id.rb_check_mode1).performClick();
        add.findViewById(R.id.rb_mode_ensure1).performClick();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        add.findViewById(R.id.tv_get_code).performClick();
        waitForToast("验证码已发送！");
        ((EditText) add.findViewById(R.id.et_content_code)).setText(server.lastSmsCode(phone));
        add.findViewById(R.id.tv_time).performClick();
        add.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()),
                ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        TextView money = add.findViewById(R.id.tv_money);
        waitFor("price", () -> money.getText().length() > 0);
    }

    /** Touches the side bar where the given letter sits. */
    private static void touchLetter(SideBarLayout bar, char letter) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int height = bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        float y = bar.getPaddingTop() + (letter - 'A' + 0.5f) * height / 26;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0);
        bar.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0);
        bar.dispatchTouchEvent(up);
    }

    /** Clicks the shown view with this text (or the clickable row holding it). */
    private static void clickText(View root, String text) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = find(root, text);
        assertNotNull("no view shows " + text + " in:\n" + shownTexts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
