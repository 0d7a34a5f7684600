// Stand-in for the map SDK's place search result (com.baidu.mapapi.search.poi.PoiResult).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The places of one result page.
 */
public class PoiResult extends SearchResult {

    private final List<PoiInfo> allPoi = new ArrayList<>();

    /**
     * The places of this page; the list belongs to the caller, who may change it.
     */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
