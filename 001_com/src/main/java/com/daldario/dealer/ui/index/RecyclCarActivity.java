/*
 * Shows the user's level and credit limits, then loads a summary of available quota, unpaid amount
 * and deals awaiting confirmation, and animates a round progress bar to the share of quota still
 * available. onCreate binds the views and calls initView, which fills the level and limit texts
 * from UserInfoManager's cached model and sends the first request; pull-to-refresh sends the same
 * request. Each response arrives in doResponse under action 14, which ends the refresh, stores the
 * ScbIndexModel and calls refreshView. Clicks open usage records or the agreement page, or, after
 * the bank-card and agreement checks, the loan application screen with the available quota.
 */
package com.daldario.dealer.ui.index;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ScbIndexModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.presenter.LocationPerPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ADWebViewActivity;
import com.daldario.dealer.ui.mine.wallet.BankManagerActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.LocationHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.RoundProgressBar;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;

/**
 * 回收车 -- 回收车名应为保证金
 */
public class RecyclCarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are package-private because RecyclCarActivity$$ViewBinder writes them directly;
     * they stay null until ButterKnife.bind in onCreate fills them.
     */
    @Bind(R.id.img_live)
    ImageView imgLive;
    @Bind(R.id.txt_user_live)
    TextView txtUserLive;
    @Bind(R.id.txt_loan_number)
    TextView txtLoanNumber;
    @Bind(R.id.progress_bar)
    RoundProgressBar progressBar;
    /**
     * The binder also routes clicks on this view to ClickListener.
     */
    @Bind(R.id.btn_up_loan)
    TextView btnUpLoan;
    @Bind(R.id.txt_can_user_money)
    TextView txtCanUserMoney;
    @Bind(R.id.txt_money_number)
    TextView txtMoneyNumber;

    @Bind(R.id.head_title)
    RelativeLayout headTitle;
    @Bind(R.id.txt_refund_title)
    TextView txtRefundTitle;
    @Bind(R.id.txt_refund_number)
    TextView txtRefundNumber;
    @Bind(R.id.txt_trade_title)
    TextView txtTradeTitle;
    @Bind(R.id.txt_trade_number)
    TextView txtTradeNumber;

    /**
     * Must be ticked before btn_use_eranest goes on to ApplyLoanActivity.
     */
    @Bind(R.id.check_agree)
    CheckBox checkAgree;
    @Bind(R.id.txt_earnest_remarks)
    TextView txtEarnestRemarks;
    /**
     * Pull-to-refresh container; initPtr sets a handler on it that reloads the summary, and
     * doResponse ends the refresh.
     */
    @Bind(R.id.earnest_ptr)
    PtrCustomFrameLayout earnestPtr;

    @Bind(R.id.btn_use_eranest)
    Button btnUsrEranest;
    @Bind(R.id.txt_sing_loan_number)
    TextView txtSingLoanNumber;
    @Bind(R.id.layout_refund)
    RelativeLayout layoutRefund;
    @Bind(R.id.layout_trade)
    RelativeLayout layoutTrade;

    /**
     * Passed with toolbar_menu to the permission check in onStart.
     */
    @Bind(R.id.web_container)
    FrameLayout frameLayout;

    private FragmentTransaction fragmentTransaction;

    private Menu menu;
    private TextView toolbar_menu;
    private LocationHelper locationHelper;
    boolean has_permission, has_contact;

    /**
     * Share of the quota still available, 0 or above, computed in refreshView; for example 50000
     * of 200000 gives 0.25.
     */
    private float proNumber = 0;
    /**
     * Set once in initView from the cached user model; pull-to-refresh does not read it again.
     */
    private double loanMax = 0d;
    /**
     * Taken from UserInfoManager in initView; ClickListener reads its bank status at the moment of
     * the click.
     */
    private UserInfoModel userInfoModel;
    /**
     * Null until the first successful action-14 response; ClickListener treats null the same as
     * having no available quota.
     */
    private ScbIndexModel scbIndexModel;
    private UserInfoManager mUserInfoManager;
    private LocationPerPresenter locationPerPresenter;
    private String protocolStr;


    /**
     * setContentView must run before ButterKnife.bind, which looks for views in the content, and
     * initView runs last because it uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_earnest);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.buy_car_title);
        // toolbar_menu is looked up inside the toolbar rather than bound, because the binder does
        // not cover it.
        toolbar_menu = (TextView) getToolbar().findViewById(R.id.toolbar_menu);
        locationHelper = LocationHelper.getInstance();
        locationPerPresenter = new LocationPerPresenter(null);
        mUserInfoManager = UserInfoManager.getInstance();

        toolbar_menu.setText("使用记录");
        // The activity's own onClick handles only this view and opens the full usage record.
        toolbar_menu.setOnClickListener(this);
        initView();
    }

    @Override
    protected void onStart() {
        // Runs on every start, not only the first, so the permission check repeats each time the
        // activity comes back into view.
        super.onStart();
        //检查权限
        locationPerPresenter.showPermisson(toolbar_menu, frameLayout, getSupportFragmentManager(), locationPerPresenter.checkContentPermisson(this), null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void doResponse(int Action, HttpObject object) {
        switch (Action) {
            case 14://首页全部数据
                // Posted to the ptr view so the pull header closes on the UI thread for success
                // and failure alike, including the first load, which no pull started.
                earnestPtr.post(new Runnable() {
                    @Override
                    public void run() {
                        earnestPtr.refreshComplete();
                    }
                });

                // Code 1 means success; any other code shows the server message and leaves the
                // screen as it was.
                if (object.getCode() == 1) {
                    scbIndexModel = (ScbIndexModel) object.getObject();
                    // A null model keeps the previous values on screen.
                    if (scbIndexModel != null)
                        refreshView();
                } else {
                    T.showShort(activity, object.getMessage());
                }
                break;
        }
    }

    /**
     * Fills the parts that come from the cached user model, styles the header, then installs
     * pull-to-refresh and sends the first summary request; only onCreate calls it.
     */
    private void initView() {
        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        // loanMax is the quota read as a double, fractional part included, and a zero quota makes
        // the progress ratio in refreshView divide by zero.
        loanMax = new BigDecimal(userInfoModel.getQuota()).doubleValue();
        // A zero or negative honor amount shows the pending text and hides the single-quota line.
        if (userInfoModel.getHonorAmount() <= 0) {
            txtLoanNumber.setText("授信中");
            txtSingLoanNumber.setVisibility(View.GONE);
        } else {
            txtLoanNumber.setVisibility(View.VISIBLE);
            txtSingLoanNumber.setVisibility(View.VISIBLE);
            // The cast applies before the division, so amounts are truncated to whole units of
            // 10000: 259999 becomes 25.
            txtLoanNumber.setText(String.format("最高可授信:%1$s万元", ((int) userInfoModel.getHonorAmount() / 10000) + ""));
            txtSingLoanNumber.setText(String.format("单笔授信:%1$s万元", ((int) userInfoModel.getSingleQuota() / 10000) + ""));
        }
        txtUserLive.setText(userInfoModel.getLevelName());
        // Levels 1 to 4 each pick a badge; any other level keeps the image set in the layout.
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

        headTitle.setBackgroundResource(R.drawable.recyclcar_top_round);
        btnUsrEranest.setText(R.string.use_recycl_car);
        txtEarnestRemarks.setText(R.string.recyclcar_remarks);
        txtTradeTitle.setText(R.string.record_ing);
        progressBar.setCricleColor(getResources().getColor(R.color.cube_mints_2991b8));
        // A maximum of 100 makes progress a percentage, matching the proNumber * 100 that
        // refreshView passes to initProgress.
        progressBar.setMax(100);

        initPtr();
        //请求首页数据
        requestIndexData();
    }

    /**
     * 刷新
     */
    private void initPtr() {
        // checkCanDoRefresh allows a pull only when the content cannot scroll up any further;
        // onRefreshBegin sends the same request as the first load.
        earnestPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestIndexData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }


    /**
     * 请求首页全部数据
     */
    private void requestIndexData() {
        // The model class matches the cast in doResponse, and action 14 is the case that
        // doResponse switches on.
        RequestObject requestObject = new RequestObject(ScbIndexModel.class, false);
        requestObject.setAction(14);
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    /**
     * The action is chosen by the id of the clicked view.
     */
    @OnClick({R.id.layout_refund, R.id.layout_trade, R.id.btn_use_eranest, R.id.txt_earnest_remarks, R.id.btn_up_loan})
    public void ClickListener(View view) {
        switch (view.getId()) {
            case R.id.layout_refund:  //待还款金额
                Bundle refund = new Bundle();
                // Both record rows open UseRecordActivity and differ only in the state stored
                // under RECORD_STATE_STR.
                refund.putInt(UseRecordActivity.RECORD_STATE_STR, UseRecordActivity.RECORD_REFUND);
                openActivity(UseRecordActivity.class, refund);
                break;
            case R.id.layout_trade:   //待确认
                Bundle dela = new Bundle();
                dela.putInt(UseRecordActivity.RECORD_STATE_STR, UseRecordActivity.RECORD_DEAL);
                openActivity(UseRecordActivity.class, dela);
                break;
            case R.id.btn_use_eranest:    //保证金
                //绑卡
                if (userInfoModel.getBankBindStatus() == 0) {//未绑卡
                    // Status 0 and status 1 show different messages, but both confirm into
                    // BankManagerActivity with BANK_TYPE 1.
                    DialogUtil.getInstance().showDialog(activity, null, "为保障业务的正常使用，请先绑定您的提现银行卡"
                            , new View.OnClickListener() {
                                        public void onClick(View v) {
                                            DialogUtil.getInstance().dismiss();
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("BANK_TYPE", 1);
                                            openActivity(BankManagerActivity.class, bundle);
                                        }
                                    }
                            , null
                            , "取消"
                            , "确定"
                            , true);
                } else if (userInfoModel.getBankBindStatus() == 1) {//未验卡
                    DialogUtil.getInstance().showDialog(activity, null, "为保障业务的正常使用，请先验证您的提现银行卡"
                            , new View.OnClickListener() {
                                        public void onClick(View v) {
                                            DialogUtil.getInstance().dismiss();
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("BANK_TYPE", 1);
                                            openActivity(BankManagerActivity.class, bundle);
                                        }
                                    }
                            , null
                            , "取消"
                            , "确定"
                            , true);
                } else {//绑卡成功 并且 同意协议，下一步跳转
                    // Only a status other than 0 or 1 gets here, and the agreement box must then
                    // be ticked.
                    if (checkAgree.isChecked()) {

                        if (scbIndexModel == null || (scbIndexModel.getAvailableQuota() <= 0))
                            T.showShort(this, "抱歉，您的可用余额不足");
                        else {
                            //开启申请保证金
                            Bundle bundle = new Bundle();
                            // Reached only when the model is loaded and its available quota is
                            // above 0; the quota goes to ApplyLoanActivity as a double under
                            // availableQuota.
                            bundle.putDouble("availableQuota", scbIndexModel.getAvailableQuota());
                            openActivity(ApplyLoanActivity.class, bundle);
                        }
                    } else {
                        T.showShort(activity, R.string.must_agree_scb_agreement);
                    }
                }
                break;
            case R.id.txt_earnest_remarks://保证金协议
                Bundle bundle = new Bundle();
                // The path is relative and is passed under EXTRA_LINK.
                bundle.putString("EXTRA_LINK", "/agreement-scb.html");
                Intent intent = new Intent(activity, ADWebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Zero for both animation resources turns off the transition animation for this
                // switch.
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * @params duration 动画播放的时间
     */
    private void initProgress(final RoundProgressBar roundProgressBar, final float start, final float end, long duration) {
        // The animator runs from start to end, and the listener recomputes each frame from the
        // fraction with its own evaluator, which gives the same linear value.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private FloatEvaluator evalutor = new FloatEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                float currentValue = evalutor.evaluate(fraction, start, end);
                // Frames whose value is NaN are skipped, so a refresh down to 0 still reaches
                // setProgress.
                if (!Float.isNaN(currentValue)) {
                    // The int cast truncates, so an end value of 62.5 stops the bar at 62.
                    roundProgressBar.setProgress((int) currentValue);
                }
            }
        });
        // With the linear interpolator progress grows evenly: at 500 of 1000 ms, an end value of
        // 25 shows 12.
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    /**
     * 刷新首页数据
     */
    private void refreshView() {
        // A negative available quota counts as 0; otherwise it is turned into a float through a
        // string before dividing by loanMax, so 50000 against 200000 gives 0.25 and the bar
        // animates from 0 to 25 over 1000 ms.
        proNumber = (scbIndexModel.getAvailableQuota() < 0 ? 0 : Float.valueOf(scbIndexModel.getAvailableQuota() + "")) / (float) loanMax;
        initProgress(progressBar, 0, proNumber * 100, 1000);
        //初始化数据
        txtMoneyNumber.setText(String.valueOf((int) scbIndexModel.getAvailableQuota()));
        // The unpaid amount is formatted by BigDecimalUtil and followed by the yuan unit.
        txtRefundNumber.setText(BigDecimalUtil.formatCommaAnd2Point(scbIndexModel.getNoRepaymentAmount()) + "元");
        // The count of deals awaiting confirmation, followed by its counting word.
        txtTradeNumber.setText(String.valueOf(scbIndexModel.getNeedConfirmedNumber()) + "笔");
    }

    @Override
    public void onClick(View v) {
        // Only toolbar_menu registers this activity as its click listener, so v is not checked.
        Bundle bundle = new Bundle();
        bundle.putInt(UseRecordActivity.RECORD_STATE_STR, UseRecordActivity.RECORD_ALL);
        openActivity(UseRecordActivity.class, bundle);
    }
}
