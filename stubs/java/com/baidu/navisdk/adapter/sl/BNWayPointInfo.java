// Stand-in for the Baidu navigation SDK (its engine cannot run here): a way point of the route.
package com.baidu.navisdk.adapter.sl;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

public class BNWayPointInfo {
    private final BNRoutePlanNode node;

    public BNWayPointInfo(BNRoutePlanNode node) {
        this.node = node;
    }

    public BNRoutePlanNode getNode() {
        return node;
    }

    @Override
    public String toString() {
        return "BNWayPointInfo{" + node + "}";
    }
}
