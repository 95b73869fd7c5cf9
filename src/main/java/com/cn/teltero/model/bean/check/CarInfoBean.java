/*
 * Holds the vehicle section of a check: brand and series with their ids, mileage, type, three int
 * options and a set of photo path strings. Most string setters pass the old and new value to the
 * inherited changeCountByEt before storing, alongside the filled/total counters seeded in the
 * constructor. checkInput tests the required entries in a fixed order and returns a prefixed
 * prompt for the first gap. The two clone2 methods copy the fields into the api beans CtpCar and
 * CtpCarPhoto, tagged with an order id, and getCarImg picks a single preview path from the photo
 * fields.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.check.api.CtpCar;
import com.cn.teltero.model.bean.check.api.CtpCarPhoto;

import java.io.Serializable;

/**
 * 车辆信息
 */
public class CarInfoBean extends UploadCheckChildBean implements Serializable {

    /**
     * 车辆品牌
     */
    private String brand;
    /**
     * 车辆品牌id
     */
    private int brandId;
    /**
     * 车辆系列
     */
    private String series;
    /**
     * 车辆系列id
     */
    private int seriesId;
    /**
     * 车辆行驶里程
     */
    private String liAll;
    /**
     * 车辆类型
     */
    private int type;
    /**
     * Int options with no prompt in checkInput; clone2CtpCar sends item4 as emission standard,
     * item5 as domestic/imported and item6 as driving form, each turned into a string.
     */
    private int item4;
    private int item5;
    private int item6;
    /**
     * 车身外部照片01(车身头部)
     */
    private String item7;
    /**
     * 车身外部照片02(车身左前45度照)
     */
    private String item8;
    /**
     * 车身外部照片03（车身尾部照）
     */
    private String item9;
    /**
     * 车身外部照片04（车身右后45度照）
     */
    private String item10;
    /**
     * 车辆照片05(中控台)
     */
    private String item11;
    /**
     * 车辆照片06（钥匙照片）
     */
    private String item12;
    /**
     * 车辆照片07(发动机舱)
     */
    private String item13;
    /**
     * 车辆照片08（人车合照）
     */
    private String item14;
    /*检测协议照片*/
    private String item15;
    /**
     * Not checked by checkInput, and their setters skip changeCountByEt; clone2CtpCarPhoto still
     * sends them as car photos 10 and 11.
     */
    private String item16;
    private String item17;
    /*发动机拍照*/
    private String enginePhoto;

    /**
     * 检查必填项，返回第一个缺失项的提示，全部填写时返回null
     */
    public String checkInput(int checkMode, int stockType) {
        // Checks run in a fixed order and only the first empty field sets the result, so one call
        // reports one prompt; TextUtils.isEmpty treats null and "" alike. The engine photo is
        // checked before item7 even though it is declared after the other photos.
        String result = null;

        if (TextUtils.isEmpty(brand)) {
            result = "请选择汽车品牌";
        } else if (TextUtils.isEmpty(series)) {
            result = "请选择汽车车系";
        } else if (TextUtils.isEmpty(liAll)) {
            result = "请输入行驶里程";
        } else if (TextUtils.isEmpty(enginePhoto)) {
            result = "请拍摄启动发动机照片";
        } else if (TextUtils.isEmpty(item7)) {
            result = "请拍摄车身头部照片";
        } else if (TextUtils.isEmpty(item8)) {
            result = "请拍摄左前45度照片";
        } else if (TextUtils.isEmpty(item9)) {
            result = "请拍摄车身尾部照片";
        } else if (TextUtils.isEmpty(item10)) {
            result = "请拍摄右后45度照片";
        } else if (TextUtils.isEmpty(item11)) {
            result = "请拍摄中控台照片";
        } else if (TextUtils.isEmpty(item12)) {
            result = "请拍摄钥匙照片";
        } else if (TextUtils.isEmpty(item13)) {
            result = "请拍摄发动机舱照片";
        } else if (TextUtils.isEmpty(item14)) {
            result = "请拍摄人车合照照片";
        } else if (TextUtils.isEmpty(item15) && (checkMode != 2 && stockType != 1 && checkMode != 4 && checkMode != 3)) {
            result = "请拍摄检测协议照片";
        }

        // The module prefix is added only to a real prompt, so a null result still means every
        // required entry is filled.
        if (result != null) {
            result = "【车辆信息】" + result;
        }

        return result;
    }

    /**
     * Seeds the inherited total and filled counters; the setters below report each change through
     * changeCountByEt.
     */
    public CarInfoBean() {
        setCountAllInput(19);
        setCountHasInput(6);
    }

    /**
     * 转为api中与check关联的Bean
     */
    public CtpCar clone2CtpCar(String orderId) {
        // Copies only the identity and option fields, while photos go through clone2CtpCarPhoto.
        // The id fields are sent even when the matching name is empty.
        CtpCar ctpCar = new CtpCar();
        ctpCar.setOrderId(orderId);
        ctpCar.setCarType(type);
        ctpCar.setCarBrandId(brandId);
        ctpCar.setCarSeriesId(seriesId);
        ctpCar.setCarBrandName(brand);
        ctpCar.setCarSeriesName(series);
        ctpCar.setCarKm(liAll);
        // String.valueOf turns an unset int into "0", so an untouched option is sent as "0" rather
        // than left out.
        ctpCar.setDrivingForm(String.valueOf(item6));
        ctpCar.setDomesticImported(String.valueOf(item5));
        ctpCar.setEmissionStandard(String.valueOf(item4));

        return ctpCar;
    }


