/*
 * Models the structural-member check. The constructor loads 22 item definitions from a bundled
 * JSON file and marks the module selected. setUploadBean maps each item by its list position onto
 * a named member field of a CtpStructuralMember and of its matching CtpStructuralMemberPhoto. Both
 * upload objects get the order id, are filled in a single pass over list and are then attached to
 * the given CtpCheck. Only non-empty value and photo strings are written, so unanswered items
 * leave their fields as constructed.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpStructuralMember;
import com.cn.teltero.model.bean.check.api.CtpStructuralMemberPhoto;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 结构件检测实体
 */
public class StructuralBean extends BaseItemPhotoListBean implements Serializable{


    /**
     * Calls the no-argument parent constructor, so checkMode is applied only at the end through
     * setCheckMode, after init() and setSelected(true).
     */
    public StructuralBean(int checkMode) {
        super();
        // The 22 total inputs match the 22 positions, 0 to 21, that setUploadBean maps; the
        // counted-input total starts at 0.
        this.setCountAllInput(22);
        this.setCountHasInput(0);
        this.moduleName = "结构件";
        String json = Utils.getJson("structural_info_data.json");
        Gson gson = new Gson();
        checkChildBeans = gson.fromJson(json, new TypeToken<List<CheckChildBean>>(){}.getType());
        // isCountHasInput is switched on before init() runs, so init() already sees it set.
        isCountHasInput = true;
        init();
        setSelected(true);
        setCheckMode(checkMode);
    }

    @Override
    protected void setUploadBean(CtpCheck ctpCheck, String orderId) {
        CtpStructuralMember upStructuralMember = new CtpStructuralMember();
        CtpStructuralMemberPhoto upStructuralMemberPhoto = new CtpStructuralMemberPhoto();
        upStructuralMember.setOrderId(orderId);
        upStructuralMemberPhoto.setOrderId(orderId);

        // Each item's selections and photos are flattened to strings by the inherited helpers
        // before the switch decides where they go.
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean bean = list.get(i);
            String value = getSelectValues(bean.getItemSelect());
            String picPath = getSelectPhotos(bean.getPhotoPath());
            // The switch binds list position to a member field, so reordering
            // structural_info_data.json changes which field each answer is uploaded to. For
            // example, the third item (index 2) always lands in LeftAPillar. Positions past 21
            // match no case and are dropped.
            switch (i) {
                case 0:
                    // Guarding with isEmpty means an item with no selection sends nothing for that
                    // member instead of an empty string; the same rule holds for every case below.
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setLeftFrontLongitudinal(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setLeftFrontLongitudinal(picPath);
                    break;
                case 1:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setLeftFrontShock(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setLeftFrontShock(picPath);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setLeftAPillar(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setLeftAPillar(picPath);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setCockpitFloor(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setCockpitFloor(picPath);
                    break;
                case 4:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setLeftBPillar(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setLeftBPillar(picPath);
                    break;
                case 5:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setLeftCPillar(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setLeftCPillar(picPath);
                    break;
                case 6:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setRearLeftShockNew(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setRearLeftShockNew(picPath);
                    break;
                case 7:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setRearLeftSideRail(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setRearLeftSideRail(picPath);
                    break;
                case 8:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setTrunkFloor(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setTrunkFloor(picPath);
                    break;
                case 9:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setRearPartition(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setRearPartition(picPath);
                    break;
                case 10:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setRightRearSideMember(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setRightRearSideMember(picPath);
                    break;
                case 11:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setRightRearShock(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setRightRearShock(picPath);
                    break;
                case 12:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setRightCPillar(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setRightCPillar(picPath);
                    break;
                case 13:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setRightBPillar(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setRightBPillar(picPath);
                    break;
                case 14:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setRightAPillar(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setRightAPillar(picPath);
                    break;
                case 15:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setFirewall(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setFirewall(picPath);
                    break;
                case 16:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setRightFrontShock(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setRightFrontShock(picPath);
                    break;
                case 17:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setFrontRightSideRail(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setFrontRightSideRail(picPath);
                    break;
                case 18:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setFrontCrossMember(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setFrontCrossMember(picPath);
                    break;
                case 19:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setRearCrossMember(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setRearCrossMember(picPath);
                    break;
                case 20:
                    // Positions 20 and 21 send the left and right DZhu members, the last two of
                    // the 22 counted inputs.
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setLeftDZhu(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setLeftDZhu(picPath);
                    break;
                case 21:
                    if (!TextUtils.isEmpty(value)) upStructuralMember.setRightDZhu(value);
                    if (!TextUtils.isEmpty(picPath)) upStructuralMemberPhoto.setRightDZhu(picPath);
                    break;
            }
        }
        // Both objects are attached even when no item was answered; in that case they carry only
        // the order id.
        ctpCheck.setStructuralMember(upStructuralMember);
        ctpCheck.setStructuralMemberPhoto(upStructuralMemberPhoto);
    }

}
