// Stand-in for the Baidu map SDK, which cannot run here (native renderer): what BaiduMap.addOverlay takes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
