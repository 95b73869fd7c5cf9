/*
 * Serializable pair of double amounts, moneyOut and moneyAll, delivered to the wallet view through
 * loadCashMoney.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;

public class CashMoney implements Serializable {
    /**
     * Amounts are doubles, so sums of many values can carry binary rounding error.
     */
    private double moneyOut;
    private double moneyAll;

    public double getMoneyOut() {
        return moneyOut;
    }

    public void setMoneyOut(double moneyOut) {
        this.moneyOut = moneyOut;
    }

    public double getMoneyAll() {
        return moneyAll;
    }

    public void setMoneyAll(double moneyAll) {
        this.moneyAll = moneyAll;
    }
}
