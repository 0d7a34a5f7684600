// Stand-in for the map SDK's place search (com.baidu.mapapi.search.poi.PoiSearch). The online
// search service cannot be reached, so searches answer from the small table in PoiPlaceData,
// filtered by city and keyword.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches places by keyword within a city; results reach the listener on the main thread.
 */
public class PoiSearch {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    /**
     * Finds the places of the option's city whose name or address contains the keyword and posts
     * the requested page to the listener. A page with no places has RESULT_NOT_FOUND.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        List<PoiInfo> matches = find(option.city, option.keyword);
        int start = Math.max(option.pageNum, 0) * Math.max(option.pageCapacity, 1);
        int end = Math.min(matches.size(), start + Math.max(option.pageCapacity, 1));
        for (int i = start; i < end; i++) {
            result.getAllPoi().add(matches.get(i));
        }
        result.error = result.getAllPoi().isEmpty()
                ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Stops delivering results to the listener.
     */
    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    private static List<PoiInfo> find(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        String wantedCity = cityKey(city);
        String word = keyword == null ? "" : keyword.trim();
        for (String row : PoiPlaceData.ROWS) {
            String[] cols = row.split("\\|");
            if (!cols[0].equals(wantedCity)) {
                continue;
            }
            if (!cols[1].contains(word) && !cols[2].contains(word)) {
                continue;
            }
            PoiInfo info = new PoiInfo();
            info.city = cols[0] + "市";
            info.name = cols[1];
            info.address = cols[2];
            info.location = new LatLng(Double.parseDouble(cols[3]), Double.parseDouble(cols[4]));
            found.add(info);
        }
        return found;
    }

    /**
     * "杭州市" and "杭州" name the same city.
     */
    private static String cityKey(String city) {
        if (city == null) {
            return "";
        }
        String key = city.trim();
        if (key.endsWith("市")) {
            key = key.substring(0, key.length() - 1);
        }
        return key;
    }
}
