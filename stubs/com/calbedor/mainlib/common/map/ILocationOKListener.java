package com.calbedor.mainlib.common.map;

/** Stand-in for the host's location callback: a fix, or an error when there is none. */
public interface ILocationOKListener {
    void onComplete(AHLocation location);

    void onError(AHLocation location);
}
