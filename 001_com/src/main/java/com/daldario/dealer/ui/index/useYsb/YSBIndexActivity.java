/*
 * Runs the screen titled 应收宝: a presenter loads the data and pushes it back through the
 * IYSBIndexView setters, which write it straight into the bound views. Reloads start from a
 * pull-down gesture or from a local broadcast with action ACTION_YSB_INDEX_REFRESH, and both call
 * mPresenter.getData(). Taps on the five clickable views reach the presenter only as view ids, and
 * it answers through the navigation, dialog and message methods here. onCreate must bind views
 * before the presenter and initViews use them, and the receiver it registers is removed in
 * onDestroy.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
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
import com.daldario.dealer.presenter.LocationPerPresenter;
import com.daldario.dealer.presenter.useYsb.YsbIndexPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ADWebViewActivity;
import com.daldario.dealer.util.AikaHintUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.RoundProgressBar;
import com.daldario.dealer.view.dialog.AikaDialogInterface;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.daldario.dealer.vinterface.useYsb.IYSBIndexView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Implements IYSBIndexView so the presenter drives the UI without touching widgets; most view
 * methods are one-line setters.
 */
public class YSBIndexActivity extends BaseActivity implements IYSBIndexView {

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
    @Bind(R.id.layout_refund)
    RelativeLayout layoutRefund;
    @Bind(R.id.txt_trade_title)
    TextView txtTradeTitle;
    @Bind(R.id.txt_trade_number)
    TextView txtTradeNumber;
    @Bind(R.id.layout_trade)
    RelativeLayout layoutTrade;
    @Bind(R.id.btn_use_eranest)
    Button btnUseEranest;
    @Bind(R.id.check_agree)
    CheckBox checkAgree;
    @Bind(R.id.txt_earnest_remarks)
    TextView txtEarnestRemarks;
    @Bind(R.id.earnest_ptr)
    PtrCustomFrameLayout mPtrFrameLayout;
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.web_container)
    FrameLayout frameLayout;


    /**
     * Created in onCreate after binding and destroyed in onDestroy; every refresh path and every
     * click goes through it.
     */
    private YsbIndexPresenter mPresenter;  // P层处理
    private LocationPerPresenter locationPerPresenter; // 授权Presenter


    /**
     * 刷新应收宝数据 LocalBroadcastManager广播接收器
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        // Reloads the same data as a pull-down, so another screen can refresh this one by sending
        // ACTION_YSB_INDEX_REFRESH through LocalBroadcastManager; it is received only between
        // onCreate and onDestroy.
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.getData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_earnest);

        // Must come after setContentView, or the required-view lookups fail, and before initViews,
        // which writes to the bound fields.
        ButterKnife.bind(this);

        // Created before the receiver is registered, so onReceive never finds mPresenter null.
        mPresenter = new YsbIndexPresenter(this);
        initViews();

        // 注册 LocalBroadcastManager 应收宝首页刷新广播
        IntentFilter intentFilter = new IntentFilter("ACTION_YSB_INDEX_REFRESH");
        // Paired with the unregister in onDestroy, so the receiver lives for the whole activity
        // rather than only while it is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);

    }

    /**
     * 初始化试图
     */
    private void initViews() {
        // 设置标题
        setToolbarTitle("应收宝");
        //设置菜单
        toolbarMenu.setText("使用记录");
        toolbarMenu.setVisibility(View.VISIBLE);
        headTitle.setBackgroundResource(R.drawable.ysb_top_round);

        // 初始化 授权Presenter
        locationPerPresenter = new LocationPerPresenter(null);

        // 默认数据处理
        btnUseEranest.setText(R.string.use_ysb);
        txtEarnestRemarks.setText(R.string.ysb_agreement);
        txtTradeTitle.setText(R.string.under_review);
        // 圆形进度条
        progressBar.setCricleColor(getResources().getColor(R.color.cube_mints_269f7e));
        // The target passed to startAnimationProgress is on this 0 to 100 scale.
        progressBar.setMax(100); // 进度条的最大值


        // 设置下拉刷新监听
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header stays in its refreshing state until refreshComplete below is called.
                mPresenter.getData();

            }
        });
    }

    /**
     * The permission check runs on every start, not only on creation, so returning to the screen
     * checks again; checkContentPermisson is evaluated first and its result is passed in with the
     * menu view and the web container.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 授权检查
        locationPerPresenter.showPermisson(toolbar_menu, frameLayout, getSupportFragmentManager(), locationPerPresenter.checkContentPermisson(this), null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 点击事件监听
     */
    @OnClick({R.id.toolbar_menu, R.id.layout_refund, R.id.layout_trade, R.id.btn_use_eranest, R.id.txt_earnest_remarks})
    public void OnClickListener(View v) {
        // Only the id is passed on, so the presenter alone decides what each of the five
        // registered views does.
        mPresenter.processOnClick(v.getId());
    }

    @Override
    public void refreshComplete() {
        // Ends the refreshing state begun in onRefreshBegin.
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void setMaxLoanNumber(String number) {
        txtLoanNumber.setText(number);
    }

    @Override
    public void setSingLoanNumber(String number) {
        txtSingLoanNumber.setText(number);
    }

    @Override
    public void setLevelName(String levelName) {
        txtUserLive.setText(levelName);
    }

    @Override
    public void setLevelImage(int image) {
        imgLive.setImageResource(image);
    }

    @Override
    public void setAvailableQuota(String number) {
        txtMoneyNumber.setText(number);
    }

    @Override
    public void setUnderViewNumber(String number) {
        txtTradeNumber.setText(number);
    }

    @Override
    public void setNeedRepayMentMoney(String money) {
        txtRefundNumber.setText(money);
    }

    @Override
    public boolean getAgreeCheckBoxIsCheck() {
        return checkAgree.isChecked();
    }

    /**
     * Fills the round bar from 0 to number over 1000 ms at constant speed. Each frame computes
     * fraction times number and truncates it to an int, e.g. number 62.5 at fraction 0.4 gives
     * 25.0 and progress 25, and the last frame leaves the bar at 62.
     */
    @Override
    public void startAnimationProgress(final float number) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.addUpdateListener(new
                                           ValueAnimator.AnimatorUpdateListener() {

                                               private FloatEvaluator evalutor = new FloatEvaluator();

                                               @Override
                                               public void onAnimationUpdate(ValueAnimator animation) {
                                                   float fraction = animation.getAnimatedFraction();
                                                   float current = evalutor.evaluate(fraction, 0, number);
                                                   // Skips the 0 value at the start of the run, and
                                                   // every frame when number is 0 or negative, which
                                                   // leaves the bar's previous progress in place.
                                                   if (current > 0)
                                                       progressBar.setProgress((int) current);
                                               }
                                           });
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }


    @Override
    public void startNewActivity(Class tClass, Bundle bundle) {
        openActivity(tClass, bundle);
    }

    @Override
    public void goAgreementPage() {
        Bundle mbundle = new Bundle();
        // Only a path is passed, not a full address.
        mbundle.putString("EXTRA_LINK", "/agreement-ysb.html");
        Intent intent = new Intent(activity, ADWebViewActivity.class);
        intent.putExtras(mbundle);
        startActivity(intent);
        // Zero for both animations turns off the transition into the web page.
        overridePendingTransition(0, 0);
    }

    @Override
    public void showAS1Dialog(String content, String negativeBtnText, String positiveBtnText, AikaDialogInterface.OnClickListener negativeLisenter, AikaDialogInterface.OnClickListener positiveLisenter) {
        // The presenter supplies the text and both button listeners, so what each choice does is
        // decided there; this only shows the dialog on the current activity.
        AikaHintUtil.getInstance().showAS1(activity, content, negativeBtnText, positiveBtnText, negativeLisenter, positiveLisenter);
    }

    @Override
    public void showError(String str) {
        // Errors show only as a short toast; nothing else on screen changes.
        T.showShort(activity, str);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and stops broadcasts, so a late refresh broadcast can no longer
        // call into the destroyed screen.
        mPresenter.destroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);

    }

}
