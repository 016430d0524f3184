package com.calbedor.net.datachecker;

/** Stand-in for the host net library's data-check verdict: ok, or a code and message for onFailure. */
public class CheckerResult {

    public final boolean ok;
    public final int code;
    public final String msg;

    public CheckerResult(boolean ok, int code, String msg) {
        this.ok = ok;
        this.code = code;
        this.msg = msg;
    }
}
