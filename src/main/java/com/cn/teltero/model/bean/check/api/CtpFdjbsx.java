/*
 * Carries one order's engine and transmission check answers as strings and copies them into an
 * EngineTransBean for display. The 28 answer fields fall into three numbered groups: twelve
 * waterOil, four engineAccessories and twelve engineMain. Each is paired with a same-numbered Show
 * string, and the record also holds an id, the order id and audit fields. Plain getters and
 * setters fill the object. clone2Show then takes the bean held by an UploadCheckBean, or a new one
 * in that bean's check mode, flags it for display and feeds it the 28 unsuffixed answers by fixed
 * index 0 to 27.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.EngineTransBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * 发动机变速箱
 */

public class CtpFdjbsx {
    /**
     * Record key of this check row, separate from orderId; a Long, so it stays null until set, and
     * clone2Show never reads it.
     */
    private Long fdjbsxId;

    /**
     * Order the answers belong to, kept as a String and not passed into the EngineTransBean by
     * clone2Show.
     */
    private String orderId;

    /**
     * First of twelve waterOil answers; clone2Show sends waterOilN to index N minus 1, so this one
     * lands at 0 and waterOil12 at 11.
     */
    private String waterOil1;

    /**
     * Display counterpart of waterOil1; the Show fields are only reached through their accessors,
     * because clone2Show passes the unsuffixed value for each slot.
     */
    private String waterOil1Show;
    private String waterOil2;

    private String waterOil2Show;

    private String waterOil3;

    private String waterOil3Show;

    private String waterOil4;

    private String waterOil4Show;

    private String waterOil5;

    private String waterOil5Show;

    private String waterOil6;

    private String waterOil6Show;

    private String waterOil7;

    private String waterOil7Show;

    private String waterOil8;

    private String waterOil8Show;

    private String waterOil9;

    private String waterOil9Show;

    private String waterOil10;

    private String waterOil10Show;

    private String waterOil11;

    private String waterOil11Show;

    private String waterOil12;

    private String waterOil12Show;

    /**
     * First of four engineAccessories answers, placed after the twelve waterOil slots:
     * engineAccessoriesN goes to index 11 plus N, so 1 maps to 12 and 4 maps to 15.
     */
    private String engineAccessories1;

    private String engineAccessories1Show;
    private String engineAccessories2;

    private String engineAccessories2Show;

    private String engineAccessories3;

    private String engineAccessories3Show;

    private String engineAccessories4;

    private String engineAccessories4Show;

    /**
     * First of twelve engineMain answers, placed after waterOil and engineAccessories: engineMainN
     * goes to index 15 plus N, for example engineMain5 to 20 and engineMain12 to 27, the last
     * slot.
     */
    private String engineMain1;

    private String engineMain1Show;
    private String engineMain2;

    private String engineMain2Show;

    private String engineMain3;

    private String engineMain3Show;

    private String engineMain4;

    private String engineMain4Show;

    private String engineMain5;

    private String engineMain5Show;

    private String engineMain6;

    private String engineMain6Show;

    private String engineMain7;

    private String engineMain7Show;

    private String engineMain8;

    private String engineMain8Show;

    private String engineMain9;

    private String engineMain9Show;

    private String engineMain10;

    private String engineMain10Show;

    private String engineMain11;

    private String engineMain11Show;

    private String engineMain12;

    private String engineMain12Show;

    /**
     * Creator id, null until set; the audit fields from createdBy through rdStatus stay on this
     * record and are not copied into the EngineTransBean.
     */
    private Long createdBy;

    /**
     * Creation time kept as raw text with no parsing in this class, so whatever string is set is
     * returned unchanged by the getter.
     */
    private String createdTime;

    /**
     * Id of the last editor, null until set.
     */
    private Long modifiedBy;

    /**
     * Last change time, also raw text like createdTime; setting it does not touch createdTime or
     * modifiedBy, so callers keep these fields consistent themselves.
     */
    private String modifiedTime;

    /**
     * Primitive int, so it reads 0 on a new object instead of null; this class attaches no meaning
     * to its values.
     */
    private int rdStatus;

    public Long getFdjbsxId() {
        return fdjbsxId;
    }

