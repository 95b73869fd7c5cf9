package com.cn.teltero.model.bean;

import com.cn.teltero.model.bean.check.api.CtpOrder;

import java.io.Serializable;
import java.util.List;

/**
 * One page of orders (app/getOrderList). count is the total number of orders of the query, not
 * the size of this page.
 */
public class OrderListBean implements Serializable {
    private List<CtpOrder> list;
    private int count;

    public List<CtpOrder> getList() {
        return list;
    }

    public void setList(List<CtpOrder> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
