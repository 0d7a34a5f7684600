/*
 * Shows a bank card form inside an IpCreditActivity, with a card number, a bank name label and a
 * branch. The activity's shared IpCreditPresenter fills these fields, reads them back and enables
 * or disables them through the IIpBindeBankView methods. The presenter is taken from the host
 * activity in onActivityCreated, so the fragment works only inside that activity. The fragment
 * then asks the presenter to load the bound card, and it forwards both clicks to the presenter by
 * view id.
 */
package com.daldario.dealer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.IpCreditPresenter;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.index.IpCreditActivity;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.IIpBindeBankView;

public class BindBankFragment extends BaseFragment implements IIpBindeBankView {
    @Bind(R.id.edit_bank_card)
    ClearEditText editBankCard;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.edit_bank_branch)
    ClearEditText editBankBranch;

    private IpCreditPresenter mPresenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The label is saved only while the views are bound. After onDestroyView unbinds them,
        // tvBank is null and nothing is saved.
        if (tvBank != null) {
            outState.putString("bankLabel", tvBank.getText().toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_bank, null);
        ButterKnife.bind(this, view);
        // Views exist only after binding, so the saved label is restored here
        if (savedInstanceState != null) {
            tvBank.setText(savedInstanceState.getString("bankLabel"));
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = ((IpCreditActivity) getMyActivity()).getPresenter();
        // The presenter belongs to the activity, so this view is registered with it before
        // loadBindBankCard is asked to fill the fields.
        mPresenter.setIpBindBankView(this);
        mPresenter.loadBindBankCard();
    }

    @OnClick({R.id.tv_bank, R.id.btn_bind_bank_next})
    public void OnClick(View view) {
        // The presenter uses the view id to tell whether tv_bank or btn_bind_bank_next was tapped.
        mPresenter.onClick(view.getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void setBankNumber(String number) {
        editBankCard.setText(number);
    }

    @Override
    public void setBankname(String bankname) {
        tvBank.setText(bankname);
    }

    @Override
    public void setBankBranch(String bankbranch) {
        editBankBranch.setText(bankbranch);
    }

    @Override
    public String getBankNumber() {
        return editBankCard.getText().toString();
    }

    @Override
    public String getBankName() {
        return tvBank.getText().toString();
    }

    @Override
    public String getBankBranch() {
        return editBankBranch.getText().toString();
    }

    @Override
    public void setBankInfoEnable(boolean editable) {
        // A disabled tvBank also stops its taps from reaching OnClick, so the bank choice is
        // locked together with the two text fields.
        tvBank.setEnabled(editable);
        editBankCard.setEnabled(editable);
        editBankBranch.setEnabled(editable);
    }
}
