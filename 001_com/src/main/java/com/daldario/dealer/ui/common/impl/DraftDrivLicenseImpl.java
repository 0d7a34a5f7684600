/*
 * Works like the credit driving-license handler, but the bundle also carries is_draft_update set
 * to true, so CompleteDrivingActivity receives a flag for the draft path.
 */
package com.daldario.dealer.ui.common.impl;

import android.app.Activity;
import android.os.Bundle;

import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.business.CompleteDrivingActivity;
import com.daldario.dealer.ui.common.dao.RecoInterface;

public class DraftDrivLicenseImpl implements RecoInterface {
    @Override
    public void doAfterGetResult(Activity activity, int type, Object reco) {

        BaseActivity baseActivity = ((BaseActivity) activity);

        Bundle bundle = new Bundle();
        // Fails with ClassCastException if reco is not a VehicleLicense.
        bundle.putParcelable("EXTRA_RECO_OBJECT", (VehicleLicense) reco);
        bundle.putBoolean("is_draft_update", true);

        baseActivity.openActivity(CompleteDrivingActivity.class, bundle);
    }
}
