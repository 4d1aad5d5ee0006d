// Stand-in for the Baidu navigation SDK (its engine cannot run here): professional (turn-by-turn)
// guidance. onCreate gives a plain view holding the app's added views; no map is drawn.
package com.baidu.navisdk.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;

public interface IBNRouteGuideManager {

    /** A view the app adds above or below the guidance's bottom bar. */
    interface NaviAddViewCallback {
        View getAddedView();

        int getViewHeight();
    }

    View onCreate(FragmentActivity activity, BNGuideConfig config);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy(boolean quit);

    void setNaviListener(IBNaviListener listener);

    void setNaviViewListener(IBNaviViewListener listener);
}
