package com.calbedor.mainlib.common.constant;

/** Stand-in for the host's client settings: its version, and debug from the "ah.debug" setting. */
public class AHClientConfig {

    private static final AHClientConfig INSTANCE = new AHClientConfig();

    public static AHClientConfig getInstance() {
        return INSTANCE;
    }

    public String getAhClientVersion() {
        return "9.0.0";
    }

    public boolean isDebug() {
        return Boolean.getBoolean("ah.debug");
    }
}
