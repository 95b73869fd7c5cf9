/*
 * Holds one record of vehicle and procedure details as received from the server, exposes plain
 * getters and setters for each field, and converts the record into a ProceduresInfoBean through
 * clone2Pro. The conversion copies most strings across unchanged, turns four int fields into
 * booleans by testing for zero, and splits the displacement string into a value and a unit letter.
 * It copies the entrust name type, credit code and price only when neither of two fields holds a
 * fixed text. Calls share no state: each clone2Pro call builds a fresh bean from the current field
 * values.
 */
package com.cn.teltero.model.bean.check.api;

import android.text.TextUtils;

import com.cn.teltero.model.bean.check.ProceduresInfoBean;

/**
 * Setters do no checks, so any value, including null for the String and Long fields, is stored as
 * given and reaches clone2Pro unchanged.
 */
public class CtpSxxx {
    private String orderId;
    private int rdStatus;
    private String sxxxBdPhoto;
    /**
     * clone2Pro reads this as an inverted flag: 0 maps to hasOrderNum true, and any other value,
     * such as 1 or -1, maps to false. An int that is never set keeps Java's default of 0, so it
     * also reads as true.
     */
    private int sxxxBdhm;
    private String sxxxCarNumber;
    private double sxxxCarPrice;
    private String sxxxCdrq;
    private String sxxxCjh;
    /**
     * Uses the same zero test as sxxxBdhm and feeds hasCheckInPhoto.
     */
    private int sxxxDjz;
    private String sxxxDjzPhoto;
    private String sxxxFdjh;
    private String sxxxGhcs;
    /**
     * A boxed Long, so unlike the primitive fields it holds null until it is set.
     */
    private Long sxxxId;
    /**
     * Uses the same zero test as sxxxBdhm and feeds hasplatePhoto.
     */
    private int sxxxMpzp;
    private String sxxxMpzpPhoto;
    private String sxxxMzdh;
    private String sxxxMzxm;
    private String sxxxNjyxq;
    /**
     * clone2Pro expects this to end in its unit letter, and splits it there.
     */
    private String sxxxPl;
    private String sxxxSfz;
    private String sxxxSfzPhoto;
    private String sxxxTscl;
    private String sxxxWtfmc;
    private String sxxxWtrdh;
    private String sxxxWtrxm;
    /**
     * Uses the same zero test as sxxxBdhm and feeds hasRunCard.
     */
    private int sxxxXsz;
    private String sxxxXszPhoto;
    /**
     * clone2Pro compares this with a fixed text. When either this field or sxxxWtfmc equals that
     * text, neither of them nor the price is copied.
     */
    private String sxxxXydm;
    private String sxxxYxrq;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }

    public String getSxxxBdPhoto() {
        return sxxxBdPhoto;
    }

    public void setSxxxBdPhoto(String sxxxBdPhoto) {
        this.sxxxBdPhoto = sxxxBdPhoto;
    }

    public int getSxxxBdhm() {
        return sxxxBdhm;
    }

    public void setSxxxBdhm(int sxxxBdhm) {
        this.sxxxBdhm = sxxxBdhm;
    }

    public String getSxxxCarNumber() {
        return sxxxCarNumber;
    }

    public void setSxxxCarNumber(String sxxxCarNumber) {
        this.sxxxCarNumber = sxxxCarNumber;
    }

    public double getSxxxCarPrice() {
        return sxxxCarPrice;
    }

    public void setSxxxCarPrice(double sxxxCarPrice) {
        this.sxxxCarPrice = sxxxCarPrice;
    }

    public String getSxxxCdrq() {
        return sxxxCdrq;
    }

    public void setSxxxCdrq(String sxxxCdrq) {
        this.sxxxCdrq = sxxxCdrq;
    }

    public String getSxxxCjh() {
        return sxxxCjh;
    }

    public void setSxxxCjh(String sxxxCjh) {
        this.sxxxCjh = sxxxCjh;
    }

    public int getSxxxDjz() {
        return sxxxDjz;
    }

    public void setSxxxDjz(int sxxxDjz) {
        this.sxxxDjz = sxxxDjz;
    }

    public String getSxxxDjzPhoto() {
        return sxxxDjzPhoto;
    }

    public void setSxxxDjzPhoto(String sxxxDjzPhoto) {
        this.sxxxDjzPhoto = sxxxDjzPhoto;
    }

    public String getSxxxFdjh() {
        return sxxxFdjh;
    }

    public void setSxxxFdjh(String sxxxFdjh) {
        this.sxxxFdjh = sxxxFdjh;
    }

    public String getSxxxGhcs() {
        return sxxxGhcs;
    }

    public void setSxxxGhcs(String sxxxGhcs) {
        this.sxxxGhcs = sxxxGhcs;
    }

    public Long getSxxxId() {
        return sxxxId;
    }

    public void setSxxxId(Long sxxxId) {
        this.sxxxId = sxxxId;
    }

    public int getSxxxMpzp() {
        return sxxxMpzp;
    }

    public void setSxxxMpzp(int sxxxMpzp) {
        this.sxxxMpzp = sxxxMpzp;
    }

    public String getSxxxMpzpPhoto() {
        return sxxxMpzpPhoto;
    }

    public void setSxxxMpzpPhoto(String sxxxMpzpPhoto) {
        this.sxxxMpzpPhoto = sxxxMpzpPhoto;
    }

    public String getSxxxMzdh() {
        return sxxxMzdh;
    }

    public void setSxxxMzdh(String sxxxMzdh) {
        this.sxxxMzdh = sxxxMzdh;
    }

    public String getSxxxMzxm() {
        return sxxxMzxm;
    }

    public void setSxxxMzxm(String sxxxMzxm) {
        this.sxxxMzxm = sxxxMzxm;
    }

    public String getSxxxNjyxq() {
        return sxxxNjyxq;
    }

    public void setSxxxNjyxq(String sxxxNjyxq) {
        this.sxxxNjyxq = sxxxNjyxq;
    }

    public String getSxxxPl() {
        return sxxxPl;
    }

    public void setSxxxPl(String sxxxPl) {
        this.sxxxPl = sxxxPl;
    }

    public String getSxxxSfz() {
        return sxxxSfz;
    }

    public void setSxxxSfz(String sxxxSfz) {
        this.sxxxSfz = sxxxSfz;
    }

    public String getSxxxTscl() {
        return sxxxTscl;
    }

    public void setSxxxTscl(String sxxxTscl) {
        this.sxxxTscl = sxxxTscl;
    }

    public String getSxxxWtfmc() {
        return sxxxWtfmc;
    }

    public void setSxxxWtfmc(String sxxxWtfmc) {
        this.sxxxWtfmc = sxxxWtfmc;
    }

    public String getSxxxWtrdh() {
        return sxxxWtrdh;
    }

    public void setSxxxWtrdh(String sxxxWtrdh) {
        this.sxxxWtrdh = sxxxWtrdh;
    }

    public String getSxxxWtrxm() {
        return sxxxWtrxm;
    }

    public void setSxxxWtrxm(String sxxxWtrxm) {
        this.sxxxWtrxm = sxxxWtrxm;
    }

    public int getSxxxXsz() {
        return sxxxXsz;
    }

    public void setSxxxXsz(int sxxxXsz) {
        this.sxxxXsz = sxxxXsz;
    }

    public String getSxxxXszPhoto() {
        return sxxxXszPhoto;
    }

    public void setSxxxXszPhoto(String sxxxXszPhoto) {
        this.sxxxXszPhoto = sxxxXszPhoto;
    }

    public String getSxxxXydm() {
        return sxxxXydm;
    }

    public void setSxxxXydm(String sxxxXydm) {
        this.sxxxXydm = sxxxXydm;
    }

    public String getSxxxYxrq() {
        return sxxxYxrq;
    }

    public void setSxxxYxrq(String sxxxYxrq) {
        this.sxxxYxrq = sxxxYxrq;
    }

    public String getSxxxSfzPhoto() {
        return sxxxSfzPhoto;
    }

    public void setSxxxSfzPhoto(String sxxxSfzPhoto) {
        this.sxxxSfzPhoto = sxxxSfzPhoto;
    }

    /**
     * Builds a new ProceduresInfoBean on each call and leaves this object unchanged, so a call
     * made after more setters gives a fresh snapshot. String fields are passed by reference, and
     * null strings stay null in the result.
     */
    public ProceduresInfoBean clone2Pro() {
        ProceduresInfoBean proceduresInfoBean = new ProceduresInfoBean();
        // Both flags are set to true before any field is copied, so every bean this method returns
        // carries them.
        proceduresInfoBean.setSetData(true);
        proceduresInfoBean.setFromApi(true);

        proceduresInfoBean.setOrderNumPhoto(sxxxBdPhoto);
        // A stored 0 means present, so sxxxBdhm 0 gives true and 1 gives false.
        proceduresInfoBean.setHasOrderNum(sxxxBdhm == 0);

        proceduresInfoBean.setCarNum(sxxxCarNumber);
        proceduresInfoBean.setCardNum(sxxxSfz);
        proceduresInfoBean.setCardPhoto(sxxxSfzPhoto);

        proceduresInfoBean.setLoginDate(sxxxCdrq);

        proceduresInfoBean.setVehicleNum(sxxxCjh);
        proceduresInfoBean.setCheckInPhoto(sxxxDjzPhoto);
        proceduresInfoBean.setHasCheckInPhoto(sxxxDjz == 0);

        proceduresInfoBean.setPlatePhoto(sxxxMpzpPhoto);
        proceduresInfoBean.setHasplatePhoto(sxxxMpzp == 0);

        proceduresInfoBean.setCountChangeName(sxxxGhcs);
        proceduresInfoBean.setEngineNum(sxxxFdjh);
        proceduresInfoBean.setBuyName(sxxxMzxm);
        proceduresInfoBean.setBuyPhone(sxxxMzdh);
        proceduresInfoBean.setCheckYearDate(sxxxNjyxq);

        // Split e.g. "1.5L" into the number and its unit letter
        if (!TextUtils.isEmpty(sxxxPl) && (sxxxPl.contains("L") || sxxxPl.contains("T"))) {
            // Everything except the last character is kept as the number, so "1.5L" gives "1.5".
            // The test only asks whether L or T occurs anywhere in the string, so the last
            // character is removed whatever it is, and a one-character value "L" gives an empty
            // volume.
            proceduresInfoBean.setVolume(sxxxPl.substring(0, sxxxPl.length() - 1));
            // The last character alone becomes the unit, e.g. "T" from "2.0T". Empty, null or
            // L/T-free values leave both volume and unit unset.
            proceduresInfoBean.setVolumeLT(sxxxPl.substring(sxxxPl.length() - 1));
        }

        proceduresInfoBean.setCardNum(sxxxSfz);
        proceduresInfoBean.setSpecialCar(sxxxTscl);

        proceduresInfoBean.setEntrustPhone(sxxxWtrdh);
        proceduresInfoBean.setEntrustName(sxxxWtrxm);

        proceduresInfoBean.setHasRunCard(sxxxXsz == 0);
        proceduresInfoBean.setRunCardPhoto(sxxxXszPhoto);

        // Both fields must differ from the fixed text. A null value passes, because equals on the
        // non-null literal returns false for null, so a missing code is still copied as null. If
        // either field holds the text, the entrust name type, credit code and price are all left
        // unset.
        if (!"非金融检测无此信息".equals(sxxxXydm) && !"非金融检测无此信息".equals(sxxxWtfmc)) {
            proceduresInfoBean.setEntrustNameType(sxxxWtfmc);
            proceduresInfoBean.setNumCredit(sxxxXydm);
            // A price of zero leaves moneyEnd unset, so 0.0 is skipped. Any other value goes
            // through String.valueOf, so 120000 becomes "120000.0".
            if (sxxxCarPrice != 0) {
                proceduresInfoBean.setMoneyEnd(String.valueOf(sxxxCarPrice));
            }
        }
        // Set outside the block above, so it is copied in every case.
        proceduresInfoBean.setTrafficInsurance(sxxxYxrq);
        return proceduresInfoBean;
    }
}
