/*
 * Takes a recharge amount and a voucher image and posts both, while showing the account that
 * receives the money. onCreate fetches that account with action 27. The upload button opens an
 * image chooser, and the picked image comes back through onActivityResult and is stored as
 * voucher. The send button validates the input and posts the amount with the voucher file as
 * action 43. doResponse tells the two replies apart by action, and a successful recharge opens
 * WalletStateActivity in recharge mode.
 */
package com.daldario.dealer.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.BankModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class WalletRechargeActivity extends BaseActivity {

    @Bind(R.id.et_recharge_money)
    ClearEditText etRechargeMoney;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.img_bank_back)
    SimpleDraweeView imgBankBack;
    @Bind(R.id.btn_upload)
    Button btnUpload;
    private ImageChooseDialogUtil imageChooseDialogUtil;
    /**
     * Local file path of the picked image after thumbnailing; it stays empty until an image is
     * chosen, and checkData then blocks sending.
     */
    private String voucher;
    @Bind(R.id.txt_bank_name)
    TextView txtBankName;
    @Bind(R.id.txt_aika_name)
    TextView txtAikaName;
    @Bind(R.id.txt_aika_account)
    TextView txtAikaAccount;
    /**
     * Account details from the action-27 reply, read by initAikaBankUIView.
     */
    private BankModel bankModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.wallet_recharge);
        imageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
        getAiKaBank();
    }

    private void getAiKaBank() {
        DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
        RequestObject requestObject = new RequestObject(BankModel.class, false);
        requestObject.setAction(27);
        requestObject.addParam("type", "1");
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    @OnClick({R.id.btn_send, R.id.btn_upload})
    public void ClickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                if (checkData()) {
                    DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
                    // No result class is given, because only the reply's code and message are
                    // read.
                    RequestObject requestObject = new RequestObject(null, false);
                    requestObject.setAction(43);
                    requestObject.addParam("amount", etRechargeMoney.getText().toString());
                    // voucher goes as a file part; checkData has already made sure it is not
                    // empty.
                    requestObject.addFileParam("voucher", voucher);
                    doBackground(ActionFactory.getActionByType(20), requestObject);
                }
                break;
            case R.id.btn_upload:
                imageChooseDialogUtil.showDialog(activity);
                break;
            default:
                break;
        }
    }

    private boolean checkData() {
        // The checks run in order, and the first one that fails shows its own toast and returns
        // false: empty amount, below 30, above 1,000,000, then no voucher. For example, "25" fails
        // the minimum; "500" with no image passes both bounds but fails the voucher check; "500"
        // with an image returns true.
        if (TextUtils.isEmpty(etRechargeMoney.getText().toString())) {
            T.showShort(activity, "请输入充值金额");
        } else if (Integer.parseInt(etRechargeMoney.getText().toString()) < 30) {
            T.showShort(activity, "充值金额不能小于30元");
        } else if (Integer.parseInt(etRechargeMoney.getText().toString()) > (1000000)) {
            T.showShort(activity, "充值金额不能大于100万元");
        } else if (TextUtils.isEmpty(voucher)) {
            T.showShort(activity, "上传回单照片");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 reads the path from LocalImageHelper's camera image path, not from
            // data.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String imgPath = LocalImageHelper.getInstance().getCameraImgPath();
                    if (TextUtils.isEmpty(imgPath)) {
                        T.showShort(this, "图片获取失败");
                        return;
                    }
                    // Both branches replace the picked file with a thumbnail path before it is
                    // stored and shown.
                    imgPath = BitmapUti.getThumbImgPathFromFile(imgPath);
                    loadImage(imgPath);
                }
                break;
            // Request code 3 gets a content URI in data and resolves it to a file path through
            // CacheFileUtil.
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    String imgPath = CacheFileUtil.getRealPathFromUri(activity, uri);
                    if (TextUtils.isEmpty(imgPath)) {
                        T.showShort(this, "图片获取失败");
                        return;
                    }
                    imgPath = BitmapUti.getThumbImgPathFromFile(imgPath);
                    loadImage(imgPath);
                }
                break;
        }
    }

    private void loadImage(String imgPath) {
        // The one path serves as both the file that is posted and the preview in imgBankBack.
        voucher = imgPath;
        FrescoUtils.setDrawee(imgBankBack, voucher);
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        // Action 27 is the account lookup; any other action is treated as the recharge post.
        if (action == 27) {
            DialogUtil.getInstance().dismiss();
            if (httpObject.getCode() == 1) {
                // Sending is enabled once the receiving account has loaded, and disabled when the
                // lookup fails.
                btnSend.setEnabled(true);
                bankModel = (BankModel) httpObject.getObject();
                initAikaBankUIView();
            } else {
                btnSend.setEnabled(false);
                T.showShort(activity, "获取艾卡账户信息失败");
            }
        } else {
            DialogUtil.getInstance().dismiss();
            if (httpObject.getCode() == 1) {
                Bundle bundle = new Bundle();
                // The value 1 makes WalletStateActivity show its recharge texts instead of the
                // withdrawal ones.
                bundle.putInt("wallet_withdraw_recharge", 1);
                openActivity(WalletStateActivity.class, bundle);
            } else {
                T.showShort(activity, httpObject.getMessage());
            }
        }

    }

    private void initAikaBankUIView() {
        // A null field is shown as empty text.
        txtBankName.setText(bankModel.getBankName() == null ? "" : bankModel.getBankName());
        txtAikaName.setText(bankModel.getAccountHolder() == null ? "" : bankModel.getAccountHolder());
        txtAikaAccount.setText(bankModel.getBankAccount() == null ? "" : bankModel.getBankAccount());
    }
}
