/*
 * Builds the chassis-and-attachments inspection module and turns its answers into upload records.
 * The constructor reads the text returned by Utils.getJson for chassis_info_data.json, parses it
 * with Gson into groups of check items, and flattens every group's children into checkChildBeans
 * before calling init() and then setCheckMode. setUploadBean later walks the inherited list of
 * ItemLabelPhotoBean entries and copies each entry's selected values and photo paths, by position,
 * into matching fields of a CtpChassis and a CtpChassisPhoto, which are then attached to the
 * CtpCheck passed in. Because position alone decides the target field, the order of that list has
 * to follow the fixed index mapping in setUploadBean.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.CheckChildParentBean;
import com.cn.teltero.model.bean.check.api.CtpChassis;
import com.cn.teltero.model.bean.check.api.CtpChassisPhoto;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * DES:底盘及附件Bean
 */
public class ChassisBean extends BaseItemPhotoListBean implements Serializable {

    /**
     * Both counters start at 46, the same number as the switch cases in setUploadBean (10
     * left-front, 10 right-front, 8 left-back, 8 right-back and 10 turn-translate fields). If
     * items are added to or removed from the JSON, these counts and that switch have to change
     * together. The order of steps matters: checkChildBeans is fully filled before init() runs,
     * and setCheckMode is applied only after init() has finished.
     */
    public ChassisBean(int checkMode) {
        setCountAllInput(46);
        setCountHasInput(46);
        this.moduleName = "底盘及其附件";
        // A new list is created on every construction, so the loop below appends only to this
        // instance's items and never to a list shared with another bean.
        checkChildBeans = new ArrayList<>();
        String jsonString = Utils.getJson("chassis_info_data.json");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<CheckChildParentBean> at
        // runtime. Without it, Gson could not know the element class and would not build
        // CheckChildParentBean objects from the array elements.
        List<CheckChildParentBean> parentBeans = gson.fromJson(jsonString, new TypeToken<List<CheckChildParentBean>>() {
        }.getType());
        // Flattens the two-level structure into one list, keeping group order first and then child
        // order inside each group. For example, groups holding 3 and 2 children give 5 entries:
        // the first group's three followed by the second group's two.
        for (CheckChildParentBean parentBean : parentBeans) {
            // This local variable has the same name as the field, so the next line needs the this.
            // qualifier to reach the field rather than add the list to itself.
            List<CheckChildBean> checkChildBeans = parentBean.getChildList();
            this.checkChildBeans.addAll(checkChildBeans);
        }
        init();
        setCheckMode(checkMode);
    }

