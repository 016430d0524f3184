package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's Overlay: the base of what addOverlay puts on the map. */
public abstract class Overlay {
}
