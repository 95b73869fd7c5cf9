package com.cn.teltero.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of study materials. count is the total number of items on the server, not the size of
 * this page's list.
 */
public class StudyResListBean implements Serializable {

    private int count;
    private List<StudyResBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<StudyResBean> getList() {
        return list;
    }

    public void setList(List<StudyResBean> list) {
        this.list = list;
    }
}
