/*
 * Carries one soak-check photo record returned by the inspector interface: an id, the order it
 * belongs to, nineteen photo strings and creation and modification audit fields, each exposed
 * through plain getters and setters. The only logic is clone2Show. It copies the nineteen photo
 * strings into the soak display bean already held by an UploadCheckBean, choosing between that
 * object's two soak beans by its order flag. It marks the chosen bean as holding data and writes
 * each photo to a fixed slot from 0 to 18. The photo fields should be populated before clone2Show
 * is called, since it reads them directly and passes each one on as stored.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.SoakCheckBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * -----------------------------------------------------------------------------<br>
 * <p>
 * 类描述：-----------------检测员接口--------------检测项 《浸泡》 结果 图片 表<br>
 * <p>
 * -----------------------------------------------------------------------------<br>
 */
public class CtpJpjcPhoto {
    /**
     * Record key of this photo row; it is carried only through its getter and setter, and
     * clone2Show does not read it.
     */
    private Long jpjcPhotoId;
    /**
     * Order the photos belong to; clone2Show does not use it, because the target bean comes from
     * the UploadCheckBean argument instead.
     */
    private String orderId;
    /**
     * First of nineteen photo strings, jpjcOne through jpjcNineteen. clone2Show maps each to its
     * ordinal minus one, so jpjcOne goes to slot 0 and jpjcNineteen to slot 18.
     */
    private String jpjcOne;
    private String jpjcTwo;
    private String jpjcThree;
    private String jpjcFour;
    private String jpjcFive;
    private String jpjcSix;
    private String jpjcSeven;
    private String jpjcEight;
    private String jpjcNine;
    private String jpjcTen;
    private String jpjcEleven;
    private String jpjcTwelve;
    private String jpjcThirteen;
    private String jpjcFourteen;
    private String jpjcFifteen;
    private String jpjcSixteen;
    private String jpjcSeventeen;
    private String jpjcEightteen;
    private String jpjcNineteen;
    private Long createdBy;
    /**
     * Audit times are kept as strings here, whereas the lamplight record in this package uses Date
     * for the same fields; this class does no parsing or formatting of them.
     */
    private String createdTime;
    private Long modifiedBy;
    private String modifiedTime;


    public Long getJpjcPhotoId() {
        return jpjcPhotoId;
    }