    /**
     * Called with the check record being uploaded and the order id. It fills two new objects, one
     * for the selected values and one for the photo paths, and replaces the chassis parts of
     * uploadBean with them.
     */
    @Override
    protected void setUploadBean(CtpCheck uploadBean, String orderId) {
        CtpChassis chassis = new CtpChassis();
        CtpChassisPhoto chassisPhoto = new CtpChassisPhoto();
        // Both records carry the same order id, so the value record and the photo record for one
        // order are stamped alike.
        chassis.setOrderId(orderId);
        chassisPhoto.setOrderId(orderId);

        // The index i, not anything stored in the entry, picks the target field. Entries past
        // index 45 fall to the default branch and are dropped. If the list has fewer than 46
        // entries, the later fields are simply never set.
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean bean = list.get(i);
            // The inherited helpers turn an entry's selection and its photo paths into one string
            // each. Those strings are what get stored in the upload fields.
            String itemValue = getSelectValues(bean.getItemSelect());
            String itemPhoto = getSelectPhotos(bean.getPhotoPath());
            switch (i) {
                // Indexes 0 to 9 fill the left-front fields, and the field number is i + 1. For
                // example, i = 3 sets LeftFront4. Value and photo are checked on their own, so an
                // item can send a value with no photo, or a photo with no value.
                case 0:
                    // TextUtils.isEmpty is true for null and for a zero-length string. In either
                    // case the setter is skipped and the field keeps the value the new object
                    // started with.
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftFront1(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftFront1(itemPhoto);
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftFront2(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftFront2(itemPhoto);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftFront3(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftFront3(itemPhoto);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftFront4(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftFront4(itemPhoto);
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftFront5(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftFront5(itemPhoto);
                    }
                    break;
                case 5:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftFront6(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftFront6(itemPhoto);
                    }
                    break;
                case 6:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftFront7(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftFront7(itemPhoto);
                    }
                    break;
                case 7:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftFront8(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftFront8(itemPhoto);
                    }
                    break;
                case 8:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftFront9(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftFront9(itemPhoto);
                    }
                    break;
                case 9:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftFront10(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftFront10(itemPhoto);
                    }
                    break;
                // Indexes 10 to 19 fill the right-front fields, and the field number is i − 9. For
                // example, i = 10 sets RightFront1 and i = 19 sets RightFront10.
                case 10:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightFront1(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightFront1(itemPhoto);
                    }
                    break;
                case 11:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightFront2(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightFront2(itemPhoto);
                    }
                    break;
                case 12:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightFront3(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightFront3(itemPhoto);
                    }
                    break;
                case 13:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightFront4(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightFront4(itemPhoto);
                    }
                    break;
                case 14:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightFront5(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightFront5(itemPhoto);
                    }
                    break;
                case 15:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightFront6(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightFront6(itemPhoto);
                    }
                    break;
                case 16:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightFront7(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightFront7(itemPhoto);
                    }
                    break;
                case 17:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightFront8(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightFront8(itemPhoto);
                    }
                    break;
                case 18:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightFront9(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightFront9(itemPhoto);
                    }
                    break;
                case 19:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightFront10(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightFront10(itemPhoto);
                    }
                    break;
                // Indexes 20 to 27 fill the left-back fields, and the field number is i − 19. For
                // example, i = 20 sets LeftBack1 and i = 27 sets LeftBack8. This group has only
                // eight slots, so the next group starts at 28.
                case 20:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftBack1(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftBack1(itemPhoto);
                    }
                    break;
                case 21:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftBack2(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftBack2(itemPhoto);
                    }
                    break;
                case 22:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftBack3(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftBack3(itemPhoto);
                    }
                    break;
                case 23:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftBack4(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftBack4(itemPhoto);
                    }
                    break;
                case 24:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftBack5(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftBack5(itemPhoto);
                    }
                    break;
                case 25:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftBack6(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftBack6(itemPhoto);
                    }
                    break;
                case 26:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftBack7(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftBack7(itemPhoto);
                    }
                    break;
                case 27:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setLeftBack8(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setLeftBack8(itemPhoto);
                    }
                    break;
                // Indexes 28 to 35 fill the right-back fields, and the field number is i − 27. For
                // example, i = 28 sets RightBack1 and i = 35 sets RightBack8.
                case 28:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightBack1(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightBack1(itemPhoto);
                    }
                    break;
                case 29:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightBack2(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightBack2(itemPhoto);
                    }
                    break;
                case 30:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightBack3(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightBack3(itemPhoto);
                    }
                    break;
                case 31:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightBack4(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightBack4(itemPhoto);
                    }
                    break;
                case 32:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightBack5(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightBack5(itemPhoto);
                    }
                    break;
                case 33:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightBack6(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightBack6(itemPhoto);
                    }
                    break;
                case 34:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightBack7(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightBack7(itemPhoto);
                    }
                    break;
                case 35:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setRightBack8(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setRightBack8(itemPhoto);
                    }
                    break;
                // Indexes 36 to 45 fill the turn-translate fields, and the field number is i − 35.
                // For example, i = 40 sets TurnTranslate5 and i = 45 sets TurnTranslate10, the
                // last mapped position.
                case 36:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setTurnTranslate1(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setTurnTranslate1(itemPhoto);
                    }
                    break;
                case 37:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setTurnTranslate2(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setTurnTranslate2(itemPhoto);
                    }
                    break;
                case 38:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setTurnTranslate3(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setTurnTranslate3(itemPhoto);
                    }
                    break;
                case 39:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setTurnTranslate4(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setTurnTranslate4(itemPhoto);
                    }
                    break;
                case 40:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setTurnTranslate5(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setTurnTranslate5(itemPhoto);
                    }
                    break;
                case 41:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setTurnTranslate6(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setTurnTranslate6(itemPhoto);
                    }
                    break;
                case 42:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setTurnTranslate7(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setTurnTranslate7(itemPhoto);
                    }
                    break;
                case 43:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setTurnTranslate8(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setTurnTranslate8(itemPhoto);
                    }
                    break;
                case 44:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setTurnTranslate9(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setTurnTranslate9(itemPhoto);
                    }
                    break;
                case 45:
                    if (!TextUtils.isEmpty(itemValue)) {
                        chassis.setTurnTranslate10(itemValue);
                    }
                    if (!TextUtils.isEmpty(itemPhoto)) {
                        chassisPhoto.setTurnTranslate10(itemPhoto);
                    }
                    break;
                // Any index above 45 is ignored, so extra items in the list never reach the upload
                // records.
                default:
                    break;
            }
        }

        // Both records are attached on every call, even when no item had a value or a photo. The
        // upload therefore always carries a chassis record and a chassis photo record, each
        // holding at least the order id.
        uploadBean.setChassis(chassis);
        uploadBean.setChassisPhoto(chassisPhoto);
    }
   
}
