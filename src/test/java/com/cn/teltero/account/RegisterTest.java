/*
 * Drives an engineer's sign-up end to end against the stub server and checks that an incomplete
 * form sends nothing. The registerThenLogIn test walks from LoginActivity to RegisterActivity,
 * then fills phone, SMS code, province and city, three photos, agreement and text fields in turn.
 * It then checks the engineer record the server stored and logs in with the new account.
 * freshPhone and pickPhoto are static, and freshPhone's counter is shared by every call in the
 * test JVM.
 */
package com.cn.teltero.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.presenter.RegisterPresenter;
import com.cn.teltero.ui.activity.LoginActivity;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.RegisterActivity;
import com.cn.teltero.ui.activity.ShowAgreementActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register through RegisterActivity (SMS code, province/city, photos through Qiniu, agreement),
 * then log in with the new account.
 */
public class RegisterTest extends AppTestBase {

    /**
     * Incremented on each freshPhone call, so two calls within the same 10 ms tick still give
     * different numbers.
     */
    private static int phones;

    /** A phone number no other test uses. */
    static String freshPhone() {
        // The time in tens of milliseconds plus the counter, kept below 100000000 and zero-padded
        // to eight digits after 137, always gives 11 characters. For example, 170000000012 with
        // phones 0 gives 12, so "13700000012".
        return String.format("137%08d", (System.currentTimeMillis() / 10 + phones++) % 100000000L);
    }

    /** Clicks a photo view and answers the picker it started with the file. */
    static void pickPhoto(Activity activity, int viewId, File file) {
        // The click must come first: answerPhotoPicker answers the picker that this click started.
        activity.findViewById(viewId).performClick();
        answerPhotoPicker(activity, file);
    }

    /**
     * Steps run in the form's own order, and each wait holds the test until the async answer the
     * next step reads has arrived.
     */
    @Test
    public void registerThenLogIn() throws IOException {
        String phone = freshPhone();
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = startNext(login, RegisterActivity.class);

        type(register, R.id.et_phone, phone);
        register.findViewById(R.id.tv_get_code).performClick();
        // The code is read from the stub only after the success toast, so the send request has
        // reached the server.
        waitForToast("验证码已发送！");
        type(register, R.id.et_code, server.lastSmsCode(phone));

        // The presenter is private, so it is read by reflection. The city picker is opened only
        // after its city list is filled, or the dialogs would have no items.
        RegisterPresenter presenter = ReflectionHelpers.getField(register, "mPresenter");
        waitFor("cities", () -> !presenter.getCitiesList().isEmpty());
        register.findViewById(R.id.tv_city).performClick();
        // The first dialog lists provinces; clicking item 0 opens a second dialog of that
        // province's cities, and its item 0 is picked. The shown text is then "<first province>
        // <its first city>", joined by one space.
        AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(provinces).clickOnItem(0);
        AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(cities).clickOnItem(0);
        String city = ((TextView) register.findViewById(R.id.tv_city)).getText().toString();
        assertEquals(presenter.getProvinceList().get(0).getProvinceName() + " "
                + presenter.getCitiesList().get(0).get(0).getCityName(), city);

        // Kept in a variable so its name and bytes can be compared with what the server stored.
        // Each file name includes the phone so server.file lookups stay tied to this test.
        File front = writeSmallPng(register, "front_" + phone + ".png");
        pickPhoto(register, R.id.iv_card_front, front);
        pickPhoto(register, R.id.iv_card_back, writeSmallPng(register, "back_" + phone + ".png"));
        pickPhoto(register, R.id.iv_cert, writeSmallPng(register, "cert_" + phone + ".png"));
        // The cert photo is picked last, so its arrival plus the latest dialog no longer showing
        // marks the end of the uploads.
        waitFor("uploads", () -> server.file("cert_" + phone + ".png") != null
                && !ShadowDialog.getLatestDialog().isShowing());

        register.findViewById(R.id.tv_agreement).performClick();
        // The agreement screen is started only after an async step, so the test waits until an
        // activity has been started before running it.
        waitFor("agreement", () -> shadowOf(register).peekNextStartedActivity() != null);
        ShowAgreementActivity agreement = startNext(register, ShowAgreementActivity.class);
        // The sign_data extra must point at a file on the stub's image host.
        assertTrue(agreement.getIntent().getStringExtra("sign_data").startsWith(server.getImageHost()));
        ImageView image = agreement.findViewById(R.id.img_pit);
        waitFor("agreement image", () -> image.getDrawable() != null);
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);

