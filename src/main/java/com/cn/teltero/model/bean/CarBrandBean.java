package com.cn.teltero.model.bean;

import java.io.Serializable;

/**
 * A car brand read from the asset car_brand.json (keys id, name, firstletter). It travels between
 * screens as the "sign_data" extra, so it is Serializable.
 */
public class CarBrandBean implements Serializable {
    private int id;
    private String name;
    /**
     * Upper-case initial of the brand, the letter the side bar jumps to.
     */
    private String firstletter;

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

    public String getFirstletter() {
        return firstletter;
    }
}
