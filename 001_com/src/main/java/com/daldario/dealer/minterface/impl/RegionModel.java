/*
 * Builds a list of region entries from the province prefixes kept by StaticDataHelper, one
 * RegionModels per prefix in the same order, with only its name set. Each call reads the data
 * again and returns a new list, replacing the one kept in the field. Unlike the other models here,
 * it does not extend HttpModel.
 */
package com.daldario.dealer.minterface.impl;

import com.daldario.dealer.minterface.IRegionModel;
import com.daldario.dealer.model.RegionModels;
import com.daldario.dealer.model.VehicleViolationCityModel;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.ArrayList;
import java.util.List;

public class RegionModel implements IRegionModel {

    private StaticDataHelper mStaticDataHelper;
    private List<VehicleViolationCityModel> mViolationCityModels;
    private List<RegionModels> regionModelses;

    @Override
    public List<RegionModels> getRegionModelFromDB() {
        mStaticDataHelper = StaticDataHelper.getInstance();
        mViolationCityModels = mStaticDataHelper.getProvincePreFix();
        regionModelses = new ArrayList<>();

        for (int i = 0; i < mViolationCityModels.size(); i++){

            RegionModels regionModels = new RegionModels();
            regionModels.setRegName(mViolationCityModels.get(i).getProvincePrefix());

            regionModelses.add(regionModels);
        }
        return regionModelses;
    }


}
