/*
 * Shows a read-only summary for a payment step. A presenter taken from the hosting UseDjbActivity
 * pushes seller, phone, car, price, address, bank and tip text into labels through the
 * IUseDjbPayView setters, and the single pay button hands its view id back to that presenter. The
 * order is fixed: onCreateView inflates the layout and binds the fields, then onActivityCreated
 * fetches the presenter and registers this fragment as its pay view, and onDestroyView unbinds.
 * The setters dereference bound fields, so they work only between binding and unbinding.
 */
package com.daldario.dealer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.UseDjbPresenter;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.index.UseDjbActivity;
import com.daldario.dealer.vinterface.IUseDjbPayView;

public class UseDjbPayFragment extends BaseFragment implements IUseDjbPayView {

    @Bind(R.id.seller_name_label)
    TextView sellerNameLabel;
    @Bind(R.id.phone_label)
    TextView phoneLabel;
    @Bind(R.id.car_brand_label)
    TextView carBrandLabel;
    @Bind(R.id.first_reg_label)
    TextView firstRegLabel;
    @Bind(R.id.system_price_label)
    TextView systemPriceLabel;
    @Bind(R.id.prep_money_label)
    TextView prepMoneyLabel;
    @Bind(R.id.province_label)
    TextView provinceLabel;
    @Bind(R.id.detail_address_label)
    TextView detailAddressLabel;
    @Bind(R.id.look_car_last_time_label)
    TextView lookCarLastTimeLabel;
    @Bind(R.id.tip_label)
    TextView tipLabel;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.bank_number_label)
    TextView bankNumberLabel;
    @Bind(R.id.bank_account_label)
    TextView bankAccountLabel;
    @Bind(R.id.bank_branch_label)
    TextView bankBranchLabel;
    @Bind(R.id.ban_info_layout)
    LinearLayout banInfoLayout;

    /**
     * Taken from the hosting UseDjbActivity in onActivityCreated; it stays null until then.
     */
    private UseDjbPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout_* attributes on the XML root are not resolved
        // against container. The inflater and container that are passed in go unused.
        View contentView = LayoutInflater.from(getMyActivity()).inflate(R.layout.fragment_use_djb_pay,null);
        // The ViewBinder fills every @Bind field and attaches the pay button's listener before the
        // view is returned.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a UseDjbActivity; any other host throws
        // ClassCastException here.
        mPresenter = ((UseDjbActivity)getMyActivity()).getmPresenter();
        // From this point on, the presenter can reach this fragment's labels through the
        // IUseDjbPayView calls.
        mPresenter.setIUseDjbPayView(this);
    }

    @OnClick({R.id.btn_pay})
    public void OnClickListener(View view){
        // Only the view id is forwarded, so the presenter decides what the tap does. Here
        // R.id.btn_pay is the only id bound to this handler.
        mPresenter.processOnClick(view.getId());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();;
        // Unbinding clears the label references, so a setter called after this point would hit
        // null fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void setPaySellerName(String sellerName) {
        // The marker check is a plain substring match; a name without the marker is shown
        // unchanged.
        if (sellerName.contains("(备胎好车用户)")){
            SpannableString string = new SpannableString(sellerName);
            // Text before the first '(' gets one color, and text from that '(' to the end gets the
            // other. For example, a 10-character name whose marker starts at index 4 gets
            // cube_mints_333333 on [0,4) and cube_mints_999999 on [4,10). Because indexOf finds
            // the first '(', any '(' earlier in the name moves the split there.
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cube_mints_333333)),0,sellerName.indexOf("("), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cube_mints_999999)),sellerName.indexOf("("),sellerName.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sellerNameLabel.setText(string);
        }else {
            sellerNameLabel.setText(sellerName);
        }
    }

    @Override
    public void setPayPhone(String phone) {
        phoneLabel.setText(phone);
    }

    @Override
    public void setPayCarBrand(String carBrand) {
        carBrandLabel.setText(carBrand);
    }

    @Override
    public void setPayFirstRegTime(String time) {
        firstRegLabel.setText(time);
    }

    @Override
    public void setPaySystemPrice(String systemPrice) {
        systemPriceLabel.setText(systemPrice);
    }

    @Override
    public void setPayPrepMoney(String payPrepMoney) {
        prepMoneyLabel.setText(payPrepMoney);
    }

    @Override
    public void setPayProvince(String payProvince) {
        provinceLabel.setText(payProvince);
    }

    @Override
    public void setPayDetailAddress(String detailAddress) {
        detailAddressLabel.setText(detailAddress);
    }

    @Override
    public void setPayLastTime(String lastTime) {
        lookCarLastTimeLabel.setText(lastTime);
    }

    @Override
    public void setPayBankNumber(String bankNumber) {
        bankNumberLabel.setText(bankNumber);
    }

    @Override
    public void setPayBankAccount(String account) {
        bankAccountLabel.setText(account);
    }

    @Override
    public void setPayBankBranch(String bankBranch) {
        bankBranchLabel.setText(bankBranch);
    }

    @Override
    public void setPayBankLayoutVis(boolean visi) {
        // false uses GONE rather than INVISIBLE, so the bank block also stops taking space in the
        // layout.
        banInfoLayout.setVisibility(visi ? View.VISIBLE :View.GONE);
    }

    @Override
    public void setPayTip(String payTip) {
        tipLabel.setText(payTip);
    }
}
