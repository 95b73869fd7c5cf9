package com.cn.teltero.model.bean.check.api;

import android.text.TextUtils;

import com.cn.teltero.model.bean.check.CarInfoBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * 车辆信息 API数据. The three option fields carry the selected label position as text, for
 * example "2".
 */
public class CtpCar {
    //车单id
    private String orderId;
    //车辆类型
    private int carType;
    //品牌id
    private int carBrandId;
    //车系id
    private int carSeriesId;
    //品牌名称
    private String carBrandName;
    //车系名称
    private String carSeriesName;
    //表显里程
    private String carKm;
    //驱动形式
    private String drivingForm;
    //国产/进口
    private String domesticImported;
    //排放标准
    private String emissionStandard;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public int getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(int carBrandId) {
        this.carBrandId = carBrandId;
    }

    public int getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(int carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getCarKm() {
        return carKm;
    }

    public void setCarKm(String carKm) {
        this.carKm = carKm;
    }

    public String getDrivingForm() {
        return drivingForm;
    }

    public void setDrivingForm(String drivingForm) {
        this.drivingForm = drivingForm;
    }

    public String getDomesticImported() {
        return domesticImported;
    }

    public void setDomesticImported(String domesticImported) {
        this.domesticImported = domesticImported;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    /**
     * Fills the CarInfoBean held by uploadCheckBean (a new, unstored one when it holds none); the
     * reverse of CarInfoBean.clone2CtpCar. CtpCarPhoto.clone2Show then adds the photos to the same
     * instance.
     */
    public CarInfoBean clone2Show(UploadCheckBean uploadCheckBean) {
        CarInfoBean carInfoBean = uploadCheckBean.getCarInfoBean();
        carInfoBean.setSetData(true);
        carInfoBean.setFromApi(true);
        carInfoBean.setType(carType);
        carInfoBean.setBrandId(carBrandId);
        carInfoBean.setSeriesId(carSeriesId);
        carInfoBean.setBrand(carBrandName);
        carInfoBean.setSeries(carSeriesName);
        carInfoBean.setLiAll(carKm);
        carInfoBean.setItem4(toPosition(emissionStandard));
        carInfoBean.setItem5(toPosition(domesticImported));
        carInfoBean.setItem6(toPosition(drivingForm));
        return carInfoBean;
    }

    /**
     * An unset option reads as position 0, the same value clone2CtpCar sends for it.
     */
    private int toPosition(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }
}
