package com.cn.teltero.study;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.stub.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

/** Helpers of the study tests: fresh accounts on the stub, taps on list rows, views by text. */
final class StudyAccounts {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private StudyAccounts() {
    }

    /**
     * Registers a new engineer (level 1, no exam taken) with the given password and returns its
     * phone. The card photos and certificate are keys of files the stub already serves.
     */
    static String freshEngineer(StubServer server, String password) {
        String phone = String.format("137%04d%04d", System.currentTimeMillis() % 10000, SEQ.incrementAndGet());
        post(server, "app/sendSms", "application/x-www-form-urlencoded", "phone=" + phone);
        JsonObject b = new JsonObject();
        b.addProperty("phone", phone);
        b.addProperty("code", server.lastSmsCode(phone));
        b.addProperty("password", md5(password));
        b.addProperty("engineerName", "新工" + SEQ.get());
        b.addProperty("companyName", "测试检测公司");
        b.addProperty("idCard", "110101199001011234");
        b.addProperty("workAge", 2);
        b.addProperty("provinceId", 11);
        b.addProperty("cityId", 1101);
        b.addProperty("cardPhotoFront", "study/6.png");
        b.addProperty("cardPhotoBack", "agreement/1.png");
        b.addProperty("assessmentCertificate", "study/6.png");
        JsonObject r = post(server, "app/register", "application/json", b.toString());
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        return phone;
    }

    /** Hands in an exam for the engineer with these answers (question 1 first); returns the reply. */
    static JsonObject commitTest(StubServer server, String phone, String... answers) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < answers.length; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("testId", i + 1);
            q.addProperty("answerChoose", answers[i]);
            list.add(q);
        }
        JsonObject b = new JsonObject();
        b.addProperty("engineerId", server.engineer(phone).get("engineerId").getAsLong());
        b.add("questionList", list);
        return post(server, "app/commitTest", "application/json", b.toString());
    }

    static JsonObject post(StubServer server, String path, String type, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A real small PNG in the app's files, as the picker hands one back. */
    static File smallImage(Activity activity, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 60; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        File f = new File(activity.getFilesDir(), "picked_" + System.nanoTime() + ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Lays the list out on a phone-sized area so its rows exist, then returns the row's view. */
    static View row(RecyclerView rc, int position) {
        rc.scrollToPosition(position);
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rc.layout(0, 0, 1080, 1920);
        return rc.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first visible view with this id whose text starts with the given text, or null. */
    static View find(View root, int id, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((id == 0 || root.getId() == id) && root instanceof TextView
                && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
