/*
 * Defines the reinforcement-parts check module, with 27 items, and turns its answers into upload
 * objects. The constructor parses the item definitions from a bundled JSON asset with Gson, sets
 * the input counters, calls the inherited init() and then applies selection and check mode.
 * setUploadBean walks the inherited list by position and copies each row's selected values and
 * photo ids into the matching part field of a CtpReinforcement and a CtpReinforcementPhoto. Both
 * objects are tagged with the same check id and attached to the shared CtpCheck. Because the
 * mapping is by position, row order decides which part each answer is stored under.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpReinforcement;
import com.cn.teltero.model.bean.check.api.CtpReinforcementPhoto;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 加强件
 */
public class ReinforcementBean extends BaseItemPhotoListBean implements Serializable {


    /**
     * Builds a module with 27 items, starting with none counted as filled in. The item definitions
     * and counters are set before init() is called, so they are already in place when it runs.
     * Selection and check mode are applied only after init().
     */
    public ReinforcementBean(int checkMode) {
        // 27 matches the switch in setUploadBean, which has one case for each index from 0 to 26.
        setCountAllInput(27);
        setCountHasInput(0);
        moduleName = "加强件";
        String json = Utils.getJson("reinforcement_info_data.json");
        // The anonymous TypeToken subclass keeps the generic type List<CheckChildBean> at runtime,
        // which a plain List.class could not carry because of erasure. Gson returns null for null
        // or empty JSON text, which would leave checkChildBeans null.
        checkChildBeans = new Gson()
                .fromJson(json, new TypeToken<List<CheckChildBean>>() {}.getType());

        isCountHasInput = true;

        init();

        setSelected(true);
        setCheckMode(checkMode);
    }

    /**
     * Fills the reinforcement result and photo objects from the current rows and hangs them on
     * ctpCheck. Each row's selections are reduced to one string by getSelectValues, and its photo
     * paths to one id string by getSelectPhotos. A part field is written only when that string is
     * non-empty, so unanswered parts stay at the upload object's default value.
     */
    @Override
    protected void setUploadBean(CtpCheck ctpCheck, String checkId) {
        CtpReinforcement ctpReinforcement = new CtpReinforcement();
        CtpReinforcementPhoto ctpReinforcementPhoto = new CtpReinforcementPhoto();
        // The result object and the photo object get the same check id, which is how the two
        // halves of this module belong to one check.
        ctpReinforcement.setOrderId(checkId);
        ctpReinforcementPhoto.setOrderId(checkId);
        String picId;
        String itemSelect;
        // Row i is routed purely by its index, so a list with fewer than 27 rows leaves the later
        // parts unset. Inserting or reordering rows, or cases, shifts every following answer onto
        // a different field.
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean data = list.get(i);
            itemSelect = getSelectValues(data.getItemSelect());
            picId = getSelectPhotos(data.getPhotoPath());
            switch (i) {
                case 0:
                    // The value and the photo are tested separately. A row with a photo but no
                    // selection fills only the photo object, and a selection without a photo fills
                    // only the result object.
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setFrontHoodLining(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setFrontHoodLining(picId);
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setFrontAntiCollisionSteel(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setFrontAntiCollisionSteel(picId);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setWaterTankFrame(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setWaterTankFrame(picId);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setLeftHeadlampFrame(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setLeftHeadlampFrame(picId);
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setFrontLeftFenderLining(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setFrontLeftFenderLining(picId);
                    }
                    break;
                // Example: the sixth row (i = 5) goes to the CoverageEdgeSealinga fields. If its
                // selection string is empty and its photo id is not, only ctpReinforcementPhoto
                // gets a value here.
                case 5:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setCoverageEdgeSealinga(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setCoverageEdgeSealinga(picId);
                    }
                    break;
                case 6:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setFrontLeftDoorLining(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setFrontLeftDoorLining(picId);
                    }
                    break;
                case 7:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setCoverageEdgeSealingb(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setCoverageEdgeSealingb(picId);
                    }
                    break;
                case 8:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setBackLeftDoorLining(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setBackLeftDoorLining(picId);
                    }
                    break;
                case 9:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setLeftSideSill(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setLeftSideSill(picId);
                    }
                    break;
                case 10:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setLeftBackFrame(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setLeftBackFrame(picId);
                    }
                    break;
                case 11:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setLeftBackLightFrame(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setLeftBackLightFrame(picId);
                    }
                    break;
                case 12:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setBootLidLining(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setBootLidLining(picId);
                    }
                    break;
                case 13:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setBodyRearPanel(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setBodyRearPanel(picId);
                    }
                    break;
                case 14:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setRearBumperBeam(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setRearBumperBeam(picId);
                    }
                    break;
                case 15:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setRightBackLightFrame(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setRightBackLightFrame(picId);
                    }
                    break;
                case 16:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setRightRearFenderLining(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setRightRearFenderLining(picId);
                    }
                    break;
                case 17:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setRearFenderLining(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setRearFenderLining(picId);
                    }
                    break;
                case 18:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setRightSideSill(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setRightSideSill(picId);
                    }
                    break;
                case 19:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setCoverageEdgeSealingc(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setCoverageEdgeSealingc(picId);
                    }
                    break;
                case 20:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setRearRightDoorLining(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setRearRightDoorLining(picId);
                    }
                    break;
                case 21:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setCoverageAndEdgeD(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setCoverageAndEdgeD(picId);
                    }
                    break;
                case 22:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setFrontRightDoorLining(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setFrontRightDoorLining(picId);
                    }
                    break;
                case 23:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setCoverageEdgeSealinge(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setCoverageEdgeSealinge(picId);
                    }
                    break;
                case 24:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setFrontRightFenderLining(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setFrontRightFenderLining(picId);
                    }
                    break;
                case 25:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setRightHeadlampFrame(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setRightHeadlampFrame(picId);
                    }
                    break;
                case 26:
                    if (!TextUtils.isEmpty(itemSelect)) {
                        ctpReinforcement.setRoofLining(itemSelect);
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        ctpReinforcementPhoto.setRoofLining(picId);
                    }
                    break;
                // Rows at index 27 or higher match no case and are dropped without error.
                default:
                    break;
            }
        }

        // Both objects are attached even when no row set any field, in which case they carry only
        // the order id.
        ctpCheck.setReinforcement(ctpReinforcement);
        ctpCheck.setReinforcementPhoto(ctpReinforcementPhoto);
    }
}
