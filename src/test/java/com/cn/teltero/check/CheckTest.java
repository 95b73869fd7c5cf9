/*
 * Runs the inspection form end to end against the stub server: server data loaded into it, local
 * drafts, photo upload, OCR, brand and series lookup, save to the server, and the read-only
 * finished state. Each test creates an order, optionally posts a check record through
 * app/addCheck, then opens the form through openCheck, which walks the same screens a user does.
 * The static helpers openCheck, section, guideItem, guideText and ocrCamera are also used by
 * CheckRulesTest. The draft is read back from the file "upload_check" plus the order id.
 */
package com.cn.teltero.check;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.ui.activity.SelectCarBrandActivity;
import com.cn.teltero.ui.activity.SelectSeriActivity;
import com.cn.teltero.ui.activity.check.ScanPdfActivity;
import com.cn.teltero.utils.FileUtil;
import com.cn.teltero.widget.LabelsView;
import com.google.gson.Gson;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.OrderDetailActivity;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The inspection form (CheckActivity), run from the app's start against the stub server.
 */
public class CheckTest extends AppTestBase {

    @Test
    public void openCheckFillsFormFromServerAndShowsGuideCounts() throws Exception {
        // The record fills only the plate among the procedure fields. The guide shows (1/19) for
        // procedures, zero counts for the others and no lights entry for this order.
        String orderId = checkingOrder("Q,E");
        JsonObject body = savedCheck(orderId, "京A66666");
        body.addProperty("lastUpdateTime", System.currentTimeMillis());
        assertEquals(200, callStub("POST", "app/addCheck", body.toString()).get("code").getAsInt());

        CheckActivity check = openCheck(orderId).get();
        String guide = guideText(check);
        assertTrue(guide, guide.contains("手续信息\n(1/19)"));
        assertTrue(guide, guide.contains("漆面检测\n(0/19)"));
        assertTrue(guide, guide.contains("发动机变速箱\n(0/28)"));
        assertFalse(guide, guide.contains("灯光检查"));
        check.findViewById(R.id.tv_procedures).performClick();
        assertEquals("京A66666", text(check, R.id.et_car_num));
    }

    @Test
    public void fillSectionsSavesDraftLocally() throws Exception {
        String orderId = checkingOrder("Q");
        CheckActivity check = openCheck(orderId).get();
        check.findViewById(R.id.tv_procedures).performClick();
        ((EditText) check.findViewById(R.id.et_vehicle_num)).setText("LFV3A23C0J3000001");
        // a final price typed and cleared again is not kept
        ((EditText) check.findViewById(R.id.et_money_end)).setText("120000");
        ((EditText) check.findViewById(R.id.et_money_end)).setText("");
        guideItem(check, "补充说明").performClick();
        View note = section(check, 8);
        note.findViewById(R.id.rb_mode2).performClick();
        ((EditText) note.findViewById(61)).setText("左后门有划痕");
        guideItem(check, "漆面检测").performClick();
        // Labels in a paint row are children of a LabelsView; clicking child 1 of row id 1 saves
        // selection [1] at index 0.
        LabelsView firstPaint = section(check, 9).findViewById(1);
        firstPaint.getChildAt(1).performClick();
        waitFor("draft", () -> {
            String draft = FileUtil.readOrderCheckFile(check, "upload_check" + orderId);
            return draft != null && draft.contains("LFV3A23C0J3000001") && draft.contains("左后门有划痕");
        });
        UploadCheckBean saved = new Gson().fromJson(FileUtil.readOrderCheckFile(check, "upload_check" + orderId), UploadCheckBean.class);
        assertEquals(Collections.singletonList(1), saved.getPaintworkBean().getItemSelect(0));
        assertEquals(0, saved.getProceduresInfo().getMoneyEnd(), 0);
        // Back to the guide, whose paint entry must then read (19/19).
        check.findViewById(R.id.tv_guide_back).performClick();
        assertTrue(guideText(check), guideText(check).contains("漆面检测\n(19/19)"));
    }

    @Test
    public void photoIsPickedCompressedUploadedAndStored() throws Exception {
        String orderId = checkingOrder("Q");
        CheckActivity check = openCheck(orderId).get();
        guideItem(check, "补充说明").performClick();
        View note = section(check, 8);
        note.findViewById(R.id.rb_mode2).performClick();
        // In the note section, view id 41 opens the photo picker answered just below.
        note.findViewById(41).performClick();
        answerPhotoPicker(check, writeSmallPng(check, "scratch.png"));
        // The path list is filled once the upload returns. Its key must be a .jpg or .png file on
        // the stub, shown as one thumbnail and written into the draft.
        waitFor("upload", () -> !check.getUploadCheckBean().getSuppNoteBean().getList().get(0).getPhotoPath().isEmpty());
        String key = check.getUploadCheckBean().getSuppNoteBean().getList().get(0).getPhotoPath().get(0);
        assertTrue(key, key.endsWith(".jpg") || key.endsWith(".png"));
        assertNotNull(server.file(key));
        RecyclerView thumbs = note.findViewById(R.id.rl_img);
        assertEquals(1, thumbs.getAdapter().getItemCount());
        waitFor("draft", () -> String.valueOf(FileUtil.readOrderCheckFile(check, "upload_check" + orderId)).contains(key));
    }

