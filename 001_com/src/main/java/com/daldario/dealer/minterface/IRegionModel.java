/*
 * Supplies RegionModels read from a local database. It does not extend IHttpModel, so it declares
 * no server calls.
 */
package com.daldario.dealer.minterface;

import com.daldario.dealer.model.RegionModels;

import java.util.List;

public interface IRegionModel {

    List<RegionModels> getRegionModelFromDB();

}
