package com.cn.teltero.study;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.stub.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;


import static org.junit.Assert.assertEquals;

/**
 * Helpers of the study tests: fresh accounts on the stub, taps on list rows, views by text. It
 * extends AppTestBase only to use its helpers; it holds no tests.
 */
abstract class StudyAccounts extends AppTestBase {
    private static final AtomicInteger SEQ = new AtomicInteger();

    /**
     * Registers a new engineer (level 1, no exam taken) with the given password and returns its
     * phone. The card photos and certificate are keys of files the stub already serves.
     */
    static String freshEngineer(StubServer server, String password) {
        String phone = String.format("137%04d%04d", System.currentTimeMillis() % 10000, SEQ.incrementAndGet());
        request("POST", server.getBaseUrl() + "app/sendSms", "application/x-www-form-urlencoded", "phone=" + phone);
        JsonObject b = new JsonObject();
        b.addProperty("phone", phone);
        b.addProperty("code", server.lastSmsCode(phone));
        b.addProperty("password", md5Hex(password));
        b.addProperty("engineerName", "新工" + SEQ.get());
        b.addProperty("companyName", "测试检测公司");
        b.addProperty("idCard", "110101199001011234");
        b.addProperty("workAge", 2);
        b.addProperty("provinceId", 11);
        b.addProperty("cityId", 1101);
        b.addProperty("cardPhotoFront", "study/6.png");
        b.addProperty("cardPhotoBack", "agreement/1.png");
        b.addProperty("assessmentCertificate", "study/6.png");
        JsonObject r = callStub("POST", "app/register", b.toString());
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
        return callStub("POST", "app/commitTest", b.toString());
    }

    /** Lays the list out on a phone-sized area so its rows exist, then returns the row's view. */
    static View row(RecyclerView rc, int position) {
        rc.scrollToPosition(position);
        layout(rc);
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
