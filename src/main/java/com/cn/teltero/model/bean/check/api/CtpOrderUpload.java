/*
 * A plain holder with no logic of its own: each setter stores its argument as given and each
 * getter returns it, so every field is null until set and nothing here checks, trims or parses a
 * value.
 */
package com.cn.teltero.model.bean.check.api;

/**
 * Order part of an uploaded check: the order id and the problem count of each section as text,
 * 01 panel, 02 reinforcement, 03 structure, 04 soak, 05 fire, 06 airbag, 07 paintwork, 08 engine,
 * 09 chassis, 10 glass, 11 light, 12 maintenance.
 */
public class CtpOrderUpload {
    /**
     * Kept exactly as set; an empty or null id is not rejected here.
     */
    private String orderId;
    /**
     * The twelve count fields follow the section numbers in order, so error07 holds paintwork and
     * error12 maintenance; a count such as "3" stays text, so a caller that sums or compares
     * counts must parse it.
     */
    private String error01;
    private String error02;
    private String error03;
    private String error04;
    private String error05;
    private String error06;
    private String error07;
    private String error08;
    private String error09;
    private String error10;
    private String error11;
    private String error12;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getError01() {
        return error01;
    }

    public void setError01(String error01) {
        this.error01 = error01;
    }

    public String getError02() {
        return error02;
    }

    public void setError02(String error02) {
        this.error02 = error02;
    }

    public String getError03() {
        return error03;
    }

    public void setError03(String error03) {
        this.error03 = error03;
    }

    public String getError04() {
        return error04;
    }

    public void setError04(String error04) {
        this.error04 = error04;
    }

    public String getError05() {
        return error05;
    }

    public void setError05(String error05) {
        this.error05 = error05;
    }

    public String getError06() {
        return error06;
    }

    public void setError06(String error06) {
        this.error06 = error06;
    }

    public String getError07() {
        return error07;
    }

    public void setError07(String error07) {
        this.error07 = error07;
    }

    public String getError08() {
        return error08;
    }

    public void setError08(String error08) {
        this.error08 = error08;
    }

    public String getError09() {
        return error09;
    }

    public void setError09(String error09) {
        this.error09 = error09;
    }

    public String getError10() {
        return error10;
    }

    public void setError10(String error10) {
        this.error10 = error10;
    }

    public String getError11() {
        return error11;
    }

    public void setError11(String error11) {
        this.error11 = error11;
    }

    /**
     * Each section has its own field and accessor pair, with no array or index behind them, so
     * another section means another field and another pair.
     */
    public String getError12() {
        return error12;
    }

    public void setError12(String error12) {
        this.error12 = error12;
    }
}
