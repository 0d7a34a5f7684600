/*
 * Payment-success screen. It counts down about 2.3 seconds and shows the remaining whole seconds,
 * then brings MainActivity back to the front. The back key does nothing while it waits. The
 * countdown is started in onCreate and writes to tvTime, so it relies on binding having run first.
 */
package com.daldario.dealer.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.L;

/**
 * 支付成功界面
 */
public class PaySucessActivity extends BaseActivity {

    @Bind(R.id.tv_time)
    TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_sucess);
        ButterKnife.bind(this);
        getIvTitle().setText(R.string.payment_sucess);

        // Started after ButterKnife.bind, because every tick writes into tvTime.
        new TimeCount().start();
    }

    // 倒计时期间屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    /**
     * 请求回调接口
     */
    @Override
    public void doResponse(int action,HttpObject httpObject) {

    }

    class TimeCount extends CountDownTimer
    {
        public TimeCount()
        {
            // Runs 2300 ms with 1000 ms ticks. Integer division shows whole seconds, for example
            // 2299/1000 = 2, so the label shows 2, then 1, then 0 from onFinish.
            super(2300, 1000);
        }
        @Override
         public void onTick(long millisUntilFinished)
        {
            L.d(millisUntilFinished+" 剩余时间 ");
            tvTime.setText(millisUntilFinished/1000 + "秒后 返回首页");
         }

        @Override
         public void onFinish()
        {
            // Intent.FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and
            // finishes the activities above it, this screen included.
            tvTime.setText("0秒后 返回首页");
            Intent mIntent = new Intent(activity,MainActivity.class);
            // 设置标记
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // 重新启动MainActivity
            startActivity(mIntent);
        }
     }
}
