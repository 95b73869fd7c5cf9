package com.cn.teltero.model.bean;

import java.io.Serializable;

/**
 * A series of a car brand as returned by app/querySeriesByBrandId. It travels back to the check
 * form as the "sign_data_str" extra, so it is Serializable.
 */
public class CarSeriesBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
