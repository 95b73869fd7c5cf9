/*
 * A variant of the catch-fire module that uses the newer JSON item list, with 8 filled and 8
 * total. Its constructor first runs the parent constructor, which loads and initialises the
 * default list. It then resets the counters, reparses the new list into checkChildBeans and runs
 * init() again, so the parent's data is built and then replaced. setUploadBean repeats the
 * parent's position-based mapping into CtpShjc and CtpShjcPhoto.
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

public class CatchFireNewBean extends CatchFireBean implements Serializable {
    public CatchFireNewBean(int checkMode) {
        // super(checkMode) already parses the default asset and calls init(), setSelected and
        // setCheckMode. Every step below redoes that work for the new asset, in the same order.
        super(checkMode);
        setCountAllInput(8);
        setCountHasInput(8);
        moduleName = "失火检测";
        String json = Utils.getJson("catch_fire_check_info_data_new.json");
        Gson gson = new Gson();
        checkChildBeans = gson.fromJson(json, new TypeToken<List<CheckChildBean>>() {
        }.getType());
        init();
        setSelected(true);
        setCheckMode(checkMode);
    }

    @Override
    protected void setUploadBean(CtpCheck allCtpCheck, String orderId) {
        CtpShjc shjc = new CtpShjc();
        CtpShjcPhoto shjcPhoto = new CtpShjcPhoto();

        shjc.setOrderId(orderId);
        shjcPhoto.setOrderId(orderId);

        // Same mapping as CatchFireBean: index 0 goes to One and so on up to index 7 for Eight,
        // and later indices are ignored. A photo field is set only when its path string is
        // non-empty.
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean itemLabelPhotoBean = list.get(i);
            int checkValue = getSingleValue(itemLabelPhotoBean.getItemSelect());
            String photoPath = getSelectPhotos(itemLabelPhotoBean.getPhotoPath());

            switch (i) {
                case 0:
                    shjc.setShjcOne(checkValue);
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
        allCtpCheck.setCatchFire(shjc);
        allCtpCheck.setCatchFirePhoto(shjcPhoto);
    }

    /**
     * An empty no-argument overload. It does not override the parent's three-argument setData, so
     * setIsNewData still reloads through the parent method.
     */
    public void setData() {
    }
}
