/*
 * Collects and sends a buyer's refund request for a car order, either as a new application built
 * from the order id and deposit passed in the intent, or as an edit of an existing ApplyReason
 * whose values prefill the form. A commit tap runs doCommit, which validates the form; then
 * checkGps requires GPS and a location fix, doRequest builds the request, and doResponse reports
 * the result and closes the order screens. The presence of applyReason decides which texts and
 * which action code are used all along that path. selectedRefundReason is shared by the reason
 * dialog callback, the scene radio listener and doRequest, and must be set before commit.
 */
package com.daldario.dealer.ui.mine.order;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ApplyReason;
import com.daldario.dealer.model.LocationModel;
import com.daldario.dealer.model.RefundReason;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.GpsHelper;
import com.daldario.dealer.util.LocationHelper;
import com.daldario.dealer.util.RefundDialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;

/**
 * @Description: 买车退款申请
 */

public class BuyerRefundApplyActivity extends BaseActivity implements RefundDialogUtil.OnRefundReasonSelect {

    @Bind(R.id.rb_scene)
    RadioButton rbScene;
    @Bind(R.id.rb_not_scene)
    RadioButton rbNotScene;
    @Bind(R.id.rg_scene)
    RadioGroup rgScene;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.ll_choose_reason)
    LinearLayout llChooseReason;
    @Bind(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @Bind(R.id.tv_most_refund_money)
    TextView tvMostRefundMoney;
    @Bind(R.id.refund_money_edit)
    ClearEditText refundMoneyEdit;
    @Bind(R.id.refund_instruction_edit)
    ClearEditText refundInstructionEdit;
    @Bind(R.id.btn_commit_refund_apply)
    Button btnCommitRefundApply;
    private int orderID;//订单id
    private RefundDialogUtil refundDialogUtil;
    private RefundReason selectedRefundReason;
    private double depositAmount;//定金
    private int type;//退款申请类型


    /**
     * Null for a new application; when set, the form is prefilled from it and the edit action 1007
     * is sent instead of 1004.
     */
    private ApplyReason applyReason;//非空表示修改退款申请
    /**
     * Holds the refund text from doCommit until doRequest sends it, after the asynchronous
     * location fix.
     */
    private String amount;
    private AlertDialog mProgresDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_refund_apply);
        ButterKnife.bind(this);

        setToolbarTitle("退款申请");
        initData();
    }

    private void initData() {
        applyReason = getIntent().getParcelableExtra("EXTRA_APPLY_REASON");
        refundDialogUtil = RefundDialogUtil.newInstance();
        if (applyReason != null) {
            orderID = applyReason.getOrderID();
            depositAmount = applyReason.getDepositAmount();
            type = applyReason.getPresentType();
            // Type 0 means the on-scene option and any other value the not-on-scene option; the
            // same encoding is passed to the reason dialog and sent as "type".
            if (type == 0) {
                rbScene.setChecked(true);
            } else {
                rbNotScene.setChecked(true);

            }
            // The saved reason value is looked up within the reason list for this type, because
            // the selectable reasons differ between the two types.
            selectedRefundReason = refundDialogUtil.findReasonByTypeValue(type, applyReason.getReason());
            tvRefundReason.setText(selectedRefundReason.getDesc());
            refundMoneyEdit.setText("" + BigDecimalUtil.formatComma2BigDecimal(Double.valueOf(applyReason.getAmount())));
            refundInstructionEdit.setText(applyReason.getRefundDesc() == null ? "" : applyReason.getRefundDesc());

            btnCommitRefundApply.setText("修改退款申请");
        } else {
            orderID = getIntent().getIntExtra("EXTRA_ORDER_ID", 0);
            // Without the extras the order id is 0 and the deposit 0.00, so doCommit then rejects
            // any positive amount.
            depositAmount = getIntent().getDoubleExtra("EXTRA_DEPOSIT_AMOUNT", 0.00);
        }
        tvMostRefundMoney.setText("（最多" + BigDecimalUtil.formatComma2BigDecimal(depositAmount) + "）元");
        // Registered only after the prefill above, so the setChecked calls in edit mode do not
        // trigger this listener and wipe the restored reason.
        rgScene.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both branches clear the reason because a reason chosen for one type is not valid
                // for the other; switching the radio therefore forces a new choice before commit.
                if (checkedId == R.id.rb_not_scene) {
                    tvRefundReason.setText("");
                    selectedRefundReason = null;
                    tvRefundReason.requestLayout();
                } else {
                    tvRefundReason.setText("");
                    selectedRefundReason = null;
                    tvRefundReason.requestLayout();
                }
            }
        });

    }


    @OnClick({R.id.ll_choose_reason, R.id.btn_commit_refund_apply})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_reason:
                // The dialog receives type 0 or 1 to show the matching reason list, plus the
                // current selection, and reports back through OnRefundReasonSelect on this
                // activity.
                if (rgScene.getCheckedRadioButtonId() == R.id.rb_scene) {
                    refundDialogUtil.showRefundReasonChooseDialog(BuyerRefundApplyActivity.this, 0, selectedRefundReason, BuyerRefundApplyActivity.this);
                } else {
                    refundDialogUtil.showRefundReasonChooseDialog(BuyerRefundApplyActivity.this, 1, selectedRefundReason, BuyerRefundApplyActivity.this);
                }
                break;
            case R.id.btn_commit_refund_apply:
                //提交退款申请
                doCommit();
                break;
        }
    }

    private void doCommit() {
        // Checks the displayed reason text rather than selectedRefundReason; OnRefundReasonSelect
        // sets both together and the radio listener clears both, so the text stands in for the
        // selection.
        if (TextUtils.isEmpty(tvRefundReason.getText().toString())) {
            T.showShort(BuyerRefundApplyActivity.this, "退款原因不能为空");
            return;
        }
        amount = refundMoneyEdit.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            T.showShort(BuyerRefundApplyActivity.this, "退款金额不能为空");
            return;
        }

        // An amount that does not parse as a number (e.g. a lone ".") is rejected. An amount
        // equal to the deposit passes.
        double amountValue;
        try {
            amountValue = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            T.showShort(BuyerRefundApplyActivity.this, "退款金额格式不正确");
            return;
        }
        // With a deposit of 3000, an entry of "3000" passes and "3000.01" is rejected.
        if (amountValue > depositAmount) {
            T.showShort(BuyerRefundApplyActivity.this, "抱歉,不可以超过最多退款金额。如有问题请联系卖家协商。");
            return;
        }

        checkGps();


    }

    /**
     * If GPS is off the user is sent to the settings page and nothing is submitted, so commit must
     * be tapped again afterwards. Otherwise a blocking progress dialog appears and the request is
     * sent only after a location fix arrives.
     */
    private void checkGps() {
        if (!GpsHelper.isGpsEnable(this)) {
            DialogUtil.getInstance().showDialog(BuyerRefundApplyActivity.this, "提示", "请打开GPS，以便获得准确的目标地定位", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GpsHelper.openGpsSettingPage(BuyerRefundApplyActivity.this);
                    DialogUtil.getInstance().dismiss();
                }
            }, null);
            return;
        }
        if (applyReason != null) {
            showProgressDialog("正在修改退款申请...");
        } else {
            showProgressDialog("正在提交中...");
        }
        LocationHelper.getInstance().startLocation(new LocationHelper.OnLocationFinished() {
            @Override
            public void OnLocationFinished(LocationModel mLocationModel) {
                // A failed fix ends the attempt here and removes the progress dialog, since no
                // request will follow to close it.
                if (mLocationModel == null) {
                    T.showShort(BuyerRefundApplyActivity.this, "定位失败");
                    hideProgress();
                    return;
                }
                doRequest();
            }
        });

    }

    /**
     * Reuses a dialog that is already showing by only changing its message; otherwise builds a new
     * one that the user cannot cancel by back press or outside touch. The custom layout is set
     * after show() because AlertDialog installs its own layout when first shown and would replace
     * one set earlier. An empty message hides the text view.
     */
    public void showProgressDialog(String pMessage) {
        if (mProgresDialog != null && mProgresDialog.isShowing()) {
            TextView messageShow = (TextView) mProgresDialog.getWindow().findViewById(R.id.tv_message);
            messageShow.setText(pMessage);

        } else {
            mProgresDialog = new AlertDialog.Builder(this).create();
            Window window = mProgresDialog.getWindow();
            window.getAttributes();
            mProgresDialog.show();
            mProgresDialog.setCancelable(false);
            mProgresDialog.setCanceledOnTouchOutside(false);
            window.setContentView(R.layout.common_progress_dialog);
            window.setBackgroundDrawableResource(R.drawable.transparent_drawable);
            TextView messageShow = (TextView) window.findViewById(R.id.tv_message);
            if (!TextUtils.isEmpty(pMessage)) {
                messageShow.setText(pMessage);
            } else {
                messageShow.setVisibility(View.GONE);
            }
        }
    }

    private void hideProgress() {
        if (mProgresDialog != null && mProgresDialog.isShowing()) {
            mProgresDialog.dismiss();
        }
    }

    /**
     * Action 1007 edits an existing application and 1004 creates one. type is read again from the
     * radios; if neither is checked it keeps its earlier value, 0 by default or the edited
     * application's type.
     */
    private void doRequest() {
        RequestObject requestObject = new RequestObject(null, false);
        if (applyReason != null) {
            requestObject.setAction(1007);
        } else {
            requestObject.setAction(1004);
        }
        requestObject.addParam("orderID", orderID + "");
        if (rbScene.isChecked()) {
            type = 0;

        } else if (rbNotScene.isChecked()) {
            type = 1;
        }
        // Reads the location LocationHelper stored, not the model passed to the callback, and
        // sends it as "latitude,longitude", for example "31.23,121.47".
        requestObject.addParam("gps", LocationHelper.getInstance().getLocationModel().getLatitude() + "," + LocationHelper.getInstance().getLocationModel().getLongitude());

        requestObject.addParam("type", type + "");
        requestObject.addParam("reason", selectedRefundReason.getValue() + "");
        // The amount is sent as typed, not reformatted, so "1,000" style formatting shown
        // elsewhere never reaches the request.
        requestObject.addParam("amount", amount + "");
        requestObject.addParam("desc", "" + refundInstructionEdit.getText());
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Code 1 means success. The progress dialog is closed on both paths so the screen is never
        // left blocked after a response.
        if (httpObject.getCode() == 1) {
            hideProgress();
            if (applyReason != null) {
                T.showImg(this, R.mipmap.ic_alert_success, "修改成功");
            } else {
                T.showImg(this, R.mipmap.ic_alert_success, "提交成功");
            }

            finish();
            // Also closes the order detail and refund detail screens so they are not shown again
            // with the state from before the refund.
            AppManager.getAppManager().finishActivity(BuyOrderDetailActivity.class);
            AppManager.getAppManager().finishActivity(BuyerRefundDetailActivity.class);

        } else {
            hideProgress();
            T.showShort(activity, httpObject.getMessage());
        }
    }

    /**
     * Called by the reason dialog; storing the reason and showing its description together keeps
     * the text that doCommit checks in step with the value doRequest sends.
     */
    @Override
    public void OnRefundReasonSelect(RefundReason refundReason) {
        selectedRefundReason = refundReason;
        tvRefundReason.setText(selectedRefundReason.getDesc());
    }
}
