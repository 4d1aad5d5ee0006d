// Stand-in for the Baidu navigation SDK (its engine cannot run here): the order handed to the
// ride-hailing navigation. orderState 1 routes to the pickup node, 3 to the end node; any other
// state (2, waiting for the passenger) has no route.
package com.baidu.navisdk.adapter.sl;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

import java.util.ArrayList;
import java.util.List;

public class BNOrderInfo {
    public String driverId;
    public String orderId;
    public String companyServerId;
    public int orderState;
    public BNRoutePlanNode curLocationNode;
    public BNRoutePlanNode startNode;
    public BNRoutePlanNode pickupNode;
    public BNRoutePlanNode endNode;
    public List<BNRoutePlanNode> wayPoints = new ArrayList<>();
}
