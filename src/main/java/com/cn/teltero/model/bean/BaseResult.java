package com.cn.teltero.model.bean;

/**
 * Envelope of every server reply: code 200 or 1 is success, msg the server's message, data the
 * payload.
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
