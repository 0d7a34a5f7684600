/*
 * A bank-details form step that reads card number, branch and account text from its views for
 * UseDjbPresenter. The presenter comes from the host UseDjbActivity, and the fragment registers
 * itself with it. Clicks are forwarded to the presenter as view ids. Only the account label's text
 * is saved and restored across instance-state changes.
 */
package com.daldario.dealer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.UseDjbPresenter;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.index.UseDjbActivity;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.IUseDjbBankInfoView;

public class UseDjbBankInfoFragment extends BaseFragment implements IUseDjbBankInfoView{

    @Bind(R.id.bank_number_et)
    ClearEditText bankNumberEt;
    @Bind(R.id.bank_account_label)
    TextView bankAccountLabel;
    @Bind(R.id.bank_address_et)
    ClearEditText bankAddressEt;
    @Bind(R.id.btn_bank_next)
    Button btnNext;

    private UseDjbPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getMyActivity()).inflate(R.layout.fragment_use_djb_bank_info,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be UseDjbActivity, and the presenter is shared with the
        // other form fragments of that activity.
        mPresenter = ((UseDjbActivity)getMyActivity()).getmPresenter();
        mPresenter.setIUseDjbBankInfoView(this);
        // Only the account label is restored. The card number and branch fields are not written to
        // outState here.
        if(savedInstanceState != null){
            String bankAccount = savedInstanceState.getString("bankAccount");
            setBankAccount(bankAccount);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "bankAccount" must match the one read in onActivityCreated.
        outState.putString("bankAccount",getBankAccount());
    }

    @OnClick({R.id.bank_account_label, R.id.btn_bank_next})
    public void onClickListener(View view){
        // Passes only the id, so the presenter decides whether the account label or the next
        // button was tapped.
        mPresenter.processOnClick(view.getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public String getBankNumber() {
        // Returns the field's text as typed, without trimming or checks. An empty field gives "".
        return bankNumberEt.getText().toString();
    }

    @Override
    public void setBankAccount(String account) {
        bankAccountLabel.setText(account);
    }

    @Override
    public String getBankAccount() {
        return bankAccountLabel.getText().toString();
    }

    @Override
    public String getBankBrantch() {
        return bankAddressEt.getText().toString();
    }

}
