/*
 * A read-only city record, Serializable, with getters and no setters.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;

/**
 * 市，provinceId 为所属省
 */
public class BasicCity implements Serializable {
    private long cityId;
    private String cityName;
    /**
     * Matches BasicProvince.provinceId of the province the city belongs to.
     */
    private long provinceId;

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public long getProvinceId() {
        return provinceId;
    }
}
