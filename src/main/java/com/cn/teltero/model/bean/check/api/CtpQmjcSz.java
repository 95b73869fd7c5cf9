/*
 * Holds an order id and nineteen string slots qmjcOne through qmjcNineteen, each with a plain
 * getter and setter. getShowValueList turns a zero-based position into one slot through the
 * private getShowValue, then splits that slot on commas into a list of strings. A null or empty
 * slot, and any position outside 0 to 18, gives an empty list. The list is rebuilt from the
 * current field on every call, so a setter call changes the result of the next lookup.
 */
package com.cn.teltero.model.bean.check.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CtpQmjcSz {
    /**
     * qmjcId is the only id here. Unlike CtpQmjcPhoto, this class has no creator, modifier, time
     * or status fields.
     */
    private Long qmjcId;
    private String orderId;
    /**
     * Each slot may hold several values joined by commas, and getShowValueList returns them split
     * apart. Position 0 reads this slot.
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
     * Position 17 reads this slot, and the Eightteen spelling is shared with its getter and
     * setter.
     */
    private String qmjcEightteen;
    private String qmjcNineteen;

    public Long getQmjcId() {
        return qmjcId;
    }

    public void setQmjcId(Long qmjcId) {
        this.qmjcId = qmjcId;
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

    /**
     * 根据序号获取显示信息
     */
    private String getShowValue(int position){
        // Position is zero-based, so 0 returns qmjcOne and 18 returns qmjcNineteen. Any other
        // value, negatives included, matches no case and reaches the null return below.
        switch (position){
            case 0:
                return qmjcOne;
            case 1:
                return qmjcTwo;
            case 2:
                return qmjcThree;
            case 3:
                return qmjcFour;
            case 4:
                return qmjcFive;
            case 5:
                return qmjcSix;
            case 6:
                return qmjcSeven;
            case 7:
                return qmjcEight;
            case 8:
                return qmjcNine;
            case 9:
                return qmjcTen;
            case 10:
                return qmjcEleven;
            case 11:
                return qmjcTwelve;
            case 12:
                return qmjcThirteen;
            case 13:
                return qmjcFourteen;
            case 14:
                return qmjcFifteen;
            case 15:
                return qmjcSixteen;
            case 16:
                return qmjcSeventeen;
            case 17:
                return qmjcEightteen;
            case 18:
                return qmjcNineteen;
        }
        // This line is reached only for positions outside 0 to 18, and getShowValueList turns the
        // null into an empty list.
        return null;
    }

    /**
     * Returns the values stored at one position as separate strings, or an empty list when there
     * is nothing to show. Example: position 2 with qmjcThree set to "a,b" gives the list a, b.
     */
    public List<String> getShowValueList(int position){
        String showValue=getShowValue(position);

        // TextUtils.isEmpty is true for both null and "". So an unset slot, an empty slot and an
        // out-of-range position all take this branch. The ArrayList returned here can be modified.
        if(TextUtils.isEmpty(showValue)){
            return new ArrayList<>();
        }else{
            // Arrays.asList wraps the split array in a fixed-size list, so add and remove throw,
            // unlike in the empty branch. split keeps inner empty parts and drops trailing ones,
            // and it does not trim spaces. So "a,,b" gives a, "", b; "a,b," gives a, b; and "a, b"
            // gives a and " b".
            return Arrays.asList(showValue.split(","));
        }
    }
}
