// Stand-in for the Baidu map SDK, which cannot run here (native renderer): a move of the map, made by
// MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    /** The status after this move from current: a given status (a missing centre keeps the current
     *  one), or the centre of the bounds with the zoom kept. */
    MapStatus apply(MapStatus current) {
        // Zoom is kept here; the SDK zooms to fit the bounds.
        if (bounds != null) return new MapStatus(bounds.getCenter(), current.zoom, bounds);
        return new MapStatus(status.target != null ? status.target : current.target, status.zoom, null);
    }
}
