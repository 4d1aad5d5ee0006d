// Stand-in for the Baidu map SDK, which cannot run here (native renderer): the map of a MapView. It keeps the
// overlays it is given, its status, the my-location data and settings, and calls its listeners.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    /** The reason given to onMapStatusChangeStart for a move the app asked for. */
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(0, 0)).zoom(12f).build();
    private float maxZoomLevel = 21f;
    private float minZoomLevel = 4f;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private final int[] viewPadding = new int[4];
    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener clickListener;
    private OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean isLoaded;
    private boolean destroyed;

    BaiduMap() {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public MyLocationConfiguration getMyLocationConfiguration() {
        return myLocationConfiguration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getMyLocationData() {
        return myLocationData;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoomLevel = max;
        minZoomLevel = min;
    }

    public float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public float getMinZoomLevel() {
        return minZoomLevel;
    }

    /**
     * Only stored in this stub and never read; the SDK's BaiduMap insets the area the map centres
     * and fits within by this padding.
     */
    public void setViewPadding(int left, int top, int right, int bottom) {
        viewPadding[0] = left;
        viewPadding[1] = top;
        viewPadding[2] = right;
        viewPadding[3] = bottom;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * Moves the map to the new status (zoom kept within the limits). The start is reported at once,
     * the change and its finish on the main thread's next turn, as after a short animation.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (destroyed) return;
        MapStatus target = update.apply(mapStatus);
        final MapStatus next = new MapStatus(target.target,
                Math.max(minZoomLevel, Math.min(maxZoomLevel, target.zoom)), target.bound);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(mapStatus);
            statusChangeListener.onMapStatusChangeStart(mapStatus, REASON_DEVELOPER_ANIMATION);
        }
        // In this stub a single change callback carries the final status, whereas the SDK's
        // BaiduMap calls onMapStatusChange repeatedly while the animation runs.
        handler.post(() -> {
            if (destroyed) return;
            mapStatus = next;
            if (statusChangeListener != null) {
                statusChangeListener.onMapStatusChange(next);
                statusChangeListener.onMapStatusChangeFinish(next);
            }
        });
    }

    /** Adds the overlay the options describe and returns it; it stays on the map until removed. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** The overlays now on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    public void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) overlay.remove();
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    void loaded() {
        if (destroyed || isLoaded) return;
        isLoaded = true;
        if (loadedCallback != null) loadedCallback.onMapLoaded();
    }

    void touched(MotionEvent event) {
        if (!destroyed && touchListener != null) touchListener.onTouch(event);
    }

    void destroy() {
        clear();
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
