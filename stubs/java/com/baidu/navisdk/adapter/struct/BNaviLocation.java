// Stand-in for the Baidu navigation SDK (its engine cannot run here): a position during guidance.
package com.baidu.navisdk.adapter.struct;

public class BNaviLocation {
    public double longitude;
    public double latitude;
    public float speed;
    public float direction;
    public double altitude;
    public long time;
    public float accuracy;
}
