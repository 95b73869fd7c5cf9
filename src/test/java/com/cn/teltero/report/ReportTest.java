package com.cn.teltero.report;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.widget.EditText;
import android.widget.TextView;


import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.check.BaseItemPhotoListBean;
import com.cn.teltero.model.bean.check.CarInfoBean;
import com.cn.teltero.model.bean.check.EngineTransBean;
import com.cn.teltero.model.bean.check.ItemLabelPhotoBean;
import com.cn.teltero.model.bean.check.PaintworkBean;
import com.cn.teltero.model.bean.check.ProceduresInfoBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.presenter.CheckPresenter;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.ScanPdfActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report: the PDF made on the device and previewed, the check submitted with its uploaded
 * report, and a finished order's report viewed, each from the app's start against the stub server.
 * <p>
 * Robolectric has no PdfDocument: it neither shadows it nor carries its natives (legacy or native
 * graphics), so its native document handle stays 0 and startPage throws "document is closed!".
 * The tests that make a PDF put {@link PdfNatives} in its place: it gives the document a handle,
 * lets the views draw onto the page canvas and writes a PDF with one blank page per finished page.
 */
public class ReportTest extends AppTestBase {

    @Test
    @Config(shadows = PdfNatives.class)
    public void previewMakesPdfAndClosingDeletesIt() throws Exception {
        String orderId = checkingOrder("Q,E");
        CheckActivity check = openCheck(orderId);
        fill(check);
        check.findViewById(R.id.tv_scan).performClick();
        Intent preview = waitForStarted(check, ScanPdfActivity.class);
        File pdf = new File(preview.getStringExtra("sign_data"));
        assertTrue(pdf.getName(), pdf.getName().startsWith(orderId) && pdf.exists());
        // one page per 842-high page PdfUtil laid out: cover, page 2, panel/reinforcement,
        // structure, soak, fire, the order's paint page (Q) and a table page for its engine (E)
        assertEquals(8, pdfPages(read(pdf)));

        grantStorage(check);
        ActivityController<ScanPdfActivity> scan = Robolectric.buildActivity(ScanPdfActivity.class, preview).setup();
        assertTrue(shownTexts(scan.get().getWindow().getDecorView()).contains("检测报告"));
        scan.get().findViewById(R.id.iv_back).performClick();
        assertTrue(scan.get().isFinishing());
        scan.pause().stop().destroy();
        assertFalse(pdf.exists());
    }

    @Test
    @Config(shadows = PdfNatives.class)
    public void submitChecksInputThenUploadsReportAndFinishesOrder() throws Exception {
        String orderId = checkingOrder("Q");
        CheckActivity check = openCheck(orderId);
        check.findViewById(R.id.tv_submit).performClick();
        waitForToast("【手续信息】请选择交强险有效期");
        assertEquals(2, server.order(orderId).get("orderCheckStatus").getAsInt());

        fill(check);
        check.findViewById(R.id.tv_submit).performClick();
        waitForToast("提交成功");
        assertTrue(check.isFinishing());
        JsonObject order = server.order(orderId);
        assertEquals(3, order.get("orderCheckStatus").getAsInt());
        String url = order.get("orderCheckPdf").getAsString();
        assertTrue(url, url.startsWith(server.getImageHost()) && url.endsWith(".pdf"));
        File pdf = new File(check.getExternalCacheDir(), "pdf");
        File[] made = pdf.listFiles();
        assertEquals(1, made.length);
        assertTrue(Arrays.equals(read(made[0]), server.file(url.substring(server.getImageHost().length()))));
    }

    @Test
    public void viewReportDownloadsItAndReloads() throws Exception {
        String orderId = "20240301093000101";
        MainActivity main = loginAndOpenMain();
        main.findViewById(R.id.tv_tab_finish).performClick();
        orderRow(main, orderId).findViewById(R.id.tv_sure).performClick();
        Intent intent = nextStarted(main);
        String url = intent.getStringExtra("sign_data");
        assertEquals(server.getImageHost() + "report/" + orderId + ".pdf", url);
        grantStorage(main);
        ScanPdfActivity scan = start(ScanPdfActivity.class, intent);
        File cache = new File(scan.getExternalCacheDir(), "pdf/" + orderId + ".pdf");
        waitFor("download", () -> cache.exists() && Arrays.equals(server.file("report/" + orderId + ".pdf"), read(cache)));
        TextView reload = scan.findViewById(R.id.tv_right);
        assertEquals("重新加载", reload.getText().toString());
        assertTrue(cache.delete());
        reload.performClick();
        waitFor("download again", () -> cache.exists() && Arrays.equals(server.file("report/" + orderId + ".pdf"), read(cache)));
    }

