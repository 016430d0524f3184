package com.calbedor.mainlib.common.net;

import com.calbedor.net.core.AHBaseServant;

/**
 * Stand-in for the host's base servant: the plug-in's servants extend it and override the hooks of
 * the net library's AHBaseServant (parseData, getMethod, getPostParams, getCacheKey, ...).
 */
public class BaseServant<T> extends AHBaseServant<T> {
}