    /**
     * 转为api中的车辆照片Bean
     */
    public CtpCarPhoto clone2CtpCarPhoto(String orderId) {
        // Every photo field, including item16, item17 and the engine photo, goes through
        // getNullCarPhoto before being set. The engine photo is sent as photo 12 even though
        // checkInput tests it first.
        CtpCarPhoto photo = new CtpCarPhoto();
        photo.setOrderId(orderId);
        photo.setCarPhoto01(getNullCarPhoto(item7));
        photo.setCarPhoto02(getNullCarPhoto(item8));
        photo.setCarPhoto03(getNullCarPhoto(item9));
        photo.setCarPhoto04(getNullCarPhoto(item10));
        photo.setCarPhoto05(getNullCarPhoto(item11));
        photo.setCarPhoto06(getNullCarPhoto(item12));
        photo.setCarPhoto07(getNullCarPhoto(item13));
        photo.setCarPhoto08(getNullCarPhoto(item14));
        photo.setCarPhoto09(getNullCarPhoto(item15));
        photo.setCarPhoto10(getNullCarPhoto(item16));
        photo.setCarPhoto11(getNullCarPhoto(item17));
        photo.setCarPhoto12(getNullCarPhoto(enginePhoto));

        return photo;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBrand() {
        // Brand, series and mileage getters return "" for null, while the photo getters below
        // return the raw value, which may be null.
        return brand == null ? "" : brand;
    }

    public void setBrand(String brand) {
        // changeCountByEt receives the previous value, so it has to be called before the field is
        // overwritten.
        changeCountByEt(this.brand, brand);
        this.brand = brand;
    }

    public String getSeries() {
        return series == null ? "" : series;
    }

    public void setSeries(String series) {
        changeCountByEt(this.series, series);
        this.series = series;
    }

    public String getLiAll() {
        return liAll == null ? "" : liAll;
    }

    public void setLiAll(String liAll) {
        changeCountByEt(this.liAll, liAll);
        this.liAll = liAll;
    }


    public String getEnginePhoto() {
        return enginePhoto;
    }

    public void setEnginePhoto(String enginePhoto) {
        changeCountByEt(this.enginePhoto, enginePhoto);
        this.enginePhoto = enginePhoto;
    }

    public int getItem4() {
        return item4;
    }

    public void setItem4(int item4) {
        this.item4 = item4;
    }

    public int getItem5() {
        return item5;
    }

    public void setItem5(int item5) {
        this.item5 = item5;
    }

    public int getItem6() {
        return item6;
    }

    public void setItem6(int item6) {
        this.item6 = item6;
    }

    public String getItem7() {
        return item7;
    }

    public void setItem7(String item7) {
        changeCountByEt(this.item7, item7);
        this.item7 = item7;
    }

    public String getItem8() {
        return item8;
    }

    public String getCarImg() {
        // Prefers the left-front photo (item8) and falls back to the front photo (item7). A field
        // may hold several comma-separated paths, and only the first is returned. Example: item8
        // empty and item7 "a.jpg,b.jpg" gives "a.jpg".
        String[] paths = null;
        if (!TextUtils.isEmpty(item8)) {
            paths = item8.split(",");
        } else if (!TextUtils.isEmpty(item7)) {
            paths = item7.split(",");
        }
        // The length test is needed because String.split drops trailing empty strings, so a value
        // of "," yields an empty array and the method returns null.
        if (paths != null && paths.length > 0) {
            return paths[0];
        }
        return null;
    }


    public void setItem8(String item8) {
        changeCountByEt(this.item8, item8);
        this.item8 = item8;
    }

    public String getItem9() {
        return item9;
    }

    public void setItem9(String item9) {
        changeCountByEt(this.item9, item9);
        this.item9 = item9;
    }

    public String getItem10() {
        return item10;
    }

    public void setItem10(String item10) {
        changeCountByEt(this.item10, item10);
        this.item10 = item10;
    }

    public String getItem11() {
        return item11;
    }

    public void setItem11(String item11) {
        changeCountByEt(this.item11, item11);
        this.item11 = item11;
    }

    public String getItem12() {
        return item12;
    }

    public void setItem12(String item12) {
        changeCountByEt(this.item12, item12);
        this.item12 = item12;
    }

    public String getItem13() {
        return item13;
    }

    public void setItem13(String item13) {
        changeCountByEt(this.item13, item13);
        this.item13 = item13;
    }

    public String getItem14() {
        return item14;
    }

    public void setItem14(String item14) {
        changeCountByEt(this.item14, item14);
        this.item14 = item14;
    }

    public String getItem15() {
        return item15;
    }

    public void setItem15(String item15) {
        changeCountByEt(this.item15, item15);
        this.item15 = item15;
    }

    public String getItem16() {
        return item16;
    }

    public void setItem16(String item16) {
        // Unlike the other photo setters, the item16 and item17 setters do not call
        // changeCountByEt, so setting them leaves the inherited counters untouched here.
        this.item16 = item16;
    }

    public String getItem17() {
        return item17;
    }

    public void setItem17(String item17) {
        this.item17 = item17;
    }

}
