// Stand-in for the Baidu navigation SDK (its engine cannot run here): the professional guidance's
// listener; every callback does nothing unless overridden.
package com.baidu.navisdk.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNaviLocation;

public interface IBNaviListener {

    enum Action {
        SHOW, UPDATE, HIDE
    }

    default void onLocationChange(BNaviLocation location) {
    }

    /** Guidance ended (destination reached or guidance quit). */
    default void onNaviGuideEnd() {
    }

    default void onEnlargeMapUpdate(Action action, View view, String roadName, int remainDist,
            String distUnit, Bitmap bitmap) {
    }
}
