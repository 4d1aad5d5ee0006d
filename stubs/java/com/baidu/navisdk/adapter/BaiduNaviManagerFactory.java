// Stand-in for the Baidu navigation SDK, whose engine and renderer cannot run here: the managers the
// app calls, sharing one plain engine. It keeps the order handed to it, "plans" a straight route
// from the driver's node to the order's destination (pickup node in order state 1, end node in
// state 3), and reports back through the listeners on the main thread: route plan start, success
// or failure, remaining distance (m) and time (s, at 10 m/s), way points and destination within
// 50 m. Nothing is rendered: the map is a plain MapView, guidance a plain view holding the app's
// added views.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.MapView;
import com.baidu.navisdk.adapter.sl.BNOrderInfo;
import com.baidu.navisdk.adapter.sl.BNWayPointInfo;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BaiduNaviManagerFactory {

    private static final Engine ENGINE = new Engine();
    private static final LightNaviManager LIGHT = new LightNaviManager();
    private static final LightNaviSettingManager LIGHT_SETTING = new LightNaviSettingManager();
    private static final CommonSettingManager COMMON_SETTING = new CommonSettingManager();
    private static final UseCarManager USE_CAR = new UseCarManager();
    private static final MapManager MAP = new MapManager();
    private static final RouteGuideManager ROUTE_GUIDE = new RouteGuideManager();
    private static final ProfessionalNaviSettingManager PRO_SETTING = new ProfessionalNaviSettingManager();

    private BaiduNaviManagerFactory() {
    }

    public static LightNaviManager getLightNaviManager() {
        return LIGHT;
    }

    public static LightNaviSettingManager getLightNaviSettingManager() {
        return LIGHT_SETTING;
    }

    public static CommonSettingManager getCommonSettingManager() {
        return COMMON_SETTING;
    }

    public static UseCarManager getUseCarManager() {
        return USE_CAR;
    }

    public static MapManager getMapManager() {
        return MAP;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE;
    }

    public static ProfessionalNaviSettingManager getProfessionalNaviSettingManager() {
        return PRO_SETTING;
    }

    /** The shared state of the stand-in engine. */
    private static final class Engine {
        final Handler main = new Handler(Looper.getMainLooper());
        final List<BNCarNaviListener> listeners = new CopyOnWriteArrayList<>();
        final Set<String> passedWayPoints = new HashSet<>();
        BNOrderInfo order;
        BNRoutePlanNode destination;
        boolean lightActive;
        boolean guideActive;
        boolean planned;
        boolean arrived;
        IBNaviListener guideListener;

        BNRoutePlanNode destinationOf(BNOrderInfo info) {
            if (info == null) return null;
            if (info.orderState == 1) return info.pickupNode;
            if (info.orderState == 3) return info.endNode;
            return null;
        }

        void setOrder(BNOrderInfo info) {
            BNRoutePlanNode newDestination = destinationOf(info);
            boolean changed = !sameNode(newDestination, destination);
            order = info;
            destination = newDestination;
            if (changed) {
                planned = false;
                arrived = false;
                if (destination != null && (lightActive || guideActive)) plan();
            } else if (planned) {
                main.post(this::reportProgress);
            }
        }

        void plan() {
            main.post(() -> {
                for (BNCarNaviListener l : listeners) l.onRoutePlanStart();
                // Here planning fails only for a missing driver node or destination, and then
                // always with code 1. A success draws no route, unlike the real SDK's planning
                // along roads.
                if (destination == null || order == null || order.curLocationNode == null) {
                    planned = false;
                    for (BNCarNaviListener l : listeners) l.onRoutePlanFailed(1, 0);
                    return;
                }
                planned = true;
                for (BNCarNaviListener l : listeners) l.onRoutePlanSuccess();
                reportProgress();
            });
        }

        void reportProgress() {
            if (!planned || order == null || order.curLocationNode == null || destination == null) return;
            BNRoutePlanNode cur = order.curLocationNode;
            for (BNCarNaviListener l : listeners) l.onUserLocationUpdate(cur);
            List<BNRoutePlanNode> points = new ArrayList<>(order.wayPoints);
            for (int i = 0; i < points.size(); i++) {
                BNRoutePlanNode p = points.get(i);
                // A way point counts as reached within 50 m in a straight line, once per
                // coordinate, until release() clears the set; the real SDK follows the road route.
                if (distance(cur, p) <= 50 && passedWayPoints.add(key(p))) {
                    for (BNCarNaviListener l : listeners) l.onArrivedWayPoin(new BNWayPointInfo(p), i);
                }
            }
            // The remaining distance is the straight great-circle line, and the time assumes a
            // fixed 10 m/s: 1234 m gives 123 s. The real SDK measures along the planned route.
            int remain = (int) distance(cur, destination);
            for (BNCarNaviListener l : listeners) l.onRemainInfoUpdate(remain, remain / 10);
            if (remain <= 50 && !arrived) {
                arrived = true;
                for (BNCarNaviListener l : listeners) l.onArriveDest();
                if (guideActive && guideListener != null) guideListener.onNaviGuideEnd();
            }
        }

        static String key(BNRoutePlanNode n) {
            return n.getLatitude() + "," + n.getLongitude();
        }

        static boolean sameNode(BNRoutePlanNode a, BNRoutePlanNode b) {
            if (a == null || b == null) return a == b;
            return a.getLatitude() == b.getLatitude() && a.getLongitude() == b.getLongitude();
        }

        /** Great-circle distance in metres. */
        static double distance(BNRoutePlanNode a, BNRoutePlanNode b) {
            double lat1 = Math.toRadians(a.getLatitude());
            double lat2 = Math.toRadians(b.getLatitude());
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
        }
    }

    /** Light navigation: the route on the app's map, without turn-by-turn guidance. */
    public static final class LightNaviManager {
        public void onCreate(Context context) {
            ENGINE.lightActive = true;
            if (!ENGINE.planned && ENGINE.destination != null) ENGINE.plan();
        }

        public void onStart() {
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onStop() {
        }

        public void onDestroy(boolean quit) {
            ENGINE.lightActive = false;
        }

        public void stopLightNavi(boolean quit) {
            ENGINE.lightActive = false;
        }

        public void startLightNavi() {
            ENGINE.lightActive = true;
            if (!ENGINE.planned && ENGINE.destination != null) ENGINE.plan();
        }

        /** Professional guidance can start on a planned route whose destination is not reached. */
        public boolean startProfessionalNavi() {
            // This only reports the state here and starts no guidance, unlike the real call.
            return ENGINE.planned && !ENGINE.arrived;
        }

        /** Recentres the map on the driver: nothing to draw here. */
        public void backLocation() {
        }
    }

    public static final class LightNaviSettingManager {
        public void setRouteMargin(int left, int top, int right, int bottom) {
        }
    }

    /** Settings with no effect here: nothing is drawn or spoken by the stand-in. */
    public static final class CommonSettingManager {
        public void setMultiRouteEnable(boolean enable) {
        }

        public void setCarNum(String carNum) {
        }

        public void setNodeClick(boolean clickable) {
        }

        public void setDIYImageToMap(Bitmap bitmap, int type) {
        }

        public void setDIYImageStatus(boolean show, int type) {
        }
    }

    /** The ride-hailing part: the order, its listeners, replanning. */
    public static final class UseCarManager {
        public void setWaitingStateRoute(boolean enable) {
        }

        public void setOrderInfo(BNOrderInfo info) {
            ENGINE.setOrder(info);
        }

        public void addNaviListener(BNCarNaviListener listener) {
            if (!ENGINE.listeners.contains(listener)) ENGINE.listeners.add(listener);
        }

        public void removeNaviListener(BNCarNaviListener listener) {
            ENGINE.listeners.remove(listener);
        }

        public void replanRoute() {
            ENGINE.planned = false;
            ENGINE.arrived = false;
            ENGINE.plan();
        }

        /** Forgets the order and its listeners. */
        public void release() {
            ENGINE.listeners.clear();
            ENGINE.passedWayPoints.clear();
            ENGINE.order = null;
            ENGINE.destination = null;
            ENGINE.planned = false;
            ENGINE.arrived = false;
        }
    }

    /** The map the navigation shares with the app: one plain MapView. */
    public static final class MapManager {
        private MapView mapView;

        public void attach(FrameLayout container) {
            if (container == null) return;
            if (mapView == null) mapView = new MapView(container.getContext());
            if (mapView.getParent() != null) ((ViewGroup) mapView.getParent()).removeView(mapView);
            container.addView(mapView);
        }

        public void detach(FrameLayout container) {
            if (container != null && mapView != null && mapView.getParent() == container) {
                container.removeView(mapView);
            }
        }

        public MapView getMapView() {
            return mapView;
        }

        public void onPause() {
            if (mapView != null) mapView.onPause();
        }

        public void onResume() {
            if (mapView != null) mapView.onResume();
        }
    }

    private static final class RouteGuideManager implements IBNRouteGuideManager {
        private View guideView;

        @Override
        public View onCreate(FragmentActivity activity, BNGuideConfig config) {
            ENGINE.guideActive = true;
            LinearLayout view = new LinearLayout(activity);
            view.setOrientation(LinearLayout.VERTICAL);
            addView(view, config.getAboveBottomView());
            View space = new View(activity);
            view.addView(space, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            addView(view, config.getBelowBottomView());
            guideView = view;
            return view;
        }

        private void addView(LinearLayout parent, NaviAddViewCallback cb) {
            if (cb == null) return;
            View v = cb.getAddedView();
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            parent.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cb.getViewHeight()));
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy(boolean quit) {
            ENGINE.guideActive = false;
            ENGINE.guideListener = null;
            // the guidance takes its view away with it
            if (guideView != null && guideView.getParent() != null) {
                ((ViewGroup) guideView.getParent()).removeView(guideView);
            }
            guideView = null;
        }

        @Override
        public void setNaviListener(IBNaviListener listener) {
            ENGINE.guideListener = listener;
        }

        /**
         * The listener is ignored here, so the back click of the guidance controls never reaches
         * the app.
         */
        @Override
        public void setNaviViewListener(IBNaviViewListener listener) {
        }
    }

    /** Settings of the professional guidance's own controls, with no effect here. */
    public static final class ProfessionalNaviSettingManager {
        public void setYawSoundEnable(boolean enable) {
        }

        public void setQuitNaviShow(boolean show) {
        }

        public void enableBottomBarOpen(boolean enable) {
        }

        public void setBottomMoreBtnEnable(boolean enable) {
        }

        public void setVoiceButtonVisible(boolean visible) {
        }

        public void setRefreshButtonVisible(boolean visible) {
        }

        public void setDayNightMode(int mode, int type) {
        }

        public void setFullViewMarginSize(int left, int top, int right, int bottom) {
        }
    }
}
