// Stand-in for the map SDK's place detail result (com.baidu.mapapi.search.poi.PoiDetailResult).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Result of a place detail query; the stand-in offers no detail search.
 */
public class PoiDetailResult extends SearchResult {
}
