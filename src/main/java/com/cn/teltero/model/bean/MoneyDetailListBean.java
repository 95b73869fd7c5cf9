/*
 * Wraps one response of money details: an order count, a double total and the MoneyDetailBean list
 * itself.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;
import java.util.List;

public class MoneyDetailListBean implements Serializable {
    private int countOrder;
    private double countAll;
    /**
     * Returned exactly as stored, with no copy and no empty-list fallback, so it is null until
     * set.
     */
    private List<MoneyDetailBean> list;

    public int getCountOrder() {
        return countOrder;
    }

    public void setCountOrder(int countOrder) {
        this.countOrder = countOrder;
    }

    public double getCountAll() {
        return countAll;
    }

    public void setCountAll(double countAll) {
        this.countAll = countAll;
    }

    public List<MoneyDetailBean> getList() {
        return list;
    }

    public void setList(List<MoneyDetailBean> list) {
        this.list = list;
    }


}
