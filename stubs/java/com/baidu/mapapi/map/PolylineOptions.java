// Stand-in for the Baidu map SDK, which cannot run here (native renderer): describes a Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int width = 5;
    private int color;
    private boolean dottedLine;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    /** The look of the dots; not drawn here. */
    public PolylineOptions dottedLineType(PolylineDottedLineType type) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        // No check here; the SDK rejects a null list or fewer than two points.
        this.points = new ArrayList<>(points);
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(points, width, color, dottedLine);
    }
}
