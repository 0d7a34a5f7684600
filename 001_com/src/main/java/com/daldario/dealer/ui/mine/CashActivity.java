/*
 * Presents a menu screen whose six entries each open another activity, and it starts no background
 * request of its own.
 */
package com.daldario.dealer.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.index.EarnestActivity;
import com.daldario.dealer.ui.index.RecyclCarActivity;

public class CashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.ATM);

    }
    @OnClick({R.id.item_earnest, R.id.credit_request,R.id.buy_car_credit_request, R.id.item_recyclcar, R.id.item_pledge, R.id.item_transfer})
    public void setOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.item_earnest://买车订金
            case R.id.credit_request:
                openActivity(EarnestActivity.class);
                break;
            case R.id.item_recyclcar://回收订金
            case R.id.buy_car_credit_request:
                openActivity(RecyclCarActivity.class);
                break;
            case R.id.item_pledge://质押订金
                openActivity(PledgeActivity.class);
                break;
            case R.id.item_transfer://库存过桥
                openActivity(TransferActivity.class);
                break;
        }
    }

    /**
     * Left empty because this screen issues no request whose reply would need handling.
     */
    @Override
    public void doResponse(int action, HttpObject httpObject) {

    }
}
