/*
 * Runs actions on the main screen's order list against the stub server: accepting an order and
 * uploading a photo, paging, searching the finished tab, the detail screen, cancelling, adding
 * modules and paying, finished-order report actions, and error toasts. Most tests seed orders with
 * addSeedEngineerOrder, log in, find the row by order id and tap its buttons. They then check both
 * the screen and the server's stored order. The helpers read the adapter's data list, and read the
 * presenter's CompositeDisposable by reflection to tell when list requests are done.
 */
package com.cn.teltero.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.OrderDetailActivity;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.ScanPdfActivity;
import com.cn.teltero.ui.fragment.OrderListFragment;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.OpenHashSet;

import org.junit.Test;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        String orderId = addSeedEngineerOrder(1, "L", 1, true);
        MainActivity main = loginAndOpenMain();
        View row = orderRow(main, orderId);
        assertTrue(shownTexts(row).contains("确认订单"));
        row.findViewById(R.id.tv_sure).performClick();
        // The row's confirm button opens a confirmation dialog, and its confirm button sends the
        // accept request, which moves the status to 1.
        click(latestDialog(), R.id.tv_sure);
        waitFor("sureOrder", () -> server.order(orderId).get("orderCheckStatus").getAsInt() == 1);
        // Accepting is followed by a photo dialog, recognised by its iv_add view.
        waitFor("photo dialog", () -> latestDialog().findViewById(R.id.iv_add) != null);
        Dialog photoDialog = latestDialog();
        click(photoDialog, R.id.iv_add);
        // A small PNG is written and returned to the app as the picker's answer.
        answerPhotoPicker(main, writeSmallPng(main, "person_car.png"));
        // the upload ends with the key stored by the stub's Qiniu
        waitFor("upload", () -> server.file("person_car.png") != null);
        // The condition holds once the latest dialog is the photo dialog again, or is no longer
        // showing. This waits out any loading dialog left on top by the upload.
        waitFor("loading", () -> !(latestDialog() != photoDialog && latestDialog().isShowing()));
        click(photoDialog, R.id.tv_sure);
        // Saving the photo moves the status to 2 and stores the uploaded key as personCarPhoto.
        waitFor("savePersonPic", () -> server.order(orderId).get("orderCheckStatus").getAsInt() == 2);
        assertEquals("person_car.png", server.order(orderId).get("personCarPhoto").getAsString());
        // The app switches to the checking tab, and the accepted order must appear in that list.
        waitFor("tab 1", () -> main.findViewById(R.id.tv_tab_checking).isSelected());
        waitFor("in progress list", () -> findOrderRow(main, orderId) != null);
    }

    @Test
    public void listPagesByRefreshAndLoadMore() throws Exception {
        // Eleven extra orders make tab 0 hold more than one page of 10.
        for (int i = 0; i < 11; i++) {
            addSeedEngineerOrder(1, "Q", 1, false);
        }
        MainActivity main = loginAndOpenMain();
        SmartRefreshLayout refresh = main.findViewById(R.id.swipe_refresh);
        waitFor("page 1", listSettled(main));
        assertEquals(10, adapterSize(main));
        // The total comes from the stub, because other seed orders may already sit in tab 0.
        int count = tabCount(0);
        // the pull gestures animate: the looper's clock moves on while waiting
        assertTrue(refresh.autoLoadMore());
        // Page 2 brings the list to at most 20 rows. For example, a count of 13 gives 13 and a
        // count of 25 gives 20.
        waitFor("page 2", () -> animated(() -> adapterSize(main) == Math.min(20, count)));
        // autoRefresh is retried until it returns true, that is, until a refresh can begin after
        // load-more.
        waitFor("load-more settles", () -> animated(refresh::autoRefresh));
        // A refresh reloads page 1, so the list drops back to 10 rows.
        waitFor("page 1 again", () -> animated(() -> adapterSize(main) == 10));
    }

    @Test
    public void searchFinishedTabByPlateOrOrderId() {
        MainActivity main = loginAndOpenMain();
        main.findViewById(R.id.tv_tab_finish).performClick();
        waitFor("finished list", listSettled(main));
        EditText search = main.findViewById(R.id.et_top_search);
        search.setText("京B67890");
        main.findViewById(R.id.tv_top_search).performClick();
        // The plate search must return exactly one row, the seeded finished order ending 102, at
        // position 0.
        waitFor("by plate", () -> adapterSize(main) == 1 && position(main, "20240412101500102") == 0);
        search.setText("20240520140000103");
        main.findViewById(R.id.tv_top_search).performClick();
        waitFor("by order id", () -> adapterSize(main) == 1 && position(main, "20240520140000103") == 0);
        // An empty search brings back the whole finished tab of at least three seeded orders.
        search.setText("");
        main.findViewById(R.id.tv_top_search).performClick();
        waitFor("all finished", () -> adapterSize(main) >= 3);
    }

    @Test
    public void orderDetailShowsTheButtonsOfItsStatusAndCancels() throws Exception {
        String orderId = addSeedEngineerOrder(1, "L", 1, true);
        MainActivity main = loginAndOpenMain();
        orderRow(main, orderId).performClick();
        OrderDetailActivity detail = startNext(main, OrderDetailActivity.class);
        // The detail screen loads asynchronously; its tv_num showing the id means the data has
        // arrived.
        waitFor("detail", () -> orderId.equals(((TextView) detail.findViewById(R.id.tv_num)).getText().toString()));
        // A pending order shows cancel, add-module and confirm buttons, and hides edit and share.
        assertEquals("待处理", text(detail, R.id.tv_state));
        assertEquals("取消订单", text(detail, R.id.tv_cancel));
        assertEquals("增加模块", text(detail, R.id.tv_deal));
        assertEquals("确认订单", text(detail, R.id.tv_sure));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_wx_share).getVisibility());
        detail.findViewById(R.id.tv_cancel).performClick();
        ((EditText) latestDialog().findViewById(R.id.et_content)).setText("客户改期");
        click(latestDialog(), R.id.tv_sure);
        // This order, seeded with true, shows the cancelling state. The order in
        // cancelOrderWithReason, seeded with false, ends at status 5.
        waitFor("cancelling shown", () -> "取消中".equals(text(detail, R.id.tv_state)));
    }

    @Test
    public void cancelOrderWithReason() throws Exception {
        String orderId = addSeedEngineerOrder(1, "Q", 1, false);
        MainActivity main = loginAndOpenMain();
        orderRow(main, orderId).findViewById(R.id.tv_cancel).performClick();
        Dialog input = latestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("客户改期");
        click(input, R.id.tv_sure);
        waitForToast("订单取消成功！");
        // The cancel reason typed in the dialog is stored as orderErrorReason.
        assertEquals(5, server.order(orderId).get("orderCheckStatus").getAsInt());
        assertEquals("客户改期", server.order(orderId).get("orderErrorReason").getAsString());
        // position returns -1 once the order is gone from the adapter's data.
        waitFor("gone from list", () -> position(main, orderId) < 0);
    }

    @Test
    public void cancelAddedModule() throws Exception {
        String orderId = addSeedEngineerOrder(1, "Q", 1, true);
        // The stub call adds module B directly, so the row loads with a pending added module.
        callStub("POST", "app/addModule", "{\"engineerId\":1,\"orderId\":\"" + orderId + "\",\"checkType\":\"B\"}");
        MainActivity main = loginAndOpenMain();
        View row = orderRow(main, orderId);
        assertEquals("取消增加模块", ((TextView) row.findViewById(R.id.tv_cancel)).getText().toString());
        row.findViewById(R.id.tv_cancel).performClick();
        waitForToast("取消增加模块成功！");
        // Cancelling the added module resets orderErrorType to 0 and removes orderErrorId.
        assertEquals(0, server.order(orderId).get("orderErrorType").getAsInt());
        assertFalse(server.order(orderId).has("orderErrorId"));
    }

    @Test
    public void addModuleThenPayByQrOrCustomer() throws Exception {
        String orderId = addSeedEngineerOrder(1, "L", 1, true);
        MainActivity main = loginAndOpenMain();
        orderRow(main, orderId).findViewById(R.id.tv_deal).performClick();
        Dialog modules = latestDialog();
        RecyclerView choices = modules.findViewById(R.id.rc_type);
        // Layout makes the RecyclerView create its rows, so they can be searched as child views.
        layout(choices);
        View glass = null;
        // Every row is checked; if several match, the last one is kept.
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (shownTexts(choices.getChildAt(i)).contains("车身玻璃(B)")) {
                glass = choices.getChildAt(i);
            }
        }
        assertNotNull(glass);
        glass.performClick();
        click(modules, R.id.tv_sure);
        waitForToast("模块添加成功");
        // Adding B records orderErrorType 2 and an extra amount of 60 on the order.
        assertEquals(2, server.order(orderId).get("orderErrorType").getAsInt());
        assertEquals(60, server.order(orderId).get("orderErrorAmount").getAsDouble(), 0.001);
        // A pay-way dialog follows the add by itself.
        Dialog payWay = latestDialog();
        assertTrue(shownTexts(payWay.getWindow().getDecorView()).contains("选择支付方式"));
        click(payWay, R.id.tv_sure);
        // A new dialog with a visible iv_show marks the QR code.
        waitFor("pay QR", () -> latestDialog() != payWay && latestDialog().findViewById(R.id.iv_show) != null
                && latestDialog().findViewById(R.id.iv_show).getVisibility() == View.VISIBLE);
        Dialog qr = latestDialog();
        assertTrue(shownTexts(qr.getWindow().getDecorView()).contains("支付二维码"));
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_show)).getDrawable());
        click(qr, R.id.tv_sure);
        // the customer pays: the mini-program card goes to the WeChat SDK, which finds no WeChat here
        waitFor("customer pay button", () -> findOrderRow(main, orderId) != null
                && "客户付款".equals(((TextView) findOrderRow(main, orderId).findViewById(R.id.tv_deal)).getText().toString()));
        // Toasts are cleared so that waitForToast can only match the toast from the next tap.
        ShadowToast.reset();
        findOrderRow(main, orderId).findViewById(R.id.tv_deal).performClick();
        // No WeChat package is registered in this test, so the SDK path ends in this toast.
        waitForToast("请先安装最新版微信");
    }

    @Test
    public void reportActionsOfFinishedOrder() {
        // A finished order that is already in the stub's data; no seeding is needed.
        String orderId = "20240301093000101";
        MainActivity main = loginAndOpenMain();
        main.findViewById(R.id.tv_tab_finish).performClick();
        // tv_sure opens ScanPdfActivity, with the stored orderCheckPdf URL as sign_data.
        orderRow(main, orderId).findViewById(R.id.tv_sure).performClick();
        Intent report = nextStarted(main);
        assertEquals(ScanPdfActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(server.order(orderId).get("orderCheckPdf").getAsString(), report.getStringExtra("sign_data"));

        // tv_deal opens CheckActivity with the order as sign_data and sign_data1 set to true.
        orderRow(main, orderId).findViewById(R.id.tv_deal).performClick();
        Intent result = nextStarted(main);
        assertEquals(CheckActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(orderId, ((CtpOrder) result.getSerializableExtra("sign_data")).getOrderId());
        assertTrue(result.getBooleanExtra("sign_data1", false));

        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // tv_edit copies baseUrl + "mobileCarInspection.html?orderId=" + id to the clipboard.
        orderRow(main, orderId).findViewById(R.id.tv_edit).performClick();
        assertEquals(server.getBaseUrl() + "mobileCarInspection.html?orderId=" + orderId,
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        // tv_cancel copies the same PDF URL that was passed to the report screen.
        orderRow(main, orderId).findViewById(R.id.tv_cancel).performClick();
        assertEquals(report.getStringExtra("sign_data"), clip.getPrimaryClip().getItemAt(0).getText().toString());

        ShadowToast.reset();
        orderRow(main, orderId).findViewById(R.id.tv_wx_share).performClick();
        waitForToast("请先安装最新版微信");
    }

    /** Errors of order actions reach the screen; an empty cancel reason sends nothing. */
    @Test
    public void orderActionErrorsReachTheScreen() throws Exception {
        String unpaid = addSeedEngineerOrder(1, "Q", 1, false);
        String paid = addSeedEngineerOrder(1, "Q", 1, true);
        MainActivity main = loginAndOpenMain();
        orderRow(main, unpaid).findViewById(R.id.tv_cancel).performClick();
        // Confirming with an empty reason only shows a toast; the status stays 0.
        click(latestDialog(), R.id.tv_sure);
        waitForToast("请输入取消原因");
        assertEquals(0, server.order(unpaid).get("orderCheckStatus").getAsInt());

        // cancelled elsewhere after the list was loaded
        View row = orderRow(main, paid);
        // The stub cancels the order after the list has loaded, so the row still offers confirm
        // for that order.
        callStub("POST", "app/cancelOrder", "{\"engineerId\":1,\"orderId\":\"" + paid + "\"}");
        row.findViewById(R.id.tv_sure).performClick();
        click(latestDialog(), R.id.tv_sure);
        waitForToast("订单取消中");
        // The server refuses the confirm, and the stored status is still 0.
        assertEquals(0, server.order(paid).get("orderCheckStatus").getAsInt());

        // the detail screen: paid another way while its pay button was shown
        orderRow(main, unpaid).performClick();
        OrderDetailActivity detail = startNext(main, OrderDetailActivity.class);
        waitFor("detail", () -> "去支付".equals(text(detail, R.id.tv_sure)));
        detail.findViewById(R.id.tv_sure).performClick();
        // Opening the stub's pay URL is the step meant to settle the order outside the detail
        // screen, while its pay button is still shown.
        JsonObject pay = callStub("GET", "app/getWxPayUrl?orderId=" + unpaid, null).getAsJsonObject("data");
        new URL(pay.get("payUrl").getAsString()).openStream().close();
        click(latestDialog(), R.id.tv_sure);
        waitForToast("本订单已用其他付款方式");
    }

    /** Modules offered are those the order lacks; guarantees follow the engineer's level (3). */
    @Test
    public void addModuleOffersFollowOrderAndGuarantee() throws Exception {
        String noGuarantee = addSeedEngineerOrder(1, "L", 1, true);
        // The third argument goes 1, 2, 3 across these seeds, matching the guarantee options
        // checked below.
        String tenfold = addSeedEngineerOrder(1, "L", 2, true);
        String full = addSeedEngineerOrder(1, "B,D,E,L,Q,Y", 3, true);
        MainActivity main = loginAndOpenMain();
        orderRow(main, noGuarantee).findViewById(R.id.tv_deal).performClick();
        String offered = options(latestDialog());
        // Modules the order already has, and the all-modules row, are left out of the offer.
        assertTrue(offered, offered.contains("车身玻璃(B)") && offered.contains("十倍赔付") && offered.contains("保价退车"));
        assertFalse(offered, offered.contains("灯光检测(L)") || offered.contains("全部模块"));
        latestDialog().dismiss();

        orderRow(main, tenfold).findViewById(R.id.tv_deal).performClick();
        offered = options(latestDialog());
        assertTrue(offered, offered.contains("保价退车"));
        assertFalse(offered, offered.contains("十倍赔付"));
        latestDialog().dismiss();

        // An order with all six modules and the third level hides tv_deal entirely.
        assertEquals(View.GONE, orderRow(main, full).findViewById(R.id.tv_deal).getVisibility());
    }

    // ---- helpers ----

    /** The rows of a choice list dialog, laid out. */
    private static String options(Dialog dialog) {
        RecyclerView choices = dialog.findViewById(R.id.rc_type);
        // Laid-out rows are needed for shownTexts to see anything in the list.
        layout(choices);
        return shownTexts(choices);
    }

    private static boolean animated(java.util.function.BooleanSupplier condition) {
        // Each poll moves the looper clock on by 200 ms, so animations advance before the
        // condition is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return condition.getAsBoolean();
    }

    /**
     * The shown list loads page 1 when its view is made and again when resumed: a reply still on
     * its way would end a pull or replace a search begun after the first. True once its presenter
     * has every request answered (RxJava's observers dispose themselves when done).
     */
    private static java.util.function.BooleanSupplier listSettled(MainActivity main) {
        // Pending transactions are run first, so the fragment list reflects what is shown.
        main.getSupportFragmentManager().executePendingTransactions();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Uses the first OrderListFragment that is added and not detached.
            if (f instanceof OrderListFragment && f.isAdded() && !f.isDetached()) {
                // The presenter is read from the private mPresenter field once. The supplier below
                // reads its disposables again on every call.
                BasePresenter<?> presenter = ReflectionHelpers.getField(f, "mPresenter");
                return () -> {
                    OpenHashSet<Disposable> requests =
                            ReflectionHelpers.getField(presenter.compositeDisposable, "resources");
                    // The keys array has null slots for empty entries, so nulls are skipped, and
                    // every other entry must be disposed.
                    return requests == null || Arrays.stream(requests.keys())
                            .allMatch(d -> d == null || ((Disposable) d).isDisposed());
                };
            }
        }
        // Fails when no order list fragment is attached.
        throw new AssertionError("no order list shown");
    }

    private static int adapterSize(Activity main) {
        RecyclerView rv = list(main);
        // -1 marks a missing list or adapter, which is different from an empty list (0).
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The count the stub gives for the seed engineer's tab. */
    private static int tabCount(int tab) throws Exception {
        // Uses the page-1 query with page size 10; data.count holds the tab's total, not the page
        // size.
        return callStub("GET", "app/getOrderList?engineerId=1&pageNum=1&pageSize=10&orderCheckStatusApp=" + tab, null)
                .getAsJsonObject("data").get("count").getAsInt();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling after the click runs the work the click posted to the main looper.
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
        // The adapter is cast to BaseQuickAdapter to read its data list; an order id not in the
        // list gives -1.
        List<CtpOrder> data = ((BaseQuickAdapter<CtpOrder, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (orderId.equals(data.get(i).getOrderId())) {
                return i;
            }
        }
        return -1;
    }
}
