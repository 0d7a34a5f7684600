/*
 * Collects a payee's name, phone, bank card, bank and branch, validates them, sends them to the
 * server and on success hands them to PayEarnestActivity. The address row opens ContactsActivity
 * and the bank row opens BankSelActivity; onActivityResult copies their picks into the form, and
 * the bank pick also sets bankId. The next button runs checkData, shows a progress dialog and
 * starts a background request. doResponse closes the dialog and, when the reply code is 1, stores
 * the returned customer id and calls transmit, which packs the form into a PayeeModel parcel.
 */
package com.daldario.dealer.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.BankDialogModel;
import com.daldario.dealer.model.PayeeModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.BankSelActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.contact.ContactSortModel;
import com.contact.ContactsActivity;

import java.util.List;

public class UseEarnestActivity extends BaseActivity {

    @Bind(R.id.et_user_name)
    ClearEditText etUserName;
    @Bind(R.id.layout_address)
    RelativeLayout layoutAddress;
    @Bind(R.id.et_user_phone)
    ClearEditText etUserPhone;
    @Bind(R.id.et_user_bankcard)
    ClearEditText etUserBankcard;
    @Bind(R.id.et_bank)
    TextView etBank;
    @Bind(R.id.layout_bank)
    RelativeLayout layoutBank;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.et_bank_branch)
    ClearEditText etbankBranch;

    /**
     * Request code for the contacts picker; the bank picker uses the literal 20, so
     * onActivityResult tells the two results apart by these values.
     */
    public static final int CONTACTS_CODE = 18;

    private BankDialogModel mBankDialogModel;
    /**
     * Stays 0 until a bank is picked; checkData only checks the bank label's text, not this value.
     */
    private int bankId = 0;
    /**
     * -1 means the server returned no customer id.
     */
    private int custId = -1;

    private List<ContactSortModel> contactsList;

    private PayeeModel payeeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_use_earnest);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.use_earnest_title);
    }

    @OnClick({R.id.layout_bank, R.id.layout_address, R.id.btn_next})
    public void ClickListener(View v) {
        switch (v.getId()) {
            case R.id.layout_bank:
                openActivityForResult(BankSelActivity.class, 20);
                break;
            case R.id.layout_address:
                openActivityForResult(ContactsActivity.class, CONTACTS_CODE);
                break;
            case R.id.btn_next:
                if (this.checkData()) {
                    DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
                    // Action 12 and action type 17 are passed as given; the branch text is not a
                    // request parameter and reaches the next screen only through transmit.
                    RequestObject requestObject = new RequestObject(null, false);
                    requestObject.setAction(12);
                    requestObject.addParam("name", etUserName.getText().toString());
                    requestObject.addParam("mobile", etUserPhone.getText().toString());
                    requestObject.addParam("bankID", bankId + "");
                    requestObject.addParam("bankAccount", etUserBankcard.getText().toString());
                    doBackground(ActionFactory.getActionByType(17), requestObject);
                }
                break;
        }
    }

    /**
     * Checks the fields top to bottom and stops at the first failure, showing that field's message
     * as a toast. The name needs a RegexUtils.strLength of at least 2, the phone must pass
     * RegexUtils.checkMobile, and the card must measure 14 to 19 inclusive. For example, a valid
     * name and phone with a 13-digit card stops at the card check.
     */
    private boolean checkData() {
        if(TextUtils.isEmpty(etUserName.getText().toString())){
            T.showShort(activity,"请填写收款人姓名");
            return false;
        }else if (RegexUtils.strLength(etUserName.getText().toString()) < 2){
            T.showShort(activity, "请填写准确的收款人姓名");
            return false;
        }
        if(TextUtils.isEmpty(etUserPhone.getText().toString())){
            T.showShort(activity,"请输入收款人的手机号码");
            return false;
        }else if (!RegexUtils.checkMobile(etUserPhone.getText().toString())){
            T.showShort(activity ,"请输入正确的11位手机号码");
            return false;
        }
        if(TextUtils.isEmpty(etUserBankcard.getText().toString())){
            T.showShort(activity,"请输入收款人的银行卡号");
            return false;
        }else if (RegexUtils.strLength(etUserBankcard.getText().toString()) < 14
                || RegexUtils.strLength(etUserBankcard.getText().toString()) > 19){
            T.showShort(activity, "请填写正确的银行卡号");
            return false;
        }
        if(TextUtils.isEmpty(etBank.getText().toString())){
            T.showShort(activity,"请选择开户银行");
            return false;
        }
        if(TextUtils.isEmpty(etbankBranch.getText())){
            T.showShort(activity,"请填写银行支行");
            return false;
        }
        return true;
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        DialogUtil.getInstance().dismiss();
        if (httpObject.getCode() == 1) {
            // A null object keeps -1; otherwise its string form must be an integer for parseInt,
            // e.g. an object printing as 305 gives custId 305.
            custId = httpObject.getObject() == null ? -1 : Integer.parseInt(httpObject.getObject().toString());
            transmit();
        } else {
            // Any other code leaves the form as it is and shows the server's message.
            T.showShort(activity, httpObject.getMessage());
        }
    }

    /**
     * Reads the fields again at response time, so edits made while the request ran go into the
     * parcel; the next screen reads it under the key DJB_PAYEE_DETAILS.
     */
    private void transmit() {
        Bundle bundle = new Bundle();
        payeeModel = new PayeeModel();
        payeeModel.setBankID(bankId);
        payeeModel.setBankAccount(etUserBankcard.getText().toString());
        payeeModel.setCustID(custId);
        payeeModel.setMobile(etUserPhone.getText().toString());
        payeeModel.setName(etUserName.getText().toString());
        payeeModel.setPayeeBankBranch(etbankBranch.getText().toString());
        bundle.putParcelable("DJB_PAYEE_DETAILS", payeeModel);
        openActivity(PayEarnestActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a non-null data intent is enough, and the picked model's name
        // fills the bank label while its value becomes bankId.
        if (requestCode == 20 && data != null) {
            mBankDialogModel = data.getParcelableExtra("EXTRA_STATIC_RESULT_DATA");
            etBank.setText(mBankDialogModel.getName());
            bankId = mBankDialogModel.getValue();
        }
        if(requestCode == CONTACTS_CODE && data!=null){
            contactsList = data.getParcelableArrayListExtra("EXTRA_SEL_CONTACTS");
            // Only the first selected contact is used; an empty list leaves name and phone
            // unchanged.
            if(contactsList.size()>0) {
                etUserName.setText(contactsList.get(0).name);
                etUserPhone.setText(RegexUtils.replacePhone(contactsList.get(0).number));
            }
        }
    }
}
