/*
 * Shows the bank account passed in through the intent, plus a support phone line. Nothing is
 * fetched from the network, so doResponse does nothing. The back button returns to
 * RecyclCarActivity instead of the previous screen.
 */
package com.daldario.dealer.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.model.BankModel;
import com.daldario.dealer.ui.base.BaseActivity;

public class LoanStatusActivity extends BaseActivity {
    @Bind(R.id.bank_address)
    TextView bankAddress;
    @Bind(R.id.bank_user_name)
    TextView bankUserName;
    @Bind(R.id.bank_number)
    TextView bankNumber;
    @Bind(R.id.customer_service_phone)
    TextView customerServicePhone;

    private BankModel bankModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_status);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.loan_status);

        // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing RecyclCarActivity in
        // the task, this one included, rather than stacking another screen on top.
        setBtnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(activity, RecyclCarActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
            }
        });
        // bankModel is null when EXTRA_DATA is absent. In that case setBankData fills only the
        // phone line and leaves the bank labels as the layout defines them.
        bankModel = getIntent().getParcelableExtra("EXTRA_DATA");
        setBankData();
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
    }

    /**
     * 设置银行卡信息
     */
    private void setBankData() {
        customerServicePhone.setText(String.format("如有问题请联系客服: %1$s", "4000000000"));
        if (bankModel != null) {
            // When the bank info is empty, the label shows the bank name followed by a single
            // trailing space.
            bankAddress.setText(String.format("开户行: %1$s", bankModel.getBankName() + " " + (TextUtils.isEmpty(bankModel.getBankInfo()) ? "" : bankModel.getBankInfo())));
            bankNumber.setText(String.format("账  号: %1$s", bankModel.getBankAccount()));
            bankUserName.setText(String.format("账户名: %1$s", bankModel.getAccountHolder()));
        }
    }
}