        // Password and confirmation are the same string, so the mismatch check passes.
        type(register, R.id.et_pwd, "pw" + phone);
        type(register, R.id.et_sure_pwd, "pw" + phone);
        type(register, R.id.et_name, "张三");
        type(register, R.id.et_id_card, "11010119900101123X");
        type(register, R.id.et_work_age, "3");
        register.findViewById(R.id.tv_register).performClick();
        waitForToast("注册成功，请登录");
        // A successful register closes the form.
        assertTrue(register.isFinishing());

        // The server record must hold the front photo as image host plus file name, the same bytes
        // as the local file, and province and city that join back to the text shown in tv_city.
        JsonObject engineer = server.engineer(phone);
        assertNotNull(engineer);
        assertEquals(server.getImageHost() + front.getName(), engineer.get("cardPhotoFront").getAsString());
        assertArrayEquals(Files.readAllBytes(front.toPath()), server.file(front.getName()));
        assertEquals(city, engineer.get("provinceName").getAsString() + " " + engineer.get("cityName").getAsString());

        MainActivity main = loginAndOpenMain(phone, "pw" + phone);
        assertEquals(phone, AppInfo.getUser().getPhone());
        assertFalse(main.isFinishing());
    }

    /**
     * The toast is read right after the click without waiting, so this only holds for checks that
     * reject the form synchronously.
     */
    private static void clickRegister(RegisterActivity register, String toast) {
        register.findViewById(R.id.tv_register).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each field is filled only after its own message appears, so the expected toasts follow the
     * form's check order, one missing field at a time.
     */
    @Test
    public void registerFormChecksSendNothing() {
        String phone = freshPhone();
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = startNext(login, RegisterActivity.class);
        RegisterPresenter presenter = ReflectionHelpers.getField(register, "mPresenter");
        waitFor("cities", () -> !presenter.getCitiesList().isEmpty());

        register.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        clickRegister(register, "请输入手机号");
        type(register, R.id.et_phone, phone);
        clickRegister(register, "请输入验证码");
        type(register, R.id.et_code, "123456");
        clickRegister(register, "请输入密码");
        type(register, R.id.et_pwd, "pw1");
        // The confirmation is still empty, so it differs from "pw1".
        clickRegister(register, "两次输入的密码不一致，请重新输入");
        type(register, R.id.et_sure_pwd, "pw1");
        clickRegister(register, "请输入真实姓名");
        type(register, R.id.et_name, "张三");
        // 17 characters: rejected with the 18-digit message; the next value adds "X" for 18 and
        // moves on to the work-age check.
        type(register, R.id.et_id_card, "11010119900101123");
        clickRegister(register, "请输入18位身份证号");
        type(register, R.id.et_id_card, "11010119900101123X");
        clickRegister(register, "请输入从业年限");
        type(register, R.id.et_work_age, "3");
        clickRegister(register, "请选择所在城市");
        register.findViewById(R.id.tv_city).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The city is set, so only the photos are left, and none were picked.
        clickRegister(register, "请上传身份证正反面照片");

        // every send shows the loading dialog first: none was ever made
        assertNull(ReflectionHelpers.getField(register, "loadingDialog"));
        // No engineer was stored and no SMS code was sent for this phone.
        assertNull(server.engineer(phone));
        assertNull(server.lastSmsCode(phone));
    }
}
