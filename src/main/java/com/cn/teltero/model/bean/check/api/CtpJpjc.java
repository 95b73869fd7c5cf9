/*
 * Carries one order's soak check results as nineteen int selections plus left and right indexes,
 * audit fields and a status, and writes them into the SoakCheckBean already held by an
 * UploadCheckBean through clone2Show. All accessors are plain field reads and writes, so an
 * instance is filled first and clone2Show is called last. The selection fields map in declaration
 * order onto indexes 0 to 18, and the two indexes are copied across before any selection.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.SoakCheckBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * Every int field defaults to 0, so a selection or index that was never set is written into the
 * display bean as 0 rather than skipped; nothing here tells an unset point apart from one set to
 * 0.
 */
public class CtpJpjc {
    /** 浸泡检测ID */
    private Long jpjcId;

    /** 单号 */
    private String orderId;

    /** 各检测点的选择结果，依次对应 clone2Show 中的下标 0-18 */
    private int jpjcOne;
    private int jpjcTwo;

    private int jpjcThree;

    private int jpjcFour;

    private int jpjcFive;

    private int jpjcSix;

    private int jpjcSeven;

    private int jpjcEight;

    private int jpjcNine;

    private int jpjcTen;

    private int jpjcEleven;

    private int jpjcTwelve;

    private int jpjcThirteen;

    private int jpjcFourteen;

    private int jpjcFifteen;

    private int jpjcSixteen;

    private int jpjcSeventeen;

    private int jpjcEightteen;

    /**
     * The last selection, written at index 18.
     */
    private int jpjcNineteen;

    /** 创建者 */
    private Long createdBy;

    /** 创建时间 */
    private String createdTime;

    /** 最后修改人 */
    private Long modifiedBy;

    /** 最后修改时间 */
    private String modifiedTime;

    /**  state */
    private int rdStatus;

    /**
     * The left and right soak indexes are declared apart from the selections but are copied by
     * clone2Show before them, with no range check, so any int, negative included, reaches
     * SoakCheckBean.
     */
    private int indexLSoak;
    private int indexRSoak;
    public int getIndexLSoak() {
        return indexLSoak;
    }

    public void setIndexLSoak(int indexLSoak) {
        this.indexLSoak = indexLSoak;
    }

    public int getIndexRSoak() {
        return indexRSoak;
    }

