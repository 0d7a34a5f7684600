/*
 * Shows one loan order's payee, car and payment details. onCreate reads the order id from the
 * intent, sets up the loading overlay whose retry re-runs the request, and calls getPurposeDate.
 * The reply arrives in doResponse, which stores the LoanPurposeModel, fills the views through
 * initUIView and switches the overlay to success, failure or empty. ClickListener reads the same
 * stored model and opens the seller details page only once a model exists.
 */
package com.daldario.dealer.ui.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.LoanPurposeModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class LoanPurposeActivity extends BaseActivity{

    @Bind(R.id.user_img)
    SimpleDraweeView userImg;
    @Bind(R.id.txt_loan_account)
    TextView txtLoanAccount;
    @Bind(R.id.txt_loan_car)
    TextView txtLoanCar;
    @Bind(R.id.txt_loan_details)
    TextView txtLoanDetails;
    @Bind(R.id.txt_loan_time)
    TextView txtLoanTime;
    @Bind(R.id.layout_user_details)
    LinearLayout layoutUserDetails;
    @Bind(R.id.txt_user_name)
    TextView txtUserName;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.arrow_right)
    ImageView arrowRight;

    private LoanPurposeModel loanPurposeModel;

    private BaseLoadingHelper baseLoadingHelper;

    /**
     * Order id sent as the request's id parameter. It stays 0 when the intent carries no
     * DJB_ORDER_ID, and the request is still sent with "0".
     */
    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_purpose);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.loan_purpose_title);

        id = getIntent().getIntExtra("DJB_ORDER_ID", 0);
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPurposeDate();
            }
        });
        getPurposeDate();
    }

    /**
     * Each call, including retries, shows a progress dialog that doResponse dismisses. It then
     * sends action 23 with the order id through the action of type 17, and the result comes back
     * in doResponse.
     */
    private void getPurposeDate(){
        DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
        RequestObject requestObject=new RequestObject(LoanPurposeModel.class, false);
        requestObject.setAction(23);
        requestObject.addParam("id", id + "");
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    @OnClick({R.id.layout_user_details})
    public void ClickListener(View view){
        switch (view.getId()){
            case R.id.layout_user_details:
                // loanPurposeModel is only set after a successful response, so a tap before that
                // does nothing; only activated sellers (flag 1) open the details
                // page.
                if(loanPurposeModel != null && loanPurposeModel.getSellerIsActivated() == 1){
                    Bundle bundle = new Bundle();
                    // The details page receives the type code 51 and the loaded model itself under
                    // DJB_CUST_DETAILS_OBJ.
                    bundle.putInt("LOAN_PURPOSE_TYPE", 51);
                    bundle.putParcelable("DJB_CUST_DETAILS_OBJ", loanPurposeModel);
                    openActivity(CarDealerDetails.class, bundle);
                }
                break;
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // The dialog from getPurposeDate is dismissed first, on success and failure alike. The
        // overlay state depends on the stored model, not only on this reply. A failed retry after
        // an earlier success leaves loanPurposeModel set and still reports success, while a code
        // of 1 with a null object reports no data.
        DialogUtil.getInstance().dismiss();
        Boolean netWorkErr = false;
        if(httpObject.getCode() == 1){
            netWorkErr = false;
            loanPurposeModel = (LoanPurposeModel)httpObject.getObject();
            if (loanPurposeModel != null) initUIView();
        }else{
            netWorkErr = true;
            T.showShort(activity, httpObject.getMessage());
        }

        if (loanPurposeModel != null) {
            baseLoadingHelper.handleDataLoadSuccess();
        } else {
            if (netWorkErr) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                baseLoadingHelper.handleNoData();
            }
        }
    }

    private void initUIView() {
        // Null fields fall back to placeholders instead of showing "null". A null photo leaves the
        // image URL as the bare host prefix.
        String userLogo = loanPurposeModel.getSellerPhoto() == null ? "" : loanPurposeModel.getSellerPhoto();
        String userName = loanPurposeModel.getSellerName() == null ? "暂无" : loanPurposeModel.getSellerName();
        String bankAccount = loanPurposeModel.getPayeeAccount() == null ? "" : "" + loanPurposeModel.getPayeeAccount();

        FrescoUtils.setDrawee(userImg, "http://public.upload.example" + userLogo);
        txtUserName.setText(userName);
        // Only a flag of exactly 0 hides the arrow, while the click handler opens details only for
        // 1, so any other value keeps the arrow without a working tap.
        if(loanPurposeModel.getSellerIsActivated() == 0){
            arrowRight.setVisibility(View.GONE);
        }
        String bank = "";
        // Shows only the last four digits of the payee account, so "6222021234" gives "1234" and
        // the label reads "Name（尾号:1234)". An empty account, or one shorter than four characters,
        // shows the placeholder instead.
        if(TextUtils.isEmpty(bankAccount)){
            bank = "暂无";
        }else if(bankAccount.length() < 4){
            bank = "暂无";
        }else {
            bank = bankAccount.substring(bankAccount.length() - 4, bankAccount.length());
        }
        txtLoanAccount.setText(userName+"（尾号:"+bank+")");
        String brandName = loanPurposeModel.getBrandName() == null ? "" : loanPurposeModel.getBrandName();
        String modelName = loanPurposeModel.getModelName() == null ? "" : loanPurposeModel.getModelName();
        String styleName = loanPurposeModel.getStyleName() == null ? "" : loanPurposeModel.getStyleName();
        txtLoanCar.setText(brandName + modelName + styleName);

        String bankName = loanPurposeModel.getPayeeBankName() == null ? "" : loanPurposeModel.getPayeeBankName();
        // A missing amount prints as "0.00"; otherwise the formatting is left to BigDecimalUtil.
        String payAmount = loanPurposeModel.getAmount() == null ? "0.00" : BigDecimalUtil.formatCommaAnd2Point(loanPurposeModel.getAmount());
        txtLoanDetails.setText(bankName + " " + payAmount);
        // A null creation time leaves the time label empty.
        txtLoanTime.setText((loanPurposeModel.getCreateTime() == null) ? "" : TimeUtil.getTimerYMDStr(loanPurposeModel.getCreateTime()));
    }
}
