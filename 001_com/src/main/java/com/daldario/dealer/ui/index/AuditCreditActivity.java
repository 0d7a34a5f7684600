/*
 * Shows a dealer's submitted application for audit: onCreate binds the views, sets the status line
 * from an intent flag and starts loading. getData shows a progress dialog and sends a background
 * request tagged with action 22. doResponse handles that same action number by filling the name,
 * id card, phone, region and bank fields from the returned CustApplyModel, or by showing the
 * server message. The progress dialog is dismissed on both outcomes, so getData and doResponse
 * must stay paired.
 */
package com.daldario.dealer.ui.index;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CustApplyModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;

/**
 * 描   述：车商进件-审核信息界面
 */

public class AuditCreditActivity extends BaseActivity {
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.id_card)
    TextView idCard;
    @Bind(R.id.contact_phone)
    TextView contactPhone;
    @Bind(R.id.location)
    TextView location;
    @Bind(R.id.bank_number)
    TextView bankNumber;
    @Bind(R.id.bank_address)
    TextView bankAddress;
    @Bind(R.id.credit_status)
    TextView creditStatus;

    private DialogUtil dialogUtil;

    /**
     * Intent extra key read in onCreate: 0, or a missing extra, keeps the default audit text, 1
     * shows the failure text, and any other value leaves the status view as the layout set it.
     */
    public static final String INTENT_FLAG = "intentFLAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_credit);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.audit_credit);
        dialogUtil = DialogUtil.getInstance();

        switch (getIntent().getIntExtra(INTENT_FLAG, 0)) {
            case 0:
                creditStatus.setText(R.string.audit_credit_info);
                break;
            case 1:
                //审核失败
                creditStatus.setText("审核失败");
                break;
        }

        getData();
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        switch (action) {
            case 22:
                if (httpObject.getCode() == 1) {
                    CustApplyModel custApplyModel = (CustApplyModel) httpObject.getObject();
                    userName.setText(custApplyModel.getName());
                    idCard.setText(custApplyModel.getIdcard());
                    contactPhone.setText(custApplyModel.getMobile());
                    // Province, city and county names are joined with no separator between them.
                    location.setText(custApplyModel.getProvinceName() + custApplyModel.getCityName() + custApplyModel.getCountyName());
                    bankNumber.setText(custApplyModel.getBankAccount());
                    bankAddress.setText(custApplyModel.getBankName());

                    dialogUtil.dismiss();
                } else {
                    dialogUtil.dismiss();
                    T.showShort(activity, httpObject.getMessage());
                }

                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        //展示加载
        dialogUtil.showProgressDialog(activity, "数据加载中...");
        RequestObject requestObject = new RequestObject(CustApplyModel.class, false);
        // The action number set here is the one doResponse switches on; changing one without the
        // other leaves the result unhandled.
        requestObject.setAction(22);
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }
}
