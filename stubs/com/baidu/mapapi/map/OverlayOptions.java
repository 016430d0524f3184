package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's OverlayOptions: describes an overlay to add to the map. */
public abstract class OverlayOptions {

    abstract Overlay create();
}
