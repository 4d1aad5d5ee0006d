// Stand-in for the Baidu navigation SDK (its engine cannot run here): how professional guidance
// is set up: its parameters and the app's views above and below its bottom bar.
package com.baidu.navisdk.adapter.struct;

import android.os.Bundle;

import com.baidu.navisdk.adapter.IBNRouteGuideManager;

public class BNGuideConfig {
    private final Bundle params;
    private final IBNRouteGuideManager.NaviAddViewCallback aboveBottomView;
    private final IBNRouteGuideManager.NaviAddViewCallback belowBottomView;

    private BNGuideConfig(Builder b) {
        params = b.params;
        aboveBottomView = b.aboveBottomView;
        belowBottomView = b.belowBottomView;
    }

    public Bundle getParams() {
        return params;
    }

    public IBNRouteGuideManager.NaviAddViewCallback getAboveBottomView() {
        return aboveBottomView;
    }

    public IBNRouteGuideManager.NaviAddViewCallback getBelowBottomView() {
        return belowBottomView;
    }

    public static class Builder {
        private Bundle params;
        private IBNRouteGuideManager.NaviAddViewCallback aboveBottomView;
        private IBNRouteGuideManager.NaviAddViewCallback belowBottomView;

        public Builder params(Bundle params) {
            this.params = params;
            return this;
        }

        public Builder addAboveBottomView(IBNRouteGuideManager.NaviAddViewCallback cb) {
            aboveBottomView = cb;
            return this;
        }

        public Builder addBelowBottomView(IBNRouteGuideManager.NaviAddViewCallback cb) {
            belowBottomView = cb;
            return this;
        }

        public BNGuideConfig build() {
            return new BNGuideConfig(this);
        }
    }
}
