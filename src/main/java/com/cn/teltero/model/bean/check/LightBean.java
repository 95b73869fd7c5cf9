/*
 * Builds the lights inspection module from a bundled flat JSON list of check items. On upload it
 * copies each item's selection and photos into a CtpLamplight and a CtpLamplightPhoto attached to
 * the check. The constructor parses the list straight into checkChildBeans, then calls the
 * inherited init() and setCheckMode(). setUploadBean maps each entry of the inherited list to a
 * field by position: 0–17 cover the front headlights, turn, width and fog lights, then the rear
 * stop, turn, tail and reversing lights and the mirror turn lights, each as a left-then-right
 * pair.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpLamplight;
import com.cn.teltero.model.bean.check.api.CtpLamplightPhoto;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 灯光
 */
public class LightBean extends BaseItemPhotoListBean implements Serializable {

    /**
     * Both the total and the filled count start at 18, one per position mapped in setUploadBean,
     * so the filled count begins equal to the total.
     */
    public LightBean(int checkMode) {
        //动态计算各个模块完成个数
        setCountAllInput(18);
        setCountHasInput(18);

        // 标题
        this.moduleName = "灯光";


        // 默认指标数据
        String json = Utils.getJson("light_info_data.json");

        // Unlike the engine module, this JSON is a flat list of CheckChildBean, and the parsed
        // list object itself becomes checkChildBeans rather than being copied into a new
        // ArrayList.
        List<CheckChildBean> beanList = new Gson()
                .fromJson(json, new TypeToken<List<CheckChildBean>>() {
                }.getType());

        // 实体数据
        this.checkChildBeans = beanList;

        // init() runs only after checkChildBeans is assigned, and setCheckMode comes after init()
        // returns.
        init();
        setCheckMode(checkMode);


    }

    /**
     * Fields are chosen only by index in list, so the item order must follow the left/right pairs
     * below exactly. An item past index 17 matches no case and is ignored, and a shorter list
     * leaves the later fields unset.
     */
    @Override
    protected void setUploadBean(CtpCheck check, String mOrderId) {
        CtpLamplight ctpLamplight = new CtpLamplight();
        CtpLamplightPhoto lamplightPhoto = new CtpLamplightPhoto();
        // Both objects get the same mOrderId, which is the only field set on them when every item
        // is empty.
        ctpLamplight.setOrderId(mOrderId);
        lamplightPhoto.setOrderId(mOrderId);
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean itemLabelPhotoBean = list.get(i);
            String values = getSelectValues(itemLabelPhotoBean.getItemSelect());
            String photos = getSelectPhotos(itemLabelPhotoBean.getPhotoPath());
            // Even indices are left-side lights and odd indices are right-side lights, in pairs;
            // for example, indices 8 and 9 are the left and right rear stop lights.
            switch (i) {
                case 0:
                    // A null or empty selection or photo string is skipped, so that field keeps
                    // the value a new object starts with.
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setLeftFrontLamplight(values);
                    // Each photo field carries the value field's name with a trailing P; for
                    // example, index 0 writes setLeftFrontLamplight and setLeftFrontLamplightP.
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setLeftFrontLamplightP(photos);
                    break;
                case 1:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setRightFrontLamplight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setRightFrontLamplightP(photos);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setLeftFrontTurnlight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setLeftFrontTurnlightP(photos);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setRightFrontTurnlight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setRightFrontTurnlightP(photos);
                    break;
                case 4:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setLeftFrontWidthlight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setLeftFrontWidthlightP(photos);
                    break;
                case 5:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setRightFrontWidthlight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setRightFrontWidthlightP(photos);
                    break;
                case 6:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setLeftFrontFoglight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setLeftFrontFoglightP(photos);
                    break;
                case 7:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setRightFrontFoglight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setRightFrontFoglightP(photos);
                    break;
                case 8:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setLeftBackStoplight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setLeftBackStoplightP(photos);
                    break;
                case 9:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setRightBackStoplight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setRightBackStoplightP(photos);
                    break;
                case 10:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setLeftBackTurnlight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setLeftBackTurnlightP(photos);
                    break;
                case 11:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setRightBackTurnlight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setRightBackTurnlightP(photos);
                    break;
                case 12:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setLeftBackTaillight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setLeftBackTaillightP(photos);
                    break;
                case 13:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setRightBackTaillight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setRightBackTaillightP(photos);
                    break;
                case 14:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setLeftReversinglight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setLeftReversinglightP(photos);
                    break;
                case 15:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setRightReversinglight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setRightReversinglightP(photos);
                    break;
                case 16:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setLeftMirrorTurnlight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setLeftMirrorTurnlightP(photos);
                    break;
                // Index 17 is the last mapped position and matches the total of 18 set in the
                // constructor.
                case 17:
                    if (!TextUtils.isEmpty(values))
                        ctpLamplight.setRightMirrorTurnlight(values);
                    if (!TextUtils.isEmpty(photos))
                        lamplightPhoto.setRightMirrorTurnlightP(photos);
                    break;
            }
        }
        // Both objects are handed to the check even when no item had a value or photo.
        check.setLight(ctpLamplight);
        check.setLightPhoto(lamplightPhoto);
    }
}
