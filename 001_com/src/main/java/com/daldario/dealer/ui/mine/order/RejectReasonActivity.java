/*
 * Collects a written reason for refusing a refund on one bill and submits it. The refuse button
 * opens a confirm dialog, and confirming sends action 1000 with billID and the typed desc, then
 * shows a progress dialog. doResponse dismisses the dialog on both outcomes. On code 1 it opens
 * SellerRefundDetailActivity for the order id, finishes itself and closes the apply-check and
 * sell-order-detail screens through AppManager. On any other code it shows the server's message.
 */
package com.daldario.dealer.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;

public class RejectReasonActivity extends BaseActivity {

    @Bind(R.id.reason_edit)
    EditText reasonEdit;
    @Bind(R.id.btn_refuse_refund)
    Button btnRefuseRefund;
    @Bind(R.id.btn_layout)
    LinearLayout btnLayout;
    private int orderID;
    private int billID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_reason);
        ButterKnife.bind(this);
        setToolbarTitle("拒绝理由");

        // Both ids default to 0 if the extras are absent; billID goes into the request, while
        // orderID is used only in the bundle for the next screen.
        billID = getIntent().getIntExtra("BILL_ID", 0);
        orderID = getIntent().getIntExtra("EXTRA_ORDER_ID", 0);
    }

    @OnClick(R.id.btn_refuse_refund)
    public void onClickView(View view){
        DialogUtil.getInstance().showDialog(this, "提示", "是否确认拒绝退款？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request starts first, then the confirm dialog is dismissed and a progress
                // dialog is shown; doResponse later calls the same DialogUtil dismiss.
                initRequest();
                DialogUtil.getInstance().dismiss();
                DialogUtil.getInstance().showProgressDialog(RejectReasonActivity.this, "提交中..");
            }
        }, null);

    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        if(httpObject.getCode()==1){
            DialogUtil.getInstance().dismiss();
            T.showImg(this, R.mipmap.ic_alert_success, "处理成功");
            Bundle bundle=new Bundle();
            bundle.putInt("EXTRA_ORDER_ID",orderID);
            openActivity(SellerRefundDetailActivity.class,bundle);
            finish();
            AppManager.getAppManager().finishActivity(SellerApplyCheckActivity.class);
            AppManager.getAppManager().finishActivity(SellOrderDetailActivity.class,new Intent());
        }else{
            DialogUtil.getInstance().dismiss();
            T.showShort(this,httpObject.getMessage());
        }
    }

    private void initRequest() {
        RequestObject requestObject = new RequestObject(null,false);
        requestObject.setAction(1000);
        requestObject.addParam("billID", billID+"");
        // Concatenating with "" turns the EditText's Editable into a String parameter.
        requestObject.addParam("desc", reasonEdit.getText()+"");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }
}
