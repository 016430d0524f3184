package com.calbedor.mainlib.common.net;

/** Stand-in for the host's net constants: the User-Agent the host app sends. */
public class NetConstant {

    public static final String USER_AGENT = "Android\t15\tcarportal\t9.0.0\tAndroid";
}
