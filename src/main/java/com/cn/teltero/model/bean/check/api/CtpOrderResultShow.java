/*
 * Plain holder for three display strings, a lamp light name, a result name and a picture name,
 * with getters and setters and no other logic; none of the conversion methods here create or fill
 * it.
 */
package com.cn.teltero.model.bean.check.api;

public class CtpOrderResultShow {
    private String lampLightName;
    private String resultName;
    private String picName;

    public String getLampLightName() {
        return lampLightName;
    }

    public void setLampLightName(String lampLightName) {
        this.lampLightName = lampLightName;
    }

    public String getResultName() {
        return resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }
}
