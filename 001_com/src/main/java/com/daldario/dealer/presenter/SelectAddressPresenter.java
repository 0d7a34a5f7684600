/*
 * Backs a city picker that shows either the full address list or the cities under a chosen region.
 * It filters a fixed city list as the user types, and it also shows hot cities and the current
 * location. The location comes from the cached model in LocationHelper or, when that has no city
 * name, from a location request whose result arrives in OnLocationFinished. getLocationNow maps
 * the stored location's city code to a region.
 */
package com.daldario.dealer.presenter;

import com.daldario.dealer.minterface.AddressMode;
import com.daldario.dealer.model.LocationModel;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.util.LocationHelper;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.vinterface.SelectAddressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectAddressPresenter implements LocationHelper.OnLocationFinished, IPresenter {

    private LocationHelper locationHelper;
    private StaticDataHelper staticDataHelper;
    private LocationModel locationModel;
    private final AddressMode addressMode;
    private SelectAddressView mSelectAddressView;
    private List<TRegion> AddressList;
    /**
     * Loaded once in the constructor; search always runs over this list, not over the list
     * currently shown.
     */
    private final List<TRegion> cityList;


    public SelectAddressPresenter(SelectAddressView mSelectAddressView) {
        this.mSelectAddressView = mSelectAddressView;
        locationHelper = LocationHelper.getInstance();
        staticDataHelper = StaticDataHelper.getInstance();
        addressMode = new AddressMode();
        cityList = addressMode.getCityList();

    }

    public void showAddressList() {
        AddressList = addressMode.getAddressList();
        mSelectAddressView.showAddressList(AddressList);
    }



    public void showAddressList(TRegion tRegion) {
        AddressList = staticDataHelper.getCitiesFromfparentserverid(tRegion.getFServerID());
        // The chosen region itself is placed first, ahead of its child cities.
        AddressList.add(0, tRegion);
        mSelectAddressView.showAddressList(AddressList);
    }

    public void getLocation() {
        locationModel = locationHelper.getLocationModel();
        if (locationModel != null && locationModel.getCityName() != null) {
            mSelectAddressView.showLocation(locationHelper.getLocationModel().getCityName());
        } else {
            locationHelper.startLocation(this);
            mSelectAddressView.showLocation("定位中...");
        }
    }


    public void updateAddressList(String content) {
        if (content.length() > 0) {
            List<TRegion> tRegions = search(content);
            mSelectAddressView.updateAddressList(tRegions);
        } else {
            // An empty query restores whichever list the last showAddressList call displayed.
            mSelectAddressView.updateAddressList(AddressList);
        }


    }

    public void showHotCities() {
        List <TRegion> hotList = addressMode.getHotList();
        // A null or empty hot list leaves the view untouched.
        if(hotList != null && hotList.size() > 0){
            mSelectAddressView.showHotCityList(hotList);
        }
    }



    public List<TRegion> search(String content) {
        List<TRegion> tRegionList = new ArrayList<>();
        for (TRegion tRegion : cityList) {
            if (tRegion.getFName() != null) {
                // Matches case-insensitively on a name that contains the query, or on a sort key
                // that contains it once spaces are removed from the key. For the query "bj", a
                // sort key "b j" becomes "bj" and matches, while any spaces typed in the query are
                // kept.
                if (tRegion.getFName().toLowerCase(Locale.CHINESE).contains(content.toLowerCase(Locale.CHINESE)) ||
                        tRegion.getSortKey().toLowerCase(Locale.CHINESE).replace(" ", "").contains(content.toLowerCase(Locale.CHINESE))) {
                    // Skips a region that was already collected, so equal entries in the city list
                    // appear only once.
                    if (!tRegionList.contains(tRegion)) {
                        tRegionList.add(tRegion);
                    }
                }
            }
        }
        return tRegionList;
    }


    @Override
    public void OnLocationFinished(LocationModel mLocationModel) {
        if (mLocationModel != null && mLocationModel.getCityName() != null) {
            mSelectAddressView.showLocation(mLocationModel.getCityName());
            locationModel = mLocationModel;
        } else {
            mSelectAddressView.showLocation("定位失败!");
        }
    }

    public TRegion getLocationNow() {
        return staticDataHelper.getCityCode(locationModel.getCityCode());
    }


    @Override
    public void unbindUIView() {
        mSelectAddressView = null;
    }
}
