/*
 * The main screen's wallet entry sends an engineer with no wallet password to the set screen. An
 * engineer with one goes to the verify screen until the password has been given once, as recorded
 * in AppInfo.hasInputMoneyPwd, which is cleared before each test. newEngineer builds the engineers
 * on the stub through its API, and each finished order pays 245.0, so balances and totals are
 * known in advance. The screens are driven by typing into fields and clicking views found by their
 * exact text. Results are checked both on screen and in the stub's records.
 */
package com.cn.teltero.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.ui.activity.CashoutActivity;
import com.cn.teltero.ui.activity.InputMoneyBagPwdActivity;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.MoneyDetailActivity;
import com.cn.teltero.ui.activity.MoneyHistoryActivity;
import com.cn.teltero.ui.activity.MyMoneyBagActivity;
import com.cn.teltero.ui.activity.SetMoneyBagPwdActivity;
import com.cn.teltero.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/**
 * The wallet: its password (set with an SMS code, verified), the balance, cash-outs to a bank card
 * and to WeChat, the revenue detail and the cash-out history, each from the main screen's wallet
 * entry against the stub server. Every test uses engineers of its own, registered on the stub.
 */
public class WalletTest extends AppTestBase {
    /**
     * Seeded from the clock below 1000000 and counted up, so each newEngineer call gets its own
     * phone.
     */
    private static final AtomicInteger nextPhone = new AtomicInteger((int) (System.nanoTime() % 1000000));
    private static final String WALLET_PWD = "246810";

    /**
     * Runs before each test because the flag is static and would carry over from a test that
     * verified the password.
     */
    @Before
    public void newProcess() {
        // a fresh start of the app: nobody has given the wallet password yet
        AppInfo.hasInputMoneyPwd = false;
    }

    @Test
    public void setWalletPasswordWithSmsCode() {
        // With no wallet password yet, the entry opens the set screen instead of the verify
        // screen.
        String phone = newEngineer(0, null);
        MainActivity main = loginAndOpenMain(phone, SEED_PASSWORD);
        main.findViewById(R.id.tv_money_bag).performClick();
        SetMoneyBagPwdActivity set = startNext(main, SetMoneyBagPwdActivity.class);

        set.findViewById(R.id.tv_get_code).performClick();
        waitForToast("验证码已发送！");
        type(set, R.id.et_content_code, server.lastSmsCode(phone));
        type(set, R.id.et_new_pwd, WALLET_PWD);
        // The confirm field differs by one digit. The mismatch toast is there at once, with no
        // waiting.
        type(set, R.id.et_sure_pwd, WALLET_PWD + "1");
        clickText(set, "确定");
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        type(set, R.id.et_sure_pwd, WALLET_PWD);
        clickText(set, "确定");
        waitForToast("操作成功！");
        assertTrue(set.isFinishing());
        // The stub keeps the MD5 of the password; case is ignored in the comparison.
        assertEquals(md5Hex(WALLET_PWD), server.engineer(phone).get("moneyPassword").getAsString().toLowerCase());
        // set from the wallet entry: it goes on to the wallet
        startNext(set, MyMoneyBagActivity.class);
    }

    @Test
    public void verifyWalletPasswordOpensWallet() {
        String phone = newEngineer(0, WALLET_PWD);
        MainActivity main = loginAndOpenMain(phone, SEED_PASSWORD);
        main.findViewById(R.id.tv_money_bag).performClick();
        InputMoneyBagPwdActivity input = startNext(main, InputMoneyBagPwdActivity.class);

        // A wrong password keeps the screen open.
        type(input, R.id.et_new_pwd, "135790");
        clickText(input, "验证");
        waitForToast("钱包密码错误");
        assertFalse(input.isFinishing());

        type(input, R.id.et_new_pwd, WALLET_PWD);
        clickText(input, "验证");
        waitFor("verified", input::isFinishing);
        startNext(input, MyMoneyBagActivity.class);

        // given once in this login: the entry now goes straight in
        main.findViewById(R.id.tv_money_bag).performClick();
        startNext(main, MyMoneyBagActivity.class);
    }

