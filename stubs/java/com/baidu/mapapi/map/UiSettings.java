// Stand-in for the Baidu map SDK, which cannot run here (native renderer): the gesture and control switches of
// a map, kept as set.
package com.baidu.mapapi.map;

/**
 * Switches are only stored in this stub; in the real SDK they change how the drawn map answers
 * gestures.
 */
public final class UiSettings {
    private boolean enlargeCenterWithDoubleClickEnable;
    private boolean compassEnabled = true;
    private boolean overlookingGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean twoTouchClickZoomEnabled;

    UiSettings() {
    }

    public boolean isEnlargeCenterWithDoubleClickEnable() {
        return enlargeCenterWithDoubleClickEnable;
    }

    public void setEnlargeCenterWithDoubleClickEnable(boolean enable) {
        enlargeCenterWithDoubleClickEnable = enable;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlookingGesturesEnabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTwoTouchClickZoomEnabled(boolean enabled) {
        twoTouchClickZoomEnabled = enabled;
    }
}
