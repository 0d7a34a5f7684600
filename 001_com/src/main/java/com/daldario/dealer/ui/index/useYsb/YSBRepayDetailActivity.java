/*
 * Shows one repayment record. onCreate reads the record id from the intent and asks
 * YsbRepaymentPresenter to load it. The presenter then pushes each value back through the
 * IYSBRepayDetailView setters, which write it into the bound views. BaseLoadingHelper wraps
 * llBaseLoading: loadDataSuccess and loadDataFailed report the result, and its retry click repeats
 * the same request. Exactly one of the three status methods is expected to set the stage colours
 * and icon and to decide whether the state button shows; pressing that button offers a phone call
 * to the service line.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.useYsb.YsbRepaymentPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.AikaHintUtil;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.dialog.AikaDialogInterface;
import com.daldario.dealer.vinterface.useYsb.IYSBRepayDetailView;
import com.facebook.drawee.view.SimpleDraweeView;

public class YSBRepayDetailActivity extends BaseActivity implements IYSBRepayDetailView {

    @Bind(R.id.title_time_label)
    TextView titleTimeLabel;
    @Bind(R.id.money_label)
    TextView moneyLabel;
    @Bind(R.id.img_1)
    ImageView img1;
    @Bind(R.id.refund_label)
    TextView refundLabel;
    @Bind(R.id.refund_time_label)
    TextView refundTimeLabel;
    @Bind(R.id.view_stage_1)
    View viewStage1;
    @Bind(R.id.view_stage_2)
    View viewStage2;
    @Bind(R.id.img_stage)
    ImageView imgStage;
    @Bind(R.id.stage_msg_label)
    TextView stageMsgLabel;
    @Bind(R.id.stage_time_label)
    TextView stageTimeLabel;
    @Bind(R.id.bank_name_label)
    TextView bankNameLabel;
    @Bind(R.id.aika_name_label)
    TextView aikaNameLabel;
    @Bind(R.id.aika_account_label)
    TextView aikaAccountLabel;
    @Bind(R.id.img_refund_rece)
    SimpleDraweeView imgRefundRece;
    @Bind(R.id.img_refund_layout)
    LinearLayout imgRefundLayout;
    @Bind(R.id.bank_account_label)
    TextView bankAccountLabel;
    @Bind(R.id.bank_number_label)
    TextView bankNumberLabel;
    @Bind(R.id.bank_account_layout)
    LinearLayout bankAccountLayout;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.btn_state)
    Button btnState;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.redeem_bank_title_label)
    TextView redeemBankTItleLabel;
    /**
     * Created only after binding, because it is built around the bound llBaseLoading view.
     */
    private BaseLoadingHelper mBaseLoadingHelper;
    /**
     * Receives this activity as its view, so every setter and the load callbacks below are driven
     * by it.
     */
    private YsbRepaymentPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysb_repay_detail);
        // Must follow setContentView, because binding looks up the views in the layout that was
        // just set.
        ButterKnife.bind(this);
        setToolbarTitle("使用详情");
        mBaseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        mPresenter = new YsbRepaymentPresenter(this);
        // A missing extra gives -1, which is passed to the presenter unchanged. The first request
        // starts before the retry listener is set.
        mPresenter.getRepayDetailData(getIntent().getIntExtra("YSB_RECORD_ID", -1));
        mBaseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id again from the same intent, so a retry always reloads the record
                // that was first requested.
                mPresenter.getRepayDetailData(getIntent().getIntExtra("YSB_RECORD_ID", -1));
            }
        });

    }

    @OnClick(R.id.btn_state)
    public void OnClick() {
        // The button is shown only in the failed and in-progress states, so the dialog can only be
        // opened from those.
        showContactDialog();
    }

    @Override
    public void showError(String message) {
        T.showShort(activity, message);

    }

    @Override
    public void setRepayMentDate(String repayMentDate) {
        titleTimeLabel.setText(repayMentDate);
    }

    @Override
    public void setRepayMentAmount(String repayMentAmount) {
        moneyLabel.setText(repayMentAmount);
    }

    @Override
    public void setRepayMentFirstLabel(String repayMentFirstLabel) {
        refundLabel.setText(repayMentFirstLabel);
    }

    @Override
    public void setRepayMentSubmitDate(String submitDate) {
        refundTimeLabel.setText(submitDate);
    }

    @Override
    public void setRepayMentStatus(String repayMentStatus) {
        stageMsgLabel.setText(repayMentStatus);
    }

    @Override
    public void setRepayMentStatusDate(String repayMentStatusDate) {
        stageTimeLabel.setText(repayMentStatusDate);
    }

    @Override
    public void setRedeemBankTitle(String bankTitle) {
        redeemBankTItleLabel.setText(bankTitle);
    }

    @Override
    public void setBankName(String bankName) {
        bankNameLabel.setText(bankName);
    }

    @Override
    public void setBankAccount(String bankAccount) {
        // The account number goes into aikaAccountLabel, while setRepayMitter below writes to
        // bankAccountLabel, so view names and setter names do not line up one to one.
        aikaAccountLabel.setText(bankAccount);
    }

    @Override
    public void setAccountHolder(String accountHolder) {
        // The holder name goes into aikaNameLabel, in the same section as the bank name and
        // account.
        aikaNameLabel.setText(accountHolder);
    }

    @Override
    public void setVoucher(String voucher) {
        // The voucher string is handed to FrescoUtils for the SimpleDraweeView, which loads the
        // image itself.
        FrescoUtils.setFullImageDrawee(imgRefundRece, voucher);
    }

    @Override
    public void setRepayMitter(String repayMitter) {
        // The remitter is shown in the panel that setRepayMentVoucherVis hides when a voucher
        // image is shown.
        bankAccountLabel.setText(repayMitter);
    }

    @Override
    public void setRepayMitNo(String repayMitNo) {
        bankNumberLabel.setText(repayMitNo);
    }

    @Override
    public void setRepayMentVoucherVis(boolean voucherVis) {
        // The two panels always take opposite states. For example, true shows the voucher image
        // panel and hides the bank account panel, and false does the reverse.
        imgRefundLayout.setVisibility(voucherVis ? View.VISIBLE : View.GONE);
        bankAccountLayout.setVisibility(voucherVis ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setStatusRepaymentFailed() {
        // Failed state: grey text and connector lines, the error icon, and a visible contact
        // button.
        stageMsgLabel.setTextColor(getResources().getColor(R.color.cube_mints_999999));
        imgStage.setImageResource(R.mipmap.vouche_error);
        viewStage1.setBackgroundColor(getResources().getColor(R.color.cube_mints_999999));
        viewStage2.setBackgroundColor(getResources().getColor(R.color.cube_mints_999999));
        btnState.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStatusRepaymentSucess() {
        // Success state: orange status text, success-coloured lines and icon, and a hidden contact
        // button.
        stageMsgLabel.setTextColor(getResources().getColor(R.color.cube_mints_ff6600));
        imgStage.setImageResource(R.mipmap.vouche_success);
        viewStage1.setBackgroundColor(getResources().getColor(R.color.state_line_success_color));
        viewStage2.setBackgroundColor(getResources().getColor(R.color.state_line_success_color));
        btnState.setVisibility(View.GONE);
    }

    @Override
    public void setStatusRepaymentIn() {
        // In-progress looks the same as success except that the contact button stays visible.
        stageMsgLabel.setTextColor(getResources().getColor(R.color.cube_mints_ff6600));
        imgStage.setImageResource(R.mipmap.vouche_success);
        viewStage1.setBackgroundColor(getResources().getColor(R.color.state_line_success_color));
        viewStage2.setBackgroundColor(getResources().getColor(R.color.state_line_success_color));
        btnState.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadDataSuccess() {
        mBaseLoadingHelper.handleDataLoadSuccess();
    }

    @Override
    public void loadDataFailed() {
        mBaseLoadingHelper.handleRequestFailed();
    }

    private void showContactDialog() {
        // The dialog message is the service_tel string resource, and each of the two listeners
        // first dismisses the dialog.
        AikaHintUtil.getInstance().showAS1(activity, getResources().getString(R.string.service_tel), "取消", "拨打", new AikaDialogInterface.OnClickListener() {
            @Override
            public void onClick(AikaDialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        }, new AikaDialogInterface.OnClickListener() {
            @Override
            public void onClick(AikaDialogInterface dialogInterface) {
                dialogInterface.dismiss();
                // ACTION_CALL places the call directly and requires the CALL_PHONE permission.
                // Without it, startActivity throws the SecurityException caught below. The number
                // here is a fixed literal, not read from service_tel.
                Intent intent_tel = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                try {
                    startActivity(intent_tel);
                } catch (SecurityException e) {
                    // Without the permission, open the dialer with the number filled in instead.
                    startActivity(new Intent(Intent.ACTION_DIAL, intent_tel.getData()));
                }
            }
        });
    }


}
