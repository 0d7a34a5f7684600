/*
 * Collects seller name, phone and car details, and lets a presenter from the hosting
 * UseDjbActivity read and fill those fields through IUseDjbSellerInfoView. Taps on the contact,
 * car info, registration time and next views go to the presenter by view id. Car brand, first
 * registration time and system price are saved into the instance-state bundle and written back in
 * onActivityCreated after a re-creation; the two edit texts are not saved by this class.
 */
package com.daldario.dealer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.IUseDjbSellerInfoView;

public class UseDjbSellerInfoFragment extends BaseFragment implements IUseDjbSellerInfoView {

    @Bind(R.id.name_edit)
    ClearEditText nameEdit;
    @Bind(R.id.contact_label)
    TextView contactLabel;
    @Bind(R.id.phone_edit)
    ClearEditText phoneEdit;
    @Bind(R.id.car_info_label)
    TextView carInfoLabel;
    @Bind(R.id.time_reg)
    TextView timeReg;
    @Bind(R.id.system_price)
    TextView systemPrice;
    @Bind(R.id.system_price_layout)
    LinearLayout systemPriceLayout;
    @Bind(R.id.btn_djb_seller_next)
    Button btnNext;
    @Bind(R.id.system_price_line)
    View systemPriceLine;

    /**
     * Obtained in onActivityCreated from the host activity; it stays null until then.
     */
    private UseDjbPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // As in the pay fragment, the null parent leaves the root's layout_* attributes unresolved
        // against container.
        View contentView = LayoutInflater.from(getMyActivity()).inflate(R.layout.fragment_use_djb_seller_info,null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = ((UseDjbActivity)getMyActivity()).getmPresenter();
        // Registration happens before the restore below, and both come after onCreateView has
        // bound the labels, so the setters have views to write into.
        mPresenter.setIUseDjbSellerInfoView(this);

        // savedInstanceState is non-null only on re-creation, so a fresh start leaves the labels
        // as inflated. Restoring through setSystemPrice also makes the price row and divider
        // visible, even when the saved text is empty.
        if (savedInstanceState != null){
            setCarBrand(savedInstanceState.getString("carBrand"));
            setFirstRegTime(savedInstanceState.getString("firstRegTime"));
            setSystemPrice(savedInstanceState.getString("systemPrice"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onActivityCreated.
        outState.putString("carBrand",getCarBrand());
        outState.putString("firstRegTime",getFirstRegTime());
        outState.putString("systemPrice",getSystemPrice());
    }

    @OnClick({R.id.contact_label ,R.id.car_info_label,R.id.time_reg,R.id.btn_djb_seller_next})
    public void onClickListener(View view){
        // One handler serves four views, and the presenter branches on the id.
        mPresenter.processOnClick(view.getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setSellerName(String sellerName) {
        nameEdit.setText(sellerName);
    }

    @Override
    public String getSellerName() {
        // Returns the typed text as it is, without trimming.
        return nameEdit.getText().toString();
    }

    @Override
    public String getPhoneNumber() {
        return phoneEdit.getText().toString();
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        phoneEdit.setText(phoneNumber);
    }

    @Override
    public void setCarBrand(String brand) {
        carInfoLabel.setText(brand);
    }

    @Override
    public void setFirstRegTime(String regTime) {
        timeReg.setText(regTime);
    }

    @Override
    public String getCarBrand() {
        // Returns whatever the label currently shows, which is also the value saved into the state
        // bundle.
        return carInfoLabel.getText().toString();
    }

    @Override
    public String getFirstRegTime() {
        return timeReg.getText().toString();
    }

    @Override
    public void setSystemPrice(String mSystemPrice) {
        systemPrice.setText(mSystemPrice);
        // Setting a price always reveals the price row and its divider; nothing in this class
        // hides them again.
        systemPriceLayout.setVisibility(View.VISIBLE);
        systemPriceLine.setVisibility(View.VISIBLE);
    }

    @Override
    public String getSystemPrice() {
        return systemPrice.getText().toString();
    }


}
