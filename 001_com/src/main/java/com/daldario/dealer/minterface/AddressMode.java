/*
 * Supplies province, city and hot-city region lists for address selection. Each getter delegates
 * to one StaticDataHelper obtained from getInstance and held in a static field, so every
 * AddressMode instance reads from the same helper and keeps no state of its own.
 */
package com.daldario.dealer.minterface;

import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public class AddressMode {

    private static StaticDataHelper staticDataHelper = StaticDataHelper.getInstance();

    public List<TRegion> getAddressList() {
        return staticDataHelper.getProvinces();
    }

    public List<TRegion> getCityList() {
        return staticDataHelper.getCities();
    }
    
    public List<TRegion> getHotList() {
        return staticDataHelper.getHotCities();
    }
    
}
