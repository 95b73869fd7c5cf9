/*
 * Gson fills these fields from the reply's keys named in SerializedName, not from the field names.
 */
package com.cn.teltero.model.bean.check.api;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's access-token reply (cgi-bin/token).
 */
public class WxAcceToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expires_in")
    private long expiresIn;
}
