/*
 * Holds one page of money history records, a total count and an outgoing-amount total, filled
 * through setters and read back through getters. Being Serializable, it can be passed whole
 * between components.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;
import java.util.List;

public class MoneyHistoryListBean implements Serializable {
   

    /**
     * Records for this page; stays null until setList is called, so readers must check before
     * iterating.
     */
    private List<MoneyHistoryBean> list;
    /**
     * Outgoing-amount total, kept as a double separately from the records rather than summed from
     * them.
     */
    private double countAllOut;

    public double getCountAllOut() {
        return countAllOut;
    }

    public void setCountAllOut(double countAllOut) {
        this.countAllOut = countAllOut;
    }

    private int count;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MoneyHistoryBean> getList() {
        return list;
    }

    public void setList(List<MoneyHistoryBean> list) {
        this.list = list;
    }


}
