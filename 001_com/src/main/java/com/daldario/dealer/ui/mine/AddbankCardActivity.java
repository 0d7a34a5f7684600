/*
 * Form that adds a bank card. The bank row opens CommSelDataActivity with data type 2 under
 * request code 2, and the picked TFieldEnum supplies bankID, the bank name and optionally a logo
 * URL. Submit runs checkData, shows a progress dialog and sends action 47 with bankID, branch and
 * account. doResponse closes the dialog and on code 1 shows the success image and finishes;
 * otherwise it shows the server message.
 */
package com.daldario.dealer.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.TFieldEnum;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.CommSelDataActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddbankCardActivity extends BaseActivity {

    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.bank_logo)
    SimpleDraweeView bankLogo;
    @Bind(R.id.bank_number)
    TextView bankNumber;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.txt_bank_name)
    TextView txtBankName;


    @Bind(R.id.layout_bank)
    RelativeLayout layoutBank;
    @Bind(R.id.et_bank_account)
    ClearEditText etBankAccount;
    @Bind(R.id.et_bank_branch)
    ClearEditText etBankBranch;

    /**
     * Last item chosen in the bank picker, read in onActivityResult.
     */
    private TFieldEnum mFieldEnum;

    /**
     * Stays 0 until a bank is picked; the picker's value replaces it.
     */
    private int bankID = 0;

    public AddbankCardActivity() {
        // Reference to the Nuwa hotfix Hack class
        Class<Hack> c = Hack.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.add_bank_card_title);

    }

    @OnClick({R.id.layout_bank, R.id.btn_submit})
    public void ClickListener(View view) {
        switch (view.getId()) {
            case R.id.layout_bank:
                Bundle bundle = new Bundle();
                // Data type 2 chooses the list the picker shows; request code 2 is matched in
                // onActivityResult.
                bundle.putInt("EXTRA_STATIC_DATA_TYPE", 2);
                openActivityForResult(CommSelDataActivity.class, bundle, 2);
                break;
            case R.id.btn_submit:
                if (checkData()) {
                    // The dialog stays up until doResponse dismisses it.
                    DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
                    RequestObject requestObject = new RequestObject(null, false);
                    requestObject.setAction(47);
                    // String concatenation sends the id as text, e.g. 12 becomes "12".
                    requestObject.addParam("bankID", bankID + "");
                    requestObject.addParam("bankBranch", etBankBranch.getText().toString());
                    requestObject.addParam("bankAccount", etBankAccount.getText().toString());
                    doBackground(ActionFactory.getActionByType(20), requestObject);
                }
                break;
        }
    }

    /**
     * Checks run in order: bank name chosen, branch filled, account filled, then account length
     * from RegexUtils.strLength at least 15. The first failure shows its message and returns
     * false; for example, a 14-character account with everything else filled stops at the last
     * check.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(txtBankName.getText().toString())) {
            T.showShort(activity, "请选择开户银行名称");
            return false;
        } else if (TextUtils.isEmpty(etBankBranch.getText())) {
            T.showShort(activity, "请填写银行支行");
            return false;
        } else if (TextUtils.isEmpty(etBankAccount.getText().toString())) {
            T.showShort(activity, "请输入银行卡号");
            return false;
        } else if (RegexUtils.strLength(etBankAccount.getText().toString()) < 15) {
            T.showShort(activity, "请填写正确的银行卡号");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            mFieldEnum = data.getParcelableExtra("EXTRA_STATIC_RESULT_DATA");
            if (mFieldEnum != null) {
                bankID = mFieldEnum.getFValue();
                txtBankName.setText(mFieldEnum.getFName());
                // Without a URL the logo keeps whatever image it already showed.
                if (mFieldEnum.getFUrl() != null) {
                    bankLogo.setImageURI(Uri.parse(mFieldEnum.getFUrl()));
                }
            }
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Action is not checked, because action 47 is the only request sent from this screen;
        // every response closes the dialog first.
        DialogUtil.getInstance().dismiss();
        if (httpObject.getCode() == 1) {
            T.showImg(activity, R.mipmap.ic_alert_success, getResources().getString(R.string.add_bank_ok));
            // No setResult is called, so a caller that started this screen for a result gets
            // RESULT_CANCELED.
            finish();
        } else {
            T.showShort(activity, httpObject.getMessage());
        }
    }
}
