package com.calbedor.mainlib.common.net;

/** Stand-in for the host's checked API error (e.g. -20002 "解析Json异常" when a body does not parse). */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
