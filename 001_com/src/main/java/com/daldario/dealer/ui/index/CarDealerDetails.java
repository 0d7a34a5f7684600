/*
 * Shows the seller of a deposit trade or loan-purpose record and lets the user open a chat with
 * that seller. onCreate reads which record type was passed, takes the seller id from it and
 * requests that customer; the retry control of the loading area repeats the request. doResponse
 * keeps the returned CustModel and fills the screen, combining it with the intent record for the
 * name and bank-card tail. sendMessage copies its chat contact fields from custModel, so it needs
 * the data loaded first.
 */
package com.daldario.dealer.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.daldario.dealer.model.ChatUserInfo;
import com.daldario.dealer.model.CustModel;
import com.daldario.dealer.model.DepositTradingModel;
import com.daldario.dealer.model.LoanPurposeModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.service.ChatActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.T;
import com.facebook.drawee.view.SimpleDraweeView;

public class CarDealerDetails extends BaseActivity {

    @Bind(R.id.user_img)
    SimpleDraweeView userImg;
    @Bind(R.id.txt_dealer_name)
    TextView txtDealerName;
    @Bind(R.id.txt_dealer_phone)
    TextView txtDealerPhone;
    @Bind(R.id.txt_dealer_name_banknumber)
    TextView txtDealerNameBanknumber;
    @Bind(R.id.txt_dealer_address)
    TextView txtDealerAddress;
    @Bind(R.id.txt_dealer_loan)
    TextView txtDealerLoan;
    @Bind(R.id.txt_dealer_live)
    TextView txtDealerLive;
    @Bind(R.id.btn_send_message)
    RelativeLayout btnSendMessage;
    /**
     * Seller id sent as custID in getCustData; stays 0 until onCreate copies it from the intent
     * record.
     */
    private int custId = 0;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    private BaseLoadingHelper baseLoadingHelper;

