/*
 * Builds the engine-and-gearbox inspection module from a bundled JSON of grouped check items. On
 * upload it turns the per-item selections and photos into two request objects attached to a
 * CtpCheck. The constructor parses the JSON into parent groups and flattens every group's children
 * into one checkChildBeans list, in file order. It then calls the inherited init() and
 * setCheckMode(). setUploadBean later walks the inherited list of ItemLabelPhotoBean entries and
 * routes each one by its position alone: indices 0–11, 12–15 and 16–27 fill three numbered field
 * families, on CtpFdjbsx for selections and on CtpFdjbsxPhoto for photo paths.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.CheckChildParentBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpFdjbsx;
import com.cn.teltero.model.bean.check.api.CtpFdjbsxPhoto;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发动机变速箱
 */
public class EngineTransBean extends BaseItemPhotoListBean implements Serializable {

    /**
     * The expected item total is 28, which equals the number of positions, 0 through 27, that
     * setUploadBean maps. Changing the number of items in the JSON without changing both this
     * total and the switch leaves them out of step.
     */
    public EngineTransBean(int checkMode) {
        //动态计算各个模块完成个数
        setCountAllInput(28);
        // Unlike the light and maintenance modules, which start the filled count equal to the
        // total, this one starts at 0 and sets isCountHasInput to true further down.
        setCountHasInput(0);

        // 标题
        this.moduleName = "发动机变速箱";
        // 实体数据
        checkChildBeans = new ArrayList<>();


        // 默认指标数据
        String json = Utils.getJson("engine_trans_info_data.json");

        // The JSON holds a list of groups rather than a flat item list. It is read through a
        // TypeToken for List<CheckChildParentBean> so the generic element type, which Gson would
        // otherwise lose to erasure, is kept.
        List<CheckChildParentBean> checkChildParentBeanList = new Gson()
                .fromJson(json, new TypeToken<List<CheckChildParentBean>>() {
                }.getType());


        // Groups are appended in the order they appear, and each group's children keep their own
        // order. An item's flattened position is therefore its group's offset plus its index
        // inside the group. If the groups hold 12, 4 and 12 items, that gives the 0–11, 12–15 and
        // 16–27 ranges used in setUploadBean.
        for (CheckChildParentBean checkChildParentBean : checkChildParentBeanList) {
            // ArrayList.addAll throws NullPointerException for a null argument, so every group in
            // the JSON needs a childList, even an empty one.
            List<CheckChildBean> beanList = checkChildParentBean.getChildList();
            // 实体数据
            checkChildBeans.addAll(beanList);

        }
        // This flag is set only after checkChildBeans is complete and before init(), so init()
        // runs with the flag already true.
        isCountHasInput = true;
        // init() is called only once moduleName, both counts and the whole flattened
        // checkChildBeans are in place, and setCheckMode(checkMode) is applied only after init()
        // returns.
        init();
        setCheckMode(checkMode);


    }

