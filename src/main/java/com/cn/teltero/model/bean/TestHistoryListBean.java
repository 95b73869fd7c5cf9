package com.cn.teltero.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of test history records. count is the total number of records on the server, not the
 * size of this page's list.
 */
public class TestHistoryListBean implements Serializable {

    private int count;
    private List<TestHistoryBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<TestHistoryBean> getList() {
        return list;
    }

    public void setList(List<TestHistoryBean> list) {
        this.list = list;
    }
}
