/*
 * Carries one order's engine and transmission photo values and copies them into an EngineTransBean
 * for display. It mirrors the answer record CtpFdjbsx field for field, with twelve waterOil, four
 * engineAccessories and twelve engineMain strings, but has no Show pairs and uses Date timestamps.
 * After the setters fill it, clone2Show takes the bean held by an UploadCheckBean, or a new one in
 * that bean's check mode. It flags that bean for display and hands each string to addPhotoFromApi
 * at the same fixed index 0 to 27 used for the answers.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.EngineTransBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

import java.util.Date;

/**
 * 发动机变速箱
 */

public class CtpFdjbsxPhoto {
    /**
     * Record key of this photo row, separate from the answer row's key; clone2Show never reads it.
     */
    private Long fdjbsxPhotoId;

    /**
     * Order the photos belong to; it is not passed into the EngineTransBean.
     */
    private String orderId;

    /**
     * Photo value for the first waterOil item; waterOilN maps to index N minus 1, so 0 here and 11
     * for waterOil12, matching the answer slots.
     */
    private String waterOil1;

    private String waterOil2;

    private String waterOil3;

    private String waterOil4;

    private String waterOil5;

    private String waterOil6;

    private String waterOil7;

    private String waterOil8;

    private String waterOil9;

    private String waterOil10;

    private String waterOil11;

    private String waterOil12;

    /**
     * engineAccessoriesN maps to index 11 plus N, so this group fills 12 through 15.
     */
    private String engineAccessories1;

    private String engineAccessories2;

    private String engineAccessories3;

    private String engineAccessories4;

    /**
     * engineMainN maps to index 15 plus N, for example engineMain7 to 22 and engineMain12 to 27.
     */
    private String engineMain1;

    private String engineMain2;

    private String engineMain3;

    private String engineMain4;

    private String engineMain5;

    private String engineMain6;

    private String engineMain7;

    private String engineMain8;

    private String engineMain9;

    private String engineMain10;

    private String engineMain11;

    private String engineMain12;

    private Long createdBy;

    /**
     * Creation time as java.util.Date rather than the text used by CtpFdjbsx, so moving values
     * between the two records needs a formatting step. The getter returns the stored Date
     * reference itself, and Date is mutable.
     */
    private Date createdTime;

    private Long modifiedBy;

    private Date modifiedTime;

    /**
     * Primitive int, so it reads 0 on a new object.
     */
    private int rdStatus;

    public Long getFdjbsxPhotoId() {
        return fdjbsxPhotoId;
    }

