/*
 * Shows the loan application form and hands every user action to a presenter, acting as that
 * presenter's view interface. onCreate inflates the layout, binds the fields and creates the
 * presenter with this activity, then wires the list adapter and the two price inputs. From then
 * on, clicks, text edits and activity results all flow into the presenter. The presenter calls
 * back the getters here to read the entered amounts and the setters to fill the labels, list,
 * submit state and hidden section. The presenter is released in onDestroy.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.YSBOtherAdapter;
import com.daldario.dealer.model.OtherDetailModel;
import com.daldario.dealer.presenter.useYsb.YsbApplyLoanPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.AikaHintUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.view.SimpleListView;
import com.daldario.dealer.view.dialog.AikaDialogInterface;
import com.daldario.dealer.vinterface.useYsb.IYSBApplyLoanView;

import java.util.List;

/**
 * The bound fields below are set by ButterKnife.bind in onCreate and are null before that call.
 */
public class YsbApplyLoanActivity extends BaseActivity implements IYSBApplyLoanView{

    @Bind(R.id.tv_type)
    TextView                tvType;
    @Bind(R.id.tv_seller_price)
    ClearEditText           tvSellerPrice;
    @Bind(R.id.seller_money_type)
    TextView                sellerMoneyType;
    @Bind(R.id.tv_loan_price)
    ClearEditText           tvLoanPrice;
    @Bind(R.id.money_type)
    TextView                moneyType;
    @Bind(R.id.interest_method_label)
    TextView                interestMethodLabel;
    @Bind(R.id.loan_term_label)
    TextView                loanTermLabel;
    @Bind(R.id.month_rate_label)
    TextView                monthRateLabel;
    @Bind(R.id.poundage_label)
    TextView                poundageLabel;
    @Bind(R.id.bail_amount_label)
    TextView                bailAmountLabel;
    @Bind(R.id.other_list)
    SimpleListView          otherList;
    @Bind(R.id.expected_interest_label)
    TextView                expectedInterestLabel;
    @Bind(R.id.hide_layout)
    LinearLayout            hideLayout;
    @Bind(R.id.btn_submit)
    Button                  btnSubmit;


    /**
     * Created in initViews and refilled by setOtherListData, so list data can only be pushed once
     * initViews has run.
     */
    private YSBOtherAdapter mAdapter;
    private YsbApplyLoanPresenter mPresenter;

    /**
     * The order matters here. bind must come before initViews because initViews touches bound
     * views, and the presenter must exist first so that initViews registers the real presenter as
     * the text listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysb_apply_loan);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.apply_loan);
        mPresenter = new YsbApplyLoanPresenter(this);
        initViews();
    }

    private void initViews(){
        // toolbar_menu is inherited from the base activity. Here it becomes a visible help action
        // whose clicks go through onClickListener, like the form's own views.
        toolbar_menu.setVisibility(View.VISIBLE);
        toolbar_menu.setText(R.string.help);
        toolbar_menu.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
        mAdapter = new YSBOtherAdapter();
        // The adapter is configured with setApplyLoan before it is attached to the list.
        mAdapter.setApplyLoan();
        otherList.setAdapter(mAdapter);
        // The presenter is registered as a TextWatcher on both price inputs, so every edit of the
        // seller price or the loan amount is reported to it.
        tvLoanPrice.addTextChangedListener(mPresenter);
        tvSellerPrice.addTextChangedListener(mPresenter);
    }

    @OnClick({R.id.toolbar_menu, R.id.tv_type, R.id.btn_submit})
    public void onClickListener( View view){
        mPresenter.processOnClickListener(view.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. The codes and data are then passed unchanged to the presenter, pairing
        // with requests started through startNewActivityForResult.
        mPresenter.processActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String message) {
        T.showShort(activity, message);
    }

    @Override
    public void showHideLayoutVis(boolean visable) {
        // The visibility change is posted to the main thread, so the presenter may call this from
        // a background callback. The other setters here touch views directly and must be called on
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLayout.setVisibility(visable ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public String getSellerPrice() {
        return tvSellerPrice.getText().toString();
    }

    @Override
    public String getLoanMoney() {
        return tvLoanPrice.getText().toString();
    }

    @Override
    public void startNewActivityForResult(Class tClass, int requestCode) {
        openActivityForResult(tClass, requestCode);
    }

    @Override
    public void startNewActivity(Class tClass, Bundle bundle) {
        openActivity(tClass, bundle);
    }

    @Override
    public void showProgressDialog(String message) {
        DialogUtil.getInstance().showProgressDialog(activity, message);
    }

    @Override
    public void dissmissProgreDialog() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    public void setCarType(String carType) {
        tvType.setText(carType);
    }

    @Override
    public String getCarType() {
        return tvType.getText().toString();
    }

    @Override
    public void setInterestMethod(String interestMethod) {
        interestMethodLabel.setText(interestMethod);
    }

    @Override
    public void setLoanTerm(String loanTerm) {
        loanTermLabel.setText(loanTerm);
    }

    @Override
    public void setMonthRate(String monthRate) {
        monthRateLabel.setText(monthRate);
    }

    @Override
    public void setPoundage(String poundage) {
        poundageLabel.setText(poundage);
    }

    @Override
    public void setBailAmount(String bailAmount) {
        bailAmountLabel.setText(bailAmount);
    }

    @Override
    public void setExpectedInterest(String expectedInterest) {
        expectedInterestLabel.setText(expectedInterest);
    }

    @Override
    public void setOtherListData(List<OtherDetailModel> mDatas) {
        mAdapter.refreshData(mDatas);
    }

    @Override
    public void setBtnSubmitEnable(boolean enable) {
        btnSubmit.setEnabled(enable);
    }

    @Override
    public void showAS2Dialog(String title, String message, String negativeLabel, String positiveLabel, AikaDialogInterface.OnClickListener negative, AikaDialogInterface.OnClickListener positive) {
        AikaHintUtil.getInstance().showAS2(
                activity,
                title,
                message,
                negativeLabel,
                positiveLabel,
                negative,
                positive
        );
    }

    @Override
    public double getAvailableQuota() {
        // Reads the quota that the launching screen put in the intent. When that extra is absent,
        // the result is 0.
        return getIntent().getDoubleExtra("availableQuota", 0);
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed after the base class cleanup, ending the link set up in
        // onCreate.
        super.onDestroy();
        mPresenter.destroy();
    }
}
