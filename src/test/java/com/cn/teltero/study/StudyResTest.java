/*
 * Drives the study-material list as a freshly registered engineer against the stub server: paging,
 * locked rows, and how each row opens its file. A tapped row either starts an activity or only
 * shows a toast. The tests check which one happens: a PDF viewer, the video pager, an outside
 * viewer through OpenFileUtil for images, or a toast for a locked row or a row with no address.
 * The lock rule of StudyResBean and the suffix-to-MIME mapping of OpenFileUtil are also checked
 * directly, without the screens.
 */
package com.cn.teltero.study;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.Avideo;
import com.cn.teltero.model.bean.StudyResBean;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.ShowVideoImgActivity;
import com.cn.teltero.ui.activity.StudyResActivity;
import com.cn.teltero.ui.activity.check.ScanPdfActivity;
import com.cn.teltero.utils.OpenFileUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.jzvd.JzvdStd;

import static com.cn.teltero.study.StudyAccounts.find;
import static com.cn.teltero.study.StudyAccounts.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyResTest extends AppTestBase {

    @Test
    public void studyListPagesAndOpensEachKind() {
        // a new engineer has passed no exam: only the material open to all (permission 1) is unlocked
        MainActivity main = loginAndOpenMain(StudyAccounts.freshEngineer(server, SEED_PASSWORD), SEED_PASSWORD);
        main.findViewById(R.id.tv_study_res).performClick();
        StudyResActivity study = startNext(main, StudyResActivity.class);
        RecyclerView rc = study.findViewById(R.id.recyleview);
        // The stub's first page holds 10 items. One load-more brings the total to 12, so the
        // second page adds 2 and the last row is position 11.
        waitFor("first page", () -> rc.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = study.findViewById(R.id.swipe_refresh);
        refresh.autoLoadMore();
        waitFor("second page", () -> rc.getAdapter().getItemCount() == 12);
        assertEquals("认证检测规范", ((android.widget.TextView) row(rc, 11).findViewById(R.id.tv_name)).getText().toString());

        // row 4 (permission 2) is locked and says so, on the row and when tapped
        assertNotNull(find(row(rc, 3), R.id.tv_lock, "未解锁"));
        // A locked row answers the tap with a toast and starts nothing, so nextStarted gives null.
        row(rc, 3).performClick();
        assertEquals("权限不足！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(study));

        // Row 0 is a PDF. Its stored key is prefixed with the stub's image host and handed to
        // ScanPdfActivity under sign_data.
        row(rc, 0).performClick();
        Intent pdf = nextStarted(study);
        assertEquals(ScanPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(server.getImageHost() + "study/1.pdf", pdf.getStringExtra("sign_data"));

        // Row 2 is a video. It reaches ShowVideoImgActivity as a one-item list of Avideo, and the
        // first pager page holds a JzvdStd player.
        row(rc, 2).performClick();
        ShowVideoImgActivity video = startNext(study, ShowVideoImgActivity.class);
        @SuppressWarnings("unchecked")
        ArrayList<Avideo> videos = (ArrayList<Avideo>) video.getIntent().getSerializableExtra("sign_data");
        assertEquals(server.getImageHost() + "study/3.mp4", videos.get(0).getVideo());
        ViewPager pager = video.findViewById(R.id.viewpager);
        assertTrue(((android.view.ViewGroup) pager.getChildAt(0)).getChildAt(0) instanceof JzvdStd);

        // an image (type 3) goes to another app through OpenFileUtil
        row(rc, 5).performClick();
        // The image intent is read from the application's shadow. It carries ACTION_VIEW, the MIME
        // type taken from the .png suffix, and the full address.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        assertEquals(server.getImageHost() + "study/6.png", view.getDataString());
    }

    @Test
    public void lockNeedsBothMarksAndTheLevel() {
        // isLock takes the level, then the online and offline marks. Permission 1 is open even
        // with no marks. Permission 2 opens at 90 and 90 but stays closed when either mark is
        // 89.5, even at level 3. Permissions 3 and 4 also need level 2 and level 3. Permission 5
        // stays locked at level 3.
        StudyResBean bean = new StudyResBean();
        bean.setStudyPermission(1);
        assertFalse(bean.isLock(1, 0, 0));
        bean.setStudyPermission(2);
        assertFalse(bean.isLock(1, 90, 90));
        assertTrue(bean.isLock(3, 95, 89.5));
        assertTrue(bean.isLock(3, 89.5, 95));
        bean.setStudyPermission(3);
        assertTrue(bean.isLock(1, 95, 92));
        assertFalse(bean.isLock(2, 95, 92));
        bean.setStudyPermission(4);
        assertTrue(bean.isLock(2, 95, 92));
        assertFalse(bean.isLock(3, 95, 92));
        bean.setStudyPermission(5);
        assertTrue(bean.isLock(3, 95, 92));
    }

    @Test
    public void aPdfAddressWinsOverTheTypeAndAMissingAddressIsTold() {
        MainActivity main = loginAndOpenMain();
        main.findViewById(R.id.tv_study_res).performClick();
        StudyResActivity study = startNext(main, StudyResActivity.class);
        RecyclerView rc = study.findViewById(R.id.recyleview);
        waitFor("first page", () -> rc.getAdapter().getItemCount() == 10);
        // The loaded page is replaced on the UI thread by three crafted rows, all with permission
        // 1, so none is locked.
        ArrayList<StudyResBean> items = new ArrayList<>();
        items.add(item(1, "http://host/a.pdf"));   // a video type with a PDF address
        items.add(item(2, "http://host/page"));    // a PDF type without the suffix
        items.add(item(1, ""));                    // nothing to open
        study.runOnUiThread(() -> ((com.cn.teltero.ui.adapter.StudyResAdapter) rc.getAdapter()).setNewInstance(items));

        // Type 1 with an address ending in .pdf still opens the PDF viewer: the suffix wins over
        // the type.
        row(rc, 0).performClick();
        assertEquals(ScanPdfActivity.class.getName(), nextStarted(study).getComponent().getClassName());
        // Type 2 opens the PDF viewer even without the .pdf suffix.
        row(rc, 1).performClick();
        assertEquals(ScanPdfActivity.class.getName(), nextStarted(study).getComponent().getClassName());
        row(rc, 2).performClick();
        assertEquals("资料不存在！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(study));
        // None of the taps set the refresh layout off; it is still idle.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) study.findViewById(R.id.swipe_refresh)).getState());
    }

    @Test
    public void filesOpenByTheirSuffixAndAMissingOneIsTold() {
        start(com.cn.teltero.ui.activity.LoginActivity.class, null);
        assertEquals("application/pdf", OpenFileUtil.getMimeType("http://host/a/B.PDF?v=1#page=2"));
        assertEquals("*/*", OpenFileUtil.getMimeType("http://host/dir.v2/readme"));
        assertEquals("*/*", OpenFileUtil.getMimeType("http://host/file.xyz"));
        OpenFileUtil.openFile("/no/such/file.pdf");
        assertEquals("文件不存在！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Builds an open row (permission 1) named after its type, e.g. type 2 gives 资料2.
     */
    private static StudyResBean item(int type, String url) {
        StudyResBean bean = new StudyResBean();
        bean.setStudyName("资料" + type);
        bean.setStudyType(type);
        bean.setStudyPermission(1);
        bean.setStudyUrl(url);
        return bean;
    }
}
