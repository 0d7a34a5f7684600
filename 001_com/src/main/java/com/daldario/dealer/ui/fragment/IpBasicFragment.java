/*
 * Shows the basic identity form of a multi-step credit flow: name, ID card, phone and province.
 * Views are bound in onCreateView. onActivityCreated then takes the presenter owned by the host
 * activity, registers this fragment as its view and asks it to load data, so the presenter works
 * against views that already exist. Taps on the province label and the next button reach the
 * presenter only as view ids. The province text outlives view destruction through mProvinceLabel
 * and the "provinceLabel" bundle key.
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
import com.daldario.dealer.presenter.IpCreditPresenter;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.index.IpCreditActivity;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.IIPBasicView;

/**
 * Form step of the IP credit flow; it holds no state of its own beyond the views and the last
 * province label, and the presenter reads and writes the fields through the IIPBasicView
 * methods.
 */
public class IpBasicFragment extends BaseFragment implements IIPBasicView {

    @Bind(R.id.edit_name)
    ClearEditText editName;
    @Bind(R.id.edit_idcard)
    ClearEditText editIdcard;
    @Bind(R.id.edit_phone)
    ClearEditText editPhone;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.btn_next)
    Button btnNext;
    private IpCreditPresenter mPresenter;
    /**
     * Last province text, captured in onDestroyView so it can still be saved after the views are
     * unbound.
     */
    private String mProvinceLabel;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Once onDestroyView has unbound the fields, tvProvince is null, so the value captured
        // there is saved instead. While the view is alive, the current text is read fresh.
        if (tvProvince != null) {
            mProvinceLabel = tvProvince.getText().toString();
        }
        outState.putString("provinceLabel",mProvinceLabel);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ip_basic, null);
        ButterKnife.bind(this, view);
        // Views only exist after binding, so the saved label is restored here
        if (savedInstanceState != null) {
            tvProvince.setText(savedInstanceState.getString("provinceLabel"));
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be IpCreditActivity, and the presenter comes from that
        // activity rather than being created here.
        mPresenter = ((IpCreditActivity)getMyActivity()).getPresenter();
        mPresenter.setIpBaseView(this);
        // Data is loaded only after setIpBaseView, so the presenter already has this view
        // registered when the load starts.
        mPresenter.loadIpBaseData();
    }

    @Override
    public void onDestroyView() {
        // This must run before ButterKnife.unbind, which nulls tvProvince.
        mProvinceLabel = tvProvince.getText().toString();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_province, R.id.btn_next})
    public void OnClick(View view){
        // Both clickable views share this handler, and the presenter tells them apart by id:
        // R.id.tv_province or R.id.btn_next.
        mPresenter.onClick(view.getId());
    }

    @Override
    public void setName(String text) {
        editName.setText(text);
    }

    @Override
    public void setIdCard(String text) {
        editIdcard.setText(text);
    }

    @Override
    public void setPhone(String text) {
        editPhone.setText(text);
    }

    @Override
    public void setProvince(String text) {
        tvProvince.setText(text);
    }

    /**
     * The getters and setters use the bound fields directly, so they work only between
     * onCreateView and onDestroyView.
     */
    @Override
    public String getName() {
        return editName.getText().toString();
    }

    @Override
    public String getIdCard() {
        return editIdcard.getText().toString();
    }

    @Override
    public String getPhone() {
        return editPhone.getText().toString();
    }

    @Override
    public String getProvince() {
        return tvProvince.getText().toString();
    }

    @Override
    public void setNameEditEnable(boolean enable) {
        editName.setEnabled(enable);
    }

    @Override
    public void setIdCardEditEneable(boolean eneable) {
        editIdcard.setEnabled(eneable);
    }
}
