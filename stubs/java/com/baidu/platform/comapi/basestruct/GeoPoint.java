// Stand-in for the Baidu map SDK, which cannot run here (native renderer): a coordinate pair, here Mercator y/x
// under the names latitude/longitude (what CoordUtil.ll2mc gives).
package com.baidu.platform.comapi.basestruct;

public final class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
