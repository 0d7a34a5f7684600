/*
 * Lets the user type a place name, runs a Baidu city POI search on every text change, lists the
 * results and returns the tapped place to the calling activity. Edits in the search box reach
 * onTextChanged, which picks a city and starts an asynchronous search. The answer comes back to
 * onGetPoiResult, which replaces the shared poiItems list and toggles an empty-state header before
 * refreshing the adapter. SearchAdapter renders poiItems directly, so each change to that list is
 * followed by notifyDataSetChanged. A row tap reads poiItems with an offset for the header, puts
 * coordinates, name and city in a result intent and finishes.
 */
package com.daldario.dealer.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.model.LocationModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.LocationHelper;
import com.daldario.dealer.view.ClearEditText;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.Iterator;
import java.util.List;

public class PoiSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener, TextWatcher, AdapterView.OnItemClickListener {

    @Bind(R.id.lv_poi)
    ListView lvPoi;
    @Bind(R.id.title_search)
    ClearEditText titleSearch;
    private LocationHelper mLocationHelper;
    private PoiSearch mPoiSearch = null;
    /**
     * Current results, null until the first successful search and then shared by the adapter and
     * the click handler; entries without a location are removed before they are shown.
     */
    private List<PoiInfo> poiItems;
    private int load_page = 0;
    /**
     * City passed in under EXTRA_DATA; when it is null or empty, searches fall back to the located
     * city.
     */
    private String extraCityName = "";

    private SearchAdapter mSearchAdapter;
    /**
     * Empty-state view inside the list header, shown when a search finds nothing.
     */
    private LinearLayout llHeadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);
        // Views must be bound before initView touches lvPoi and titleSearch.
        ButterKnife.bind(this);
        setToolbarTitle("");

        initView();
        initSearch();

        extraCityName = getIntent().getStringExtra("EXTRA_DATA");

        // Starts locating so that onTextChanged can later read the city through getLocationModel;
        // the callback itself ignores the result.
        mLocationHelper.startLocation(new LocationHelper.OnLocationFinished() {
            @Override
            public void OnLocationFinished(LocationModel locationModel) {
            }
        });

        lvPoi.setOnItemClickListener(this);
    }

    /**
     * init list view and header
     */
    private void initView() {
        mSearchAdapter = new SearchAdapter();
        // The header is inflated without a parent and added as not selectable, so it takes list
        // position 0 and shifts every result row by one, which onItemClick undoes.
        ViewGroup headGroupView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.address_head_view, null);
        llHeadView = (LinearLayout) headGroupView.findViewById(R.id.ll_head_view);
        // Hidden until a search comes back empty.
        llHeadView.setVisibility(View.GONE);
        lvPoi.addHeaderView(headGroupView, null, false);
        lvPoi.setAdapter(mSearchAdapter);
        lvPoi.setHeaderDividersEnabled(false);
        titleSearch.addTextChangedListener(this);
    }

    /**
     * init Search
     */
    private void initSearch() {
        mLocationHelper = LocationHelper.getInstance();
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    protected void onDestroy() {
        mPoiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result, no match or an ambiguous keyword all clear the list and show the
        // empty-state header; other error codes leave the current list untouched.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (poiItems != null)
                poiItems.clear();
            llHeadView.setVisibility(View.VISIBLE);
            mSearchAdapter.notifyDataSetChanged();
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // show position
            poiItems = poiResult.getAllPoi();
            // drop entries without a location
            if (poiItems != null && poiItems.size() > 0) {
                // Removing through the iterator avoids a concurrent modification error, and it
                // lets onItemClick read location without a null check.
                Iterator<PoiInfo> iter = poiItems.iterator();
                while (iter.hasNext()) {
                    PoiInfo poiInfo = iter.next();
                    if (poiInfo.location == null) {
                        iter.remove();
                    }
                }

            }
            // Example: 5 results of which 2 lack a location leave 3 rows and hide the header; if
            // all 5 lack one, the header shows.
            if (poiItems == null || poiItems.size() <= 0) {
                llHeadView.setVisibility(View.VISIBLE);
            } else {
                llHeadView.setVisibility(View.GONE);
            }
            mSearchAdapter.notifyDataSetChanged();
        } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            if (poiItems != null)
                poiItems.clear();
            llHeadView.setVisibility(View.VISIBLE);
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String searchWord = s.toString();
        // Clearing the box empties the list without searching; the header visibility stays as it
        // was.
        if (TextUtils.isEmpty(searchWord)) {
            if (poiItems != null)
                poiItems.clear();
            mSearchAdapter.notifyDataSetChanged();
        } else {

            // City choice: the passed city if non-empty, else the located city name, else a fixed
            // default city. Each search asks for page load_page with 20 results per page, and the
            // answer arrives later in onGetPoiResult.
            if(!TextUtils.isEmpty(extraCityName))
            {
                mPoiSearch.searchInCity(new PoiCitySearchOption().city(extraCityName).keyword(s.toString()).pageNum(load_page).pageCapacity(20));
            }
            else
            {
                LocationModel locationModel = mLocationHelper.getLocationModel();
                if (locationModel != null) {
                    mPoiSearch.searchInCity(new PoiCitySearchOption().city(locationModel.getCityName() == null ? "杭州" : locationModel.getCityName()).
                            keyword(s.toString()).pageNum(load_page).pageCapacity(20));
                } else {
                    mPoiSearch.searchInCity(new PoiCitySearchOption().city("杭州").keyword(s.toString()).pageNum(load_page).pageCapacity(20));
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header view, so list position 1 maps to poiItems index 0.
        PoiInfo poiItem = poiItems.get(position - 1);

        LatLng latLonPoint = poiItem.location;
        Intent intent = new Intent();
        intent.putExtra("EXTRA_LATITUDE", latLonPoint.latitude);
        intent.putExtra("EXTRA_LONGITUDE", latLonPoint.longitude);
        intent.putExtra("EXTAR_LOCATION_NAME", poiItem.name);
        intent.putExtra("EXTARA_CITY_NAME",poiItem.city);
        // Hands latitude, longitude, name and city back to the activity that started this one for
        // a result.
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Reads poiItems directly; getCount reports 0 while it is null, so the list can draw before
     * any search.
     */
    private class SearchAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return poiItems == null ? 0: poiItems.size();
        }

        @Override
        public PoiInfo getItem(int position) {
            return poiItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row and its holder from the tag, inflating a new row only when
            // none is passed in.
            if(convertView == null) {
                convertView = LayoutInflater.from(PoiSearchActivity.this).inflate(R.layout.lv_item_poisearch, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(poiItems.get(position).name);
            holder.tvAddress.setText(poiItems.get(position).address);
            return convertView;
        }
    }

    /**
     * Holds the two text views of one result row, filled by ButterKnife from the row view.
     */
    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_address)
        TextView tvAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
