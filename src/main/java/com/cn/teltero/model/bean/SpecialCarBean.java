package com.cn.teltero.model.bean;

/**
 * One entry of R.array.special_car_items in the special-vehicle list dialog; id is the index of
 * the entry in that array.
 */
public class SpecialCarBean extends BaseFilterBean<SpecialCarBean> {
    private int id;
    private String itemName;
    private int selecteStatus;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public void setSelecteStatus(int selecteStatus) {
        this.selecteStatus = selecteStatus;
    }

    @Override
    public int getSelecteStatus() {
        return selecteStatus;
    }
}
