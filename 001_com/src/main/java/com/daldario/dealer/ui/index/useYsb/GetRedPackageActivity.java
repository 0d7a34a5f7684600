/*
 * Screen where the user asks for a red packet of up to a stored maximum amount, tied to a stored
 * loan record id. Both values are read from preferences when the views are set up, and the send
 * button is enabled only while the amount field has text. A click runs checkData first, and the
 * request is sent only when that reports no problem. A reply code of 1 shows success, broadcasts a
 * refresh and returns to YSBIndexActivity; any other code shows the server's message.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.T;

public class GetRedPackageActivity extends BaseActivity {
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.et_msg)
    EditText etMsg;
    @Bind(R.id.btn_send)
    Button btnSend;
    private IHttpModel mModel;
    private int mLoanRecordId;
    private int mMaxRedPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_redpackage);
        ButterKnife.bind(this);
        setToolbarTitle("讨红包");
        initViews();
    }

    private void initViews() {
        mModel = new HttpModel();
        // Both preferences default to 0 when unset, so with no stored maximum every positive
        // amount fails checkData.
        mLoanRecordId = PreferenceUtil.getInstance().getIntegerPreference("PREF_YSB_RED_PACKAGE_LOAN_ID", 0);
        mMaxRedPackage = PreferenceUtil.getInstance().getIntegerPreference("PREF_YSB_RED_PACKAGE_MAX_MONEY", 0);
        etMoney.setHint(String.format("最高%1$s", mMaxRedPackage));
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is re-checked after every edit, so clearing the field disables sending
                // again.
                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    btnSend.setEnabled(false);
                } else {
                    btnSend.setEnabled(true);
                }
            }
        });
    }

    @OnClick(R.id.btn_send)
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // checkData returns true when the input is wrong, hence the negation.
                if (!checkData()) {
                    getRedPackage();
                }
                break;
        }
    }

    private void getRedPackage() {
        DialogUtil.getInstance().showProgressDialog(activity, "提交中...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(803);
        requestObject.addParam("money", etMoney.getText().toString());
        // An empty message falls back to the field's hint text, which is sent as the remark.
        String msg = TextUtils.isEmpty(etMsg.getText().toString()) ? etMsg.getHint().toString() : etMsg.getText().toString();
        requestObject.addParam("remark", msg);
        requestObject.addParam("loanRecordId", String.valueOf(mLoanRecordId));
        mModel.talkWithServer(17, requestObject)
                .subscribe(new AikaSubscriber<HttpObject>() {
                    @Override
                    public void onNext(HttpObject httpObject) {
                        DialogUtil.getInstance().dismiss();
                        // Only code 1 counts as success, and the progress dialog is closed before
                        // either toast.
                        if (httpObject.getCode() == 1) {
                            T.showImg(activity, R.mipmap.ic_alert_success, httpObject.getMessage());
                            goYsbIndex();
                        } else {
                            T.showImg(activity, R.mipmap.ic_alert_faild, httpObject.getMessage());
                        }
                    }
                });
    }

    private void goYsbIndex() {
        // The refresh broadcast goes out before navigating so the index screen can reload its
        // data. CLEAR_TOP with SINGLE_TOP brings back an existing index instance and finishes the
        // activities above it, including this one.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_YSB_INDEX_REFRESH"));
        Intent intent = new Intent(GetRedPackageActivity.this, YSBIndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Returns true when the amount is invalid, after showing a toast. With a maximum of 200: empty
     * text fails parsing and shows the zero message; "0" shows the zero message; "250" shows the
     * over-maximum message; a number too large for an int, such as "99999999999", also fails
     * parsing and gets the over-maximum message; "150" returns false.
     */
    private boolean checkData() {
        boolean dataWrong = false;

        String moneyText = etMoney.getText().toString();
        int money;
        try {
            money = Integer.parseInt(moneyText);
        } catch (NumberFormatException e) {
            T.showShort(activity, TextUtils.isEmpty(moneyText) ? "讨红包金额不能为0" : String.format("红包金额不可超过%1$s元哦", mMaxRedPackage));
            return true;
        }
        if (money == 0) {
            dataWrong = true;
            T.showShort(activity, "讨红包金额不能为0");
        } else if (money > mMaxRedPackage) {
            dataWrong = true;
            T.showShort(activity, String.format("红包金额不可超过%1$s元哦", mMaxRedPackage));
        }
        return dataWrong;
    }
}
