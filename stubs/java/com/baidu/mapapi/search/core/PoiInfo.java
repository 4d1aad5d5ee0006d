/*
 * Stand-in for the Baidu search SDK's POI (not the real SDK): one place of the POI list shipped
 * in stubs/search/poi-list.json. location is null for a POI without a single point (e.g. a line).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;

    @Override
    public String toString() {
        return "PoiInfo{" + name + ", " + address + ", " + city + "}";
    }
}
