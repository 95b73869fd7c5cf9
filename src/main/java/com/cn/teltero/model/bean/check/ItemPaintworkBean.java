package com.cn.teltero.model.bean.check;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The paint readings of one paintwork position, as listed for that position in the check's
 * CtpQmjcSz (one entry per reading, in the order received).
 */
public class ItemPaintworkBean implements Serializable {
    private List<String> values = new ArrayList<>();

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
