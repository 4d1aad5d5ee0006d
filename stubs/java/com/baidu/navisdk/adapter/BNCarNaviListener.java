// Stand-in for the Baidu navigation SDK (its engine cannot run here): the ride-hailing navigation
// listener; every callback does nothing unless overridden.
package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.sl.BNWayPointInfo;

public abstract class BNCarNaviListener {
    public void onArrivedWayPoin(BNWayPointInfo info, int index) {
    }

    public void onStartYawing() {
    }

    public void onUserLocationUpdate(BNRoutePlanNode node) {
    }

    public void wayPositionChangeStart() {
    }

    public void wayPositionChangeEnd(boolean success, int code) {
    }

    public void endPositionChangeStart(BNRoutePlanNode node) {
    }

    public void endPositionChangeEnd(boolean success, int code) {
    }

    public void startPositionChangeStart() {
    }

    public void startPositionChangeEnd(boolean success, int code) {
    }

    /** reason 4: the driver left the route and a new one was planned. */
    public void onMainRouteChanged(int reason) {
    }

    public void onPointRemainInfoUpdate(int remainDistance, int remainTime, BNWayPointInfo info) {
    }

    /** Remaining distance (m) and time (s) to the destination. */
    public void onRemainInfoUpdate(int remainDistance, int remainTime) {
    }

    public void syncPassengerRouteInfo(boolean success) {
    }

    public void onRoutePlanSuccess() {
    }

    public void onRoutePlanStart() {
    }

    public void onRoutePlanFailed(int code, int isRouteRevert) {
    }

    public void onArriveDest() {
    }
}