    public void setIndexRSoak(int indexRSoak) {
        this.indexRSoak = indexRSoak;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getJpjcId() {
        return jpjcId;
    }

    public void setJpjcId(Long jpjcId) {
        this.jpjcId = jpjcId;
    }

    /**
     * Selection getters and setters take and return plain ints with no range check, so any value a
     * caller or serializer supplies is kept.
     */
    public int getJpjcOne() {
        return jpjcOne;
    }

    public void setJpjcOne(int jpjcOne) {
        this.jpjcOne = jpjcOne;
    }

    public int getJpjcTwo() {
        return jpjcTwo;
    }

    public void setJpjcTwo(int jpjcTwo) {
        this.jpjcTwo = jpjcTwo;
    }

    public int getJpjcThree() {
        return jpjcThree;
    }

    public void setJpjcThree(int jpjcThree) {
        this.jpjcThree = jpjcThree;
    }

    public int getJpjcFour() {
        return jpjcFour;
    }

    public void setJpjcFour(int jpjcFour) {
        this.jpjcFour = jpjcFour;
    }

    public int getJpjcFive() {
        return jpjcFive;
    }

    public void setJpjcFive(int jpjcFive) {
        this.jpjcFive = jpjcFive;
    }

    public int getJpjcSix() {
        return jpjcSix;
    }

    public void setJpjcSix(int jpjcSix) {
        this.jpjcSix = jpjcSix;
    }

    public int getJpjcSeven() {
        return jpjcSeven;
    }

    public void setJpjcSeven(int jpjcSeven) {
        this.jpjcSeven = jpjcSeven;
    }

    public int getJpjcEight() {
        return jpjcEight;
    }

    public void setJpjcEight(int jpjcEight) {
        this.jpjcEight = jpjcEight;
    }

    public int getJpjcNine() {
        return jpjcNine;
    }

    public void setJpjcNine(int jpjcNine) {
        this.jpjcNine = jpjcNine;
    }

    public int getJpjcTen() {
        return jpjcTen;
    }

    public void setJpjcTen(int jpjcTen) {
        this.jpjcTen = jpjcTen;
    }

    public int getJpjcEleven() {
        return jpjcEleven;
    }

    public void setJpjcEleven(int jpjcEleven) {
        this.jpjcEleven = jpjcEleven;
    }

    public int getJpjcTwelve() {
        return jpjcTwelve;
    }

    public void setJpjcTwelve(int jpjcTwelve) {
        this.jpjcTwelve = jpjcTwelve;
    }

    public int getJpjcThirteen() {
        return jpjcThirteen;
    }

    public void setJpjcThirteen(int jpjcThirteen) {
        this.jpjcThirteen = jpjcThirteen;
    }

    public int getJpjcFourteen() {
        return jpjcFourteen;
    }

    public void setJpjcFourteen(int jpjcFourteen) {
        this.jpjcFourteen = jpjcFourteen;
    }

    public int getJpjcFifteen() {
        return jpjcFifteen;
    }

    public void setJpjcFifteen(int jpjcFifteen) {
        this.jpjcFifteen = jpjcFifteen;
    }

    public int getJpjcSixteen() {
        return jpjcSixteen;
    }

    public void setJpjcSixteen(int jpjcSixteen) {
        this.jpjcSixteen = jpjcSixteen;
    }

    public int getJpjcSeventeen() {
        return jpjcSeventeen;
    }

    public void setJpjcSeventeen(int jpjcSeventeen) {
        this.jpjcSeventeen = jpjcSeventeen;
    }

    public int getJpjcEightteen() {
        return jpjcEightteen;
    }

    public void setJpjcEightteen(int jpjcEightteen) {
        this.jpjcEightteen = jpjcEightteen;
    }

    public int getJpjcNineteen() {
        return jpjcNineteen;
    }

    public void setJpjcNineteen(int jpjcNineteen) {
        this.jpjcNineteen = jpjcNineteen;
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

    /**
     * rdStatus is stored and returned only; clone2Show leaves it out.
     */
    public int getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }

    /**
     * Writes this record into uploadCheckBean's existing soak bean and returns that bean. Unlike
     * the glass classes there is no fallback: getSoakCheckBean must return a non-null bean or the
     * first call on it throws NullPointerException, and uploadCheckBean itself must be non-null.
     */
    public SoakCheckBean clone2Show(UploadCheckBean uploadCheckBean){
        SoakCheckBean soakCheckBean = uploadCheckBean.getSoakCheckBean();
        soakCheckBean.setSetData(true);
        soakCheckBean.setIndexLSoak(indexLSoak);
        soakCheckBean.setIndexRSoak(indexRSoak);
        // Each selection is written by position, for example jpjcFour goes to index 3 and
        // jpjcNineteen to index 18; reordering these calls would shift answers onto other check
        // points.
        soakCheckBean.setSelect(0,jpjcOne);
        soakCheckBean.setSelect(1,jpjcTwo);
        soakCheckBean.setSelect(2,jpjcThree);
        soakCheckBean.setSelect(3,jpjcFour);
        soakCheckBean.setSelect(4,jpjcFive);
        soakCheckBean.setSelect(5,jpjcSix);
        soakCheckBean.setSelect(6,jpjcSeven);
        soakCheckBean.setSelect(7,jpjcEight);
        soakCheckBean.setSelect(8,jpjcNine);
        soakCheckBean.setSelect(9,jpjcTen);
        soakCheckBean.setSelect(10,jpjcEleven);
        soakCheckBean.setSelect(11,jpjcTwelve);
        soakCheckBean.setSelect(12,jpjcThirteen);
        soakCheckBean.setSelect(13,jpjcFourteen);
        soakCheckBean.setSelect(14,jpjcFifteen);
        soakCheckBean.setSelect(15,jpjcSixteen);
        soakCheckBean.setSelect(16,jpjcSeventeen);
        soakCheckBean.setSelect(17,jpjcEightteen);
        soakCheckBean.setSelect(18,jpjcNineteen);
        // Returns the bean obtained from uploadCheckBean after both indexes and all nineteen
        // selections have been written.
        return soakCheckBean;
    }
}
