/*
 * Describes one check item with a title, expand and selection flags, a module and a mode, and two
 * pairs of counters: the original total and input counts, and a second "new" pair. The count
 * getters choose between the pairs using an isOnce flag, preferring the new value when it is
 * positive and isOnce is false.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;

public class CheckBean implements Serializable {
    private int id;
    private String title;
    private boolean isExpand;
    //总数
    private int countAll;
    //录入数量
    private int countInput;

    //总数
    private int countNewAll;
    //录入数量
    private int countNewInput;

    private boolean isMust;
    private boolean isSelected;
    private String module;
    private int mode;

    public int getCountNewInput() {
        return countNewInput;
    }

    public void setCountNewInput(int countNewInput) {
        this.countNewInput = countNewInput;
    }

    public int getCountNewAll() {
        return countNewAll;
    }

    public void setCountNewAll(int countNewAll) {
        this.countNewAll = countNewAll;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Example: with countInput 3 and countNewInput 5, this returns 5 when isOnce is false and 3
     * when it is true; if countNewInput is 0, both calls return 3.
     */
    public int getCountInput(boolean isOnce) {
        if (countNewInput > 0 && !isOnce) {
            return countNewInput;
        }
        return countInput;
    }

    public void setCountInput(int countInput) {
        this.countInput = countInput;
        // Setting the input count also overwrites the new input count, so setCountNewInput must be
        // called afterwards to make the two differ.
        this.countNewInput = countInput;
    }

    public int getCountAll(boolean isOnce) {
        if (countNewAll > 0 && !isOnce) {
            return countNewAll;
        }
        return countAll;
    }

    /**
     * Unlike setCountInput, this leaves countNewAll untouched, so a positive countNewAll still
     * wins whenever isOnce is false.
     */
    public void setCountAll(int countAll) {
        this.countAll = countAll;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
