package com.cn.teltero.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a check section, read from the section's JSON asset: id, name, viewType (takePhoto,
 * singleSelect, singleMultiSelect, singleRadioSelect, inputNum, dialogSingleSelect), the label
 * texts in selectValues, oldItemEndIndex (last label of the old label set, 0 when the item has a
 * single set) and whether a photo is always required. The PDF tables reuse it as a name/value
 * cell.
 */
public class CheckChildBean implements Serializable {
    private int id;
    private String name;
    private String viewType;
    private List<String> selectValues;
    private int oldItemEndIndex;
    private boolean hasTakePhoto;
    private String value;

    public CheckChildBean() {
    }

    public CheckChildBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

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

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public List<String> getSelectValues() {
        return selectValues;
    }

    public void setSelectValues(List<String> selectValues) {
        this.selectValues = selectValues;
    }

    public int getOldItemEndIndex() {
        return oldItemEndIndex;
    }

    public void setOldItemEndIndex(int oldItemEndIndex) {
        this.oldItemEndIndex = oldItemEndIndex;
    }

    public boolean isHasTakePhoto() {
        return hasTakePhoto;
    }

    public void setHasTakePhoto(boolean hasTakePhoto) {
        this.hasTakePhoto = hasTakePhoto;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
