// Stand-in for the Baidu navigation SDK (its engine cannot run here): a route node, a point with
// a name, built through its Builder.
package com.baidu.navisdk.adapter;

/**
 * Carries no coordinate type or description, unlike the Baidu SDK's node, whose Builder also sets
 * those; here nothing marks which coordinate system latitude and longitude use.
 */
public class BNRoutePlanNode {
    private final double latitude;
    private final double longitude;
    private final String name;

    private BNRoutePlanNode(double latitude, double longitude, String name) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "BNRoutePlanNode{" + latitude + "," + longitude + "," + name + "}";
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private String name;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public BNRoutePlanNode build() {
            return new BNRoutePlanNode(latitude, longitude, name);
        }
    }
}
