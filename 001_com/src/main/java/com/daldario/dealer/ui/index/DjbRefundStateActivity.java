/*
 * Shows the detail of one repayment: it reads a repayment id and a kind flag from the launching
 * Intent and requests the record in the background. It then fills the screen from the returned
 * model. The kind flag chooses both the request action and its parameter name, and later the
 * suffix of the title text. doResponse receives the reply, passes the model to initUiView and
 * moves the loading helper to a success, failure or empty state. Retrying from the loading view
 * repeats the same request.
 */
package com.daldario.dealer.ui.index;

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

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.RefundFinishModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class DjbRefundStateActivity extends BaseActivity {
    /**
     * Each annotated field is filled by ButterKnife.bind in onCreate and set back to null on
     * unbind, so none of them may be used before binding.
     */
    @Bind(R.id.txt_refund_title_time)
    TextView txtRefundTitleTime;
    @Bind(R.id.txt_refund_money)
    TextView txtRefundMoney;
    @Bind(R.id.txt_refund)
    TextView txtRefund;
    @Bind(R.id.txt_refund_time)
    TextView txtRefundTime;
    @Bind(R.id.view_stage_1)
    View viewStage1;
    @Bind(R.id.view_stage_2)
    View viewStage2;
    @Bind(R.id.img_stage)
    ImageView imgStage;
    @Bind(R.id.txt_stage_msg)
    TextView txtStageMsg;
    @Bind(R.id.txt_stage_time)
    TextView txtStageTime;
    @Bind(R.id.txt_bank_name)
    TextView txtBankName;
    @Bind(R.id.txt_aika_name)
    TextView txtAikaName;
    @Bind(R.id.txt_aika_account)
    TextView txtAikaAccount;
    @Bind(R.id.img_refund_rece)
    SimpleDraweeView imgRefundRece;
    @Bind(R.id.btn_state)
    Button btnState;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.scroll_view)
    ScrollView scrollview;
    @Bind(R.id.img_refund_layout)
    LinearLayout imgRefundLayout;
    @Bind(R.id.bank_account_label)
    TextView bankAccountLabel;
    @Bind(R.id.bank_number_label)
    TextView bankNumberLabel;
    @Bind(R.id.bank_account_layout)
    LinearLayout bankAccountLayout;


    /**
     * Holds the last model received from either request; doResponse checks it to choose the
     * loading-helper state.
     */
    private RefundFinishModel refundFinishModel;
    private BaseLoadingHelper baseLoadingHelper;

    /**
     * Kind of repayment: 1 requests action 59, 2 requests action 1100, and any other value sends
     * no request at all. It defaults to 1 when the Intent has no DJB_REFUND_STATE extra.
     */
    private int refund_state = 1;
    /**
     * Repayment id sent with the request; it is 0 when the Intent has no DJB_REFUND_ID extra.
     */
    private int id = 0;
    private int btnType = 1 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_state);
        // Must run after setContentView and before scrollview is used or initData runs, because
        // both depend on the bound views.
        ButterKnife.bind(this);
        scrollview.smoothScrollTo(0,20);
        setToolbarTitle(R.string.record_detaisl_title);
        initData();
    }


    /**
     * Reads the Intent extras before anything else, so both the first request and later retries
     * use the same kind and id.
     */
    private void initData() {
        refund_state = getIntent().getIntExtra("DJB_REFUND_STATE", 1);
        id = getIntent().getIntExtra("DJB_REFUND_ID", 0);
        // The helper is built around llBaseLoading, so it needs ButterKnife.bind to have run
        // first.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        // The retry listener repeats the same branch as the first load below; both must stay in
        // step if a new kind is added.
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refund_state == 1){
                    getDJBRefundData();
                }else if (refund_state == 2){
                    getSCBRefundData();
                }
            }
        });

        if (refund_state == 1){
            getDJBRefundData();
        }else if (refund_state == 2){
            getSCBRefundData();
        }
    }

    /** 订金宝还款详情 */
    private void getDJBRefundData() {
        // The progress dialog opened here is closed at the start of doResponse, whatever the
        // outcome.
        DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
        // Both requests decode their reply into RefundFinishModel, so one doResponse path serves
        // both.
        RequestObject requestObject = new RequestObject(RefundFinishModel.class, false);
        // Action 59 identifies this reply in doResponse, and the repayment id is sent under the
        // key "id".
        requestObject.setAction(59);
        requestObject.addParam("id", "" + id);
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }


    /** 收车宝还款详情 */
    private void getSCBRefundData() {
        DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
        RequestObject requestObject = new RequestObject(RefundFinishModel.class, false);
        // Action 1100 marks this reply in doResponse, and the same id is sent under the key
        // "repaymentID" instead.
        requestObject.setAction(1100);
        requestObject.addParam("repaymentID", "" + id);
        doBackground(ActionFactory.getActionByType(17), requestObject);

    }

    /**
     * The action number tells the reply apart: 1100 and 59 are handled the same way, and any other
     * action only closes the dialog.
     */
    @Override
    public void doResponse(int action, HttpObject httpObject) {
        Boolean netWorkError = false;
        DialogUtil.getInstance().dismiss();
        if (action == 1100) {
            // Code 1 means success: the model is stored and drawn. Any other code shows the server
            // message in a short toast.
            if (httpObject.getCode() == 1) {
                netWorkError = false;
                refundFinishModel = (RefundFinishModel) httpObject.getObject();
                initUiView(refundFinishModel);
            } else {
                netWorkError = true;
                T.showShort(activity, httpObject.getMessage());
            }

            // Loading state: a non-null model gives success, a non-1 code gives the retry view,
            // and code 1 with a null object gives the empty view.
            if (refundFinishModel != null) {
                baseLoadingHelper.handleDataLoadSuccess();
            } else if (netWorkError) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                baseLoadingHelper.handleNoData();
            }

        }else if (action == 59){
            if (httpObject.getCode() == 1) {
                netWorkError = false;
                refundFinishModel = (RefundFinishModel) httpObject.getObject();
                initUiView(refundFinishModel);
            } else {
                netWorkError = true;
                T.showShort(activity, httpObject.getMessage());
            }

            if (refundFinishModel != null) {
                baseLoadingHelper.handleDataLoadSuccess();
            } else if (netWorkError) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                baseLoadingHelper.handleNoData();
            }
        }

    }

    /**
     * Fills every section from the model and does nothing when it is null. Null text fields are
     * shown as empty strings rather than passed to setText.
     */
    private void initUiView(RefundFinishModel refundFinishModel) {
        if (refundFinishModel != null){
            txtBankName.setText(refundFinishModel.getBankName() == null ?"":refundFinishModel.getBankName());
            String str ;
            String bank_account = refundFinishModel.getBankAccount();
            // Accounts longer than 14 characters are split into groups of 3, 3, 4, 4 and the rest.
            // For example "6222021234567890123" becomes "622 202 1234 5678 90123". An account of
            // 14 characters or fewer is shown unchanged.
            if (bank_account != null && bank_account.length() > 14){
                str = bank_account.substring(0, 3) + " " + bank_account.substring(3, 6) + " " + bank_account.substring(6, 10) +
                        " " + bank_account.substring(10, 14) + " " + bank_account.substring(14, bank_account.length());
            }else {
                str = bank_account;
            }
            txtAikaAccount.setText(str == null ? "" :str);
            txtAikaName.setText(refundFinishModel.getAccountHolder() == null ? "" : refundFinishModel.getAccountHolder());

            // Type 0 shows the remitter and remittance number and hides the image section. Every
            // other type hides those and shows the voucher image instead.
            if (refundFinishModel.getType() == 0){//流水号
                bankAccountLayout.setVisibility(View.VISIBLE);
                imgRefundLayout.setVisibility(View.GONE);
                bankAccountLabel.setText(refundFinishModel.getRemitter());
                bankNumberLabel.setText(refundFinishModel.getRemitNo());

            }else {
                bankAccountLayout.setVisibility(View.GONE);
                imgRefundLayout.setVisibility(View.VISIBLE);

                // The image is loaded only when a voucher id exists, so without one the drawee
                // view keeps whatever it showed before.
                if (refundFinishModel.getVoucher() != null){
                    imgRefundRece.setImageURI(Uri.parse("http://upload.example/download?fileID=" + (refundFinishModel.getVoucher())));
                }
            }

            // A null repayment date is passed to TimeUtil as 0. Kind 1 gets one title suffix, and
            // every other kind gets the second.
            if (refund_state == 1){
                txtRefundTitleTime.setText(TimeUtil.getTimerYMDStr(refundFinishModel.getRepaymentDate() == null ? 0 : refundFinishModel.getRepaymentDate()) + ":订金宝还款");
            }else {
                txtRefundTitleTime.setText(TimeUtil.getTimerYMDStr(refundFinishModel.getRepaymentDate() == null ? 0 : refundFinishModel.getRepaymentDate()) +":收车宝还款");
            }

            // The amount goes through BigDecimalUtil.formatCommaAnd2Point, which by its name adds
            // grouping commas and two decimal places. A null amount shows as empty.
            txtRefundMoney.setText(refundFinishModel.getRepaymentAmount() == null ? "" : BigDecimalUtil.formatCommaAnd2Point(refundFinishModel.getRepaymentAmount()));

            txtRefund.setText("凭证提交成功");
            if (refundFinishModel.getRepaymentDate() != null){
                txtRefundTime.setText(TimeUtil.getTime(refundFinishModel.getRepaymentDate()));
            }

            // Status 0 and 1 use the orange text and success image, status 2 uses grey text and
            // lines with the error image. Any other status leaves the stage views as they were.
            switch (refundFinishModel.getStatus()){

                case 0:
                    //还款审核中
                    btnType = 2 ;
                    txtStageMsg.setText("还款审核中");
                    txtStageMsg.setTextColor(getResources().getColor(R.color.cube_mints_ff6600));
                    imgStage.setImageResource(R.mipmap.vouche_success);
                    viewStage1.setBackgroundColor(getResources().getColor(R.color.state_line_success_color));
                    viewStage2.setBackgroundColor(getResources().getColor(R.color.state_line_success_color));
                    // While the repayment is under review, the stage time is the repayment date.
                    // The two later cases use the success date instead.
                    if (refundFinishModel.getRepaymentDate() != null){
                        txtStageTime.setText(TimeUtil.getTime(refundFinishModel.getRepaymentDate()));
                    }
                    break;
                case 1:
                    //还款成功
                    btnType = 1 ;
                    txtStageMsg.setText("还款成功");
                    txtStageMsg.setTextColor(getResources().getColor(R.color.cube_mints_ff6600));
                    imgStage.setImageResource(R.mipmap.vouche_success);
                    viewStage1.setBackgroundColor(getResources().getColor(R.color.state_line_success_color));
                    viewStage2.setBackgroundColor(getResources().getColor(R.color.state_line_success_color));
                    if (refundFinishModel.getRepaymentSuccessDate() != null){
                        txtStageTime.setText(TimeUtil.getTime(refundFinishModel.getRepaymentSuccessDate()));
                    }
                    break;
                case 2:
                    //还款失败
                    btnType = 2 ;
                    txtStageMsg.setText("还款失败");
                    txtStageMsg.setTextColor(getResources().getColor(R.color.cube_mints_999999));
                    imgStage.setImageResource(R.mipmap.vouche_error);
                    viewStage1.setBackgroundColor(getResources().getColor(R.color.cube_mints_999999));
                    viewStage2.setBackgroundColor(getResources().getColor(R.color.cube_mints_999999));
                    if (refundFinishModel.getRepaymentSuccessDate() != null){
                        txtStageTime.setText(TimeUtil.getTime(refundFinishModel.getRepaymentSuccessDate()));
                    }
                    break;
            }

            // The contact button is shown and wired for every status, including those the switch
            // does not handle.
            btnState.setText("联系客服");
            btnState.setVisibility(View.VISIBLE);
            btnState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.getInstance().showCallDialog(activity, "4000000000");
                }
            });
        }


    }




}
