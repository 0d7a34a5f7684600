/*
 * Treats a recognition result as an IDCard and opens CreditWriteActivity with it in a bundle; the
 * type argument goes unused.
 */
package com.daldario.dealer.ui.common.impl;

import android.app.Activity;
import android.os.Bundle;

import com.daldario.dealer.model.IDCard;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.dao.RecoInterface;
import com.daldario.dealer.ui.index.CreditWriteActivity;

public class CreditIdCardImpl implements RecoInterface {
    @Override
    public void doAfterGetResult(Activity activity, int type, Object reco) {

        BaseActivity baseActivity = ((BaseActivity) activity);

        Bundle bundle = new Bundle();
        // Any object other than an IDCard fails this cast, while a null reco is stored as null.
        bundle.putParcelable("EXTRA_RECO_OBJECT", (IDCard) reco);

        baseActivity.openActivity(CreditWriteActivity.class, bundle);
    }
}
