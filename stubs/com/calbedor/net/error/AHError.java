package com.calbedor.net.error;

import com.calbedor.net.core.EDataFrom;

/** Stand-in for the host net library's error report handed to onFailure. */
public class AHError {

    /** What went wrong: the connection, the HTTP status, the data checker or the parser. */
    public enum EErrorType {
        NETWORK,
        HTTP,
        CHECKER,
        PARSE
    }

    public int errorcode;
    public String errorMsg;
    public EDataFrom errorFrom;
    public EErrorType errorType;

    public AHError(int errorcode, String errorMsg, EDataFrom errorFrom, EErrorType errorType) {
        this.errorcode = errorcode;
        this.errorMsg = errorMsg;
        this.errorFrom = errorFrom;
        this.errorType = errorType;
    }

    @Override
    public String toString() {
        return errorType + " " + errorcode + " " + errorMsg;
    }
}
