// Stand-in for the Baidu map SDK, which cannot run here (native renderer): something drawn on a map; it stays on
// the map's list until removed.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }

    /** False once removed (or before being added to a map). */
    public boolean isAdded() {
        return map != null;
    }
}
