/*
 * Builds the maintenance-advice module from a bundled flat JSON list of items. On upload it turns
 * each item into one int choice on CtpMaintain and an optional photo string on CtpMaintainPhoto,
 * both attached to the check. The constructor loads the items, then calls the inherited init()
 * followed by setCheckMode(). setUploadBean maps entries of the inherited list to fields by
 * position, 0 to 17.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpMaintain;
import com.cn.teltero.model.bean.check.api.CtpMaintainPhoto;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 保养建议
 */
public class MaintainBean extends BaseItemPhotoListBean implements Serializable {

    /**
     * The total and filled counts both start at 18, one per index handled in setUploadBean.
     */
    public MaintainBean(int checkMode) {
        //动态计算各个模块完成个数
        setCountAllInput(18);
        setCountHasInput(18);

        // 标题
        this.moduleName = "保养建议";


        // 默认指标数据
        String json = Utils.getJson("maintain_info_data.json");

        // The parsed list object is used directly as checkChildBeans, and its JSON order decides
        // each item's position.
        List<CheckChildBean> beanList = new Gson()
                .fromJson(json, new TypeToken<List<CheckChildBean>>() {
                }.getType());

        // 实体数据
        this.checkChildBeans = beanList;

        // init() is called once checkChildBeans is set, and setCheckMode follows it.
        init();
        setCheckMode(checkMode);

    }

    /**
     * The mapping is positional: list index i goes to the i-th setter pair below, so the item
     * order must match. Indices past 17 hit no case and are ignored.
     */
    @Override
    protected void setUploadBean(CtpCheck check, String mOrderId) {
        CtpMaintain ctpMaintain = new CtpMaintain();
        CtpMaintainPhoto maintainPhoto = new CtpMaintainPhoto();

        // Both objects get the same mOrderId before any item is read.
        ctpMaintain.setOrderId(mOrderId);
        maintainPhoto.setOrderId(mOrderId);

        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean itemLabelPhotoBean = list.get(i);
            // Unlike the lights and engine modules, the selection is reduced to a single int by
            // getSingleValue rather than a String. That int is written without any check, so an
            // item with no selection still sets its field to whatever getSingleValue returns for
            // it.
            int value = getSingleValue(itemLabelPhotoBean.getItemSelect());
            // The photo string is still guarded below: a null or empty result leaves the photo
            // field at its initial value.
            String photo = getSelectPhotos(itemLabelPhotoBean.getPhotoPath());
            switch (i) {
                case 0:
                    // CtpMaintain and CtpMaintainPhoto use the same setter names, so each case
                    // writes the same-named field on both objects; for example, index 0 sets
                    // EngineOil on each.
                    ctpMaintain.setEngineOil(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setEngineOil(photo);
                    break;
                case 1:
                    ctpMaintain.setTransmissionOil(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setTransmissionOil(photo);
                    break;
                case 2:
                    ctpMaintain.setBoosterOil(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setBoosterOil(photo);
                    break;
                case 3:
                    ctpMaintain.setCoolant(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setCoolant(photo);
                    break;
                case 4:
                    ctpMaintain.setBrakeFluid(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setBrakeFluid(photo);
                    break;
                case 5:
                    ctpMaintain.setAirConditioningRefrigerant(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setAirConditioningRefrigerant(photo);
                    break;
                case 6:
                    ctpMaintain.setAirConditioningCleaning(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setAirConditioningCleaning(photo);
                    break;
                case 7:
                    ctpMaintain.setSparkPlug(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setSparkPlug(photo);
                    break;
                case 8:
                    ctpMaintain.setOilCircuitCleaning(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setOilCircuitCleaning(photo);
                    break;
                case 9:
                    ctpMaintain.setOilFilter(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setOilFilter(photo);
                    break;
                case 10:
                    ctpMaintain.setGasolineFilterElement(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setGasolineFilterElement(photo);
                    break;
                case 11:
                    ctpMaintain.setAirFilterElement(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setAirFilterElement(photo);
                    break;
                case 12:
                    ctpMaintain.setAirConditioningFilterElement(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setAirConditioningFilterElement(photo);
                    break;
                case 13:
                    ctpMaintain.setThreeWayCatalyticCleaning(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setThreeWayCatalyticCleaning(photo);
                    break;
                case 14:
                    ctpMaintain.setBelt(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setBelt(photo);
                    break;
                case 15:
                    ctpMaintain.setAntifreeze(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setAntifreeze(photo);
                    break;
                case 16:
                    ctpMaintain.setBrakeDisc(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setBrakeDisc(photo);
                    break;
                // Index 17 is the last mapped position and matches the total of 18 set in the
                // constructor.
                case 17:
                    ctpMaintain.setBrakePads(value);
                    if (!TextUtils.isEmpty(photo))
                        maintainPhoto.setBrakePads(photo);
                    break;
            }
        }
        // Both objects are handed to the check even if no photo was set, while the int fields have
        // been written for every item in list up to index 17.
        check.setMaintain(ctpMaintain);
        check.setMaintainPhoto(maintainPhoto);
    }
}