    @Bind(R.id.img_msg)
    ImageView imgMsg;
    @Bind(R.id.layout_loan_number)
    LinearLayout layoutLoanNumber;
    //交易资料查询
    private DepositTradingModel tradingModel;
    //贷款用途查询
    private LoanPurposeModel loanPurposeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardealer_details);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.car_dealer_title);
        // A type extra of 51 reads a LoanPurposeModel under the shared key, and any other value,
        // including a missing extra, reads a DepositTradingModel. Exactly one of the two record
        // fields is therefore set, and initUIView repeats this check to read the matching one.
        if (getIntent().getIntExtra("LOAN_PURPOSE_TYPE", 0) == 51) {
            loanPurposeModel = getIntent().getParcelableExtra("DJB_CUST_DETAILS_OBJ");
            custId = loanPurposeModel.getSellerID();
        } else {
            tradingModel = getIntent().getParcelableExtra("DJB_CUST_DETAILS_OBJ");
            custId = tradingModel.getSellerID();
        }
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCustData();
            }
        });
        getCustData();
    }

    /**
     * 获取客户信息
     */
    private void getCustData() {
        RequestObject requestObject = new RequestObject(CustModel.class, false);
        // doResponse does not check the action number, so any response reaching this activity is
        // treated as the customer result.
        requestObject.setAction(29);
        requestObject.addParam("custID", custId + "");
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    @OnClick(R.id.btn_send_message)
    public void sendMessage() {
        ChatUserInfo chatUserInfo = new ChatUserInfo();
        chatUserInfo.setPhoto(custModel.getPhoto());
        chatUserInfo.setImAccount(custModel.getImAccount());
        chatUserInfo.setId(custModel.getId() == null ? 0 : custModel.getId());
        chatUserInfo.setName(custModel.getName());
        // The contact is saved through UserInfoManager before the chat opens, and the chat is
        // started with the IM account as its userId extra.
        UserInfoManager.getInstance().insertOrUpdateChatUser(chatUserInfo);

        Intent chat = new Intent(activity, ChatActivity.class);
        chat.putExtra("userId", custModel.getImAccount());
        startActivity(chat);
    }

    /**
     * Null until a response with code 1 arrives; later failures leave the earlier value in place.
     */
    private CustModel custModel;

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        Boolean type = false;
        if (httpObject.getCode() == 1) {
            custModel = (CustModel) httpObject.getObject();
            initUIView(custModel);
            type = false;

        } else {
            T.showShort(activity, httpObject.getMessage());
            type = true;
        }

        // Three outcomes: a model loaded now or by an earlier response shows the content, a non-1
        // code with no model shows the retry state, and a code of 1 that left the model null shows
        // the empty state.
        if (custModel != null) {
            baseLoadingHelper.handleDataLoadSuccess();
        } else {
            //请求出错
            if (type) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                //空数据
                baseLoadingHelper.handleNoData();
            }
        }
    }

    private void initUIView(CustModel custModel) {
        // A null photo path becomes empty, so the fixed image host prefix is loaded on its own
        // instead of with the text null appended.
        String urlLogo = custModel.getPhoto() == null ? "" : custModel.getPhoto();
        FrescoUtils.setDrawee(userImg, "http://public.upload.example" + urlLogo);
        if (getIntent().getIntExtra("LOAN_PURPOSE_TYPE", 0) == 51) {
            //名字+银行卡号(尾号\n
            txtDealerName.setText(loanPurposeModel.getSellerName() == null ? "暂无" : loanPurposeModel.getSellerName());
            String txt = loanPurposeModel.getSellerName() == null ? "暂无" : loanPurposeModel.getSellerName();
            String yhkh = loanPurposeModel.getPayeeAccount();
            String weihao = "暂无";
            // Only the last four characters are shown. For example, payee account 6222001234
            // (length 10) gives substring(6, 10) = 1234, while an empty or shorter account keeps
            // the placeholder.
            if (!TextUtils.isEmpty(yhkh) && yhkh.length() >= 4)
                weihao = yhkh.substring(yhkh.length() - 4, yhkh.length());
            txtDealerNameBanknumber.setText(txt + " (尾号：" + weihao + ")");
        } else {
            //名字+银行卡号(尾号\n
            txtDealerName.setText(tradingModel.getSellerName() == null ? "暂无" : tradingModel.getSellerName());
            String txt = tradingModel.getSellerName();
            if (TextUtils.isEmpty(txt))
                txt = "暂无";
            // Same last-four rule as the other branch, written as one expression. An empty or
            // shorter seller account yields an empty string, which the check below turns back into
            // the placeholder; for example, 123 gives an empty string and then the placeholder.
            String yhkh = TextUtils.isEmpty(tradingModel.getSellerBankAccount()) ? "" : (tradingModel.getSellerBankAccount().length() < 4 ? "" : tradingModel.getSellerBankAccount().substring(tradingModel.getSellerBankAccount().length() - 4, tradingModel.getSellerBankAccount().length()));
            String weihao = "暂无";
            if (!TextUtils.isEmpty(yhkh))
                weihao = yhkh;
            txtDealerNameBanknumber.setText(txt + " (尾号：" + weihao + ")");
        }
        layoutLoanNumber.setVisibility(View.GONE);

        txtDealerPhone.setText(custModel.getMobile() == null ? "" : custModel.getMobile());

        String prov = custModel.getProvinceName() == null ? "" : custModel.getProvinceName();
        String city = custModel.getCityName() == null ? "" : custModel.getCityName();
        String coun = custModel.getCountyName() == null ? "" : custModel.getCountyName();
        // The placeholder is shown only when all three parts are empty; otherwise they are joined
        // with single spaces, so a city alone shows with a leading and a trailing space.
        if (prov.equals("") && city.equals("") && coun.equals("")) {
            txtDealerAddress.setText("暂无");
        } else {
            txtDealerAddress.setText(prov + " " + city + " " + coun);
        }

        // A null quota shows 0.00; any other value goes through
        // BigDecimalUtil.formatCommaAnd2Point.
        txtDealerLoan.setText(custModel.getQuota() == null ? "0.00" : "" + BigDecimalUtil.formatCommaAnd2Point(custModel.getQuota()));

        txtDealerLive.setText(custModel.getLevelName() == null ? "暂无" : custModel
                .getLevelName());
    }
}
