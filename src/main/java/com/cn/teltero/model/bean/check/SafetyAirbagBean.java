/*
 * Defines the seat-belt and airbag check module, with seven items. It loads its item definitions
 * from a JSON asset and turns each row's single selected value and photo ids into a CtpSafe and a
 * CtpSafePhoto attached to the CtpCheck. A flag decides whether the module is marked for the
 * result report.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpSafe;
import com.cn.teltero.model.bean.check.api.CtpSafePhoto;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 安全带气囊
 */
public class SafetyAirbagBean extends BaseItemPhotoListBean implements Serializable {

    /**
     * Java initialises this to false, so safeOpenFlag is uploaded as 0 unless setShowInPdf(true)
     * is called before setUploadBean runs.
     */
    private boolean isShowInPdf;  // 该检测项目是否展示到结果报告

    public boolean isShowInPdf() {
        return isShowInPdf;
    }

    public void setShowInPdf(boolean showInPdf) {
        isShowInPdf = showInPdf;
    }


    public SafetyAirbagBean(int checkMode) {
        setCountAllInput(7);
        // Unlike the other modules, the filled-in count starts equal to the total of 7, so every
        // item counts as already answered from the start.
        setCountHasInput(7);
        moduleName = "安全带气囊";
        String json = Utils.getJson("safety_airbag_data.json");
        checkChildBeans = new Gson()
                .fromJson(json, new TypeToken<List<CheckChildBean>>() {}.getType());

        init();

        setSelected(true);
        setCheckMode(checkMode);
    }

    @Override
    protected void setUploadBean(CtpCheck ctpCheck, String checkId) {
        CtpSafe ctpSafe = new CtpSafe();
        CtpSafePhoto ctpSafePhoto = new CtpSafePhoto();
        ctpSafe.setOrderId(checkId);
        ctpSafePhoto.setOrderId(checkId);
        // Maps the boolean to the integer flag the upload object stores: true gives 1, false gives
        // 0.
        ctpSafe.setSafeOpenFlag(isShowInPdf ? 1 : 0);
        String picId;
        int itemSelect;
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean data = list.get(i);
            itemSelect = getSingleValue(data.getItemSelect());
            picId = getSelectPhotos(data.getPhotoPath());
            switch (i) {
                case 0:
                    // getSingleValue yields an int, which is always written, even for unanswered
                    // rows. Photo ids are still written only when non-empty. Rows 0 to 6 each map
                    // to one airbag or belt field, and later rows are ignored.
                    ctpSafe.setSafetyBelt(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpSafePhoto.setSafetyBelt(picId);
                    }
                    break;
                case 1:
                    ctpSafe.setSteeringWheelAirbag(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpSafePhoto.setSteeringWheelAirbag(picId);
                    }
                    break;
                case 2:
                    ctpSafe.setCoDriverAirBag(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpSafePhoto.setCoDriverAirBag(picId);
                    }
                    break;
                case 3:
                    ctpSafe.setFrontSideAirbag(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpSafePhoto.setFrontSideAirbag(picId);
                    }
                    break;
                case 4:
                    ctpSafe.setRearSideAirbag(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpSafePhoto.setRearSideAirbag(picId);
                    }
                    break;
                case 5:
                    ctpSafe.setFrontHeadAirbag(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpSafePhoto.setFrontHeadAirbag(picId);
                    }
                    break;
                case 6:
                    ctpSafe.setRearHeadAirbag(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpSafePhoto.setRearHeadAirbag(picId);
                    }
                    break;
                default:
                    break;
            }
        }

        ctpCheck.setSafetyAirBag(ctpSafe);
        ctpCheck.setSafetyAirBagPhoto(ctpSafePhoto);
    }
}
