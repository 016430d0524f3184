package com.calbedor.net.core;

/** Stand-in for the host net library's data source marker: whether a delivery came from the cache or the network. */
public enum EDataFrom {
    FromCache,
    FromNet
}
