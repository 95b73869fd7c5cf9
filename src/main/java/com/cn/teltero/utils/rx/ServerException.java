package com.cn.teltero.utils.rx;

/**
 * A reply whose BaseResult code is not a success code.
 */
public class ServerException extends RuntimeException {
    public int code;
    public String message;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
