/*
 * Treats a recognition result as a VehicleLicense and opens CompleteDrivingActivity with it under
 * EXTRA_RECO_OBJECT; the type argument is not used.
 */
package com.daldario.dealer.ui.common.impl;

import android.app.Activity;
import android.os.Bundle;

import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.business.CompleteDrivingActivity;
import com.daldario.dealer.ui.common.dao.RecoInterface;

public class CreditDrivLicenseImpl implements RecoInterface {
    @Override
    public void doAfterGetResult(Activity activity, int type, Object reco) {

        BaseActivity baseActivity = ((BaseActivity) activity);

        Bundle bundle = new Bundle();
        // Throws ClassCastException if reco is not a VehicleLicense; a null reco passes the cast
        // and is stored as null.
        bundle.putParcelable("EXTRA_RECO_OBJECT", (VehicleLicense) reco);

        baseActivity.openActivity(CompleteDrivingActivity.class, bundle);
    }
}
