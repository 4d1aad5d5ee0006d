// Stand-in for the Baidu map SDK, which cannot run here (native renderer): a point of interest tapped on the map
// (this stand-in draws none, so none is ever tapped).
package com.baidu.mapapi.map;

public final class MapPoi {
    /**
     * Empty here; the SDK's MapPoi gives a name, position and uid.
     */
    MapPoi() {
    }
}
