/*
 * A read-only province record, Serializable, with getters and no setters.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;

/**
 * 省
 */
public class BasicProvince implements Serializable {
    /**
     * The value that BasicCity.provinceId refers to.
     */
    private long provinceId;
    private String provinceName;

    public long getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