    public void setFdjbsxPhotoId(Long fdjbsxPhotoId) {
        this.fdjbsxPhotoId = fdjbsxPhotoId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWaterOil1() {
        return waterOil1;
    }

    public void setWaterOil1(String waterOil1) {
        this.waterOil1 = waterOil1;
    }

    public String getWaterOil2() {
        return waterOil2;
    }

    public void setWaterOil2(String waterOil2) {
        this.waterOil2 = waterOil2;
    }

    public String getWaterOil3() {
        return waterOil3;
    }

    public void setWaterOil3(String waterOil3) {
        this.waterOil3 = waterOil3;
    }

    public String getWaterOil4() {
        return waterOil4;
    }

    public void setWaterOil4(String waterOil4) {
        this.waterOil4 = waterOil4;
    }

    public String getWaterOil5() {
        return waterOil5;
    }

    public void setWaterOil5(String waterOil5) {
        this.waterOil5 = waterOil5;
    }

    public String getWaterOil6() {
        return waterOil6;
    }

    public void setWaterOil6(String waterOil6) {
        this.waterOil6 = waterOil6;
    }

    public String getWaterOil7() {
        return waterOil7;
    }

    public void setWaterOil7(String waterOil7) {
        this.waterOil7 = waterOil7;
    }

    public String getWaterOil8() {
        return waterOil8;
    }

    public void setWaterOil8(String waterOil8) {
        this.waterOil8 = waterOil8;
    }

    public String getWaterOil9() {
        return waterOil9;
    }

    public void setWaterOil9(String waterOil9) {
        this.waterOil9 = waterOil9;
    }

    public String getWaterOil10() {
        return waterOil10;
    }

    public void setWaterOil10(String waterOil10) {
        this.waterOil10 = waterOil10;
    }

    public String getWaterOil11() {
        return waterOil11;
    }

    public void setWaterOil11(String waterOil11) {
        this.waterOil11 = waterOil11;
    }

    public String getWaterOil12() {
        return waterOil12;
    }

    public void setWaterOil12(String waterOil12) {
        this.waterOil12 = waterOil12;
    }

    public String getEngineAccessories1() {
        return engineAccessories1;
    }

    public void setEngineAccessories1(String engineAccessories1) {
        this.engineAccessories1 = engineAccessories1;
    }

    public String getEngineAccessories2() {
        return engineAccessories2;
    }

    public void setEngineAccessories2(String engineAccessories2) {
        this.engineAccessories2 = engineAccessories2;
    }

    public String getEngineAccessories3() {
        return engineAccessories3;
    }

    public void setEngineAccessories3(String engineAccessories3) {
        this.engineAccessories3 = engineAccessories3;
    }

    public String getEngineAccessories4() {
        return engineAccessories4;
    }

    public void setEngineAccessories4(String engineAccessories4) {
        this.engineAccessories4 = engineAccessories4;
    }

    public String getEngineMain1() {
        return engineMain1;
    }

    public void setEngineMain1(String engineMain1) {
        this.engineMain1 = engineMain1;
    }

    public String getEngineMain2() {
        return engineMain2;
    }

    public void setEngineMain2(String engineMain2) {
        this.engineMain2 = engineMain2;
    }

    public String getEngineMain3() {
        return engineMain3;
    }

    public void setEngineMain3(String engineMain3) {
        this.engineMain3 = engineMain3;
    }

    public String getEngineMain4() {
        return engineMain4;
    }

    public void setEngineMain4(String engineMain4) {
        this.engineMain4 = engineMain4;
    }

    public String getEngineMain5() {
        return engineMain5;
    }

    public void setEngineMain5(String engineMain5) {
        this.engineMain5 = engineMain5;
    }

    public String getEngineMain6() {
        return engineMain6;
    }

    public void setEngineMain6(String engineMain6) {
        this.engineMain6 = engineMain6;
    }

    public String getEngineMain7() {
        return engineMain7;
    }

    public void setEngineMain7(String engineMain7) {
        this.engineMain7 = engineMain7;
    }

    public String getEngineMain8() {
        return engineMain8;
    }

    public void setEngineMain8(String engineMain8) {
        this.engineMain8 = engineMain8;
    }

    public String getEngineMain9() {
        return engineMain9;
    }

    public void setEngineMain9(String engineMain9) {
        this.engineMain9 = engineMain9;
    }

    public String getEngineMain10() {
        return engineMain10;
    }

    public void setEngineMain10(String engineMain10) {
        this.engineMain10 = engineMain10;
    }

    public String getEngineMain11() {
        return engineMain11;
    }

    public void setEngineMain11(String engineMain11) {
        this.engineMain11 = engineMain11;
    }

    public String getEngineMain12() {
        return engineMain12;
    }

    public void setEngineMain12(String engineMain12) {
        this.engineMain12 = engineMain12;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Long getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(Long modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public int getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }


    /**
     * Builds the photo side of the engine and transmission display. When lastUploadCheckBean holds
     * an EngineTransBean, that instance is reused and modified in place. Otherwise a new one is
     * built in the upload's check mode and returned without being stored back into
     * lastUploadCheckBean. A null argument throws a NullPointerException.
     */
    public EngineTransBean clone2Show(UploadCheckBean lastUploadCheckBean) {
        EngineTransBean engineTransBean = lastUploadCheckBean.getEngineTransBean();
        if (engineTransBean == null) {
            engineTransBean = new EngineTransBean(lastUploadCheckBean.getCheckMode());
        }
        //设置显示
        engineTransBean.setSetData(true);
        // Uses the same hard-coded index layout as the answers in CtpFdjbsx; renumbering one class
        // without the other would pair photos with the wrong item.
        engineTransBean.addPhotoFromApi(0, waterOil1);
        engineTransBean.addPhotoFromApi(1, waterOil2);
        engineTransBean.addPhotoFromApi(2, waterOil3);
        engineTransBean.addPhotoFromApi(3, waterOil4);
        engineTransBean.addPhotoFromApi(4, waterOil5);
        engineTransBean.addPhotoFromApi(5, waterOil6);
        engineTransBean.addPhotoFromApi(6, waterOil7);
        engineTransBean.addPhotoFromApi(7, waterOil8);
        engineTransBean.addPhotoFromApi(8, waterOil9);
        engineTransBean.addPhotoFromApi(9, waterOil10);
        engineTransBean.addPhotoFromApi(10, waterOil11);
        engineTransBean.addPhotoFromApi(11, waterOil12);

        // Accessories block starts at 12, right after waterOil12 at 11.
        engineTransBean.addPhotoFromApi(12, engineAccessories1);
        engineTransBean.addPhotoFromApi(13, engineAccessories2);
        engineTransBean.addPhotoFromApi(14, engineAccessories3);
        engineTransBean.addPhotoFromApi(15, engineAccessories4);

        // Main engine block covers 16 to 27, for 28 slots in all.
        engineTransBean.addPhotoFromApi(16, engineMain1);
        engineTransBean.addPhotoFromApi(17, engineMain2);
        engineTransBean.addPhotoFromApi(18, engineMain3);
        engineTransBean.addPhotoFromApi(19, engineMain4);
        engineTransBean.addPhotoFromApi(20, engineMain5);
        engineTransBean.addPhotoFromApi(21, engineMain6);
        engineTransBean.addPhotoFromApi(22, engineMain7);
        engineTransBean.addPhotoFromApi(23, engineMain8);
        engineTransBean.addPhotoFromApi(24, engineMain9);
        engineTransBean.addPhotoFromApi(25, engineMain10);
        engineTransBean.addPhotoFromApi(26, engineMain11);
        engineTransBean.addPhotoFromApi(27, engineMain12);
        // Returns the found or newly built bean after all 28 addPhotoFromApi calls.
        return engineTransBean;
    }
}
