/*
 * Base for selectable filter options: subclasses supply an id, a display name and a selection
 * state. The sort key, sort title and child list default to null, and multi-selection defaults to
 * false.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 此类为筛选需要之类的基类
 * </p>
 */


public abstract class BaseFilterBean<T extends BaseFilterBean> implements Serializable {

    /**
     * @return 对应的id
     */
    public abstract int getId();

    /**
     * @return 选项名称
     */
    public abstract String getItemName();

    /**
     * 设置选中状态
     */
    public abstract void setSelecteStatus(int selecteStatus);

    /**
     * @return 获取选中状态
     */
    public abstract int getSelecteStatus();

    /**
     * @return 获取排序类别
     */
    public String getSortKey() {
        return null;
    }
    /**
     * @return 获取排序标题
     */
    public String getSortTitle() {
        return null;
    }



    /**
     * Returns null rather than an empty list, so callers must null-check before iterating;
     * subclasses with nested options override it.
     */
    public List<T> getChildList() {
        return null;
    }

    public boolean isCanMulSelect() {
        return false;
    }

}
