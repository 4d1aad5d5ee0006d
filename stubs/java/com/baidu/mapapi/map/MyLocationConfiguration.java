// Stand-in for the Baidu map SDK, which cannot run here (native renderer): how the driver's position is shown.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
    public enum LocationMode {
        /**
         * Only NORMAL in this stub; the SDK also has FOLLOWING and COMPASS.
         */
        NORMAL
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final boolean isNeedAnimation;

    MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, boolean isNeedAnimation) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.isNeedAnimation = isNeedAnimation;
    }

    public static final class Builder {
        private final LocationMode locationMode;
        private final boolean enableDirection;
        private boolean animation;

        public Builder(LocationMode locationMode, boolean enableDirection) {
            this.locationMode = locationMode;
            this.enableDirection = enableDirection;
        }

        public Builder setAnimation(boolean animation) {
            this.animation = animation;
            return this;
        }

        public MyLocationConfiguration build() {
            return new MyLocationConfiguration(locationMode, enableDirection, animation);
        }
    }
}
