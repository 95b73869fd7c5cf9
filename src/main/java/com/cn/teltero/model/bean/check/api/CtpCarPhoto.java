/*
 * Holds the twelve photo references from a vehicle check, along with a photo record id and an
 * order id, and turns the photos into the CarInfoBean used for display. The getters and setters
 * only store and return values. clone2Show is the one place with logic: it copies the photos into
 * a CarInfoBean, taking that bean from the given UploadCheckBean or creating one when there is
 * none. The copy runs one way and leaves this object unchanged.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.CarInfoBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * 车辆情况 API返回用
 */

public class CtpCarPhoto {

    private String carPhoto01;//外部车牌
    private String carPhoto02;//仪表盘
    private String carPhoto03;//左前45度
    private String carPhoto04;//右后45度
    private String carPhoto05;//里程
    private String carPhoto06;//中控台
    private String carPhoto07;//前排空间
    private String carPhoto08;//后排空间
    private String carPhoto09;//停车位图片
    private String carPhoto10;//车牌号
    private String carPhoto11;//代步车
    private String carPhoto12;//发动机
    /**
     * carPhotoId and orderId are only read and written through their accessors; clone2Show copies
     * neither of them.
     */
    private Long carPhotoId;//车辆照片ID
    private String orderId;///CheckId

    public String getCarPhoto01() {
        return carPhoto01;
    }

    public void setCarPhoto01(String carPhoto01) {
        this.carPhoto01 = carPhoto01;
    }

    public String getCarPhoto02() {
        return carPhoto02;
    }

    public void setCarPhoto02(String carPhoto02) {
        this.carPhoto02 = carPhoto02;
    }

    public String getCarPhoto03() {
        return carPhoto03;
    }

    public void setCarPhoto03(String carPhoto03) {
        this.carPhoto03 = carPhoto03;
    }

    public String getCarPhoto04() {
        return carPhoto04;
    }

    public void setCarPhoto04(String carPhoto04) {
        this.carPhoto04 = carPhoto04;
    }

    public String getCarPhoto05() {
        return carPhoto05;
    }

    public void setCarPhoto05(String carPhoto05) {
        this.carPhoto05 = carPhoto05;
    }

    public String getCarPhoto06() {
        return carPhoto06;
    }

    public void setCarPhoto06(String carPhoto06) {
        this.carPhoto06 = carPhoto06;
    }

    public String getCarPhoto07() {
        return carPhoto07;
    }

    public void setCarPhoto07(String carPhoto07) {
        this.carPhoto07 = carPhoto07;
    }

    public String getCarPhoto08() {
        return carPhoto08;
    }

    public void setCarPhoto08(String carPhoto08) {
        this.carPhoto08 = carPhoto08;
    }

    public String getCarPhoto09() {
        return carPhoto09;
    }

    public void setCarPhoto09(String carPhoto09) {
        this.carPhoto09 = carPhoto09;
    }

    public String getCarPhoto10() {
        return carPhoto10;
    }

    public void setCarPhoto10(String carPhoto10) {
        this.carPhoto10 = carPhoto10;
    }

    public String getCarPhoto11() {
        return carPhoto11;
    }

    public void setCarPhoto11(String carPhoto11) {
        this.carPhoto11 = carPhoto11;
    }

    public Long getCarPhotoId() {
        return carPhotoId;
    }

    public void setCarPhotoId(Long carPhotoId) {
        this.carPhotoId = carPhotoId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCarPhoto12() {
        return carPhoto12;
    }

    public void setCarPhoto12(String carPhoto12) {
        this.carPhoto12 = carPhoto12;
    }

    /**
     * 将车辆照片携带的信息转换成需要显示的Bean
     */
    public CarInfoBean clone2Show(UploadCheckBean uploadCheckBean) {
        // An existing bean is changed in place, so any field not overwritten below keeps its
        // value. A newly created bean is not stored back into uploadCheckBean here, so callers
        // must use the return value. A null uploadCheckBean throws NullPointerException.
        CarInfoBean carInfoBean = uploadCheckBean.getCarInfoBean();
        if (null == carInfoBean)
            carInfoBean = new CarInfoBean();

        // Both flags become true on every call, even when all twelve photos are null.
        carInfoBean.setSetData(true);
        carInfoBean.setFromApi(true);

        // Photo numbers map to item numbers shifted by six: carPhoto01 goes to item7, carPhoto05
        // to item11 and carPhoto11 to item17. A null photo overwrites whatever that item held.
        carInfoBean.setItem7(carPhoto01);
        carInfoBean.setItem8(carPhoto02);
        carInfoBean.setItem9(carPhoto03);
        carInfoBean.setItem10(carPhoto04);
        carInfoBean.setItem11(carPhoto05);
        carInfoBean.setItem12(carPhoto06);
        carInfoBean.setItem13(carPhoto07);
        carInfoBean.setItem14(carPhoto08);
        carInfoBean.setItem15(carPhoto09);
        carInfoBean.setItem16(carPhoto10);
        carInfoBean.setItem17(carPhoto11);
        // The twelfth photo skips the item numbering and goes to its own engine-photo field.
        carInfoBean.setEnginePhoto(carPhoto12);
        return carInfoBean;
    }
}
