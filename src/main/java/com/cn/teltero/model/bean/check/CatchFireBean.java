/*
 * Builds the catch-fire check module from a bundled JSON item list and turns the user's answers
 * into upload beans. The constructor and setData read the asset with Utils.getJson, parse it with
 * Gson into checkChildBeans, and then call the inherited init() once the counters and parsed list
 * are in place. setUploadBean walks the inherited list by position and copies each item's selected
 * value and photo paths into CtpShjc and CtpShjcPhoto, which it attaches to the passed CtpCheck.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpShjc;
import com.cn.teltero.model.bean.check.api.CtpShjcPhoto;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 失火检测
 */
public class CatchFireBean extends BaseItemPhotoListBean implements Serializable {
    public CatchFireBean(int checkMode) {
        setCountAllInput(7);
        setCountHasInput(7);
        moduleName = "失火检测";
        String json = Utils.getJson("catch_fire_check_info_data.json");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<CheckChildBean> type, which Gson
        // needs to build typed elements rather than maps.
        checkChildBeans = gson.fromJson(json, new TypeToken<List<CheckChildBean>>() {
        }.getType());
        init();
        setSelected(true);
        setCheckMode(checkMode);
    }

    public void setIsNewData() {
        // Switches this module to the newer item list, with 8 filled and 8 total.
        setData("catch_fire_check_info_data_new.json", 8, 8);
    }

    /**
     * Replaces the counters and reparses checkChildBeans from the given asset name before calling
     * init() again. The selection and check mode set by the constructor are not touched here.
     */
    public void setData(String catch_fire_check_info_data, int had, int all) {
        setCountAllInput(all);
        setCountHasInput(had);
        String json = Utils.getJson(catch_fire_check_info_data);
        Gson gson = new Gson();
        checkChildBeans = gson.fromJson(json, new TypeToken<List<CheckChildBean>>() {
        }.getType());
        init();
    }
    @Override
    protected void setUploadBean(CtpCheck allCtpCheck, String orderId) {
        CtpShjc shjc = new CtpShjc();
        CtpShjcPhoto shjcPhoto = new CtpShjcPhoto();

        shjc.setOrderId(orderId);
        shjcPhoto.setOrderId(orderId);

        // Position in list decides the target field: index 0 maps to One and so on up to index 7
        // for Eight. Any index past 7 matches no case and is dropped.
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean itemLabelPhotoBean = list.get(i);
            int checkValue = getSingleValue(itemLabelPhotoBean.getItemSelect());
            String photoPath = getSelectPhotos(itemLabelPhotoBean.getPhotoPath());

            switch (i) {
                case 0:
                    shjc.setShjcOne(checkValue);
                    // A photo field is only set when its path string is non-empty, so an item with
                    // no photos leaves that field at whatever CtpShjcPhoto starts with.
                    if (!TextUtils.isEmpty(photoPath)) {
                        shjcPhoto.setShjcOne(photoPath);
                    }
                    break;
                case 1:
                    shjc.setShjcTwo(checkValue);
                    if (!TextUtils.isEmpty(photoPath)) {
                        shjcPhoto.setShjcTwo(photoPath);
                    }
                    break;
                case 2:
                    shjc.setShjcThree(checkValue);
                    if (!TextUtils.isEmpty(photoPath)) {
                        shjcPhoto.setShjcThree(photoPath);
                    }
                    break;
                case 3:
                    shjc.setShjcFour(checkValue);
                    if (!TextUtils.isEmpty(photoPath)) {
                        shjcPhoto.setShjcFour(photoPath);
                    }
                    break;
                case 4:
                    shjc.setShjcFive(checkValue);
                    if (!TextUtils.isEmpty(photoPath)) {
                        shjcPhoto.setShjcFive(photoPath);
                    }
                    break;
                case 5:
                    shjc.setShjcSix(checkValue);
                    if (!TextUtils.isEmpty(photoPath)) {
                        shjcPhoto.setShjcSix(photoPath);
                    }
                    break;
                case 6:
                    shjc.setShjcSeven(checkValue);
                    if (!TextUtils.isEmpty(photoPath)) {
                        shjcPhoto.setShjcSeven(photoPath);
                    }
                    break;
                case 7:
                    shjc.setShjcEight(checkValue);
                    if (!TextUtils.isEmpty(photoPath)) {
                        shjcPhoto.setShjcEight(photoPath);
                    }
                    break;

            }
        }
        // The results leave this method only through allCtpCheck; nothing is returned.
        allCtpCheck.setCatchFire(shjc);
        allCtpCheck.setCatchFirePhoto(shjcPhoto);
    }
}
