package com.cn.teltero.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A named group of check items in a grouped section asset (engine/transmission, chassis). An
 * empty name means the items are shown without a group header.
 */
public class CheckChildParentBean implements Serializable {
    private String name;
    private List<CheckChildBean> childList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CheckChildBean> getChildList() {
        return childList;
    }

    public void setChildList(List<CheckChildBean> childList) {
        this.childList = childList;
    }
}
