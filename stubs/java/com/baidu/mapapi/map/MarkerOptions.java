// Stand-in for the Baidu map SDK, which cannot run here (native renderer): describes a Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Where the icon is pinned to its position (fractions of its width and height); not drawn here. */
    public MarkerOptions anchor(float anchorX, float anchorY) {
        // The anchor is dropped here; the SDK's MarkerOptions keeps it for the marker.
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(position, icon);
    }
}
