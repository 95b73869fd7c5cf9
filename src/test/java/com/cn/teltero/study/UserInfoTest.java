package com.cn.teltero.study;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.UserInfoActivity;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoTest extends AppTestBase {

    private static boolean shown(Activity activity, int id) {
        return ((ImageView) activity.findViewById(id)).getDrawable() != null;
    }

    @Test
    public void profileShowsTheUserAndTheNewAvatar() throws Exception {
        String phone = StudyAccounts.freshEngineer(server, SEED_PASSWORD);
        MainActivity main = loginAndOpenMain(phone, SEED_PASSWORD);
        main.findViewById(R.id.tv_user_info).performClick();
        UserInfoActivity info = startNext(main, UserInfoActivity.class);
        JsonObject engineer = server.engineer(phone);
        String texts = shownTexts(info.getWindow().getDecorView());
        for (String field : new String[]{"engineerName", "phone", "idCard", "workAge"}) {
            assertTrue(field, texts.contains(engineer.get(field).getAsString()));
        }
        waitFor("photos", () -> shown(info, R.id.iv_card_front) && shown(info, R.id.iv_card_back) && shown(info, R.id.iv_cert));

        info.findViewById(R.id.iv_head).performClick();
        Intent picker = nextStarted(info);
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        File png = StudyAccounts.smallImage(info, 0x3366cc);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getAbsolutePath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        waitForToast("头像设置成功！");
        String avatar = server.engineer(phone).get("avatar").getAsString();
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.file(avatar.replace(server.getImageHost(), "")));

        main.findViewById(R.id.tv_user_info).performClick();
        UserInfoActivity again = startNext(main, UserInfoActivity.class);
        waitFor("avatar shown", () -> shown(again, R.id.iv_head));
    }
}
