/*
 * Creates orders through AddOrderActivity, opened from one of the main screen's entry buttons.
 * Picker screens are started by hand from the intents AddOrderActivity sends, and their result
 * intents are fed back through receiveResult. The tests check the shown price as options change,
 * SMS sending, saving with QR payment, handing the order to WeChat, no-charge saves, validation
 * toasts and dealer orders. They then read the stub server's stored order to confirm what was
 * sent. The helpers at the end fill a complete order, pick a brand, touch the letter side bar, and
 * click views found by their text.
 */
package com.cn.teltero.order;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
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

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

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
        // openAddOrder taps the given main-screen entry and starts the AddOrderActivity that the
        // tap requested.
        AddOrderActivity add = openAddOrder(loginAndOpenMain(), R.id.tv_add_order);
        add.findViewById(R.id.tv_brand).performClick();
        // Robolectric records started intents without launching them, so the brand screen is
        // started from that intent. The same intent later serves as the request in receiveResult.
        Intent toBrands = nextStarted(add);
        SelectCarBrandActivity brands = start(SelectCarBrandActivity.class, toBrands);
        // Touching the D band scrolls the brand list; tv_letter showing D confirms the scroll
        // before searching the rows.
        touchLetter(brands.findViewById(R.id.sidebar), 'D');
        TextView letter = brands.findViewById(R.id.tv_letter);
        waitFor("list at D", () -> "D".contentEquals(letter.getText()));
        clickText(brands.findViewById(R.id.recyleview), "大众");
        Intent brandResult = shadowOf(brands).getResultIntent();
        // receiveResult delivers the brand screen's result intent to AddOrderActivity as if the
        // picker had returned, which updates tv_brand.
        shadowOf(add).receiveResult(toBrands, Activity.RESULT_OK, brandResult);
        assertEquals("大众", ((TextView) add.findViewById(R.id.tv_brand)).getText().toString());

        // The check form hands the chosen brand to the series screen the same way.
        Intent toSeries = new Intent(brands, SelectSeriActivity.class)
                .putExtra("sign_data", (CarBrandBean) brandResult.getSerializableExtra("sign_data"));
        // The series screen reads the brand from the sign_data extra built just above.
        SelectSeriActivity series = start(SelectSeriActivity.class, toSeries);
        View list = series.findViewById(R.id.recyleview);
        waitFor("series", () -> shownTexts(list).contains("迈腾"));
        clickText(list, "迈腾");
        // The series screen returns its choice under the key sign_data_str, as a CarSeriesBean.
        CarSeriesBean seri = (CarSeriesBean) shadowOf(series).getResultIntent().getSerializableExtra("sign_data_str");
        assertEquals("迈腾", seri.getName());
    }

    @Test
    public void priceFollowsModeModulesAndGuarantee() {
        AddOrderActivity add = openAddOrder(loginAndOpenMain(), R.id.tv_add_order);
        ((EditText) add.findViewById(R.id.et_content_price)).setText("200000");
        add.findViewById(R.id.rb_check_mode1).performClick();
        // Tapping the mode tip opens the module dialog. The looper is idled so the dialog's rows
        // exist before clickText searches them.
        add.findViewById(R.id.tv_check_mode_tip).performClick();
        Dialog modules = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Choosing the all-modules row selects all six modules in one click.
        clickText(modules.getWindow().getDecorView(), "全部模块(B,D,E,L,Q,Y)");
        modules.findViewById(R.id.tv_sure).performClick();
        add.findViewById(R.id.rb_mode_ensure2).performClick();
        // The awaited sum is 200 + 6 × 60 = 560, plus 200000 × 0.001 = 200, giving 760.00 with two
        // decimals.
        TextView money = add.findViewById(R.id.tv_money);
        // 200 for mode 1, 60 for each of 6 modules, guarantee 2 at 0.1% of the car price.
        waitFor("price", () -> "760.00".contentEquals(money.getText()));
    }

    @Test
    public void smsCodeToCustomer() {
        AddOrderActivity add = openAddOrder(loginAndOpenMain(), R.id.tv_add_order);
        String phone = "13900000501";
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        // The code goes to the phone typed above; the stub records it, so lastSmsCode is non-null
        // afterwards.
        add.findViewById(R.id.tv_get_code).performClick();
        waitForToast("验证码已发送！");
        assertNotNull(server.lastSmsCode(phone));
        TextView getCode = add.findViewById(R.id.tv_get_code);
        // The button text turns into a countdown; reading 59s shows it has started.
        waitFor("countdown", () -> "59s".contentEquals(getCode.getText()));
    }

    @Test
    public void saveAndPayByQrCode() {
        MainActivity main = loginAndOpenMain();
        AddOrderActivity add = openAddOrder(main, R.id.tv_add_order);
        fillOrder(add, "13900000502", "李先生");
        // tv_pay opens the pay-way dialog, and its confirm button takes the QR branch.
        add.findViewById(R.id.tv_pay).performClick();
        Dialog payWay = ShadowDialog.getLatestDialog();
        payWay.findViewById(R.id.tv_sure).performClick();
        // The QR dialog is found by its title among all showing dialogs, because it appears after
        // a server reply and may not be the latest dialog.
        waitFor("QR code", () -> shownDialog("支付二维码") != null);
        Dialog qr = shownDialog("支付二维码");
        assertEquals(View.VISIBLE, qr.findViewById(R.id.iv_show).getVisibility());
        // Showing the QR code leaves the stored order unpaid, with orderPayStatus 0.
        assertEquals(0, server.order(server.lastOrderId()).get("orderPayStatus").getAsInt());
        qr.findViewById(R.id.tv_sure).performClick();
        // Closing the QR dialog ends the flow with the success toast and finishes the activity.
        assertEquals("创建订单成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void handToCustomerThroughWeChat() {
        AddOrderActivity add = openAddOrder(loginAndOpenMain(), R.id.tv_add_order);
        fillOrder(add, "13900000503", "王女士");
        // The package must be registered before the pay tap, so that the SDK's installed check
        // finds it.
        installWeChatStandIn();
        add.findViewById(R.id.tv_pay).performClick();
        // Cancelling the pay-way dialog takes the customer-pays branch instead of the QR branch.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        waitFor("share", add::isFinishing);
        // The SDK hands the mini-program card for the saved order to WeChat.
        Intent toWeChat = shadowOf(add.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The mini-program path carries the saved order id and engineerId=1, the engineer used by
        // loginAndOpenMain here.
        assertEquals("pages/order/pay?orderId=" + server.lastOrderId() + "&engineerId=1",
                toWeChat.getStringExtra("_wxminiprogram_path"));
        assertEquals(0, server.order(server.lastOrderId()).get("orderPayStatus").getAsInt());
        // The activity reports RESULT_OK to its caller while the order stays unpaid on the server.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void noChargeOrderIsSavedWithoutPayment() {
        AddOrderActivity add = openAddOrder(loginAndOpenMain(), R.id.tv_add_order);
        fillOrder(add, "13900000504", "周先生");
        // The no-charge button saves without any payment dialog.
        add.findViewById(R.id.tv_pay_no_money_order).performClick();
        waitFor("saved", add::isFinishing);
        assertEquals("创建订单成功！", ShadowToast.getTextOfLatestToast());
        // The stored order has amount 0 and orderPayStatus 1, unlike the 0 left by the charged
        // flows.
        assertEquals(0, server.order(server.lastOrderId()).get("orderAmount").getAsDouble(), 0);
        assertEquals(1, server.order(server.lastOrderId()).get("orderPayStatus").getAsInt());
    }

    @Test
    public void plainSaveAfterAFailedNoChargeTapIsCharged() {
        AddOrderActivity add = openAddOrder(loginAndOpenMain(), R.id.tv_add_order);
        // The empty name makes the no-charge tap fail validation before anything is sent.
        fillOrder(add, "13900000508", "");
        add.findViewById(R.id.tv_pay_no_money_order).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("孙先生");
        // A plain save after that failed tap must still be charged, so orderPayStatus stays 0.
        add.findViewById(R.id.tv_save).performClick();
        waitFor("saved", add::isFinishing);
        assertEquals(0, server.order(server.lastOrderId()).get("orderPayStatus").getAsInt());
    }

    @Test
    public void newOrderAppearsInOrderList() {
        MainActivity main = loginAndOpenMain();
        AddOrderActivity add = openAddOrder(main, R.id.tv_add_order);
        fillOrder(add, "13900000505", "赵先生");
        add.findViewById(R.id.tv_save).performClick();
        waitFor("saved", add::isFinishing);
        // Back on the main screen.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming the main activity by hand drives its resume path, which the list
        // refresh depends on.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        // Rows label the order id with this prefix, so the search matches the new order's row.
        String orderNo = "订单号：" + server.lastOrderId();
        waitFor("order in list", () -> shownTexts(main.getWindow().getDecorView()).contains(orderNo));
    }

    @Test
    public void invalidInputOrWrongCodeSavesNothing() {
        AddOrderActivity add = openAddOrder(loginAndOpenMain(), R.id.tv_add_order);
        fillOrder(add, "13900000506", "");
        // The last order id is remembered so the test can show that no order was created.
        String before = server.lastOrderId();
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_name)).setText("钱女士");
        ((EditText) add.findViewById(R.id.et_content_code)).setText("000000".equals(server.lastSmsCode("13900000506")) ? "111111" : "000000");
        // The code typed just above is chosen to differ from the stub's real code. It is 000000
        // unless that is the real code, in which case it is 111111.
        add.findViewById(R.id.tv_save).performClick();
        waitForToast("验证码错误或已过期");
        assertEquals(before, server.lastOrderId());
        // A rejected code keeps the form open.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void guaranteeThreeIsDroppedFromHalfAMillion() {
        AddOrderActivity add = openAddOrder(loginAndOpenMain(), R.id.tv_add_order);
        EditText price = add.findViewById(R.id.et_content_price);
        price.setText("400000");
        add.findViewById(R.id.rb_check_mode1).performClick();
        RadioButton ensure3 = add.findViewById(R.id.rb_mode_ensure3);
        ensure3.performClick();
        // The awaited sum is 200 + 400000 × 0.003 = 1200, giving 1400.00.
        TextView money = add.findViewById(R.id.tv_money);
        // 200 for mode 1, guarantee 3 at 0.3% of the car price.
        waitFor("price", () -> "1400.00".contentEquals(money.getText()));
        // At 500000, guarantee 3 becomes unchecked and disabled, and the price text is cleared.
        price.setText("500000");
        assertTrue(!ensure3.isChecked() && !ensure3.isEnabled());
        assertEquals("", money.getText().toString());
        add.findViewById(R.id.tv_save).performClick();
        // The validation order is name first, then guarantee mode, so the missing guarantee is
        // only reported once a name is set.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("孙先生");
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择保障模式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dealerOrderIsCertifiedWithoutCodeAndPaidByQr() {
        // The dealer entry hides the SMS code row, so no code is sent for this order.
        AddOrderActivity add = openAddOrder(loginAndOpenMain(), R.id.tv_add_dealer_order);
        assertEquals(View.GONE, add.findViewById(R.id.layout_code).getVisibility());
        add.findViewById(R.id.rb_check_mode1).performClick();
        // Picking mode 1 on the dealer form fills the price 335500 and the module Q by itself.
        assertEquals("335500", ((TextView) add.findViewById(R.id.et_content_price)).getText().toString());
        assertEquals("Q", ((TextView) add.findViewById(R.id.tv_check_mode_tip)).getText().toString());
        add.findViewById(R.id.rb_mode_ensure1).performClick();
        // The awaited sum is 350 + 60, giving 410.00.
        TextView money = add.findViewById(R.id.tv_money);
        // 350 for the certified check, 60 for module Q.
        waitFor("price", () -> "410.00".contentEquals(money.getText()));
        pickBrand(add, "宝马");
        ((EditText) add.findViewById(R.id.et_name)).setText("诚信车行");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000507");
        add.findViewById(R.id.tv_time).performClick();
        // The date picker's confirm view is found by its tag "submit".
        add.getWindow().getDecorView().findViewWithTag("submit").performClick();
        // Here no pay-way dialog is clicked; the QR dialog is awaited straight after the tap.
        add.findViewById(R.id.tv_pay).performClick();
        waitFor("QR code", () -> shownDialog("支付二维码") != null);
        JsonObject order = server.order(server.lastOrderId());
        // The stored checkMode is 3, although rb_check_mode1 was tapped on the dealer form.
        assertEquals(3, order.get("checkMode").getAsInt());
        assertEquals("Q", order.get("checkType").getAsString());
        assertEquals(410, order.get("orderAmount").getAsDouble(), 0);
    }

    /** A package named like WeChat, signed with the certificate the SDK checks, so that the SDK hands its request over. */
    private static void installWeChatStandIn() {
        try {
            // Reflection reads the SDK's private static WX_APP_SIGNATURE string, which is used
            // below as the package's signature.
            java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            cert.setAccessible(true);
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = "com.tencent.mm";
            info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String) cert.get(null))};
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = "com.tencent.mm";
            // Registers the package with the shadow PackageManager of the running application.
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        } catch (ReflectiveOperationException e) {
            // A missing class or field fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /** The dialog on screen that shows this text. */
    private static Dialog shownDialog(String text) {
        // Only dialogs still showing count. The first match in shown order is returned, and null
        // when none match, so waitFor can poll this.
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
        // The brand is picked first through its own screen, before the form fields are typed in.
        pickBrand(add, "奥迪");
        ((EditText) add.findViewById(R.id.et_content_price)).setText("150000");
        add.findViewById(R.id.rb_check_mode1).performClick();
        add.findViewById(R.id.rb_mode_ensure1).performClick();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        // The real code is read back from the stub after the sent toast, so the saves that follow
        // pass the code check.
        add.findViewById(R.id.tv_get_code).performClick();
        waitForToast("验证码已发送！");
        ((EditText) add.findViewById(R.id.et_content_code)).setText(server.lastSmsCode(phone));
        add.findViewById(R.id.tv_time).performClick();
        // The picker's confirm view is found by its tag, and the date shown must be today in
        // yyyy-MM-dd format.
        add.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()),
                ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        TextView money = add.findViewById(R.id.tv_money);
        // Waiting for a non-empty price means callers always start from a priced, complete form.
        waitFor("price", () -> money.getText().length() > 0);
    }

    private static void pickBrand(AddOrderActivity add, String brand) {
        add.findViewById(R.id.tv_brand).performClick();
        Intent toBrands = nextStarted(add);
        SelectCarBrandActivity brands = start(SelectCarBrandActivity.class, toBrands);
        // Without the letter scroll used earlier, this works only for a brand whose row is already
        // laid out.
        clickText(brands.findViewById(R.id.recyleview), brand);
        shadowOf(add).receiveResult(toBrands, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
    }

    /** Touches the side bar where the given letter sits. */
    private static void touchLetter(SideBarLayout bar, char letter) {
        // Idling lets the bar finish layout, so its height and width are known.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int height = bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        // The bar is split into 26 equal bands, and the touch goes to the centre of the letter's
        // band. For example, with no padding and height 520, D (index 3) gives y = 3.5 × 20 = 70.
        float y = bar.getPaddingTop() + (letter - 'A' + 0.5f) * height / 26;
        long now = SystemClock.uptimeMillis();
        // Down and up events land at the same point and time, as a tap on that letter.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0);
        bar.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0);
        bar.dispatchTouchEvent(up);
    }

    /** Clicks the shown view with this text (or the clickable row holding it). */
    private static void clickText(View root, String text) {
        // Idling first lets RecyclerView rows be laid out, so they are part of the view tree that
        // find searches.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = find(root, text);
        assertNotNull("no view shows " + text + " in:\n" + shownTexts(root), view);
        // The search climbs from the text view to the nearest clickable ancestor, such as a row's
        // item view. If none is clickable, it stops at the last parent that is a View.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * A depth-first search in child order that skips invisible or gone subtrees. It needs an exact
     * text match through contentEquals and returns the first match found.
     */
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
