package com.calbedor.net.core;

import com.calbedor.net.error.AHError;

/** Stand-in for the host net library's request callback; every callback runs on the main looper. */
public abstract class ResponseListener<T> {

    /** Called by getData before anything is read or sent. */
    public void onStart(Object tag) {
    }

    /** The parsed data (null included), from the cache or the network. */
    public abstract void onReceiveData(T data, EDataFrom from, Object tag);

    /** A network error, a refused data check or a parse exception. */
    public void onFailure(AHError error, Object tag) {
    }
}
