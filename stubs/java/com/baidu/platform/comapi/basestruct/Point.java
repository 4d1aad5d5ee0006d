// Stand-in for the Baidu map SDK, which cannot run here (native renderer): a point on the flat (Mercator) map.
package com.baidu.platform.comapi.basestruct;

public final class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
