/*
 * Returns a voucher picked in the web page to the activity that started this screen. The JSON's
 * "object" part becomes a VoucherModel, which is put in the result intent under
 * "service_voucher_object" with RESULT_OK before the screen finishes. On empty or unparsable JSON
 * nothing happens and the screen stays open.
 */
package com.daldario.dealer.ui.web.daoImpl;

import android.app.Activity;
import android.content.Intent;

import com.daldario.dealer.ui.web.dao.WebUIInterface;
import com.daldario.dealer.ui.web.model.VoucherModel;
import com.daldario.dealer.ui.web.model.WebModel;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

public class VoucherWebImpl extends AbstractWebImpl {

    public VoucherWebImpl(WebUIInterface mWebUIInterface) {
        super(mWebUIInterface);
    }

    @Override
    public void sendDataToNative(String json) {
        WebModel model = WebCommonUtil.getWebModel(json, VoucherModel.class);
        if (model != null) {
            Intent i = new Intent();
            // If the "object" part was empty, the extra holds null.
            i.putExtra("service_voucher_object", (VoucherModel) model.getObject());
            getBaseActivity().setResult(Activity.RESULT_OK, i);
            getBaseActivity().finish();
        }
    }
}
