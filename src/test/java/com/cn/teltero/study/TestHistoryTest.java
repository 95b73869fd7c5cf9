/*
 * Checks the exam-record list and the retake request, as engineers who have handed in a failed
 * exam on the stub. A record offers a request button; after a request the record shows its status
 * instead. The exam screen loads no questions until the request has been made. Each test reaches
 * the records from the main screen through openRecords.
 */
package com.cn.teltero.study;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.TestHistoryActivity;
import com.cn.teltero.ui.activity.UserTestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.cn.teltero.study.StudyAccounts.find;
import static com.cn.teltero.study.StudyAccounts.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TestHistoryTest extends AppTestBase {

    /**
     * Opens the record list from the main screen and waits until at least one record has loaded.
     * Callers then read row 0, the record the test handed in.
     */
    private static TestHistoryActivity openRecords(MainActivity main) {
        main.findViewById(R.id.tv_test_history).performClick();
        TestHistoryActivity records = startNext(main, TestHistoryActivity.class);
        RecyclerView rc = records.findViewById(R.id.recyleview);
        waitFor("records", () -> rc.getAdapter().getItemCount() > 0);
        return records;
    }

    @Test
    public void recordsShowTheMarkAndARetakeIsAsked() {
        String phone = StudyAccounts.freshEngineer(server, SEED_PASSWORD);
        // Eight answers are checked against the ten-question key given in UserTestTest. Questions
        // 1-5 are right, 6-8 are wrong and 9-10 are unanswered, so 5 right answers give 50 points
        // and a fail.
        StudyAccounts.commitTest(server, phone, "A", "B", "C", "B", "ABC", "A", "B", "C");
        MainActivity main = loginAndOpenMain(phone, SEED_PASSWORD);
        TestHistoryActivity records = openRecords(main);
        RecyclerView rc = records.findViewById(R.id.recyleview);
        String record = shownTexts(row(rc, 0));
        assertTrue(record, record.contains("首考") && record.contains("50分") && record.contains("不合格"));
        row(rc, 0).findViewById(R.id.tv_apply).performClick();
        waitForToast("申请成功！审核中...");

        // opened again, the record shows the request instead of the button
        RecyclerView again = openRecords(main).findViewById(R.id.recyleview);
        // The list loads again from the stub, so the status text is waited for rather than read at
        // once.
        waitFor("reloaded", () -> find(row(again, 0), R.id.tv_apply_status, "补考审核中") != null);
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.tv_apply).getVisibility());
    }

    @Test
    public void aFailedExamIsRetakenOnlyAfterTheRequest() {
        String phone = StudyAccounts.freshEngineer(server, SEED_PASSWORD);
        // A single wrong answer makes a failed first try.
        StudyAccounts.commitTest(server, phone, "B");
        MainActivity main = loginAndOpenMain(phone, SEED_PASSWORD);
        waitFor("test prompt", () -> find(main.getWindow().getDecorView(), R.id.tv_go_test, "") != null);

        find(main.getWindow().getDecorView(), R.id.tv_go_test, "").performClick();
        UserTestActivity closed = startNext(main, UserTestActivity.class);
        // Without a request the exam screen only shows a toast, and its pager never gets an
        // adapter.
        waitForToast("请先申请补考");
        assertNull(((ViewPager) closed.findViewById(R.id.viewpager)).getAdapter());

        RecyclerView rc = openRecords(main).findViewById(R.id.recyleview);
        row(rc, 0).findViewById(R.id.tv_apply).performClick();
        waitForToast("申请成功！审核中...");
        // asked twice, the second request is refused by the server and the refusal is shown
        row(rc, 0).findViewById(R.id.tv_apply).performClick();
        waitForToast("已申请补考");

        // Once the retake has been asked for, the exam loads the full set of 10 questions.
        find(main.getWindow().getDecorView(), R.id.tv_go_test, "").performClick();
        UserTestActivity retake = startNext(main, UserTestActivity.class);
        ViewPager pager = retake.findViewById(R.id.viewpager);
        waitFor("retake questions", () -> pager.getAdapter() != null);
        assertEquals(10, pager.getAdapter().getCount());
    }
}
