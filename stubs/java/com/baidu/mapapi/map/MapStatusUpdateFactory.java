// Stand-in for the Baidu map SDK, which cannot run here (native renderer): the moves the app asks of a map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, null);
    }

    /** Shows the bounds; the paddings (left, top, right, bottom) are not drawn here. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return new MapStatusUpdate(null, bounds);
    }
}
