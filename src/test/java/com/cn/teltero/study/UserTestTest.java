/*
 * Takes the online exam as a fresh engineer and follows what the marks change: the main screen's
 * exam prompt, the saved and stub-side online mark, and the review of wrong answers. page finds a
 * question's page among the pager's current children by its index text. dialogText reads the
 * latest dialog, but only while it is still showing. The steps must run in order: the prompt has
 * to appear before it is tapped, and each page is answered and left before the next one is looked
 * up.
 */
package com.cn.teltero.study;

import android.app.Dialog;
import android.app.Instrumentation;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.TestHistoryActivity;
import com.cn.teltero.ui.activity.UserTestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.cn.teltero.study.StudyAccounts.find;
import static com.cn.teltero.study.StudyAccounts.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserTestTest extends AppTestBase {

    /** The page of the pager that shows question n (1-based). */
    static View page(ViewPager pager, int n) {
        // Only the pages the ViewPager holds as children are searched, so question n must be the
        // current page or near it. The prefix ends in a slash, so 第1/ does not match 第10/.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (find(pager.getChildAt(i), R.id.tv_index, "第" + n + "/") != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + n);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives an empty text when no dialog was shown or the latest one is closed, so contains
        // checks fail instead of throwing.
        return d == null || !d.isShowing() ? "" : shownTexts(d.getWindow().getDecorView());
    }

    @Test
    public void ordersOpenWhenBothMarksPassWhileTheTestPromptIsShown() {
        String phone = StudyAccounts.freshEngineer(server, SEED_PASSWORD);
        MainActivity main = loginAndOpenMain(phone, SEED_PASSWORD);
        waitFor("test prompt", () -> find(main.getWindow().getDecorView(), R.id.tv_go_test, "") != null);
        // the online exam is passed and the office enters the offline mark while away
        AppInfo.getUser().setTestMarkOnline(95);
        AppInfo.getUser().setTestMarkOffline(92);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        waitFor("order list", () -> main.findViewById(R.id.rl_test).getVisibility() == View.GONE);
    }

    @Test
    public void onlineExamMarksAndReviewsErrors() {
        String phone = StudyAccounts.freshEngineer(server, SEED_PASSWORD);
        MainActivity main = loginAndOpenMain(phone, SEED_PASSWORD);
        waitFor("test prompt", () -> find(main.getWindow().getDecorView(), R.id.tv_go_test, "") != null);
        find(main.getWindow().getDecorView(), R.id.tv_go_test, "").performClick();
        UserTestActivity exam = startNext(main, UserTestActivity.class);
        ViewPager pager = exam.findViewById(R.id.viewpager);
        waitFor("questions", () -> pager.getAdapter() != null);
        // A start dialog is shown once the questions load.
        assertTrue(dialogText().contains("开始考试"));

        // taps per question; a repeated letter of a multiple choice takes it back, a single choice
        // keeps the last tap: 1-7 right, 8-10 wrong (the key: A B C B ABC ABC A ABD A B)
        String[] taps = {"BA", "B", "C", "B", "CBAD D", "ABC", "A", "AB", "B", "A"};
        int[] options = {R.id.tv_option_a, R.id.tv_option_b, R.id.tv_option_c, R.id.tv_option_d};
        for (int n = 1; n <= 10; n++) {
            View p = page(pager, n);
            for (char ch : taps[n - 1].replace(" ", "").toCharArray()) {
                // ch - 'A' maps a letter to its option: A to 0, D to 3.
                p.findViewById(options[ch - 'A']).performClick();
            }
            // Questions 1-9 move on with the next button; question 10 has the submit button
            // instead.
            p.findViewById(n < 10 ? R.id.tv_next : R.id.tv_submit).performClick();
            waitFor("next page", () -> true);
        }
        waitFor("submitted", () -> dialogText().contains("提交成功！"));
        // Seven of ten right gives 70.
        assertEquals(70.0, AppInfo.getUser().getTestMarkOnline(), 0.001);
        AppInfo.user = null; // rebuilt from the saved user, as the avatar change does
        // The mark survives the rebuild and matches the stub's record.
        assertEquals(70.0, AppInfo.getUser().getTestMarkOnline(), 0.001);
        assertEquals(70.0, server.engineer(phone).get("testMarkOnline").getAsDouble(), 0.001);

        // the review is started from the exam's record
        main.findViewById(R.id.tv_test_history).performClick();
        TestHistoryActivity records = startNext(main, TestHistoryActivity.class);
        RecyclerView rc = records.findViewById(R.id.recyleview);
        // Exactly one record exists, this exam's.
        waitFor("records", () -> rc.getAdapter().getItemCount() == 1);
        String record = shownTexts(row(rc, 0));
        assertTrue(record, record.contains("70分") && record.contains("不合格"));
        row(rc, 0).findViewById(R.id.tv_error).performClick();
        UserTestActivity review = startNext(records, UserTestActivity.class);
        ViewPager errors = review.findViewById(R.id.viewpager);
        waitFor("errors", () -> errors.getAdapter() != null);
        // Only the three wrong questions, 8, 9 and 10, are reviewed, so page 1 shows question 8.
        assertEquals(3, errors.getAdapter().getCount());
        View first = page(errors, 1);
        // question 8, answered AB: the given answer is shown, nothing can be changed or handed in
        assertTrue(first.findViewById(R.id.tv_option_a).isSelected() && first.findViewById(R.id.tv_option_b).isSelected());
        first.findViewById(R.id.tv_option_d).performClick();
        assertFalse(first.findViewById(R.id.tv_option_d).isSelected());
        assertEquals(View.GONE, first.findViewById(R.id.tv_submit).getVisibility());
    }
}