    @Test
    public void forgottenPasswordIsSetAgainFromTheVerifyScreen() {
        String phone = newEngineer(0, WALLET_PWD);
        MainActivity main = loginAndOpenMain(phone, SEED_PASSWORD);
        main.findViewById(R.id.tv_money_bag).performClick();
        InputMoneyBagPwdActivity input = startNext(main, InputMoneyBagPwdActivity.class);
        // The set screen is started by hand from the recorded intent, so that the same intent can
        // be handed back as a result later.
        clickText(input, "设置/忘记钱包密码");
        Intent toSet = nextStarted(input);
        SetMoneyBagPwdActivity set = start(SetMoneyBagPwdActivity.class, toSet);

        set.findViewById(R.id.tv_get_code).performClick();
        waitForToast("验证码已发送！");
        type(set, R.id.et_new_pwd, "112233");
        type(set, R.id.et_sure_pwd, "112233");
        // A wrong code with matching passwords is refused, and the screen stays.
        type(set, R.id.et_content_code, "wrong");
        clickText(set, "确定");
        waitForToast("验证码错误或已过期");
        assertFalse(set.isFinishing());

        type(set, R.id.et_content_code, server.lastSmsCode(phone));
        clickText(set, "确定");
        waitForToast("操作成功！");
        assertEquals(md5Hex("112233"), server.engineer(phone).get("moneyPassword").getAsString().toLowerCase());
        // not asked from the wallet entry: it hands its result back, and the verify screen opens the wallet
        assertNull(nextStarted(set));
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // Delivers the set screen's result to the verify screen, as if the set screen had
        // returned.
        shadowOf(input).receiveResult(toSet, Activity.RESULT_OK, null);
        startNext(input, MyMoneyBagActivity.class);
    }

