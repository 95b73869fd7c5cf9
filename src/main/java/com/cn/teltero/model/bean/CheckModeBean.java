package com.cn.teltero.model.bean;

/**
 * One choice of the module lists: a check module from R.array.order_check_module ("name(codes)",
 * id = its index in the array) or a guarantee option (ensureType true, id = the insure type it
 * upgrades to).
 */
public class CheckModeBean extends BaseFilterBean<CheckModeBean> {
    private int id;
    private String name;
    /**
     * True for a guarantee option, false for a check module.
     */
    private boolean ensureType;
    /**
     * 1 selected, 0 not.
     */
    private int selecteStatus;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnsureType() {
        return ensureType;
    }

    public void setEnsureType(boolean ensureType) {
        this.ensureType = ensureType;
    }

    @Override
    public String getItemName() {
        return name;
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
