/*
 * Models the paint-surface check module (漆面检测) as a fixed set of 19 photo-and-selection items,
 * with item definitions parsed from a bundled JSON file. The constructor builds those definitions
 * and calls the inherited init. It then pre-fills a parallel list of 19 ItemPaintworkBean slots,
 * which callers later replace one at a time through setValue. On upload, setUploadBean walks the
 * inherited list by position and copies each item's single value and photo string into numbered
 * fields of a CtpQmjc and a CtpQmjcPhoto, then attaches both to the given CtpCheck along with the
 * show flag.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpQmjc;
import com.cn.teltero.model.bean.check.api.CtpQmjcPhoto;
import com.cn.teltero.model.bean.check.api.CtpQmjcSz;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaintworkBean extends BaseItemPhotoListBean implements Serializable{
    /**
     * Copied unchanged into the uploaded CtpQmjc; the class never derives it, so it holds whatever
     * setShowQmjcFlag last stored, or 0 by default.
     */
    private int showQmjcFlag;
    public PaintworkBean(int checkModel){
        // Both counts are fixed at 19, matching the 19 numbered fields (One to Nineteen) that
        // setUploadBean fills.
        setCountAllInput(19);
        setCountHasInput(19);
        super.moduleName = "漆面检测";
        String infoStr = Utils.getJson("paintwork_info_data.json");
        // The anonymous TypeToken subclass keeps the generic List<CheckChildBean> type at runtime,
        // so Gson builds CheckChildBean elements rather than untyped maps.
        checkChildBeans = new Gson().fromJson(infoStr, new TypeToken<List<CheckChildBean>>() {
        }.getType());
        init();
        // One placeholder per input is added so that setValue can later use List.set, which only
        // replaces an existing slot; with countAllInput at 19, the valid indexes are 0 to 18.
        this.values = new ArrayList<>();
        for (int i = 0; i < countAllInput; i++) {
            values.add(new ItemPaintworkBean());
        }
        setCheckMode(checkModel);
    }
    @Override
    public int counthasInput() {
        return 19;
    }
    @Override
    protected void setUploadBean(CtpCheck ctpCheck, String orderId) {
        CtpQmjc qmjc = new CtpQmjc();
        CtpQmjcPhoto qmjcPhoto = new CtpQmjcPhoto();
        qmjc.setOrderId(orderId);
        qmjcPhoto.setOrderId(orderId);
        qmjc.setShowQmjcFlag(this.showQmjcFlag);
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean info = list.get(i);
            int value = getSingleValue(info.getItemSelect());
            String photosStr = getSelectPhotos(info.getPhotoPath());
            switch (i) {
                case 0:
                    qmjc.setQmjcOne(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcOne(photosStr);
                    }
                    break;
                case 1:
                    qmjc.setQmjcTwo(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcTwo(photosStr);
                    }
                    break;
                case 2:
                    qmjc.setQmjcThree(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcThree(photosStr);
                    }
                    break;
                case 3:
                    qmjc.setQmjcFour(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcFour(photosStr);
                    }
                    break;
                case 4:
                    qmjc.setQmjcFive(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcFive(photosStr);
                    }
                    break;
                case 5:
                    qmjc.setQmjcSix(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcSix(photosStr);
                    }
                    break;
                case 6:
                    qmjc.setQmjcSeven(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcSeven(photosStr);
                    }
                    break;
                case 7:
                    qmjc.setQmjcEight(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcEight(photosStr);
                    }
                    break;
                case 8:
                    qmjc.setQmjcNine(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcNine(photosStr);
                    }
                    break;
                case 9:
                    qmjc.setQmjcTen(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcTen(photosStr);
                    }
                    break;
                case 10:
                    qmjc.setQmjcEleven(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcEleven(photosStr);
                    }
                    break;
                case 11:
                    qmjc.setQmjcTwelve(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcTwelve(photosStr);
                    }
                    break;
                case 12:
                    qmjc.setQmjcThirteen(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcThirteen(photosStr);
                    }
                    break;
                case 13:
                    qmjc.setQmjcFourteen(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcFourteen(photosStr);
                    }
                    break;
                case 14:
                    qmjc.setQmjcFifteen(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcFifteen(photosStr);
                    }
                    break;
                case 15:
                    qmjc.setQmjcSixteen(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcSixteen(photosStr);
                    }
                    break;
                case 16:
                    qmjc.setQmjcSeventeen(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcSeventeen(photosStr);
                    }
                    break;
                case 17:
                    qmjc.setQmjcEightteen(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcEightteen(photosStr);
                    }
                    break;
                case 18:
                    qmjc.setQmjcNineteen(value);
                    if (!TextUtils.isEmpty(photosStr)) {
                        qmjcPhoto.setQmjcNineteen(photosStr);
                    }
                    break;
            }
        }
        // Both objects are handed to the CtpCheck, the photo object even when none of its fields
        // was set.
        ctpCheck.setPaintWork(qmjc);
        ctpCheck.setPaintWorkPhoto(qmjcPhoto);
    }

    public int getShowQmjcFlag() {
        return showQmjcFlag;
    }

    public void setShowQmjcFlag(int showQmjcFlag) {
        this.showQmjcFlag = showQmjcFlag;
    }

    private CtpQmjcSz qmjcSz;

    public CtpQmjcSz getQmjcSz() {
        return qmjcSz;
    }

    public void setQmjcSz(CtpQmjcSz qmjcSz) {
        this.qmjcSz = qmjcSz;
    }

    /**
     * Created with 19 placeholder entries in the constructor; setValues swaps in a different list,
     * which then defines the index range that setValue accepts.
     */
    private List<ItemPaintworkBean> values;

    public List<ItemPaintworkBean> getValues() {
        return values;
    }

    public void setValues(List<ItemPaintworkBean> values) {
        this.values = values;
    }
    /**
     * Replaces the entry at index i; i must lie within the current values list (0 to 18 after
     * construction), or List.set throws IndexOutOfBoundsException.
     */
    public void setValue(int i,ItemPaintworkBean itemPaintworkBean){
        values.set(i, itemPaintworkBean);
    }



}