    @Test
    public void nothingToCashOut() {
        MyMoneyBagActivity wallet = openWallet(newEngineer(0, WALLET_PWD));
        // With no finished orders the balance is 0.0, and both cash-out ways stop at a toast
        // without opening a dialog.
        assertEquals("0.0", text(wallet, R.id.tv_money));
        clickText(wallet, "提现");
        CashoutActivity cashout = startNext(wallet, CashoutActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        clickText(cashout, "提现到银行卡");
        assertEquals("暂无可提现余额", ShadowToast.getTextOfLatestToast());
        // Cleared so that the second toast is known to come from the second tap.
        ShadowToast.reset();
        clickText(cashout, "提现到微信");
        assertEquals("暂无可提现余额", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void balanceIsFinishedRevenueLessCashOuts() {
        // Two finished orders earn 2 × 245.0 = 490.0, and the unfinished third adds nothing. The
        // 90 cashed out leaves 490.0 − 90 = 400.0.
        String phone = newEngineer(2, WALLET_PWD);
        long eid = engineerId(phone);
        // an order not finished yet earns nothing
        createOrder(eid);
        api("cashOut", "{\"engineerId\":" + eid + ",\"cashType\":1,\"cashNumber\":90,\"accountBankName\":\"工行\","
                + "\"accountNumber\":\"6222000011112222\",\"accountName\":\"李工\"}");

        MyMoneyBagActivity wallet = openWallet(phone);
        assertEquals("400.0", text(wallet, R.id.tv_money));
        assertEquals("累计收益：490.0元", text(wallet, R.id.tv_money_all));
    }

    @Test
    public void cashOutToBank() {
        // One finished order gives a balance of 245.0, and the bank cash-out takes all of it.
        String phone = newEngineer(1, WALLET_PWD);
        MyMoneyBagActivity wallet = openWallet(phone);
        waitFor("balance", () -> "245.0".equals(text(wallet, R.id.tv_money)));
        clickText(wallet, "提现");
        CashoutActivity cashout = startNext(wallet, CashoutActivity.class);

        clickText(cashout, "提现到银行卡");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With the form empty, the bank name is asked for first.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入开户行", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.et_bank_name, "中国建设银行");
        type(dialog, R.id.et_bank_num, "6217000011112222333");
        type(dialog, R.id.et_bank_user_name, "王工");
        type(dialog, R.id.et_bank_phone, phone);
        dialog.findViewById(R.id.tv_sure).performClick();
        waitForToast("提现申请成功！");
        assertEquals(0.0, server.balance(engineerId(phone)), 0.001);

        // the screen still offers the old amount: the stub refuses it; the bank card is remembered
        clickText(cashout, "提现到银行卡");
        // The second tap first asks whether to reuse the last card, and yes fills the form with
        // it.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(tips.getWindow().getDecorView()).contains("是否使用上一次提现的银行卡信息？"));
        tips.findViewById(R.id.tv_sure).performClick();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("6217000011112222333", text(dialog, R.id.et_bank_num));
        dialog.findViewById(R.id.tv_sure).performClick();
        waitForToast("提现金额超过可提现余额");

        // back on the wallet, the balance has dropped
        cashout.finish();
        // Restarting the wallet reloads the balance from the stub.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(wallet);
        waitFor("new balance", () -> "0.0".equals(text(wallet, R.id.tv_money)));
    }

    @Test
    public void cashOutToWechatBindsWechatFirst() {
        String phone = newEngineer(1, WALLET_PWD);
        long eid = engineerId(phone);
        MyMoneyBagActivity wallet = openWallet(phone);
        waitFor("balance", () -> "245.0".equals(text(wallet, R.id.tv_money)));
        clickText(wallet, "提现");
        Intent toCashout = nextStarted(wallet);
        // Built through a controller so the screen can be paused and resumed around the WeChat
        // round trip.
        ActivityController<CashoutActivity> controller = Robolectric.buildActivity(CashoutActivity.class, toCashout).setup();
        CashoutActivity cashout = controller.get();

        // no openId yet: the app asks the WeChat SDK for a login; WeChat answers to WXEntryActivity
        clickText(cashout, "提现到微信");
        // With no openId the tap shows the install toast. The login answer is then fed to
        // WXEntryActivity directly.
        assertEquals("请先安装最新版微信", ShadowToast.getTextOfLatestToast());
        // Paused as it would be while WeChat is in front.
        controller.pause();
        // A cancelled login shows a toast and closes the entry screen. A successful one with a
        // code binds the openId both on the stub and in AppInfo's user.
        WXEntryActivity entry = start(WXEntryActivity.class, wechatLoginAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        waitForToast("已取消微信授权");
        assertTrue(entry.isFinishing());
        entry = start(WXEntryActivity.class, wechatLoginAnswer(BaseResp.ErrCode.ERR_OK, "wxcode" + phone));
        waitForToast("微信绑定成功！");
        assertTrue(entry.isFinishing());
        String openId = server.engineer(phone).get("openId").getAsString();
        assertEquals(openId, AppInfo.getUser().getOpenId());

        // back on the cash-out screen, the cash-out goes on by itself, with the amount
        controller.resume();
        waitForToast("提现申请成功！");
        assertEquals(0.0, server.balance(eid), 0.001);
        assertEquals(1, server.engineer(phone).get("withdrawalTimes").getAsInt());
        // and only once
        int toasts = ShadowToast.shownToastCount();
        controller.pause().resume();
        shadowIdle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, server.engineer(phone).get("withdrawalTimes").getAsInt());
    }

    @Test
    public void revenueDetailWithDateFilter() {
        String phone = newEngineer(2, WALLET_PWD);
        MyMoneyBagActivity wallet = openWallet(phone);
        clickText(wallet, "收益明细");
        MoneyDetailActivity detail = startNext(wallet, MoneyDetailActivity.class);
        // Two orders of 245.0 give 490.0 in all.
        waitFor("list", () -> "订单数：2".equals(text(detail, R.id.tv_count)));
        assertEquals("总收益：490.0元", text(detail, R.id.tv_count_money));

        // from tomorrow on: none
        Calendar day = Calendar.getInstance();
        // A start date of tomorrow leaves no order.
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(detail, R.id.tv_begin_time, day);
        waitFor("filtered", () -> "订单数：0".equals(text(detail, R.id.tv_count)));
        // today to today covers the whole day
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(detail, R.id.tv_begin_time, day);
        pickDate(detail, R.id.tv_end_time, day);
        waitFor("today", () -> "订单数：2".equals(text(detail, R.id.tv_count)));
        assertEquals("总收益：490.0元", text(detail, R.id.tv_count_money));
        assertTrue(shownTexts(detail.getWindow().getDecorView()).contains("订单号：" + server.lastOrderId()));
    }

    @Test
    public void cashOutHistoryByMonth() {
        String phone = newEngineer(1, WALLET_PWD);
        long eid = engineerId(phone);
        // 45.5 of the 245.0 balance is cashed out directly on the stub, and the history then shows
        // it as one entry of −45.5.
        api("cashOut", "{\"engineerId\":" + eid + ",\"cashType\":1,\"cashNumber\":45.5,\"accountBankName\":\"工行\","
                + "\"accountNumber\":\"6222000011112222\",\"accountName\":\"李工\"}");
        MyMoneyBagActivity wallet = openWallet(phone);
        clickText(wallet, "提现记录");
        MoneyHistoryActivity history = startNext(wallet, MoneyHistoryActivity.class);
        waitFor("list", () -> "提现次数：1".equals(text(history, R.id.tv_count)));
        assertEquals("提现总额：45.5元", text(history, R.id.tv_count_money));
        assertTrue(shownTexts(history.getWindow().getDecorView()).contains("-45.5元"));

        Calendar lastMonth = Calendar.getInstance();
        // Last month holds no cash-out.
        lastMonth.add(Calendar.MONTH, -1);
        pickDate(history, R.id.tv_month, lastMonth);
        waitFor("last month", () -> "提现次数：0".equals(text(history, R.id.tv_count)));
    }

    // ---- helpers ----

    /** Logs in and goes through the wallet entry and its password to the wallet. */
    private MyMoneyBagActivity openWallet(String phone) {
        MainActivity main = loginAndOpenMain(phone, SEED_PASSWORD);
        main.findViewById(R.id.tv_money_bag).performClick();
        InputMoneyBagPwdActivity input = startNext(main, InputMoneyBagPwdActivity.class);
        type(input, R.id.et_new_pwd, WALLET_PWD);
        clickText(input, "验证");
        waitFor("verified", input::isFinishing);
        MyMoneyBagActivity wallet = startNext(input, MyMoneyBagActivity.class);
        waitFor("balance", () -> text(wallet, R.id.tv_money).length() > 0);
        return wallet;
    }

    /** The intent the WeChat SDK delivers to WXEntryActivity with its answer to a SendAuth request. */
    private static Intent wechatLoginAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "teltero_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + com.cn.teltero.utils.WeChatUtil.APP_ID;
        int sdkVersion = 0x27000D00;
        Intent intent = new Intent().putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return intent;
    }

    /**
     * Taps the field and takes the newest child of the content view as the picker. It sets the
     * picker's DatePicker to the day, then taps the view tagged submit.
     */
    private static void pickDate(Activity activity, int field, Calendar day) {
        activity.findViewById(field).performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        DatePicker datePicker = find(picker, DatePicker.class);
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.findViewWithTag("submit").performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void shadowIdle() {
        // Waits about 500 ms of wall-clock time through waitFor, whose condition turns true only
        // once the time is up.
        long end = System.currentTimeMillis() + 500;
        waitFor("a while", () -> System.currentTimeMillis() > end);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view showing exactly this text. */
    private static void clickText(View root, String text) {
        View v = withText(root, text);
        assertTrue("no view shows " + text, v != null);
        v.performClick();
    }

    /**
     * Needs an exact match, unlike the prefix match of StudyAccounts.find, and counts hidden views
     * too.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- the engineers these tests use, made on the stub server through its API ----

    /**
     * Registers an engineer (password SEED_PASSWORD) with the given number of finished orders and,
     * unless null, a wallet password; returns the phone.
     */
    private static String newEngineer(int finishedOrders, String walletPwd) {
        // The phone is 166 and eight digits: the counter mod 100000000, zero-padded. For example,
        // 123457 gives 16600123457.
        String phone = "166" + String.format("%08d", nextPhone.incrementAndGet() % 100000000);
        api("sendSms", "{\"phone\":\"" + phone + "\"}");
        api("register", "{\"phone\":\"" + phone + "\",\"password\":\"" + md5Hex(SEED_PASSWORD) + "\",\"code\":\""
                + server.lastSmsCode(phone) + "\",\"engineerName\":\"钱工\",\"provinceId\":11,\"cityId\":1101}");
        long eid = engineerId(phone);
        // Each order is created, paid through its pay address, accepted, and given a person photo
        // and a submitted check report; these are the steps this helper runs to finish an order.
        for (int i = 0; i < finishedOrders; i++) {
            String orderId = createOrder(eid);
            String payUrl = api("getWxPayUrl", "{\"orderId\":\"" + orderId + "\"}").getAsJsonObject("data").get("payUrl").getAsString();
            request("GET", payUrl, null, null);
            api("sureOrder", "{\"engineerId\":" + eid + ",\"orderId\":\"" + orderId + "\"}");
            api("savePersonPic", "{\"orderId\":\"" + orderId + "\",\"url\":\"person.jpg\"}");
            api("saveCheck", "{\"orderInfo\":{\"orderId\":\"" + orderId + "\"},\"isCommitFlag\":1,\"orderCheckPdf\":\"report.pdf\"}");
        }
        if (walletPwd != null) {
            // Setting the wallet password takes its own SMS code.
            api("sendSms", "{\"phone\":\"" + phone + "\"}");
            api("setMoneyBagPwd", "{\"engineerId\":" + eid + ",\"phone\":\"" + phone + "\",\"password\":\"" + md5Hex(walletPwd)
                    + "\",\"code\":\"" + server.lastSmsCode(phone) + "\"}");
        }
        return phone;
    }

    /** A plan-3 order of 350 (the engineer earns 245.0), paid by nobody yet. */
    private static String createOrder(long eid) {
        // Returns the new order's id, taken from the reply's data.
        return api("addOrder", "{\"engineerId\":" + eid + ",\"checkMode\":3,\"insureType\":1,\"orderUserName\":\"车主\","
                + "\"orderPhone\":\"13912345678\",\"orderCheckTime\":\"2026-01-01 10:00\",\"carBrandName\":\"大众\","
                + "\"carPrice\":100000}").get("data").getAsString();
    }

    private static long engineerId(String phone) {
        return server.engineer(phone).get("engineerId").getAsLong();
    }

    /**
     * Every call must answer with code 200, and the whole reply goes into the failure message.
     */
    private static JsonObject api(String name, String json) {
        JsonObject result = callStub("POST", "app/" + name, json);
        assertEquals(name + ": " + result, 200, result.get("code").getAsInt());
        return result;
    }
}
