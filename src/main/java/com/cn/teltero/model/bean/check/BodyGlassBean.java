/*
 * Builds the body-glass check category with seven sub-items whose definitions are loaded from
 * JSON. setUploadBean converts each row into the glass result and glass photo objects attached to
 * the upload CtpCheck. The row index alone decides which window a row reports as.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpGlass;
import com.cn.teltero.model.bean.check.api.CtpGlassPhoto;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 车身玻璃
 */
public class BodyGlassBean extends BaseItemPhotoListBean implements Serializable {
    /**
     * Counts are set before init because init creates countAllInput rows. countHasInput starts at
     * 7 because every row defaults to [0], which counthasInput would also count as 7.
     */
    public BodyGlassBean(int mode) {
        setCountAllInput(7);
        setCountHasInput(7);
        moduleName = "车身玻璃";
        String json = Utils.getJson("body_glass_info_data.json");
        // These definitions give the prompt names used by checkInput; the JSON must hold at least
        // seven entries in row order.
        checkChildBeans = new Gson().fromJson(json, new TypeToken<List<CheckChildBean>>() {
        }.getType());
        init();
        // Set after init; mode 2 makes getErrorCount return 0 while the category is unselected.
        setCheckMode(mode);


    }

    @Override
    protected void setUploadBean(CtpCheck bean, String tradeNo) {
        CtpGlass ctpGlass = new CtpGlass();
        CtpGlassPhoto photo = new CtpGlassPhoto();
        ctpGlass.setOrderId(tradeNo);
        photo.setOrderId(tradeNo);
        String presentValue = "";
        List<String> presentPhoto = null;
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean itemLabelPhotoBean = list.get(i);
            presentValue = getSelectValues(itemLabelPhotoBean.getItemSelect());
            presentPhoto = itemLabelPhotoBean.getPhotoPath();
            String presentPhotoApi = getSelectPhotos(presentPhoto);
            // Row positions 0 to 6 map to front windshield, left front, left back, back
            // windshield, right back, right front and skylight. Reordering rows changes which
            // window receives each value.
            switch (i) {
                case 0:
                    if (!TextUtils.isEmpty(presentValue)) {
                        ctpGlass.setFrontWindshield(presentValue);
                    }
                    if (!TextUtils.isEmpty(presentPhotoApi)) {
                        photo.setFrontWindshield(presentPhotoApi);
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(presentValue)) {
                        ctpGlass.setLeftFrontWindow(presentValue);
                    }
                    if (!TextUtils.isEmpty(presentPhotoApi)) {
                        photo.setLeftFrontWindow(presentPhotoApi);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(presentValue)) {
                        ctpGlass.setLeftBackWindow(presentValue);
                    }
                    if (!TextUtils.isEmpty(presentPhotoApi)) {
                        photo.setLeftBackWindow(presentPhotoApi);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(presentValue)) {
                        ctpGlass.setBackWindshield(presentValue);
                    }
                    if (!TextUtils.isEmpty(presentPhotoApi)) {
                        photo.setBackWindshield(presentPhotoApi);
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(presentValue)) {
                        ctpGlass.setRightBackWindow(presentValue);
                    }
                    if (!TextUtils.isEmpty(presentPhotoApi)) {
                        photo.setRightBackWindow(presentPhotoApi);
                    }
                    break;
                case 5:
                    if (!TextUtils.isEmpty(presentValue)) {
                        ctpGlass.setRightFrontWindow(presentValue);
                    }
                    if (!TextUtils.isEmpty(presentPhotoApi)) {
                        photo.setRightFrontWindow(presentPhotoApi);
                    }
                    break;
                case 6:
                    if (!TextUtils.isEmpty(presentValue)) {
                        ctpGlass.setSkylightWindow(presentValue);
                    }
                    if (!TextUtils.isEmpty(presentPhotoApi)) {
                        photo.setSkylightWindow(presentPhotoApi);
                    }
                    break;

            }
        }
        // Both objects are attached even when no field was set on them.
        bean.setGlass(ctpGlass);
        bean.setGlassPhoto(photo);


    }

}
