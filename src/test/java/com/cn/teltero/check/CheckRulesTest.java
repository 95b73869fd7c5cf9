/*
 * Checks edge rules of the inspection form: how form sections, guide entries and saved drafts line
 * up. It opens forms through CheckTest's openCheck and finds views with its section and guideItem
 * helpers. Each test then reads the local draft through FileUtil, the server order, or a reopened
 * form. The draft file is named "upload_check" plus the order id, and one form's draft must not
 * leak into another's.
 */
package com.cn.teltero.check;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.utils.FileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static com.cn.teltero.check.CheckTest.guideItem;
import static com.cn.teltero.check.CheckTest.openCheck;
import static com.cn.teltero.check.CheckTest.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules the inspection form rests on: sections matched to guide entries and bind views, the draft
 * replayed into the form, and section data of other shapes.
 */
public class CheckRulesTest extends AppTestBase {

    /**
     * The module box is clicked twice (ticked, then unticked) so the draft must keep an explicit
     * unticked state. The unknown inspection date is stored in the draft as 1970-01-01, and
     * destroying the form pushes the draft to the server, which then has lastUpdateTime.
     */
    @Test
    public void reopenedDraftKeepsUntickedModuleAndUnknownDate() throws Exception {
        String orderId = checkingOrder(2, null, -1);
        ActivityController<CheckActivity> first = openCheck(orderId);
        CheckActivity check = first.get();
        guideItem(check, "漆面检测").performClick();
        section(check, 9).findViewById(R.id.cb_module).performClick();
        section(check, 9).findViewById(R.id.cb_module).performClick();
        check.findViewById(R.id.tv_procedures).performClick();
        check.findViewById(R.id.tv_no_check_date).performClick();
        assertEquals("未知", text(check, R.id.tv_year_check_date));
        waitFor("draft", () -> String.valueOf(FileUtil.readOrderCheckFile(check, "upload_check" + orderId)).contains("1970-01-01"));
        first.pause().stop().destroy();
        waitFor("saved on leaving", () -> server.order(orderId).has("lastUpdateTime"));

        CheckActivity again = openCheck(orderId).get();
        // The reopened form replays the draft: the module stays unticked and its guide entry
        // counts (0/0). The date shows "未知" again, and the no-date button reads "选择日期" again.
        assertFalse(((android.widget.CheckBox) section(again, 9).findViewById(R.id.cb_module)).isChecked());
        assertTrue(CheckTest.guideText(again), CheckTest.guideText(again).contains("漆面检测\n(0/0)"));
        again.findViewById(R.id.tv_procedures).performClick();
        assertEquals("未知", text(again, R.id.tv_year_check_date));
        assertEquals("选择日期", text(again, R.id.tv_no_check_date));
    }

    @Test
    public void catchFireEighthItemOnSevenItemServerData() throws Exception {
        // Posts a record without any fire-check data, with orderFlag 0, before the form is opened.
        String orderId = checkingOrder("Q");
        // a draft an older app saved: orderFlag 0, seven fire items
        JsonObject body = new JsonObject();
        body.add("proceduresInfo", JsonParser.parseString("{\"orderId\":\"" + orderId + "\"}"));
        body.add("carPhoto", JsonParser.parseString("{\"orderId\":\"" + orderId + "\"}"));
        body.addProperty("orderFlag", 0);
        assertEquals(200, callStub("POST", "app/addCheck", body.toString()).get("code").getAsInt());
        CheckActivity check = openCheck(orderId).get();
        guideItem(check, "火烧检测").performClick();
        // Children of the fire section carry view ids by item number, so id 8 is the eighth item.
        // In the saved list it is index 7.
        RadioGroup eighth = section(check, 6).findViewById(8);
        eighth.findViewById(R.id.rb_mode2).performClick();
        waitFor("draft", () -> {
            String draft = FileUtil.readOrderCheckFile(check, "upload_check" + orderId);
            return draft != null && draft.contains("catchFireBean");
        });
        UploadCheckBean saved = new Gson().fromJson(FileUtil.readOrderCheckFile(check, "upload_check" + orderId), UploadCheckBean.class);
        // Answering the eighth item grows the list to 8, and rb_mode2 is saved as selection [1] at
        // index 7.
        assertEquals(8, saved.getCatchFireBean().getList().size());
        assertEquals(Collections.singletonList(1), saved.getCatchFireBean().getItemSelect(7));
    }

    @Test
    public void secondCheckOpenedBeforeFirstIsDestroyedKeepsItsOwnEdits() throws Exception {
        String orderA = checkingOrder("Q");
        String orderB = checkingOrder("Q");
        // Form A stays alive while B is opened, so both activities exist at once; B's note must
        // reach only B's draft file.
        CheckActivity a = openCheck(orderA).get();
        CheckActivity b = openCheck(orderB).get();
        guideItem(b, "补充说明").performClick();
        View note = section(b, 8);
        note.findViewById(R.id.rb_mode2).performClick();
        ((EditText) note.findViewById(61)).setText("第二单");
        waitFor("draft of B", () -> String.valueOf(FileUtil.readOrderCheckFile(b, "upload_check" + orderB)).contains("第二单"));
        assertFalse(String.valueOf(FileUtil.readOrderCheckFile(a, "upload_check" + orderA)).contains("第二单"));
    }

    @Test
    public void guideOpensTheRightSectionWhenOrderLacksModules() throws Exception {
        // With this order, the lights entry must open section 13 with its child layout shown,
        // while section 10 stays hidden.
        String orderId = checkingOrder("E,L");
        CheckActivity check = openCheck(orderId).get();
        guideItem(check, "灯光检查").performClick();
        View lights = section(check, 13);
        assertEquals(View.VISIBLE, lights.getVisibility());
        assertEquals(View.VISIBLE, lights.findViewById(R.id.layout_item_check_child).getVisibility());
        assertEquals(View.GONE, section(check, 10).getVisibility());
    }

}
