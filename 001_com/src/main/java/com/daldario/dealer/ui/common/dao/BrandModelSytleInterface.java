/*
 * Callback contract that hands a brand, a car model and a car style to an implementer in one call.
 */
package com.daldario.dealer.ui.common.dao;

import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.model.TCarStyle;

public interface BrandModelSytleInterface {

    void onSelBrandModelStyle(TBrand brand, TCarModel model, TCarStyle style);
}
