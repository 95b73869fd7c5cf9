/*
 * Holds an order id, nineteen string slots qmjcOne through qmjcNineteen, creator and modifier ids,
 * their times as strings, and an int status, each with a plain getter and setter. clone2Show is
 * the only method with logic. It takes the PaintworkBean already attached to an UploadCheckBean,
 * or builds one from that bean's check mode, and marks it as set. It then passes the nineteen
 * slots to addPhotoFromApi in fixed order at positions 0 to 18. The slots must be filled through
 * the setters before clone2Show is called, because it reads the fields as they are at that moment.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.PaintworkBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

public class CtpQmjcPhoto {
    private Long qmjcPhotoId;
    private String orderId;
    /**
     * clone2Show sends this slot to position 0, and each later slot to the next position up to
     * qmjcNineteen at 18. A null slot is passed on unchanged, so PaintworkBean decides how to
     * handle it.
     */
    private String qmjcOne;
    private String qmjcTwo;
    private String qmjcThree;
    private String qmjcFour;
    private String qmjcFive;
    private String qmjcSix;
    private String qmjcSeven;
    private String qmjcEight;
    private String qmjcNine;
    private String qmjcTen;
    private String qmjcEleven;
    private String qmjcTwelve;
    private String qmjcThirteen;
    private String qmjcFourteen;
    private String qmjcFifteen;
    private String qmjcSixteen;
    private String qmjcSeventeen;
    /**
     * The spelling Eightteen is shared by this field and its getter and setter, so a rename has to
     * change all three together. clone2Show sends this slot to position 17.
     */
    private String qmjcEightteen;
    private String qmjcNineteen;
    private Long createdBy;
    /**
     * Both times are kept as plain strings, and this class never parses or checks their format.
     */
    private String createdTime;
    private Long modifiedBy;
    private String modifiedTime;
    /**
     * As a primitive int this defaults to 0 when never set, while the Long id fields default to
     * null.
     */
    private int rdStatus;

    public Long getQmjcPhotoId() {
        return qmjcPhotoId;
    }

    public void setQmjcPhotoId(Long qmjcPhotoId) {
        this.qmjcPhotoId = qmjcPhotoId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getQmjcOne() {
        return qmjcOne;
    }

    public void setQmjcOne(String qmjcOne) {
        this.qmjcOne = qmjcOne;
    }

    public String getQmjcTwo() {
        return qmjcTwo;
    }

    public void setQmjcTwo(String qmjcTwo) {
        this.qmjcTwo = qmjcTwo;
    }

    public String getQmjcThree() {
        return qmjcThree;
    }

    public void setQmjcThree(String qmjcThree) {
        this.qmjcThree = qmjcThree;
    }

    public String getQmjcFour() {
        return qmjcFour;
    }

    public void setQmjcFour(String qmjcFour) {
        this.qmjcFour = qmjcFour;
    }

    public String getQmjcFive() {
        return qmjcFive;
    }

    public void setQmjcFive(String qmjcFive) {
        this.qmjcFive = qmjcFive;
    }

    public String getQmjcSix() {
        return qmjcSix;
    }

    public void setQmjcSix(String qmjcSix) {
        this.qmjcSix = qmjcSix;
    }

    public String getQmjcSeven() {
        return qmjcSeven;
    }

    public void setQmjcSeven(String qmjcSeven) {
        this.qmjcSeven = qmjcSeven;
    }

    public String getQmjcEight() {
        return qmjcEight;
    }

    public void setQmjcEight(String qmjcEight) {
        this.qmjcEight = qmjcEight;
    }

    public String getQmjcNine() {
        return qmjcNine;
    }

    public void setQmjcNine(String qmjcNine) {
        this.qmjcNine = qmjcNine;
    }

    public String getQmjcTen() {
        return qmjcTen;
    }

    public void setQmjcTen(String qmjcTen) {
        this.qmjcTen = qmjcTen;
    }

    public String getQmjcEleven() {
        return qmjcEleven;
    }

    public void setQmjcEleven(String qmjcEleven) {
        this.qmjcEleven = qmjcEleven;
    }

    public String getQmjcTwelve() {
        return qmjcTwelve;
    }

    public void setQmjcTwelve(String qmjcTwelve) {
        this.qmjcTwelve = qmjcTwelve;
    }

    public String getQmjcThirteen() {
        return qmjcThirteen;
    }

    public void setQmjcThirteen(String qmjcThirteen) {
        this.qmjcThirteen = qmjcThirteen;
    }

    public String getQmjcFourteen() {
        return qmjcFourteen;
    }

    public void setQmjcFourteen(String qmjcFourteen) {
        this.qmjcFourteen = qmjcFourteen;
    }

    public String getQmjcFifteen() {
        return qmjcFifteen;
    }

    public void setQmjcFifteen(String qmjcFifteen) {
        this.qmjcFifteen = qmjcFifteen;
    }

    public String getQmjcSixteen() {
        return qmjcSixteen;
    }

    public void setQmjcSixteen(String qmjcSixteen) {
        this.qmjcSixteen = qmjcSixteen;
    }

    public String getQmjcSeventeen() {
        return qmjcSeventeen;
    }

    public void setQmjcSeventeen(String qmjcSeventeen) {
        this.qmjcSeventeen = qmjcSeventeen;
    }

    public String getQmjcEightteen() {
        return qmjcEightteen;
    }

    public void setQmjcEightteen(String qmjcEightteen) {
        this.qmjcEightteen = qmjcEightteen;
    }

    public String getQmjcNineteen() {
        return qmjcNineteen;
    }

    public void setQmjcNineteen(String qmjcNineteen) {
        this.qmjcNineteen = qmjcNineteen;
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
     * uploadCheckBean must not be null, because getPaintworkBean is called on it without a check.
     * When it already holds a PaintworkBean, the photos are added to that same instance, so
     * anything it held before stays unless addPhotoFromApi replaces it. The returned object is
     * that instance.
     */
    public PaintworkBean clone2Show(UploadCheckBean uploadCheckBean){
        PaintworkBean showData=uploadCheckBean.getPaintworkBean();
        if(showData==null){
            // The new bean is built only from the check mode, and it is not stored back into
            // uploadCheckBean here. A caller that wants it kept must store the returned value
            // itself.
            showData=new PaintworkBean(uploadCheckBean.getCheckMode());
        }
        // The flag is set before any photo is added, so it is true even when all nineteen slots
        // are null.
        showData.setSetData(true);
        // Positions are zero-based and follow field order: qmjcOne to 0, qmjcTwo to 1, and so on.
        // Swapping two lines would swap which photo appears at those positions.
        showData.addPhotoFromApi(0,qmjcOne);
        showData.addPhotoFromApi(1,qmjcTwo);
        showData.addPhotoFromApi(2,qmjcThree);
        showData.addPhotoFromApi(3,qmjcFour);
        showData.addPhotoFromApi(4,qmjcFive);
        showData.addPhotoFromApi(5,qmjcSix);
        showData.addPhotoFromApi(6,qmjcSeven);
        showData.addPhotoFromApi(7,qmjcEight);
        showData.addPhotoFromApi(8,qmjcNine);
        showData.addPhotoFromApi(9,qmjcTen);

        // Positions continue from 10 to 18 with no gap, so every call writes exactly nineteen
        // positions.
        showData.addPhotoFromApi(10,qmjcEleven);
        showData.addPhotoFromApi(11,qmjcTwelve);
        showData.addPhotoFromApi(12,qmjcThirteen);
        showData.addPhotoFromApi(13,qmjcFourteen);
        showData.addPhotoFromApi(14,qmjcFifteen);
        showData.addPhotoFromApi(15,qmjcSixteen);
        showData.addPhotoFromApi(16,qmjcSeventeen);
        showData.addPhotoFromApi(17,qmjcEightteen);
        showData.addPhotoFromApi(18,qmjcNineteen);

        return showData;
    }
}
