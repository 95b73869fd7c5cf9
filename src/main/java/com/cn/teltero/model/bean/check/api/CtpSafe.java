/*
 * Carries the server's safety-equipment check for one order: one int per item (the seat belt and
 * six airbag positions), a flag telling whether the safety page was opened, and audit fields.
 * clone2Show copies the seven item values by index into the SafetyAirbagBean held by an
 * UploadCheckBean. It also uses the open flag to set whether that bean is shown in the PDF.
 * CtpSafePhoto writes photos into the same bean at the same indices.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.SafetyAirbagBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

public class CtpSafe {
    //主键
    private Long carSafeId;
//    	车单id
    private String orderId;
    //安全带	int
    private int safetyBelt;
    //方向盘安全气囊	int
    private int steeringWheelAirbag;
    //副驾安全气囊	int
    private int coDriverAirBag;
    //前侧气囊	int
    private int frontSideAirbag;
    //后侧气囊	int
    private int rearSideAirbag;
    //前头部气囊	int
    private int frontHeadAirbag;
    //后头部气囊	int
    private int rearHeadAirbag;
    /**
     * rdStatus plays no part in clone2Show. Because it is a primitive int, it reads 0 until set.
     */
    private int rdStatus;
    //更新时间
    private String modifiedTime;
    //更新人员id
    private Long modifiedBy;
    //创建时间
    private String createdTime;
    //创建人
    private Long createdBy;

    //安全防护页面是否打开
    private int safeOpenFlag;

    public int getSafeOpenFlag() {
        return safeOpenFlag;
    }

    /**
     * The getter returns int but the setter takes Integer. The value is unboxed on assignment, so
     * passing null throws a NullPointerException.
     */
    public void setSafeOpenFlag(Integer safeOpenFlag) {
        this.safeOpenFlag = safeOpenFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getCarSafeId() {
        return carSafeId;
    }

    public void setCarSafeId(Long carSafeId) {
        this.carSafeId = carSafeId;
    }

    public int getSafetyBelt() {
        return safetyBelt;
    }

    public void setSafetyBelt(int safetyBelt) {
        this.safetyBelt = safetyBelt;
    }

    public int getSteeringWheelAirbag() {
        return steeringWheelAirbag;
    }

    public void setSteeringWheelAirbag(int steeringWheelAirbag) {
        this.steeringWheelAirbag = steeringWheelAirbag;
    }

    public int getCoDriverAirBag() {
        return coDriverAirBag;
    }

    public void setCoDriverAirBag(int coDriverAirBag) {
        this.coDriverAirBag = coDriverAirBag;
    }

    public int getFrontSideAirbag() {
        return frontSideAirbag;
    }

    public void setFrontSideAirbag(int frontSideAirbag) {
        this.frontSideAirbag = frontSideAirbag;
    }

    public int getRearSideAirbag() {
        return rearSideAirbag;
    }

    public void setRearSideAirbag(int rearSideAirbag) {
        this.rearSideAirbag = rearSideAirbag;
    }

    public int getFrontHeadAirbag() {
        return frontHeadAirbag;
    }

    public void setFrontHeadAirbag(int frontHeadAirbag) {
        this.frontHeadAirbag = frontHeadAirbag;
    }

    public int getRearHeadAirbag() {
        return rearHeadAirbag;
    }

    public void setRearHeadAirbag(int rearHeadAirbag) {
        this.rearHeadAirbag = rearHeadAirbag;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public Long getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(Long modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public int getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }

    /**
     * 根据云端数据生成本地数据
     */
    public SafetyAirbagBean clone2Show(UploadCheckBean uploadCheckBean) {
        // Works on the SafetyAirbagBean that uploadCheckBean already holds and returns that same
        // instance, so the values written here stay visible through uploadCheckBean.
        SafetyAirbagBean bean = uploadCheckBean.getSafetyAirbagBean();
        bean.setSetData(true);
        // Only the exact value 1 turns PDF output on. Zero, an unset field (which also reads 0) or
        // any other number such as 2 turns it off.
        bean.setShowInPdf(safeOpenFlag == 1);

        // Indices 0 to 6 follow the declaration order of the seven item fields. The ints go
        // through unchanged, so their meaning is whatever SafetyAirbagBean.setSelect gives them.
        bean.setSelect(0, safetyBelt);
        bean.setSelect(1, steeringWheelAirbag);
        bean.setSelect(2, coDriverAirBag);
        bean.setSelect(3, frontSideAirbag);
        bean.setSelect(4, rearSideAirbag);
        bean.setSelect(5, frontHeadAirbag);
        bean.setSelect(6, rearHeadAirbag);


        return bean;
    }

}
