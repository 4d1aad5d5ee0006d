// Stand-in for the Baidu map SDK, which cannot run here (native renderer): where the map looks: its centre,
// zoom and, after a move to bounds, the bounds shown.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * The SDK's MapStatus also carries rotate and overlook, which this stub lacks.
 */
public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.bound = bound;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = 12f;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, null);
        }
    }
}