    @Test
    public void ocrOfIdCardLicenceAndVinPlate() throws Exception {
        String orderId = checkingOrder("Q");
        CheckActivity check = openCheck(orderId).get();
        check.findViewById(R.id.tv_procedures).performClick();
        check.findViewById(R.id.iv_ocr_card).performClick();
        ocrCamera(check);
        waitFor("card photo", () -> !TextUtils.isEmpty(check.getUploadCheckBean().getProceduresInfo().getCardPhoto()));
        // cardPhoto may hold several keys joined by commas; the first must be on the stub server.
        assertNotNull(server.file(check.getUploadCheckBean().getProceduresInfo().getCardPhoto().split(",")[0]));

        check.findViewById(R.id.iv_ocr_plate).performClick();
        ocrCamera(check);
        // Plate recognition fails, yet the plate photo is still kept in the bean.
        waitForToast("铭牌识别失败！");
        waitFor("plate photo", () -> !TextUtils.isEmpty(check.getUploadCheckBean().getProceduresInfo().getPlatePhoto()));
    }

    @Test
    public void brandAndSeriesByVinAndByPickers() throws Exception {
        String orderId = checkingOrder("Q");
        CheckActivity check = openCheck(orderId).get();
        check.findViewById(R.id.tv_procedures).performClick();
        ((EditText) check.findViewById(R.id.et_vehicle_num)).setText("LFV3A23C0J3000001");
        check.findViewById(R.id.tv_carinfo).performClick();
        check.findViewById(R.id.tv_brand_series_auto).performClick();
        // The VIN lookup fills series and brand asynchronously, so the test waits on the series
        // text.
        waitFor("vin lookup", () -> "2018款 迈腾".equals(text(check, R.id.et_seri)));
        assertEquals("一汽-大众 大众", text(check, R.id.et_brand));

        check.findViewById(R.id.tv_input).performClick();
        check.findViewById(R.id.tv_brand).performClick();
        // The request intent is captured before the picker runs, so its result can be handed back
        // with receiveResult. Under Robolectric a started activity does not return its result by
        // itself.
        Intent brandPick = shadowOf(check).peekNextStartedActivityForResult().intent;
        SelectCarBrandActivity brands = startNext(check, SelectCarBrandActivity.class);
        RecyclerView list = brands.findViewById(R.id.recyleview);
        // A RecyclerView has no view holders until laid out, so layout comes before
        // findViewHolderForAdapterPosition.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(check).receiveResult(brandPick, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        String brand = text(check, R.id.tv_brand);
        assertFalse(brand.isEmpty());
        assertEquals(brand, check.getUploadCheckBean().getCarInfoBean().getBrand());

        check.findViewById(R.id.tv_seri).performClick();
        Intent seriPick = shadowOf(check).peekNextStartedActivityForResult().intent;
        SelectSeriActivity series = startNext(check, SelectSeriActivity.class);
        RecyclerView seriList = series.findViewById(R.id.recyleview);
        // The series list loads after the screen opens, so the test waits for items before laying
        // it out.
        waitFor("series", () -> seriList.getAdapter().getItemCount() > 0);
        layout(seriList);
        seriList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(check).receiveResult(seriPick, Activity.RESULT_OK, shadowOf(series).getResultIntent());
        String seri = text(check, R.id.tv_seri);
        assertFalse(seri.isEmpty());
        assertEquals(seri, check.getUploadCheckBean().getCarInfoBean().getSeries());
    }

    @Test
    public void saveToServerAndReadBack() throws Exception {
        String orderId = checkingOrder("Q");
        ActivityController<CheckActivity> first = openCheck(orderId);
        CheckActivity check = first.get();
        check.findViewById(R.id.tv_procedures).performClick();
        ((EditText) check.findViewById(R.id.et_car_num)).setText("京B12345");
        check.findViewById(R.id.tv_save).performClick();
        waitForToast("保存成功！");
        // Reads the record straight from the stub to prove the save reached the server, not just
        // the draft.
        JsonObject saved = callStub("GET", "app/getCheck?orderId=" + orderId, null).getAsJsonObject("data");
        assertEquals("京B12345", saved.getAsJsonObject("proceduresInfo").get("sxxxCarNumber").getAsString());
        first.pause().stop().destroy();

        // another phone: no local draft
        new File(check.getFilesDir(), "order_check/upload_check" + orderId).delete();
        CheckActivity again = openCheck(orderId).get();
        again.findViewById(R.id.tv_procedures).performClick();
        assertEquals("京B12345", text(again, R.id.et_car_num));
    }