    public void setFdjbsxId(Long fdjbsxId) {
        this.fdjbsxId = fdjbsxId;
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

    public String getWaterOil1Show() {
        return waterOil1Show;
    }

    public void setWaterOil1Show(String waterOil1Show) {
        this.waterOil1Show = waterOil1Show;
    }

    public String getWaterOil2() {
        return waterOil2;
    }

    public void setWaterOil2(String waterOil2) {
        this.waterOil2 = waterOil2;
    }

    public String getWaterOil2Show() {
        return waterOil2Show;
    }

    public void setWaterOil2Show(String waterOil2Show) {
        this.waterOil2Show = waterOil2Show;
    }

    public String getWaterOil3() {
        return waterOil3;
    }

    public void setWaterOil3(String waterOil3) {
        this.waterOil3 = waterOil3;
    }

    public String getWaterOil3Show() {
        return waterOil3Show;
    }

    public void setWaterOil3Show(String waterOil3Show) {
        this.waterOil3Show = waterOil3Show;
    }

    public String getWaterOil4() {
        return waterOil4;
    }

    public void setWaterOil4(String waterOil4) {
        this.waterOil4 = waterOil4;
    }

    public String getWaterOil4Show() {
        return waterOil4Show;
    }

    public void setWaterOil4Show(String waterOil4Show) {
        this.waterOil4Show = waterOil4Show;
    }

    public String getWaterOil5() {
        return waterOil5;
    }

    public void setWaterOil5(String waterOil5) {
        this.waterOil5 = waterOil5;
    }

    public String getWaterOil5Show() {
        return waterOil5Show;
    }

    public void setWaterOil5Show(String waterOil5Show) {
        this.waterOil5Show = waterOil5Show;
    }

    public String getWaterOil6() {
        return waterOil6;
    }

    public void setWaterOil6(String waterOil6) {
        this.waterOil6 = waterOil6;
    }

    public String getWaterOil6Show() {
        return waterOil6Show;
    }

    public void setWaterOil6Show(String waterOil6Show) {
        this.waterOil6Show = waterOil6Show;
    }

    public String getWaterOil7() {
        return waterOil7;
    }

    public void setWaterOil7(String waterOil7) {
        this.waterOil7 = waterOil7;
    }

    public String getWaterOil7Show() {
        return waterOil7Show;
    }

    public void setWaterOil7Show(String waterOil7Show) {
        this.waterOil7Show = waterOil7Show;
    }

    public String getWaterOil8() {
        return waterOil8;
    }

    public void setWaterOil8(String waterOil8) {
        this.waterOil8 = waterOil8;
    }

    public String getWaterOil8Show() {
        return waterOil8Show;
    }

    public void setWaterOil8Show(String waterOil8Show) {
        this.waterOil8Show = waterOil8Show;
    }

    public String getWaterOil9() {
        return waterOil9;
    }

    public void setWaterOil9(String waterOil9) {
        this.waterOil9 = waterOil9;
    }

    public String getWaterOil9Show() {
        return waterOil9Show;
    }

    public void setWaterOil9Show(String waterOil9Show) {
        this.waterOil9Show = waterOil9Show;
    }

    public String getWaterOil10() {
        return waterOil10;
    }

    public void setWaterOil10(String waterOil10) {
        this.waterOil10 = waterOil10;
    }

    public String getWaterOil10Show() {
        return waterOil10Show;
    }

    public void setWaterOil10Show(String waterOil10Show) {
        this.waterOil10Show = waterOil10Show;
    }

    public String getWaterOil11() {
        return waterOil11;
    }

    public void setWaterOil11(String waterOil11) {
        this.waterOil11 = waterOil11;
    }

    public String getWaterOil11Show() {
        return waterOil11Show;
    }

    public void setWaterOil11Show(String waterOil11Show) {
        this.waterOil11Show = waterOil11Show;
    }

    public String getWaterOil12() {
        return waterOil12;
    }

    public void setWaterOil12(String waterOil12) {
        this.waterOil12 = waterOil12;
    }

    public String getWaterOil12Show() {
        return waterOil12Show;
    }

    public void setWaterOil12Show(String waterOil12Show) {
        this.waterOil12Show = waterOil12Show;
    }

    public String getEngineAccessories1() {
        return engineAccessories1;
    }

    public void setEngineAccessories1(String engineAccessories1) {
        this.engineAccessories1 = engineAccessories1;
    }

    public String getEngineAccessories1Show() {
        return engineAccessories1Show;
    }

    public void setEngineAccessories1Show(String engineAccessories1Show) {
        this.engineAccessories1Show = engineAccessories1Show;
    }

    public String getEngineAccessories2() {
        return engineAccessories2;
    }

    public void setEngineAccessories2(String engineAccessories2) {
        this.engineAccessories2 = engineAccessories2;
    }

    public String getEngineAccessories2Show() {
        return engineAccessories2Show;
    }

    public void setEngineAccessories2Show(String engineAccessories2Show) {
        this.engineAccessories2Show = engineAccessories2Show;
    }

    public String getEngineAccessories3() {
        return engineAccessories3;
    }

    public void setEngineAccessories3(String engineAccessories3) {
        this.engineAccessories3 = engineAccessories3;
    }

    public String getEngineAccessories3Show() {
        return engineAccessories3Show;
    }

    public void setEngineAccessories3Show(String engineAccessories3Show) {
        this.engineAccessories3Show = engineAccessories3Show;
    }

    public String getEngineAccessories4() {
        return engineAccessories4;
    }

    public void setEngineAccessories4(String engineAccessories4) {
        this.engineAccessories4 = engineAccessories4;
    }

    public String getEngineAccessories4Show() {
        return engineAccessories4Show;
    }

    public void setEngineAccessories4Show(String engineAccessories4Show) {
        this.engineAccessories4Show = engineAccessories4Show;
    }

    public String getEngineMain1() {
        return engineMain1;
    }

    public void setEngineMain1(String engineMain1) {
        this.engineMain1 = engineMain1;
    }

    public String getEngineMain1Show() {
        return engineMain1Show;
    }

    public void setEngineMain1Show(String engineMain1Show) {
        this.engineMain1Show = engineMain1Show;
    }

    public String getEngineMain2() {
        return engineMain2;
    }

    public void setEngineMain2(String engineMain2) {
        this.engineMain2 = engineMain2;
    }

    public String getEngineMain2Show() {
        return engineMain2Show;
    }

    public void setEngineMain2Show(String engineMain2Show) {
        this.engineMain2Show = engineMain2Show;
    }

    public String getEngineMain3() {
        return engineMain3;
    }

    public void setEngineMain3(String engineMain3) {
        this.engineMain3 = engineMain3;
    }

    public String getEngineMain3Show() {
        return engineMain3Show;
    }

    public void setEngineMain3Show(String engineMain3Show) {
        this.engineMain3Show = engineMain3Show;
    }

    public String getEngineMain4() {
        return engineMain4;
    }

    public void setEngineMain4(String engineMain4) {
        this.engineMain4 = engineMain4;
    }

    public String getEngineMain4Show() {
        return engineMain4Show;
    }

    public void setEngineMain4Show(String engineMain4Show) {
        this.engineMain4Show = engineMain4Show;
    }

    public String getEngineMain5() {
        return engineMain5;
    }

    public void setEngineMain5(String engineMain5) {
        this.engineMain5 = engineMain5;
    }

    public String getEngineMain5Show() {
        return engineMain5Show;
    }

    public void setEngineMain5Show(String engineMain5Show) {
        this.engineMain5Show = engineMain5Show;
    }

    public String getEngineMain6() {
        return engineMain6;
    }

    public void setEngineMain6(String engineMain6) {
        this.engineMain6 = engineMain6;
    }

    public String getEngineMain6Show() {
        return engineMain6Show;
    }

    public void setEngineMain6Show(String engineMain6Show) {
        this.engineMain6Show = engineMain6Show;
    }

    public String getEngineMain7() {
        return engineMain7;
    }

    public void setEngineMain7(String engineMain7) {
        this.engineMain7 = engineMain7;
    }

    public String getEngineMain7Show() {
        return engineMain7Show;
    }

    public void setEngineMain7Show(String engineMain7Show) {
        this.engineMain7Show = engineMain7Show;
    }

    public String getEngineMain8() {
        return engineMain8;
    }

    public void setEngineMain8(String engineMain8) {
        this.engineMain8 = engineMain8;
    }

    public String getEngineMain8Show() {
        return engineMain8Show;
    }

    public void setEngineMain8Show(String engineMain8Show) {
        this.engineMain8Show = engineMain8Show;
    }

    public String getEngineMain9() {
        return engineMain9;
    }

    public void setEngineMain9(String engineMain9) {
        this.engineMain9 = engineMain9;
    }

    public String getEngineMain9Show() {
        return engineMain9Show;
    }

    public void setEngineMain9Show(String engineMain9Show) {
        this.engineMain9Show = engineMain9Show;
    }

    public String getEngineMain10() {
        return engineMain10;
    }

    public void setEngineMain10(String engineMain10) {
        this.engineMain10 = engineMain10;
    }

    public String getEngineMain10Show() {
        return engineMain10Show;
    }

    public void setEngineMain10Show(String engineMain10Show) {
        this.engineMain10Show = engineMain10Show;
    }

    public String getEngineMain11() {
        return engineMain11;
    }

    public void setEngineMain11(String engineMain11) {
        this.engineMain11 = engineMain11;
    }

    public String getEngineMain11Show() {
        return engineMain11Show;
    }

    public void setEngineMain11Show(String engineMain11Show) {
        this.engineMain11Show = engineMain11Show;
    }

    public String getEngineMain12() {
        return engineMain12;
    }

    public void setEngineMain12(String engineMain12) {
        this.engineMain12 = engineMain12;
    }

    public String getEngineMain12Show() {
        return engineMain12Show;
    }

    public void setEngineMain12Show(String engineMain12Show) {
        this.engineMain12Show = engineMain12Show;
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
     * Builds the display bean for the engine and transmission section from this record. When
     * lastUploadCheckBean already holds an EngineTransBean, that instance is updated in place, so
     * the holder sees the changes. Only when none is held is a new one created with the same check
     * mode. The new bean is returned but this method does not store it back into
     * lastUploadCheckBean. A null argument fails with a NullPointerException at the first call.
     */
    public EngineTransBean clone2Show(UploadCheckBean lastUploadCheckBean) {
        // Reuse comes first so the answers land on the bean the upload already holds rather than
        // on a separate object.
        EngineTransBean engineTransBean = lastUploadCheckBean.getEngineTransBean();
        if (engineTransBean == null) {
            // Fallback when nothing is held yet; the check mode comes from the same
            // UploadCheckBean, so the new bean matches the check being shown.
            engineTransBean = new EngineTransBean(lastUploadCheckBean.getCheckMode());
        }
        //需要显示
        engineTransBean.setSetData(true);
        //拿数据，需要显示
        engineTransBean.addSelectFromApi(0, waterOil1);
        // Indices are hard-coded and positional. Each must match the slot the EngineTransBean
        // expects and the index used for the same item's photo in CtpFdjbsxPhoto, so any new field
        // or renumbering has to be done in both classes.
        engineTransBean.addSelectFromApi(1, waterOil2);
        engineTransBean.addSelectFromApi(2, waterOil3);
        engineTransBean.addSelectFromApi(3, waterOil4);
        engineTransBean.addSelectFromApi(4, waterOil5);
        engineTransBean.addSelectFromApi(5, waterOil6);
        engineTransBean.addSelectFromApi(6, waterOil7);
        engineTransBean.addSelectFromApi(7, waterOil8);
        engineTransBean.addSelectFromApi(8, waterOil9);
        engineTransBean.addSelectFromApi(9, waterOil10);
        engineTransBean.addSelectFromApi(10, waterOil11);
        engineTransBean.addSelectFromApi(11, waterOil12);
        // Second group starts at 12, directly after waterOil12 at 11; the raw engineAccessories
        // answers are passed, not their Show strings.
        engineTransBean.addSelectFromApi(12, engineAccessories1);
        engineTransBean.addSelectFromApi(13, engineAccessories2);
        engineTransBean.addSelectFromApi(14, engineAccessories3);
        engineTransBean.addSelectFromApi(15, engineAccessories4);
        // Third group starts at 16, after engineAccessories4 at 15, and runs to 27, giving 28
        // slots in all (12 + 4 + 12).
        engineTransBean.addSelectFromApi(16, engineMain1);
        engineTransBean.addSelectFromApi(17, engineMain2);
        engineTransBean.addSelectFromApi(18, engineMain3);
        engineTransBean.addSelectFromApi(19, engineMain4);
        engineTransBean.addSelectFromApi(20, engineMain5);
        engineTransBean.addSelectFromApi(21, engineMain6);
        engineTransBean.addSelectFromApi(22, engineMain7);
        engineTransBean.addSelectFromApi(23, engineMain8);
        engineTransBean.addSelectFromApi(24, engineMain9);
        engineTransBean.addSelectFromApi(25, engineMain10);
        engineTransBean.addSelectFromApi(26, engineMain11);
        engineTransBean.addSelectFromApi(27, engineMain12);
        // Returns the same object that was found or created, flagged for display after all 28
        // addSelectFromApi calls.
        return engineTransBean;

    }
}
