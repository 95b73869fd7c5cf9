/*
 * Models the body-panel check module (覆盖件) as 13 photo-and-selection items, each one a panel of
 * the car body, with item definitions parsed from a bundled JSON file. The constructor fixes both
 * input counts at 13, runs the inherited init and marks the module selected before applying the
 * check mode. setUploadBean converts the inherited list, by position, into a CtpPanel and a
 * CtpPanelPhoto. The CtpPanel holds each panel's selected value and free-text content, and the
 * CtpPanelPhoto holds its photos. getErrorCountOther counts flagged panels other than the two
 * bumpers.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpPanel;
import com.cn.teltero.model.bean.check.api.CtpPanelPhoto;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 覆盖件
 */
public class PanelBean extends BaseItemPhotoListBean implements Serializable {
    public PanelBean(int checkModel) {
        // 13 matches the thirteen panel cases, 0 to 12, handled in setUploadBean.
        setCountAllInput(13);
        setCountHasInput(13);
        super.moduleName = "覆盖件";
        String infoStr = Utils.getJson("panel_info_data.json");
        // The TypeToken keeps the element type so Gson yields CheckChildBean objects rather than
        // untyped maps.
        checkChildBeans = new Gson().fromJson(infoStr, new TypeToken<List<CheckChildBean>>() {
        }.getType());
        init();
        // Marks the module selected from construction, after init has run and before the check
        // mode is applied.
        setSelected(true);
        setCheckMode(checkModel);
    }

    /**
     * Stored for callers only; setUploadBean and getErrorCountOther never read it.
     */
    private List<String> selectValueStrs;

    public List<String> getSelectValueStrs() {
        return selectValueStrs;
    }

    public void setSelectValueStrs(List<String> selectValueStrs) {
        this.selectValueStrs = selectValueStrs;
    }

    @Override
    protected void setUploadBean(CtpCheck ctpCheck, String orderId) {
        CtpPanel ctpPanel = new CtpPanel();
        CtpPanelPhoto photo = new CtpPanelPhoto();
        ctpPanel.setOrderId(orderId);
        photo.setOrderId(orderId);
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean info = list.get(i);
            int value = getSingleValue(info.getItemSelect());
            String contentStr = info.getContent();
            String photosStr = getSelectPhotos(info.getPhotoPath());
            switch (i) {
                case 0:
                    ctpPanel.setFrontBumper(value);
                    ctpPanel.setFrontBumperOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setFrontBumper(photosStr);
                    }
                    break;
                case 1:
                    ctpPanel.setLeftFrontFender(value);
                    ctpPanel.setLeftFrontFenderOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setLeftFrontFender(photosStr);
                    }
                    break;
                case 2:
                    ctpPanel.setLeftFrontDoor(value);
                    ctpPanel.setLeftFrontDoorOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setLeftFrontDoor(photosStr);
                    }
                    break;
                case 3:
                    ctpPanel.setLeftBackDoor(value);
                    ctpPanel.setLeftBackDoorOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setLeftBackDoor(photosStr);
                    }
                    break;
                case 4:
                    ctpPanel.setLeftBackFender(value);
                    ctpPanel.setLeftBackFenderOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setLeftBackFender(photosStr);
                    }
                    break;
                case 5:
                    ctpPanel.setBootLid(value);
                    ctpPanel.setBootLidOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setBootLid(photosStr);
                    }
                    break;
                case 6:
                    ctpPanel.setRearBumper(value);
                    ctpPanel.setRearBumperOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setRearBumper(photosStr);
                    }
                    break;
                case 7:
                    ctpPanel.setRightBackFender(value);
                    ctpPanel.setRightBackFenderOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setRightBackFender(photosStr);
                    }
                    break;
                case 8:
                    ctpPanel.setRightBackDoor(value);
                    ctpPanel.setRightBackDoorOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setRightBackDoor(photosStr);
                    }
                    break;
                case 9:
                    ctpPanel.setRightFrontDoor(value);
                    ctpPanel.setRightFrontDoorOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setRightFrontDoor(photosStr);
                    }
                    break;
                case 10:
                    ctpPanel.setRightFrontFender(value);
                    ctpPanel.setRightFrontFenderOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setRightFrontFender(photosStr);
                    }
                    break;
                case 11:
                    ctpPanel.setFrontHood(value);
                    ctpPanel.setFrontHoodOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setFrontHood(photosStr);
                    }
                    break;
                case 12:
                    ctpPanel.setCarRoof(value);
                    ctpPanel.setCarRoofOther(contentStr);
                    if (!TextUtils.isEmpty(photosStr)) {
                        photo.setCarRoof(photosStr);
                    }
                    break;
            }
        }
        // The photo object is attached even if no panel had photos.
        ctpCheck.setPanel(ctpPanel);
        ctpCheck.setPanelPhoto(photo);
    }
    /**
     * Counts items whose selection list lacks the value 0, skipping index 0 (front bumper) and
     * index 6 (rear bumper) as mapped in setUploadBean. Example: if items 0, 3 and 6 lack a 0, the
     * result is 1, since only index 3 counts. Every item's selection list must be non-null, as
     * contains is called on it directly.
     */
    public int getErrorCountOther() {
        int errorCount = 0;
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean info = list.get(i);
            if (!info.getItemSelect().contains(0)) {
                if (i != 0 && i != 6) {
                    errorCount++;
                }
            }
        }
        return errorCount;
    }
}