    /**
     * The mapping is purely positional: the item at index i of list goes to the i-th setter pair
     * below. Inserting or reordering items shifts every later answer onto the wrong field, and any
     * item past index 27 matches no case and is dropped without notice.
     */
    @Override
    protected void setUploadBean(CtpCheck check, String mOrderId) {
        CtpFdjbsx ctpFdjbsx = new CtpFdjbsx();
        CtpFdjbsxPhoto fdjbsxPhoto = new CtpFdjbsxPhoto();
        // Both objects get the same mOrderId, which is the only field set on them when no item has
        // a value or photo.
        ctpFdjbsx.setOrderId(mOrderId);
        fdjbsxPhoto.setOrderId(mOrderId);
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean itemLabelPhotoBean = list.get(i);
            // Selections and photo paths are each reduced to one String by inherited helpers. They
            // are checked separately below, so an item can contribute a value without a photo, or
            // a photo without a value.
            String values = getSelectValues(itemLabelPhotoBean.getItemSelect());
            String photos = getSelectPhotos(itemLabelPhotoBean.getPhotoPath());
            switch (i) {
                // Indices 0–11 fill WaterOil1 to WaterOil12 in sequence, so item i lands in
                // WaterOil(i+1); for example, index 3 calls setWaterOil4 on both objects.
                case 0:
                    // 水和油
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setWaterOil1(values);
                    // A null or empty string is skipped instead of written, so that field keeps
                    // whatever a freshly constructed object holds.
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setWaterOil1(photos);
                    break;
                case 1:
                    // 水和油
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setWaterOil2(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setWaterOil2(photos);
                    break;
                case 2:
                    // 水和油
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setWaterOil3(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setWaterOil3(photos);
                    break;
                case 3:
                    // 水和油
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setWaterOil4(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setWaterOil4(photos);
                    break;
                case 4:
                    // 水和油
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setWaterOil5(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setWaterOil5(photos);
                    break;
                case 5:
                    // 水和油
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setWaterOil6(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setWaterOil6(photos);
                    break;
                case 6:
                    // 水和油
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setWaterOil7(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setWaterOil7(photos);
                    break;
                case 7:
                    // 水和油
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setWaterOil8(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setWaterOil8(photos);
                    break;
                case 8:
                    // 水和油
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setWaterOil9(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setWaterOil9(photos);
                    break;
                case 9:
                    // 水和油
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setWaterOil10(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setWaterOil10(photos);
                    break;
                case 10:
                    // 水和油
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setWaterOil11(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setWaterOil11(photos);
                    break;
                case 11:
                    // 水和油
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setWaterOil12(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setWaterOil12(photos);
                    break;
                // Indices 12–15 fill EngineAccessories1 to EngineAccessories4, numbered from the
                // start of this range; for example, index 14 becomes EngineAccessories3.
                case 12:
                    //  发动机附属配件
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineAccessories1(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineAccessories1(photos);
                    break;
                case 13:
                    //  发动机附属配件
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineAccessories2(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineAccessories2(photos);
                    break;
                case 14:
                    //  发动机附属配件
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineAccessories3(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineAccessories3(photos);
                    break;
                case 15:
                    //  发动机附属配件
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineAccessories4(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineAccessories4(photos);
                    break;
                // Indices 16–27 fill EngineMain1 to EngineMain12, so the field number is the index
                // minus 15; for example, index 20 becomes EngineMain5.
                case 16:
                    //  发动机和变速箱整体
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineMain1(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineMain1(photos);
                    break;
                case 17:
                    //  发动机和变速箱整体
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineMain2(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineMain2(photos);
                    break;
                case 18:
                    //  发动机和变速箱整体
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineMain3(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineMain3(photos);
                    break;
                case 19:
                    //  发动机和变速箱整体
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineMain4(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineMain4(photos);
                    break;
                case 20:
                    //  发动机和变速箱整体
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineMain5(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineMain5(photos);
                    break;
                case 21:
                    //  发动机和变速箱整体
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineMain6(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineMain6(photos);
                    break;
                case 22:
                    //  发动机和变速箱整体
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineMain7(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineMain7(photos);
                    break;
                case 23:
                    //  发动机和变速箱整体
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineMain8(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineMain8(photos);
                    break;
                case 24:
                    //  发动机和变速箱整体
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineMain9(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineMain9(photos);
                    break;
                case 25:
                    //  发动机和变速箱整体
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineMain10(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineMain10(photos);
                    break;
                case 26:
                    //  发动机和变速箱整体
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineMain11(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineMain11(photos);
                    break;
                // Index 27 is the last mapped position and matches the total of 28 set in the
                // constructor.
                case 27:
                    //  发动机和变速箱整体
                    if (!TextUtils.isEmpty(values))
                        ctpFdjbsx.setEngineMain12(values);
                    if (!TextUtils.isEmpty(photos))
                        fdjbsxPhoto.setEngineMain12(photos);
                    break;
            }
        }
        // Both objects are passed to the check even when every item was empty, in which case they
        // carry only the order id.
        check.setEngineTrans(ctpFdjbsx);
        check.setEngineTransPhoto(fdjbsxPhoto);
    }
}
