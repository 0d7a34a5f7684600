/*
 * Address picker view contract taking region lists to show or update, a hot city list, and
 * location text.
 */
package com.daldario.dealer.vinterface;

import com.daldario.dealer.model.TRegion;

import java.util.List;

public interface SelectAddressView {

    void showAddressList(List<TRegion> tProvince);

    void updateAddressList(List<TRegion> list);

    void showHotCityList(List<TRegion> list);

    void showLocation(String locationPlace);
}
