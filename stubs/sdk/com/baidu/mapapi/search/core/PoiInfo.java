// Stand-in for the map SDK's place entry (com.baidu.mapapi.search.core.PoiInfo).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * One place found by a search: its name, address, city and location.
 */
public class PoiInfo {

    public String name;
    public String address;
    public String city;
    public LatLng location;
}
