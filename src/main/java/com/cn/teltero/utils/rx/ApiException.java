package com.cn.teltero.utils.rx;

/**
 * The error every view receives: a code (the server's, or a local one such as -10, 1000..1003)
 * and the message to show.
 */
public class ApiException extends Exception {
    public int code;
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