    @Test
    public void reportDownloadFailsOrComesFromCache() throws Exception {
        grantStorage(loginAndOpenMain());
        // a report the image host doesn't have: the failure is told, no partial file stays
        Intent missing = new Intent().putExtra("sign_data", server.getImageHost() + "report/none.pdf");
        ScanPdfActivity scan = start(ScanPdfActivity.class, missing);
        waitForToast("pdf下载失败！请重新查看");
        assertFalse(new File(scan.getExternalCacheDir(), "pdf/none.pdf").exists());

        // a report already in the cache is shown from there, and closing keeps it
        String orderId = "20240412101500102";
        File cache = new File(scan.getExternalCacheDir(), "pdf/" + orderId + ".pdf");
        Files.write(cache.toPath(), "cached".getBytes(StandardCharsets.UTF_8));
        Intent cached = new Intent().putExtra("sign_data", server.getImageHost() + "report/" + orderId + ".pdf");
        ActivityController<ScanPdfActivity> c = Robolectric.buildActivity(ScanPdfActivity.class, cached).setup();
        assertEquals("重新加载", ((TextView) c.get().findViewById(R.id.tv_right)).getText().toString());
        c.pause().stop().destroy();
        assertEquals("cached", new String(read(cache), StandardCharsets.UTF_8));
    }

    @Test
    @Config(shadows = PdfNatives.class)
    public void submitOfAnOrderFinishedElsewhereIsRefused() throws Exception {
        String orderId = checkingOrder("Q");
        CheckActivity check = openCheck(orderId);
        fill(check);
        // finished from another device meanwhile
        JsonObject done = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("orderId", orderId);
        done.add("orderInfo", info);
        done.addProperty("isCommitFlag", 1);
        done.addProperty("orderCheckPdf", server.getImageHost() + "report/other.pdf");
        assertEquals(200, callStub("POST", "app/addCheck", done.toString()).get("code").getAsInt());

        check.findViewById(R.id.tv_submit).performClick();
        waitForToast("订单已完成，不能修改");
        assertFalse(check.isFinishing());
        assertEquals(server.getImageHost() + "report/other.pdf", server.order(orderId).get("orderCheckPdf").getAsString());
    }

    @Test
    @Config(shadows = PdfNatives.class)
    public void authorisedReportHoldsOnlyItsFirstLayout() throws Exception {
        // authorised check (mode 3): company page with the QR code of the online report, page 1 and
        // the authorised index page; the sections add no pages
        String orderId = checkingOrder(3, "Q", 1);
        CheckActivity check = openCheck(orderId);
        fill(check);
        check.findViewById(R.id.tv_submit).performClick();
        waitForToast("提交成功");
        String url = server.order(orderId).get("orderCheckPdf").getAsString();
        assertEquals(3, pdfPages(server.file(url.substring(server.getImageHost().length()))));
    }

    // ---- helpers ----

