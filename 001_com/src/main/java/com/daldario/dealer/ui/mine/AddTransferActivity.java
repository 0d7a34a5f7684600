/*
 * Form that adds a transfer recipient from a name, phone number and ID card number. The address
 * row opens ContactsActivity for a result, and the first returned contact prefills name and phone.
 * The next button runs checkData and, if it passes, addTransfer sends action 76 in the background
 * behind a progress dialog. doResponse closes the dialog for action 76 and, on code 1, sets
 * RESULT_OK and finishes; otherwise it shows the server message.
 */
package com.daldario.dealer.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.contact.ContactSortModel;
import com.contact.ContactsActivity;

import java.util.List;

public class AddTransferActivity extends BaseActivity {


    @Bind(R.id.et_user_name)
    ClearEditText etUserName;
    @Bind(R.id.img_address)
    ImageView imgAddress;
    @Bind(R.id.layout_address)
    RelativeLayout layoutAddress;
    @Bind(R.id.et_user_phone)
    ClearEditText etUserPhone;
    @Bind(R.id.et_user_idcard)
    ClearEditText etUserIdCard;
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * Request code 18 links the contacts launch in onClick to its case in onActivityResult.
     */
    private final int CONTACTS_CODE = 18;
    /**
     * Filled from the contacts result; only element 0 is ever read.
     */
    private List<ContactSortModel> contactsList;
    private DialogUtil dialogUtil;

    public AddTransferActivity() {
        // Reference to the Nuwa hotfix Hack class
        Class<Hack> c = Hack.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_transfer);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.add_transfer);
        // One shared DialogUtil instance is kept so the dialog shown in addTransfer is the one
        // dismissed in doResponse.
        dialogUtil = DialogUtil.getInstance();
    }

    @OnClick({R.id.layout_address, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_address:
                openActivityForResult(ContactsActivity.class, CONTACTS_CODE);
                break;
            case R.id.btn_next:
                // checkData has already reported the first bad field, so nothing is sent.
                if (!checkData())
                    return;
                addTransfer();
                break;

        }
    }

    private void addTransfer() {
        dialogUtil.showProgressDialog(activity, "数据提交中...");
        RequestObject requestObject = new RequestObject(null, false);
        // doResponse switches on this same number, so the two must stay equal.
        requestObject.setAction(76);
        requestObject.addParam("name", etUserName.getText().toString());
        requestObject.addParam("mobile", etUserPhone.getText().toString());
        requestObject.addParam("idcard", etUserIdCard.getText().toString());
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * Checks run in order: name empty, phone empty, ID card empty, then ID card format via
     * RegexUtils.checkIdCard. The first failure reports its string to T.showShort and returns
     * false; for example, an empty name and an empty phone report only user_name_error. The phone
     * has no format check.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            T.showShort(activity, R.string.user_name_error);
            return false;
        } else if (TextUtils.isEmpty(etUserPhone.getText().toString())) {
            T.showShort(activity, R.string.user_phone_error);
            return false;
        } else if (TextUtils.isEmpty(etUserIdCard.getText().toString())) {
            T.showShort(activity, R.string.user_idcard_error);
            return false;
        } else if (!RegexUtils.checkIdCard(etUserIdCard.getText().toString())) {
            T.showShort(activity, R.string.id_card_is_illegal);
            return false;
        }
        return true;
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Any other action value is ignored and the dialog is left open.
        switch (Action) {
            case 76:
                dialogUtil.dismiss();
                // Only code 1 counts as success; any other code shows the server's message and
                // keeps the form open.
                if (httpObject.getCode() == 1) {
                    T.showShort(activity, "添加成功");
                    // TransferActivity reloads its review tab on RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (anything but RESULT_OK) leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CONTACTS_CODE:
                    if (data != null) {
                        contactsList = data.getParcelableArrayListExtra("EXTRA_SEL_CONTACTS");
                        // An empty list leaves the fields as typed; with several contacts
                        // selected, only the first is used.
                        if (contactsList.size() > 0) {
                            etUserName.setText(contactsList.get(0).name);
                            etUserPhone.setText(contactsList.get(0).number);
                        }
                    }
                    break;
            }
        }
    }
}
