/*
 * Opens the profile screen of a fresh engineer and checks it against the stub's record: the text
 * fields, the three registration photos and a new avatar picked from the gallery. The avatar bytes
 * are read back from the stub to prove the upload. The screen is then opened again to see the new
 * avatar load.
 */
package com.cn.teltero.study;

import android.app.Activity;
import android.widget.ImageView;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

public class UserInfoTest extends AppTestBase {

    /**
     * An image counts as shown once a drawable has been set on it, so waiting on this waits for
     * the image loads.
     */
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
        // Each field is looked for anywhere in the screen's text, using the stub's own value.
        for (String field : new String[]{"engineerName", "phone", "idCard", "workAge"}) {
            assertTrue(field, texts.contains(engineer.get(field).getAsString()));
        }
        waitFor("photos", () -> shown(info, R.id.iv_card_front) && shown(info, R.id.iv_card_back) && shown(info, R.id.iv_cert));

        info.findViewById(R.id.iv_head).performClick();
        // A small PNG is written and handed to the picker as the chosen photo.
        File png = writeSmallPng(info, "picked_" + System.nanoTime() + ".png");
        answerPhotoPicker(info, png);
        waitForToast("头像设置成功！");
        String avatar = server.engineer(phone).get("avatar").getAsString();
        // The avatar is stored as a full address. Stripping the image host gives the stub's file
        // key, whose bytes must equal the picked file.
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.file(avatar.replace(server.getImageHost(), "")));

        main.findViewById(R.id.tv_user_info).performClick();
        UserInfoActivity again = startNext(main, UserInfoActivity.class);
        waitFor("avatar shown", () -> shown(again, R.id.iv_head));
    }
}