    private static Intent waitForStarted(Activity from, Class<?> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> (started[0] = nextStarted(from)) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Fills what the check form asks for, as its views write it into the check: the procedures
     * (no policy/licence/registration/plate photos), the car and its photos but the person-and-car
     * photo (read-only in the form), every section's items
     * (the order's paint and engine sections included), the conclusion.
     */
    private static void fill(CheckActivity check) throws Exception {
        UploadCheckBean bean = presenter(check).getUploadCheckBean();
        ProceduresInfoBean pro = bean.getProceduresInfo();
        pro.setTrafficInsurance("2027-01-01");
        pro.setCheckYearDate("2027-01");
        pro.setCarNum("京A54321");
        pro.setEngineNum("EA211X");
        pro.setVehicleNum("LSVAB41Z0N2000001");
        pro.setCountChangeName("0");
        pro.setVolume("1.4");
        pro.setSpecialCar("0");
        pro.setHasOrderNum(false);
        pro.setHasRunCard(false);
        pro.setHasCheckInPhoto(false);
        pro.setHasplatePhoto(false);
        pro.setEntrustName("王五");
        pro.setEntrustPhone("13600000000");
        pro.setCardNum("110101199001011234");
        pro.setCardPhoto("card.jpg");
        CarInfoBean car = bean.getCarInfoBean();
        car.setBrand("大众");
        car.setSeries("速腾");
        car.setLiAll("30000");
        car.setEnginePhoto("engine.jpg");
        car.setItem7("7.jpg");
        car.setItem8("8.jpg");
        car.setItem9("9.jpg");
        car.setItem10("10.jpg");
        car.setItem11("11.jpg");
        car.setItem12("12.jpg");
        car.setItem13("13.jpg");
        // item14, the person-and-car photo, comes from the check record the app loaded
        car.setItem15("15.jpg");
        // the order's paint and engine sections, as their views make them
        if (bean.getPaintworkBean() == null && check.getOrderInfoBean().getCheckType().contains("Q")) {
            bean.setChildBean(9, new PaintworkBean(bean.getCheckMode()));
        }
        if (bean.getEngineTransBean() == null && check.getOrderInfoBean().getCheckType().contains("E")) {
            bean.setChildBean(10, new EngineTransBean(bean.getCheckMode()));
        }
        for (int i = 2; i <= 10; i++) {
            // each section as its view hands it back: every item marked normal (0), with its photo
            UploadCheckChildBean section = i == 5 ? bean.getSoakCheckNewBean() : bean.getChildBean(i);
            if (section instanceof BaseItemPhotoListBean) {
                for (ItemLabelPhotoBean item : ((BaseItemPhotoListBean) section).getList()) {
                    if (item.getItemSelect().isEmpty()) {
                        item.getItemSelect().add(0);
                    }
                    if (item.getPhotoPath().isEmpty()) {
                        item.getPhotoPath().add("item.jpg");
                    }
                }
                bean.setChildBean(i, section);
            }
        }
        ((EditText) check.findViewById(R.id.et_end_result)).setText("车况良好");
    }

    private static CheckPresenter presenter(CheckActivity check) throws Exception {
        java.lang.reflect.Field f = com.cn.teltero.base.BaseActivity.class.getDeclaredField("mPresenter");
        f.setAccessible(true);
        return (CheckPresenter) f.get(check);
    }

    private static void grantStorage(Activity activity) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** From the app's start: main screen, tab 进行中, the order's row, 开始检测. */
    private static CheckActivity openCheck(String orderId) {
        MainActivity main = loginAndOpenMain();
        main.findViewById(R.id.tv_tab_checking).performClick();
        orderRow(main, orderId).findViewById(R.id.tv_sure).performClick();
        CheckActivity check = startNext(main, CheckActivity.class);
        // the guide's own items show "(0/0)" at once; the procedures count comes with the check's data
        waitFor("check data", () -> text(check, R.id.tv_procedures).contains("/"));
        return check;
    }

    /** Pages of a PDF file (its page objects). */
    private static int pdfPages(byte[] pdf) {
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        return text.split("/Type /Page\\b(?!s)", -1).length - 1;
    }

    /**
     * Stands in for PdfDocument's natives, which the host lacks: a non-zero document and page
     * handle, and a written PDF with one blank page per finished page of the document's size.
     */
    @Implements(PdfDocument.class)
    public static class PdfNatives {
        @RealObject
        private PdfDocument document;

        @Implementation
        protected long nativeCreateDocument() {
            return 1;
        }

        /** Canvases of the pages drawn, kept so their handles stay valid. */
        static final List<Canvas> canvases = new ArrayList<>();

        @Implementation
        protected static long nativeStartPage(long doc, int w, int h, int l, int t, int r, int b) {
            Canvas canvas = new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
            canvases.add(canvas);
            return canvas.getNativeCanvasWrapper();
        }

        @Implementation
        protected void nativeFinishPage(long doc) {
        }

        @Implementation
        protected void nativeClose(long doc) {
        }

        @Implementation
        protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
            List<PdfDocument.PageInfo> pages = document.getPages();
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            int n = pages.size();
            int[] offsets = new int[n + 3];
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < n; i++) {
                kids.append(3 + i).append(" 0 R ");
            }
            offsets[1] = pdf.length();
            pdf.append("1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
            offsets[2] = pdf.length();
            pdf.append("2 0 obj\n<< /Type /Pages /Kids [").append(kids).append("] /Count ").append(n).append(" >>\nendobj\n");
            for (int i = 0; i < n; i++) {
                offsets[3 + i] = pdf.length();
                pdf.append(3 + i).append(" 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ")
                        .append(pages.get(i).getPageWidth()).append(' ').append(pages.get(i).getPageHeight())
                        .append("] >>\nendobj\n");
            }
            int xref = pdf.length();
            pdf.append("xref\n0 ").append(n + 3).append("\n0000000000 65535 f \n");
            for (int i = 1; i < n + 3; i++) {
                pdf.append(String.format("%010d 00000 n \n", offsets[i]));
            }
            pdf.append("trailer\n<< /Size ").append(n + 3).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            out.write(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
    }
}