    @Test
    public void finishedCheckIsReadOnly() throws Exception {
        String orderId = checkingOrder("Q");
        JsonObject body = savedCheck(orderId, "京C77777");
        // isCommitFlag 1 marks the check as committed, and orderCheckPdf is the report the submit
        // button opens.
        body.addProperty("isCommitFlag", 1);
        body.addProperty("orderCheckPdf", server.getImageHost() + "report/x.pdf");
        assertEquals(200, callStub("POST", "app/addCheck", body.toString()).get("code").getAsInt());

        MainActivity main = loginAndOpenMain();
        main.findViewById(R.id.tv_tab_finish).performClick();
        orderRow(main, orderId).findViewById(R.id.tv_deal).performClick();
        CheckActivity check = startNext(main, CheckActivity.class);
        waitFor("check data", () -> text(check, R.id.tv_procedures).contains("/"));
        // A committed check hides save and turns submit into "查看报告", which opens ScanPdfActivity
        // with the PDF address as sign_data.
        assertEquals("查看报告", text(check, R.id.tv_submit));
        assertEquals(View.GONE, check.findViewById(R.id.tv_save).getVisibility());
        check.findViewById(R.id.tv_procedures).performClick();
        assertEquals("京C77777", text(check, R.id.et_car_num));
        check.findViewById(R.id.tv_submit).performClick();
        Intent pdf = nextStarted(check);
        assertEquals(ScanPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(server.getImageHost() + "report/x.pdf", pdf.getStringExtra("sign_data"));
    }

    // ---- helpers ----

    /** A check record as the app saves it: the order, its plate in the procedures, its car photo row. */
    private static JsonObject savedCheck(String orderId, String carNumber) {
        // orderFlag 1 here; CheckRulesTest posts 0 to stand for a record without fire-check data.
        JsonObject sxxx = new JsonObject();
        sxxx.addProperty("orderId", orderId);
        sxxx.addProperty("sxxxCarNumber", carNumber);
        JsonObject body = new JsonObject();
        body.add("proceduresInfo", sxxx);
        body.add("carPhoto", JsonParser.parseString("{\"orderId\":\"" + orderId + "\"}"));
        body.addProperty("orderFlag", 1);
        return body;
    }

    /** The OCR camera stand-in the section started: run it and hand its result back. */
    static void ocrCamera(CheckActivity check) {
        // Captures the camera request, runs the camera activity, and returns its result code and
        // intent to the form.
        Intent camera = shadowOf(check).peekNextStartedActivityForResult().intent;
        CameraActivity cam = startNext(check, CameraActivity.class);
        shadowOf(check).receiveResult(camera, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
    }

    /** The section view of the form whose bean has this id. */
    static View section(CheckActivity check, int id) {
        // Sections are the children of layout_parent, each tagged with its CheckBean. The first
        // child whose bean id matches is returned; a missing id fails the test.
        ViewGroup parent = check.findViewById(R.id.layout_parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            Object tag = parent.getChildAt(i).getTag();
            if (tag instanceof CheckBean && ((CheckBean) tag).getId() == id) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no section " + id);
    }

    /**
     * Finds the guide row by its shown text. Rows read name, newline, count, as in "漆面检测\n(0/19)",
     * so the newline stops one name from matching a longer one. Only rows present after layout are
     * searched.
     */
    static View guideItem(CheckActivity check, String name) {
        RecyclerView rv = check.findViewById(R.id.rl_model);
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shownTexts(rv.getChildAt(i)).startsWith(name + "\n")) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no guide item " + name + " in " + shownTexts(rv));
    }

    /** From the app's start: main screen, tab 进行中, the order's row, its detail, 开始检测. */
    static ActivityController<CheckActivity> openCheck(String orderId) {
        // Returns the controller so callers can pause, stop and destroy the form. The
        // CheckActivity is built from the intent the detail screen started, and setup takes it
        // through create, start and resume.
        MainActivity main = loginAndOpenMain();
        main.findViewById(R.id.tv_tab_checking).performClick();
        orderRow(main, orderId).performClick();
        OrderDetailActivity detail = startNext(main, OrderDetailActivity.class);
        waitFor("detail", () -> "开始检测".contentEquals(((TextView) detail.findViewById(R.id.tv_sure)).getText()));
        detail.findViewById(R.id.tv_sure).performClick();
        Intent next = nextStarted(detail);
        assertEquals(CheckActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CheckActivity> controller = Robolectric.buildActivity(CheckActivity.class, next).setup();
        // The procedures entry shows a count with "/" only once the form's data has loaded.
        waitFor("check data", () -> text(controller.get(), R.id.tv_procedures).contains("/"));
        return controller;
    }

    /**
     * The guide list is laid out first so its rows exist before their texts are collected.
     */
    static String guideText(CheckActivity check) {
        layout(check.findViewById(R.id.rl_model));
        return shownTexts(check.findViewById(R.id.layout_guide));
    }
}
