/*
 * A car-details form step whose labels and prepaid-amount field are read and written by
 * UseDjbPresenter, which it takes from the host UseDjbActivity and registers with. Taps on the
 * three labels and the next button go to the presenter as view ids. Across instance-state changes,
 * the three label texts are saved and restored under fixed keys. The prepaid amount is not saved.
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
import com.daldario.dealer.presenter.UseDjbPresenter;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.index.UseDjbActivity;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.IUseDjbCarInfoView;

public class UseDjbCarInfoFragment extends BaseFragment implements IUseDjbCarInfoView{

    @Bind(R.id.prep_money_edit)
    ClearEditText prepMoneyEdit;
    @Bind(R.id.province_label)
    TextView provinceLabel;
    @Bind(R.id.detail_address_label)
    TextView detailAddressLabel;
    @Bind(R.id.look_car_last_time_label)
    TextView lookCarLastTimeLabel;

    private UseDjbPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getMyActivity()).inflate(R.layout.fragment_use_djb_car_info,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be UseDjbActivity. Registering this fragment lets the
        // shared presenter call its setters and getters.
        mPresenter = ((UseDjbActivity)getMyActivity()).getmPresenter();
        mPresenter.setIUseDjbCarInfoView(this);
        // Restores through the same setters the presenter uses. A missing key yields null from the
        // Bundle, which is then passed to setText.
        if(savedInstanceState != null){
            String provinceLabelText = savedInstanceState.getString("provinceLabel");
            setProvince(provinceLabelText);
            String detailAddressText = savedInstanceState.getString("detailAddress");
            setDetailAddress(detailAddressText);
            String lastTime = savedInstanceState.getString("lastTime");
            setLastLookCarTime(lastTime);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys "provinceLabel", "detailAddress" and "lastTime" must match those read in
        // onActivityCreated.
        outState.putString("provinceLabel",getProvince());
        outState.putString("detailAddress",getDetailAddress());
        outState.putString("lastTime",getLastLookCarTime());
    }

    @OnClick({R.id.province_label, R.id.detail_address_label, R.id.look_car_last_time_label, R.id.btn_car_info_next})
    public void OnClickListener(View view){
        // Only the id is passed, so the presenter tells the three labels and the next button apart
        // by id.
        mPresenter.processOnClick(view.getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public String getPrepMoney() {
        // Returns the raw text. Any number parsing or checks are left to the caller.
        return prepMoneyEdit.getText().toString();
    }

    /**
     * Changes only the hint shown while the field is empty, not its text.
     */
    @Override
    public void setPrepMoneyHint(String hint) {
        prepMoneyEdit.setHint(hint);
    }

    @Override
    public void setProvince(String province) {
        provinceLabel.setText(province);
    }

    @Override
    public String getProvince() {
        return provinceLabel.getText().toString();
    }

    @Override
    public void setDetailAddress(String address) {
        detailAddressLabel.setText(address);
    }

    @Override
    public String getDetailAddress() {
        return detailAddressLabel.getText().toString();
    }

    @Override
    public void setLastLookCarTime(String time) {
        lookCarLastTimeLabel.setText(time);
    }

    @Override
    public String getLastLookCarTime() {
        return lookCarLastTimeLabel.getText().toString();
    }
}
