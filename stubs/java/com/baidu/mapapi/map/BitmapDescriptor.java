// Stand-in for the Baidu map SDK, which cannot run here (native renderer): an image for a marker, named by its
// drawable resource (not decoded here).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
