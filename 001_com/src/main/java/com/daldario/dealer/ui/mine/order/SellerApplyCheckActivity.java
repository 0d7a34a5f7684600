/*
 * Shows a buyer's refund request to the seller, with the reason, the amount and a live countdown,
 * and lets the seller agree or go on to give a reason for rejecting it. onCreate reads the order
 * and bill ids and the remaining time from the Intent, then loads the refund detail; responses
 * come back through doResponse, keyed by the action code set on each request. Once the detail is
 * loaded, a Timer ticks every second on its own thread and posts to a Handler. The Handler counts
 * down on the UI thread, and when the time runs out the screen closes after an "already refunded"
 * dialog.
 */
package com.daldario.dealer.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.RefundDetail;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.RefundDialogUtil;
import com.daldario.dealer.util.T;

import java.util.Timer;
import java.util.TimerTask;

public class SellerApplyCheckActivity extends BaseActivity {
    public static final String EXTRA_SURPLY_TIME = "EXTRA_SURPLY_TIME";

    //退款申请剩余时间
    @Bind(R.id.seller_apply_check_time_tv)
    TextView sellerApplyCheckTimeTv;
    @Bind(R.id.btn_left_ag)
    Button btnLeftAg;
    @Bind(R.id.btn_right_unag)
    Button btnRightUnag;
    //退款申请原因
    @Bind(R.id.seller_apply_reason_tv)
    TextView sellerApplyReasonTv;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    /**
     * Holds the loaded refund detail; it stays null until action 1006 returns code 1 with an
     * object.
     */
    private RefundDetail mRefundDetail;
    private RefundDialogUtil refundDialogUtil;
    /**
     * Remaining review time in milliseconds, taken from EXTRA_SURPLY_TIME. The Handler lowers it
     * by 1000 on each tick.
     */
    private long sellerApplyCheckTime;
    private Timer mTimer;
    @Bind(R.id.tv_money_num)
    TextView tvMoneyNum;
    private BaseLoadingHelper baseLoadingHelper;
    private int orderID;
    private int billID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_apply_check);
        // The views must be bound before initData, because the loading helper wraps llBaseLoading.
        ButterKnife.bind(this);
        setToolbarTitle("退款申请");
        billID = getIntent().getIntExtra("BILL_ID", 0);
        orderID = getIntent().getIntExtra("EXTRA_ORDER_ID", 0);
        // Created before the first request, because doResponse uses it to turn the refund type and
        // reason into display text.
        refundDialogUtil = RefundDialogUtil.newInstance();
        mTimer = new Timer();
        initData();
    }

    private void initData() {
        // A missing extra gives 0, which makes the detail load go straight to the expiry dialog.
        sellerApplyCheckTime = getIntent().getLongExtra(EXTRA_SURPLY_TIME, 0L);
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        orderID = getIntent().getIntExtra("EXTRA_ORDER_ID", 0);
        billID = getIntent().getIntExtra("BILL_ID", 0);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSellerRefundDetail();
            }
        });
        requestSellerRefundDetail();
    }

    /**
     * 经销商-退款详情
     */
    private void requestSellerRefundDetail() {
        // The response is parsed into a RefundDetail. Action 1006 is the key doResponse uses to
        // recognise this reply. The same call runs again from the loading helper's retry button.
        RequestObject requestObject = new RequestObject(RefundDetail.class, false);
        requestObject.setAction(1006);
        requestObject.addParam("orderID", orderID + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @OnClick({R.id.btn_left_ag, R.id.btn_right_unag})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_left_ag://同意
                doAgree();
                break;
            case R.id.btn_right_unag://不同意
                Bundle bundle = new Bundle();
                bundle.putInt("BILL_ID", billID);
                bundle.putInt("EXTRA_ORDER_ID", orderID);
                // Rejecting does not call the server here; it passes both ids on to
                // RejectReasonActivity.
                openActivity(RejectReasonActivity.class, bundle);
                break;
        }
    }

    private void doAgree() {
        // Nothing is submitted until the seller confirms. The progress dialog shown on confirm is
        // dismissed in doSellerAgreeRp, on success and on failure alike.
        DialogUtil.getInstance().showDialog(this, "提示", "是否确认同意退款？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRequest();
                DialogUtil.getInstance().dismiss();
                DialogUtil.getInstance().showProgressDialog(SellerApplyCheckActivity.this, "提交中..");
            }
        }, null);
    }

    /**
     * 提交卖家同意退款
     */
    private void initRequest() {
        // No response class is given, so only the code and message of the reply are used.
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(1003);
        requestObject.addParam("billID", billID + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        switch (Action) {
            case 1003:
                doSellerAgreeRp(httpObject);
                break;
            case 1006:
                // Code 1 means success. A success with no object counts as no data, so neither the
                // text nor the timer is set.
                if (httpObject.getCode() == 1) {
                    mRefundDetail = (RefundDetail) httpObject.getObject();
                    if (mRefundDetail == null) {
                        baseLoadingHelper.handleNoData();
                        return;
                    }
                    baseLoadingHelper.handleDataLoadSuccess();
                    String rea = "退款原因：" + refundDialogUtil.findReasonByTypeValue(mRefundDetail.getType(), mRefundDetail.getReason()).getDesc();
                    sellerApplyReasonTv.setText(rea);
                    tvMoneyNum.setText(BigDecimalUtil.formatCommaAnd2Point(mRefundDetail.getAmount()));
                    // The countdown starts only after the detail has shown. If the time had
                    // already run out, the expiry dialog appears at once instead.
                    if (sellerApplyCheckTime <= 0) {
                        showOutdateDialog();
                        return;
                    }
                    setTimerTask();
                } else { //获取数据失败
                    baseLoadingHelper.handleRequestFailed();
                    T.showShort(this, httpObject.getMessage());
                }
                break;
        }

    }

    //卖家退货处理回调
    private void doSellerAgreeRp(HttpObject httpObject) {
        // On success the screen opens SellerRefundDetailActivity for the same order, finishes
        // itself and asks AppManager to finish the order and refund detail screens it tracks.
        if (httpObject.getCode() == 1) {
            DialogUtil.getInstance().dismiss();
            T.showImg(this, R.mipmap.ic_alert_success, "处理成功");
            Bundle b = new Bundle();
            b.putInt("EXTRA_ORDER_ID", orderID);
            openActivity(SellerRefundDetailActivity.class, b);
            finish();
            AppManager.getAppManager().finishActivity(SellOrderDetailActivity.class);
            AppManager.getAppManager().finishActivity(SellerRefundDetailActivity.class);
        } else {
            DialogUtil.getInstance().dismiss();
            T.showShort(this, httpObject.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping both the timer and any queued tick keeps the Handler from writing to views
        // after the activity is destroyed.
        mTimer.cancel();
        handler.removeMessages(1);
    }

    private void setTimerTask() {
        // The first tick comes one second after start, then one every second. run executes on the
        // Timer's thread, so it only posts message 1 and leaves the views to the Handler.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs on the UI thread and
     * may update the TextView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String time;
            switch (msg.what) {
                case 1:
                    sellerApplyCheckTime -= 1000;
                    time = gTime(sellerApplyCheckTime);
                    sellerApplyCheckTimeTv.setText(time);
                    break;
            }
        }
    };

    /**
     * Splits a millisecond count into days, hours, minutes and seconds. For example, 90061000 ms
     * gives 1 day, 1 hour, 1 minute and 1 second. Starting from 2500, the ticks go to 1500 and
     * then 500, both shown with 0 seconds; the next tick goes to -500, which takes the expiry
     * branch.
     */
    private String gTime(long getTime) {
        String con;
        long rest = getTime;
        //剩余时间大于0时格式化显示，否则提示已过期
        if (rest > 0) {
            int s = (int) (rest / 1000 % 60);
            int m = (int) (rest / (60 * 1000) % 60);
            int h = (int) (rest / (60 * 60 * 1000) % 24);
            int d = (int) (rest / (24 * 60 * 60 * 1000));
            con = "还剩" + d + "天" + h + "小时" + m + "分" + s + "秒";
        } else {
            con = "还剩0天0小时0分0秒";
            // Once the countdown reaches zero, the Timer is cancelled and pending ticks are
            // removed, so this branch does not run again on later ticks.
            mTimer.cancel();
            handler.removeMessages(1);
            showOutdateDialog();
        }
        return con;
    }

    private void showOutdateDialog() {
        // Confirming closes the dialog, this screen and the tracked SellOrderDetailActivity, so
        // the seller is not left on the order page.
        DialogUtil.getInstance().showConfirmDialog(SellerApplyCheckActivity.this, "提示", "退款时间已过，系统已自动退款。", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
                finish();
                AppManager.getAppManager().finishActivity(SellOrderDetailActivity.class, new Intent());
            }
        });
    }
}
