/*
 * Runs an offline recharge form as a passive view: the activity owns the widgets and a little
 * state, and OfflineRechargePresenter makes every decision. onCreate gives the presenter the
 * launching intent and asks it for bank info. After that, back presses, clicks, radio changes and
 * activity results are forwarded to it as ids or codes. The presenter answers through the
 * IOfflineRechargeView methods here, which fill labels, switch between the bank-account and
 * bank-statement layouts, show dialogs and navigate. The recharge amount and the chosen proof
 * image path are kept as fields and exposed through getters.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.OfflineRechargePresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.index.UseRecordActivity;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.IOfflineRechargeView;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

public class OfflineRechargeActivity extends BaseActivity implements IOfflineRechargeView, RadioGroup.OnCheckedChangeListener {

    /**
     * Created in onCreate after binding and released in onDestroy; all the handlers below
     * dereference it.
     */
    private OfflineRechargePresenter mPresenter;
    /**
     * Stays 0.0 until setRechargeAmount is called; getRechargeAmount returns whatever was last
     * set.
     */
    private double mRechargeAmount;
    /**
     * Local path of the chosen proof image. It is null until initFreImg runs, so getUploadProof
     * returns null when no image has been picked.
     */
    private String mTransferProof = null;

    @Bind(R.id.recharge_money_label)
    TextView rechargeMoneyLabel;
    @Bind(R.id.bank_full_name_label)
    TextView bankFullNameLabel;
    @Bind(R.id.account_name_label)
    TextView accountNameLabel;
    @Bind(R.id.bank_number_label)
    TextView bankNumberLabel;
    @Bind(R.id.account_name_et)
    ClearEditText accountNameEt;
    @Bind(R.id.bank_account_last_six_et)
    ClearEditText bankAccountLastSixEt;
    @Bind(R.id.img_bank_statement)
    SimpleDraweeView imgBankStatement;
    @Bind(R.id.bank_account_radio)
    RadioButton bankAccountRadio;
    @Bind(R.id.bank_statement_radio)
    RadioButton bankStatementRadio;
    @Bind(R.id.bank_type_radio_group)
    RadioGroup bankTypeRadioGroup;
    @Bind(R.id.bank_account_layout)
    LinearLayout bankAccountLayout;
    @Bind(R.id.bank_statement_layout)
    LinearLayout bankStatementLayout;
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.recharge_money_title)
    TextView rechargeMoneyTitle;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.bank_title_label)
    TextView bankTitleLabel;
    @Bind(R.id.img_bank_statement_back)
    SimpleDraweeView imgBankStatementBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding finds the views in the
        // inflated layout. The presenter is created after binding, so any view method it calls
        // from parseBundle or getAikaBankInfo finds the fields already set.
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        mPresenter = new OfflineRechargePresenter(this);
        mPresenter.parseBundle(getIntent());
        mPresenter.getAikaBankInfo();
        // The radio listener is attached after parseBundle and getAikaBankInfo, so check changes
        // made before this point are not forwarded to the presenter.
        bankTypeRadioGroup.setOnCheckedChangeListener(this);
        initViews();
    }

    /**
     * 初始化一些特殊文字文本颜色
     */
    private void initViews() {
        // The label text comes from the layout and must contain "("; otherwise indexOf returns -1
        // and setSpan rejects the negative start. For "Bank (note)" the span runs from 5 to 11 and
        // colors only "(note)".
        String bankTitle = bankTitleLabel.getText().toString();
        /* 设置变色
         * 第一步 创建sapnnabeString */
        SpannableString mSpanString = new SpannableString(bankTitle);
        mSpanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cube_mints_666666)), bankTitle.indexOf("("), bankTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        bankTitleLabel.setText(mSpanString);
    }


    @Override
    public void onBackPressed() {
        // The presenter decides whether leaving needs confirmation. When it does, the default back
        // behavior is skipped and only the dialog's exit listener finishes the activity.
        if (mPresenter.isNeedShowBackDialog()) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unbindUIView();
    }

    @OnClick({R.id.btn_back,
            R.id.btn_ok,
            R.id.btn_uploan_img,
            R.id.toolbar_menu
    })
    public void OnClickListener(View view) {
        // The presenter receives only the view id. A new button needs its id added both to this
        // annotation and to the presenter's handling.
        mPresenter.processOnClickListener(view.getId());
    }

    @Override
    public void showImageChooseDialog() {
        ImageChooseDialogUtil.getInstance().showDialog(this);
    }

    @Override
    public boolean isBankRadioCheck() {
        return bankAccountRadio.isChecked();
    }

    @Override
    public void showProgressDialog(String message) {
        DialogUtil.getInstance().showProgressDialog(activity, message);
    }

    @Override
    public void dismissProgressDialog() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    public void showBackDialog() {
        // The message asks whether to leave without submitting the recharge request. The supplied
        // listener dismisses the dialog before finishing, so the dialog is not left on a finishing
        // activity.
        DialogUtil.getInstance().showDialog(activity,
                null,
                "您还未提交充值申请，确认退出本页面吗？",
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance().dismiss();
                        finish();
                    }
                },
                "退出",
                "继续填写",
                true);
    }

    public int getLayout() {
        return R.layout.activity_offline_recharge;
    }

    @Override
    public void setRechargeMoney(String money) {
        rechargeMoneyLabel.setText(money);
    }

    @Override
    public void setFullBankTitle(String fullBankTitle) {
        bankFullNameLabel.setText(fullBankTitle);
    }

    @Override
    public void setAccountName(String accountName) {
        accountNameLabel.setText(accountName);
    }

    @Override
    public void setBankNumber(String bankNumber) {
        bankNumberLabel.setText(bankNumber);
    }


    @Override
    public String getAccountName() {
        // Returns the raw text with no trimming or validation; an empty field gives an empty
        // string.
        return accountNameEt.getText().toString();
    }

    @Override
    public String getLastBankNumber() {
        return bankAccountLastSixEt.getText().toString();
    }

    @Override
    public String getUploadProof() {
        return mTransferProof;
    }

    @Override
    public void showToast(int str) {
        T.showShort(activity, str);
    }

    @Override
    public void showToast(String str) {
        T.showShort(activity, str);
    }

    @Override
    public void submitSuccess() {
        // Stores -2 under a preference key and puts 1 in the bundle for RechargeSuccessActivity.
        // This activity is not finished here, so it stays on the back stack.
        PreferenceUtil.getInstance().setIntegerPreference("WALLET_RECHARGE_TYPE_SUCESS", -2);
        Bundle bundle = new Bundle();
        bundle.putInt("RECHARGE_TYPE_Success", 1);
        openActivity(RechargeSuccessActivity.class, bundle);
    }

    @Override
    public double getRechargeAmount() {
        return mRechargeAmount;
    }

    @Override
    public void setRechargeAmount(double amount) {
        mRechargeAmount = amount;
    }

    @Override
    public void showBankAccountLayout() {
        // The two input layouts exclude each other: each method shows one and sets the other to
        // GONE, so the hidden layout also gives up its space.
        bankAccountLayout.setVisibility(View.VISIBLE);
        bankStatementLayout.setVisibility(View.GONE);
    }

    @Override
    public void showBankStatementLayout() {
        bankAccountLayout.setVisibility(View.GONE);
        bankStatementLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.processOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initFreImg(String cameraPath) {
        // The path is stored before the image is shown, so getUploadProof reflects the latest
        // pick. The placeholder view is then hidden in favor of the loaded image.
        mTransferProof = cameraPath;
        FrescoUtils.setDrawee(imgBankStatement, cameraPath);
        imgBankStatement.setVisibility(View.VISIBLE);
        imgBankStatementBack.setVisibility(View.GONE);
    }

    @Override
    public String getRealPathFromUri(Uri uri) {
        return CacheFileUtil.getRealPathFromUri(activity, uri);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mPresenter.processRadioGroupCheckChange(checkedId);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setTitleText(int res) {
        getIvTitle().setText(res);
        getIvTitle().setVisibility(View.VISIBLE);
        btn_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRightMenu(int rightMenu) {
        toolbarMenu.setText(rightMenu);
        toolbarMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void startNewActivity(Class tClass, Bundle bundle) {
        openActivity(tClass, bundle);
    }

    @Override
    public void jumpToUseRecordActivity() {
        // The refresh event is posted before navigation. CLEAR_TOP together with SINGLE_TOP reuses
        // an existing UseRecordActivity in the task: it finishes everything above that activity
        // and delivers the intent to its onNewIntent instead of creating another copy.
        EventBus.getDefault().post("YSB_RECORD_REFRESH");
        Intent intent = new Intent(activity, UseRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void setRechargeMoneyTitle(String title) {
        rechargeMoneyTitle.setText(title);
    }

    @Override
    public void setBtnText(String btnText) {
        btnOk.setText(btnText);
    }
}
