package com.calbedor.mainlib.common.bean;

/** Stand-in for the host's plain result bean: a returncode and a message. */
public class CommonResultEntity {

    private int returnCode;
    private String message;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
