/*
 * Shows the user's deposit screen: credit tier and limits taken from the cached user model, plus
 * available quota, amount owed and trades in progress loaded from the server. onCreate binds the
 * views, fills the static part from UserInfoModel, installs pull-to-refresh and sends request
 * action 11. That request is sent again on every pull. doResponse stores the returned
 * DjbIndexModel and redraws the progress ring and counters. The use button passes through a chain
 * of checks before sending action 545, and opens UseDjbActivity if that succeeds. The toolbar menu
 * and two rows open UseRecordActivity, each with a different record-state flag.
 */
package com.daldario.dealer.ui.index;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.DjbIndexModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.presenter.LocationPerPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ADWebViewActivity;
import com.daldario.dealer.ui.mine.UpdateWalletPwdActivity;
import com.daldario.dealer.ui.mine.wallet.BankManagerActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.ProtocolUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.RoundProgressBar;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.InputStream;
import java.math.BigDecimal;

/**
 * 保证金
 */
public class EarnestActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.img_live)
    ImageView imgLive;
    @Bind(R.id.txt_user_live)
    TextView txtUserLive;
    @Bind(R.id.txt_loan_number)
    TextView txtLoanNumber;
    @Bind(R.id.txt_sing_loan_number)
    TextView txtSingLoanNumber;
    @Bind(R.id.progress_bar)
    RoundProgressBar progressBar;
    @Bind(R.id.txt_money_number)
    TextView txtMoneyNumber;
    @Bind(R.id.txt_refund_number)
    TextView txtRefundNumber;
    @Bind(R.id.txt_trade_number)
    TextView txtTradeNumber;
    @Bind(R.id.check_agree)
    CheckBox checkAgree;
    @Bind(R.id.earnest_ptr)
    PtrCustomFrameLayout earnestPtr;
    @Bind(R.id.web_container)
    FrameLayout frameLayout;
    /**
     * Starts as an empty model so the quota check in ClickListener has an object before the first
     * response arrives; doResponse replaces it.
     */
    private DjbIndexModel djbIndexModel = new DjbIndexModel();
    /**
     * Stored as a ratio of available quota to loanMax (0.25 for a quarter), not a percentage;
     * refreshView scales it by 100.
     */
    private float ProNumber = 0;//进度
    private double loanMax = 0;//总额度
    /**
     * Filled only by getFileInputStram, with the asset text or a failure message.
     */
    private String protocolStr;//协议文本
    private UserInfoModel userInfoModel;
    /**
     * Toolbar entry for the usage record list; it is also handed to the permission presenter in
     * onStart.
     */
    private TextView toolbar_menu;
    private LocationPerPresenter locationPerPresenter;
    private UserInfoManager userInfoManager;

    private UserInfoManager mUserInfoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_earnest);
        // Must run before initBaseData and initPtr, which read the bound view fields.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.earnest_title);
        toolbar_menu = (TextView) getToolbar().findViewById(R.id.toolbar_menu);
        toolbar_menu.setText("使用记录");
        // Routes toolbar menu taps to this activity's onClick, the only listener registered with
        // `this`.
        toolbar_menu.setOnClickListener(this);

        userInfoManager = UserInfoManager.getInstance();
        // Read once here; initBaseData and the use-button checks both work from this instance.
        userInfoModel = userInfoManager.getUserInfoModel();
        locationPerPresenter=new LocationPerPresenter(null);
        mUserInfoManager = UserInfoManager.getInstance();
        initBaseData();
        initPtr();
        // Initial load; the response arrives in doResponse under action 11.
        getEarnestData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from screens opened here, with the permission
        // result checked at that moment.
        locationPerPresenter.showPermisson(toolbar_menu,frameLayout, getSupportFragmentManager(),locationPerPresenter.checkContentPermisson(this),null,null);
    }

    private void initBaseData() {
        // A range of 0–100 matches the 100 * ProNumber value passed to initProgress.
        progressBar.setMax(100);
        // The quota is parsed through BigDecimal so a value such as 5.0E5 or one with a
        // fractional part is read as a number; loanMax of 0 later makes the progress ratio
        // infinite or NaN.
        loanMax = new BigDecimal(userInfoModel.getQuota()).doubleValue();
        // The cast truncates, so an honor amount below 1 is treated like zero and shows the
        // pending text.
        if ((int)userInfoModel.getHonorAmount()<=0) {
            txtLoanNumber.setText("授信中");
            txtSingLoanNumber.setVisibility(View.GONE);
        }else {
            txtLoanNumber.setVisibility(View.VISIBLE);
            txtSingLoanNumber.setVisibility(View.VISIBLE);
            // The cast applies before the division, so this is integer division in whole units of
            // 10,000: 159,999 becomes 15. The value is concatenated with "" to make it a string
            // for %1$s.
            txtLoanNumber.setText(String.format("最高可授信:%1$s万元","" + (int)userInfoModel.getHonorAmount()/10000 ));
            txtSingLoanNumber.setText(String.format("单笔授信:%1$s万元","" + (int)userInfoModel.getSingleQuota()/10000 ));
        }

        if (userInfoModel.getCityName()!=null){
            String cityName=userInfoModel.getCityName();
        }
        txtUserLive.setText(userInfoModel.getLevelName());
        // Only levels 1 to 4 set an icon; any other level leaves the layout's default image.
        switch (userInfoModel.getLevel()) {
            case 1:
                imgLive.setImageResource(R.mipmap.user_grade_silver);
                break;
            case 2:
                imgLive.setImageResource(R.mipmap.user_grade_gold);
                break;
            case 3:
                imgLive.setImageResource(R.mipmap.user_grade_diamond);
                break;
            case 4:
                imgLive.setImageResource(R.mipmap.user_grade_crown);
                break;
        }
    }

    /**
     * A pull reissues the same request as onCreate; the spinner is stopped by refreshComplete in
     * doResponse.
     */
    private void initPtr() {
        earnestPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getEarnestData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull only when the content view can be pulled down, i.e. it is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Action 11 tags the request so doResponse can tell its reply from the action 545 check.
     */
    private void getEarnestData() {
        RequestObject requestObject = new RequestObject(DjbIndexModel.class, false);
        requestObject.setAction(11);
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    @OnClick({R.id.btn_up_loan, R.id.layout_refund, R.id.layout_trade, R.id.btn_use_eranest, R.id.txt_earnest_remarks})
    public void ClickListener(View view) {
        // btn_up_loan has a case but no action, so its tap is consumed with no effect.
        switch (view.getId()) {
            case R.id.btn_up_loan:
                break;
            case R.id.layout_refund://待还款
                Bundle bundle = new Bundle();
                bundle.putInt(UseRecordActivity.RECORD_STATE_STR, UseRecordActivity.RECORD_REFUND);
                openActivity(UseRecordActivity.class, bundle);
                break;
            case R.id.layout_trade://交易中
                Bundle dela = new Bundle();
                dela.putInt(UseRecordActivity.RECORD_STATE_STR, UseRecordActivity.RECORD_DEAL);
                openActivity(UseRecordActivity.class, dela);
                break;
            case R.id.btn_use_eranest:
                // The checks below run in a fixed order and each failure returns early, so only
                // the first unmet condition is shown. Bank status 0 prompts to bind a card and 1
                // prompts to verify it; both open BankManagerActivity with BANK_TYPE 1. Any other
                // status moves on to the agreement box.
                if (userInfoModel.getBankBindStatus()==0){
                    DialogUtil.getInstance().showDialog(activity, null, "为保障业务的正常使用，请先绑定您的提现银行卡", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putInt("BANK_TYPE", 1);
                            openActivity(BankManagerActivity.class,bundle);
                        }
                    }, null, "取消", "确定", true);
                    return;
                }  if (userInfoModel.getBankBindStatus()==1){
                    DialogUtil.getInstance().showDialog(activity, null, "为保障业务的正常使用，请先验证您的提现银行卡", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putInt("BANK_TYPE", 1);
                            openActivity(BankManagerActivity.class,bundle);
                        }
                    }, null, "取消", "确定", true);
                    return;
                }

                if (!checkAgree.isChecked()) {
                    T.showShort(activity, R.string.must_agree_djb_agreement);
                    return;
                }
                // A null model, a null quota or a quota of 0 or less all stop here; this also
                // covers a successful response that carried no object.
                if (djbIndexModel == null || djbIndexModel.getAvailableQuota()==null||djbIndexModel.getAvailableQuota()<=0) {
                    T.showShort(this,"可用额度为0");
                    return;
                }
                /*支付密码未设置时先去设置*/
                if (userInfoModel != null && userInfoModel.getIsInitPayPwd() == 0) {
                    DialogUtil.getInstance().showDialog(activity, null, "支付密码未设置,为确保交易安全请设置支付密码", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putInt("UPDATE_WALLET_PWD_TYPE", 0);
                            openActivity(UpdateWalletPwdActivity.class, bundle);
                        }
                    }, null, "取消", "马上去设置", true);
                    return;
                }
                // Reached only when every check above passes; the result comes back as action 545.
                checkUseDjbCount();
                break;
            case R.id.txt_earnest_remarks:
                Bundle bundle2 = new Bundle();
                // A relative page path handed to ADWebViewActivity under EXTRA_LINK;
                // overridePendingTransition(0, 0) turns off the transition animation.
                bundle2.putString("EXTRA_LINK", "/agreement-djb.html");
                Intent intent = new Intent(activity, ADWebViewActivity.class);
                intent.putExtras(bundle2);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        // Code 1 means success for both actions; any other code shows the server's message as a
        // toast.
        switch (action) {
            case 11://大金保首页数据
                // Stopped before the code is checked, so a failed request also ends the
                // pull-to-refresh spinner.
                earnestPtr.refreshComplete();
                if (httpObject.getCode() == 1) {
                    djbIndexModel = ((DjbIndexModel) httpObject.getObject());
                    if (djbIndexModel != null) refreshView();
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
            case 545:
                // Closes the progress dialog opened by checkUseDjbCount, whether the check passed
                // or failed.
                DialogUtil.getInstance().dismiss();
                if (httpObject.getCode() == 1) {
                    openActivity(UseDjbActivity.class);
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
        }
    }

    private void checkUseDjbCount() {
        // The dialog stays up until doResponse handles action 545.
        DialogUtil.getInstance().showProgressDialog(activity, "加载中");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(545);
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    private void refreshView() {
        // A null or negative available quota counts as 0 and gives an empty ring; otherwise the
        // value is converted to float through its string form.
        float avaQuota=0;
        if (djbIndexModel.getAvailableQuota()!=null) {
            if (djbIndexModel.getAvailableQuota()<0){
                avaQuota=0;
            }else avaQuota=Float.valueOf(djbIndexModel.getAvailableQuota().toString());
        }
        // Example: available 50,000 with loanMax 200,000 gives 0.25, so the ring animates from 0
        // to 25 over 1000 ms.
        ProNumber =(avaQuota / (float)loanMax);
        initProgress(progressBar, 0, 100*ProNumber, 1000);

        if (djbIndexModel.getAvailableQuota() != null) {
            // intValue drops the fraction, so 1,234.56 is shown as 1234, while the amount owed
            // below is formatted with two decimals.
            txtMoneyNumber.setText(String.valueOf(djbIndexModel.getAvailableQuota().intValue()));
        } else {
            txtMoneyNumber.setText("0");
        }
        if (djbIndexModel.getArrearsAmount() != null) {
            txtRefundNumber.setText(BigDecimalUtil.formatCommaAnd2Point(djbIndexModel.getArrearsAmount()) + "元");
        } else {
            txtRefundNumber.setText("0.0元");

        }
        if (djbIndexModel.getTradingCount() != null) {
            txtTradeNumber.setText(djbIndexModel.getTradingCount() + "笔");
        } else {
            txtTradeNumber.setText("0笔");
        }
    }
    /**
     * Animates the ring linearly from start to end over `duration` milliseconds.
     */
    private void initProgress(final RoundProgressBar roundProgressBar, final float start , final float end , long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private FloatEvaluator evalutor = new FloatEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With a linear interpolator, evaluating start + fraction * (end - start) gives
                // the same value as the animated value. intValue truncates, so 24.9 is drawn as
                // 24.
                Float fraction = animation.getAnimatedFraction();
                Float result = evalutor.evaluate(fraction, start, end);
                // Frames whose value is NaN are skipped, so an end of NaN never reaches
                // setProgress.
                if (!result.isNaN())
                    roundProgressBar.setProgress(result.intValue());
            }
        });

        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    private void getFileInputStram() {
        try {
            // Any exception, from opening the asset or from reading it, leaves the fallback
            // message in protocolStr instead of the text.
            InputStream is = this.getAssets().open("djtalk.txt");
            protocolStr = ProtocolUtil.readTextFromSDcard(is);
        } catch (Exception e) {
            protocolStr = "读取协议失败";
            e.printStackTrace();
        }
    }

    /**
     * 使用记录点击
     * @param v
     */
    @Override
    public void onClick(View v) {

        // The all-records flag, unlike RECORD_REFUND and RECORD_DEAL, which are used by the two
        // rows handled in ClickListener.
        Bundle bundle=new Bundle();
        bundle.putInt(UseRecordActivity.RECORD_STATE_STR, UseRecordActivity.RECORD_ALL);
        openActivity(UseRecordActivity.class, bundle);
    }
}
