/*
 * Shows the details of one usage record, whose id arrives as the YSB_RECORD_ID intent extra. The
 * activity passes itself to YsbCheckDetailPresenter as its view. The setters below receive the
 * amount, car name, seller price, status text and status color to display, and loadSuccessData or
 * loadFailedData hand the outcome to BaseLoadingHelper, which can retry the request. The submit
 * button opens a dialog offering to call the customer service line.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.useYsb.YsbCheckDetailPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.AikaHintUtil;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.dialog.AikaDialogInterface;
import com.daldario.dealer.vinterface.useYsb.IYSBCheckDetailView;

public class YSBCheckDetailActivity extends BaseActivity implements IYSBCheckDetailView {
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.btn_layout)
    LinearLayout btnLayout;
    @Bind(R.id.money_label)
    TextView moneyLabel;
    @Bind(R.id.check_status_label)
    TextView checkStatusLabel;
    @Bind(R.id.car_name_label)
    TextView carNameLabel;
    @Bind(R.id.seller_money_label)
    TextView sellerMoneyLabel;
    private YsbCheckDetailPresenter mPresenter;
    private BaseLoadingHelper mBaseLoadingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysb_check_detail);
        ButterKnife.bind(this);
        setToolbarTitle("使用详情");
        // The loading helper is built before the presenter starts a request, because the load
        // callbacks depend on it.
        mBaseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        mPresenter = new YsbCheckDetailPresenter(this);
        // A missing extra yields -1, which is passed to the presenter unchanged.
        mPresenter.getDetail(getIntent().getIntExtra("YSB_RECORD_ID", -1));
        mBaseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-reads the same extra, so it requests the same record again.
                mPresenter.getDetail(getIntent().getIntExtra("YSB_RECORD_ID", -1));
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void OnClick() {
        showContactDialog();
    }

    @Override
    public void showError(String error) {
        T.showShort(activity, error);
    }

    @Override
    public void setMoney(String money) {
        moneyLabel.setText(money);
    }

    @Override
    public void setCarName(String carName) {
        carNameLabel.setText(carName);
    }

    @Override
    public void setSellerPrice(String sellerPrice) {
        sellerMoneyLabel.setText(sellerPrice);
    }

    @Override
    public void setCheckStatus(String status) {
        checkStatusLabel.setText(status);
    }

    @Override
    public void loadSuccessData() {
        mBaseLoadingHelper.handleDataLoadSuccess();
    }

    @Override
    public void loadFailedData() {
        mBaseLoadingHelper.handleRequestFailed();
    }

    @Override
    public void setStatusColor(int colorRes) {
        // colorRes is a color resource id, which is resolved to an actual color here before it is
        // applied.
        checkStatusLabel.setTextColor(getResources().getColor(colorRes));
    }

    private void showContactDialog() {
        // The dialog's title is the service phone text from string resources, and its first button
        // only dismisses the dialog.
        String title = getResources().getString(R.string.service_tel);
        String btnOne = "取消";
        String btnTwo = "拨打";

        AikaHintUtil.getInstance().showAS1(activity, title, btnOne, btnTwo,
                new AikaDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(AikaDialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                }, new AikaDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(AikaDialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                        // Placing a call directly needs the CALL_PHONE permission. Without it,
                        // startActivity throws SecurityException, and the fallback opens the
                        // dialer with the same number filled in so the user places the call.
                        try {
                            startActivity(intent);
                        } catch (SecurityException e) {
                            startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
                        }
                    }
                });
    }
}
