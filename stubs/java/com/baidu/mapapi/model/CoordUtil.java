// Stand-in for the Baidu map SDK, which cannot run here (native renderer): degrees to Mercator metres
// (spherical Mercator) and the straight distance between two Mercator points.
package com.baidu.mapapi.model;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.Point;

public final class CoordUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    private CoordUtil() {
    }

    /** Mercator x (as longitude) and y (as latitude) of a position in degrees. */
    public static GeoPoint ll2mc(LatLng latLng) {
        double x = EARTH_RADIUS * Math.toRadians(latLng.longitude);
        // This is plain spherical Mercator; the real SDK uses Baidu's own Mercator, so its values
        // differ from these.
        double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.latitude) / 2));
        return new GeoPoint(y, x);
    }

    public static double getDistance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