    public void setJpjcPhotoId(Long jpjcPhotoId) {
        this.jpjcPhotoId = jpjcPhotoId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getJpjcOne() {
        return jpjcOne;
    }

    public void setJpjcOne(String jpjcOne) {
        this.jpjcOne = jpjcOne;
    }

    public String getJpjcTwo() {
        return jpjcTwo;
    }

    public void setJpjcTwo(String jpjcTwo) {
        this.jpjcTwo = jpjcTwo;
    }

    public String getJpjcThree() {
        return jpjcThree;
    }

    public void setJpjcThree(String jpjcThree) {
        this.jpjcThree = jpjcThree;
    }

    public String getJpjcFour() {
        return jpjcFour;
    }

    public void setJpjcFour(String jpjcFour) {
        this.jpjcFour = jpjcFour;
    }

    public String getJpjcFive() {
        return jpjcFive;
    }

    public void setJpjcFive(String jpjcFive) {
        this.jpjcFive = jpjcFive;
    }

    public String getJpjcSix() {
        return jpjcSix;
    }

    public void setJpjcSix(String jpjcSix) {
        this.jpjcSix = jpjcSix;
    }

    public String getJpjcSeven() {
        return jpjcSeven;
    }

    public void setJpjcSeven(String jpjcSeven) {
        this.jpjcSeven = jpjcSeven;
    }

    public String getJpjcEight() {
        return jpjcEight;
    }

    public void setJpjcEight(String jpjcEight) {
        this.jpjcEight = jpjcEight;
    }

    public String getJpjcNine() {
        return jpjcNine;
    }

    public void setJpjcNine(String jpjcNine) {
        this.jpjcNine = jpjcNine;
    }

    public String getJpjcTen() {
        return jpjcTen;
    }

    public void setJpjcTen(String jpjcTen) {
        this.jpjcTen = jpjcTen;
    }

    public String getJpjcEleven() {
        return jpjcEleven;
    }

    public void setJpjcEleven(String jpjcEleven) {
        this.jpjcEleven = jpjcEleven;
    }

    public String getJpjcTwelve() {
        return jpjcTwelve;
    }

    public void setJpjcTwelve(String jpjcTwelve) {
        this.jpjcTwelve = jpjcTwelve;
    }

    public String getJpjcThirteen() {
        return jpjcThirteen;
    }

    public void setJpjcThirteen(String jpjcThirteen) {
        this.jpjcThirteen = jpjcThirteen;
    }

    public String getJpjcFourteen() {
        return jpjcFourteen;
    }

    public void setJpjcFourteen(String jpjcFourteen) {
        this.jpjcFourteen = jpjcFourteen;
    }

    public String getJpjcFifteen() {
        return jpjcFifteen;
    }

    public void setJpjcFifteen(String jpjcFifteen) {
        this.jpjcFifteen = jpjcFifteen;
    }

    public String getJpjcSixteen() {
        return jpjcSixteen;
    }

    public void setJpjcSixteen(String jpjcSixteen) {
        this.jpjcSixteen = jpjcSixteen;
    }

    public String getJpjcSeventeen() {
        return jpjcSeventeen;
    }

    public void setJpjcSeventeen(String jpjcSeventeen) {
        this.jpjcSeventeen = jpjcSeventeen;
    }

    public String getJpjcEightteen() {
        return jpjcEightteen;
    }

    public void setJpjcEightteen(String jpjcEightteen) {
        this.jpjcEightteen = jpjcEightteen;
    }

    public String getJpjcNineteen() {
        return jpjcNineteen;
    }

    public void setJpjcNineteen(String jpjcNineteen) {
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

    // 将接口返回的照片按序号填入浸泡检测的显示数据
    public SoakCheckBean clone2Show(UploadCheckBean uploadCheckBean) {
        // The bean is taken from the argument rather than built here, so the chosen soak bean must
        // already be set on uploadCheckBean. Unlike the lamplight mapping, no bean is created when
        // none is present.
        SoakCheckBean soakCheckBean;
        // An order flag of exactly 0 selects the original soak bean; every other value, such as 1
        // or -1, selects the new soak bean.
        if (uploadCheckBean.getOrderFlag() == 0) {
            soakCheckBean = uploadCheckBean.getSoakCheckBean();
        } else {
            soakCheckBean = uploadCheckBean.getSoakCheckNewBean();
        }
        // The flag is set before any photo is added and without looking at the fields, so the bean
        // is marked as holding data even when every photo string is null.
        soakCheckBean.setSetData(true);
        // The slot index is the field's ordinal minus one; for example jpjcTen lands in slot 9 and
        // jpjcEightteen in slot 17. Each value is passed exactly as stored, null included.
        soakCheckBean.addPhotoFromApi(0, jpjcOne);
        soakCheckBean.addPhotoFromApi(1, jpjcTwo);
        soakCheckBean.addPhotoFromApi(2, jpjcThree);
        soakCheckBean.addPhotoFromApi(3, jpjcFour);
        soakCheckBean.addPhotoFromApi(4, jpjcFive);
        soakCheckBean.addPhotoFromApi(5, jpjcSix);
        soakCheckBean.addPhotoFromApi(6, jpjcSeven);
        soakCheckBean.addPhotoFromApi(7, jpjcEight);
        soakCheckBean.addPhotoFromApi(8, jpjcNine);
        soakCheckBean.addPhotoFromApi(9, jpjcTen);
        soakCheckBean.addPhotoFromApi(10, jpjcEleven);
        soakCheckBean.addPhotoFromApi(11, jpjcTwelve);
        soakCheckBean.addPhotoFromApi(12, jpjcThirteen);
        soakCheckBean.addPhotoFromApi(13, jpjcFourteen);
        soakCheckBean.addPhotoFromApi(14, jpjcFifteen);
        soakCheckBean.addPhotoFromApi(15, jpjcSixteen);
        soakCheckBean.addPhotoFromApi(16, jpjcSeventeen);
        soakCheckBean.addPhotoFromApi(17, jpjcEightteen);
        soakCheckBean.addPhotoFromApi(18, jpjcNineteen);
        // Returns the same instance that uploadCheckBean holds, so the photos written here are
        // also visible through that object's getter.
        return soakCheckBean;
    }
}
