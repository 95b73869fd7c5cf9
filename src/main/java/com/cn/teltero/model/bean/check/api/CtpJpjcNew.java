/*
 * Carries one order's soak check results in string form, nineteen selections plus one extra
 * content string and left and right indexes, and writes them into the SoakCheckNewBean held by an
 * UploadCheckBean through clone2Show. It parallels CtpJpjc, with strings instead of ints, no id,
 * audit or status fields, and addSelectFromApi instead of setSelect. The accessors only store and
 * return values, so the instance is filled first and clone2Show is applied last.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.SoakCheckNewBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * String fields default to null, so an unset selection or content reaches the display bean as
 * null, while the two index ints default to 0.
 */
public class CtpJpjcNew {
    /** 单号 */
    private String orderId;

    /** 各检测点的选择结果，依次对应 clone2Show 中的下标 0-18 */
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

    /** 下标 18 检测项的内容 */
    private String jpjcTwelveteen;

    /**
     * The left and right soak indexes are copied without any check into the display bean before
     * any selection is added.
     */
    private int indexLSoak;

    private int indexRSoak;

    /**
     * orderId is only stored and returned; clone2Show does not pass it to the display bean.
     */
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

    /**
     * Accessors for the content string, which clone2Show writes after all nineteen selections.
     */
    public String getJpjcTwelveteen() {
        return jpjcTwelveteen;
    }

    public void setJpjcTwelveteen(String jpjcTwelveteen) {
        this.jpjcTwelveteen = jpjcTwelveteen;
    }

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

    /**
     * Updates the soak section of uploadCheckBean and returns it. There is no fallback when
     * getSoakCheckNewBean returns null: the first call on it throws NullPointerException, so the
     * upload bean must already hold a SoakCheckNewBean.
     */
    public SoakCheckNewBean clone2Show(UploadCheckBean uploadCheckBean){
        SoakCheckNewBean show = uploadCheckBean.getSoakCheckNewBean();
        show.setSetData(true);
        show.setIndexLSoak(indexLSoak);
        show.setIndexRSoak(indexRSoak);
        // Selections go in by position, jpjcOne at index 0 through jpjcNineteen at index 18, and a
        // null string is passed as it is to addSelectFromApi.
        show.addSelectFromApi(0,jpjcOne);
        show.addSelectFromApi(1,jpjcTwo);
        show.addSelectFromApi(2,jpjcThree);
        show.addSelectFromApi(3,jpjcFour);
        show.addSelectFromApi(4,jpjcFive);
        show.addSelectFromApi(5,jpjcSix);
        show.addSelectFromApi(6,jpjcSeven);
        show.addSelectFromApi(7,jpjcEight);
        show.addSelectFromApi(8,jpjcNine);
        show.addSelectFromApi(9,jpjcTen);
        show.addSelectFromApi(10,jpjcEleven);
        show.addSelectFromApi(11,jpjcTwelve);
        show.addSelectFromApi(12,jpjcThirteen);
        show.addSelectFromApi(13,jpjcFourteen);
        show.addSelectFromApi(14,jpjcFifteen);
        show.addSelectFromApi(15,jpjcSixteen);
        show.addSelectFromApi(16,jpjcSeventeen);
        show.addSelectFromApi(17,jpjcEightteen);
        show.addSelectFromApi(18,jpjcNineteen);
        // This runs after the selections, so index 18 receives both the jpjcNineteen selection and
        // this content string, in that order.
        show.setContent(18,jpjcTwelveteen);
        // Returns the bean obtained from uploadCheckBean, now carrying the indexes, selections and
        // content.
        return show;
    }
}
