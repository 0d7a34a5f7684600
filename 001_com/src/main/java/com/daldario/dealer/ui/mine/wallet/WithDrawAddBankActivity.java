/*
 * A bank-card form for withdrawals (account name, ID card, bank, branch, card number) that works
 * as a passive view for WithDrawBankPresenter. onCreate inflates and binds the layout, creates the
 * presenter, hands it the launching intent, then shows the title it supplies. Every bound click is
 * reduced to its view id and passed to processOnClick. The presenter then drives the screen
 * through the IWithDrawBankView setters, getters, enable flags, focus requests, dialogs and
 * refresh broadcasts. The bank-picker helper reports choices back to the same presenter. Leaving
 * the screen may need confirmation, and onDestroy detaches the presenter.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.WithDrawBankPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.ChooseBankDialogHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.IWithDrawBankView;

public class WithDrawAddBankActivity extends BaseActivity implements IWithDrawBankView {


    /*添加银行卡*/
    public static final int ADD_BANK = 0;
    /*绑定的银行卡审核过程*/
    public static final int BANK_CHECK = 1;
    /*编辑银行卡*/
    public static final int BANK_EDIT = 2;
    /*银行卡类型*/
    public static final String WITHDRAW_BANK_TYPE = "WITHDRAW_BANK_TYPE";

    /**
     * Bound by ButterKnife.bind in onCreate; these are left package-private so the binder in this
     * package can assign them, and they are null again after unbind.
     */
    @Bind(R.id.account_name_label)
    ClearEditText accountNameLabel;
    @Bind(R.id.user_id_card_et)
    ClearEditText userIdCardEt;
    @Bind(R.id.edit_idcard)
    TextView editIdcard;
    @Bind(R.id.bank_name_label)
    TextView bankNameLabel;
    @Bind(R.id.bank_branch_et)
    ClearEditText bankBranchEt;
    @Bind(R.id.edit_bank_branch)
    TextView editBankBranch;
    @Bind(R.id.bank_number_et)
    ClearEditText bankNumberEt;
    @Bind(R.id.edit_bank_card)
    TextView editBankCard;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.bank_name_question)
    ImageView bankNameQuestion;
    @Bind(R.id.btn_layout)
    RelativeLayout btnLayout;

    /*银行卡Value*/
    private int mBankValue;
    private WithDrawBankPresenter mPresenter;

    private ChooseBankDialogHelper mChooseBankDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or every required-view lookup
        // fails.
        setContentView(getLayout());
        ButterKnife.bind(this);
        mPresenter = new WithDrawBankPresenter(this);
        // getTitle is read only after the presenter has been given the intent.
        mPresenter.parseBundle(getIntent());
        getIvTitle().setText(mPresenter.getTitle());
        getIvTitle().setVisibility(View.VISIBLE);
        btn_back.setVisibility(View.VISIBLE);
        mChooseBankDialogHelper = ChooseBankDialogHelper.newInstance();
        // Bank choices made in the picker dialog go straight to the presenter, not back through
        // this activity.
        mChooseBankDialogHelper.setOnItemClickFinish(mPresenter);
    }

    @OnClick({R.id.bank_name_label, R.id.edit_idcard, R.id.edit_bank_branch, R.id.btn_back, R.id.btn_ok, R.id.bank_name_question, R.id.edit_bank_card})
    public void onClickListener(View view) {
        // All seven clickable views share this entry point; the presenter branches on the id.
        mPresenter.processOnClick(view.getId());
    }

    public int getLayout() {
        return R.layout.activity_withdraw_add_bank;
    }

    @Override
    public void setAccountName(String accountName) {
        accountNameLabel.setText(accountName);
    }

    @Override
    public String getAccountName() {
        // An empty field yields an empty string, not null, because getText().toString() is used.
        return accountNameLabel.getText().toString();
    }

    @Override
    public void setAcountNameEditAble(boolean editAble) {
        accountNameLabel.setEnabled(editAble);
    }

    @Override
    public void setIdCard(String idCard) {
        userIdCardEt.setText(idCard);
    }

    @Override
    public String getIdCard() {
        return userIdCardEt.getText().toString();
    }

    @Override
    public void setIdCardEditAble(boolean editAble) {
        userIdCardEt.setEnabled(editAble);
    }

    @Override
    public void showIdCardEdit() {
        // Reveals the ID card edit control and gives the field the editable background, so a
        // read-only field can look editable.
        editIdcard.setVisibility(View.VISIBLE);
        userIdCardEt.setBackgroundResource(R.drawable.bg_edittext);
    }

    @Override
    public void setBankName(String bankName) {
        bankNameLabel.setText(bankName);
    }

    @Override
    public String getBankName() {
        return bankNameLabel.getText().toString();
    }

    @Override
    public int getBankValue() {
        // Returns the stored code, not anything parsed from bankNameLabel; the presenter keeps the
        // two in step.
        return mBankValue;
    }

    @Override
    public void setBankValue(int bankValue) {
        mBankValue = bankValue;
    }

    @Override
    public void setBankBranch(String bankBranch) {
        bankBranchEt.setText(bankBranch);
    }

    @Override
    public String getBankBranch() {
        return bankBranchEt.getText().toString();
    }

    @Override
    public void setBankBranchEditAble(boolean able) {
        bankBranchEt.setEnabled(able);
    }

    @Override
    public void setBankNameSelectEditAble(boolean able) {
        // Disabling the label also blocks its click, so the bank picker cannot be opened.
        bankNameLabel.setEnabled(able);
    }

    @Override
    public void setBankAccountEditAble(boolean able) {
        bankNumberEt.setEnabled(able);
    }

    @Override
    public void showBankBranchEdit() {
        editBankBranch.setVisibility(View.VISIBLE);
        bankBranchEt.setBackgroundResource(R.drawable.bg_edittext);
    }

    @Override
    public void setBankNumber(String bankNubmer) {
        bankNumberEt.setText(bankNubmer);
    }

    @Override
    public String getBankNumber() {
        return bankNumberEt.getText().toString();
    }

    @Override
    public void showBankNumberEdit() {
        editBankCard.setVisibility(View.VISIBLE);
        bankNumberEt.setBackgroundResource(R.drawable.bg_edittext);
    }


    @Override
    public void setButtonText(String text) {
        btnOk.setText(text);
    }

    @Override
    public void setButtonVisiable(boolean visiable) {
        // GONE removes the button area from layout entirely rather than leaving blank space.
        btnLayout.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToast(int res) {
        T.showShort(activity, res);
    }

    @Override
    public void showToast(String res) {
        T.showShort(activity, res);
    }

    @Override
    public void setBankCardFocuse() {
        getEditTextFocus(bankNumberEt);
    }

    @Override
    public void setBankBranchFocuse() {
        getEditTextFocus(bankBranchEt);
    }

    @Override
    public void setIdCardFocuse() {
        getEditTextFocus(userIdCardEt);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showProgressDialog(String msg) {
        DialogUtil.getInstance().showProgressDialog(activity, msg);
    }

    @Override
    public void showProgressDialog(int msg) {
        // Resolves the string resource here, so both overloads show text through the same dialog
        // call.
        DialogUtil.getInstance().showProgressDialog(activity, getString(msg));
    }

    @Override
    public void dismissProgressDialog() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    public void sentBroadCastToRefresh() {
        // Local broadcasts reach only receivers registered with LocalBroadcastManager in this
        // app's process.
        Intent intent = new Intent("com.daldario.dealer.wallet_ACTION_WALLET_BANK_MANAGER");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void sentBroadCastToRefreshIndex() {
        // Two separate actions are sent, so listeners for either one get refreshed.
        Intent intent = new Intent("com.daldario.dealer.wallet_ACTION_WALLET_INDEX_REFRESH");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        Intent mIndexIntent = new Intent("com.daldario.dealer.index");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(mIndexIntent);
    }

    @Override
    public void setBankNameQuestVisiable(boolean visiable) {
        bankNameQuestion.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBankNameQuestDialog() {
        // The confirm dialog has no title and no listener, so it only shows the explanation.
        DialogUtil.getInstance().showConfirmDialog(activity, null, getString(R.string
                .bank_name_question_dialog_message), null);
    }

    @Override
    public void showChooseBankDialog() {
        mChooseBankDialogHelper.showChooseBankDialog(activity);
    }

    @Override
    public void onBackPressed() {
        // Only when the presenter reports the add-card case does back ask for confirmation;
        // otherwise it leaves at once.
        if (mPresenter.isAddBankCard()) {
            onShowBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onShowBackDialog() {
        // The dialog text warns that the card has not been bound yet and asks whether to leave.
        // The listener dismisses the shared dialog before finishing, so no dialog outlives the
        // activity.
        DialogUtil.getInstance().showDialog(activity, null, "您还未绑定该银行卡，确认退出本页面吗？", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
                finish();
            }
        }, "退出", "继续填写", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached on destroy so later callbacks no longer reach a dead view.
        mPresenter.unbindUIView();
    }

    /**
     * Enables the field even if the presenter disabled it earlier, gives it focus, puts the cursor
     * at the end and raises the keyboard.
     */
    private void getEditTextFocus(EditText clearEditText) {
        clearEditText.setEnabled(true);
        clearEditText.setFocusable(true);
        clearEditText.setFocusableInTouchMode(true);
        clearEditText.requestFocus();
        clearEditText.findFocus();
        //将光标移至文字末尾
        Editable editable = clearEditText.getText();
        // For text "6222" the length is 4, so selection 4 puts the cursor after the last digit.
        int position = editable.length();
        clearEditText.setSelection(position);
        //弹出软键盘
        InputMethodManager inputManager = (InputMethodManager) clearEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard state, using SHOW_FORCED as the flag for showing
        // it.
        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }
}
