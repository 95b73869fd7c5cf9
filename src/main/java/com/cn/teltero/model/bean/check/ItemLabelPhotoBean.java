package com.cn.teltero.model.bean.check;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to one check item: the selected label positions (0 is the normal / no-problem label,
 * 99 the free-text one), the uploaded photo keys and the free text.
 */
public class ItemLabelPhotoBean implements Serializable {
    private List<Integer> itemSelect;
    private List<String> photoPath;
    private String content;

    public List<Integer> getItemSelect() {
        return itemSelect;
    }

    public void setItemSelect(List<Integer> itemSelect) {
        this.itemSelect = itemSelect;
    }

    public List<String> getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(List<String> photoPath) {
        this.photoPath = photoPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
