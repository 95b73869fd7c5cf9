package com.cn.teltero.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The saved user as the login-test screen shows it. It is read from the same JSON as CtpEngineer
 * (pref "user"), so the engineer's name and certificate map here too.
 */
public class User implements Serializable {
    @SerializedName(value = "nickName", alternate = {"engineerName"})
    private String nickName;
    private String companyName;
    /** 证书图片路径 */
    @SerializedName(value = "pathZs", alternate = {"assessmentCertificate"})
    private String pathZs;

    public String getNickName() {
        return nickName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPathZs() {
        return pathZs;
    }
}
