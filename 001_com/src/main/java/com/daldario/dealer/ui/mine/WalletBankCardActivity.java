/*
 * Shows the one bank card bound to the user's wallet and decides whether the toolbar action may
 * open the add-card screen. onCreate binds the views, styles the toolbar menu and starts the
 * request through initBaseLoad. doResponse then fills the card views and sets both the loading
 * helper's state and addCardState, which ClickListener reads on each tap. The loading helper's
 * retry listener sends the same request again.
 */
package com.daldario.dealer.ui.mine;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.BankModel;
import com.daldario.dealer.model.TFieldEnum;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.T;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 钱包绑定银行卡
 * */
public class WalletBankCardActivity extends BaseActivity {
    @Bind(R.id.bank_logo)
    SimpleDraweeView bankLogo;
    @Bind(R.id.txt_bank_name)
    TextView txtBankName;
    @Bind(R.id.txt_card_type)
    TextView txtCardType;
    @Bind(R.id.txt_bank_number)
    TextView txtBankNumber;
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.btn_remove_card)
    RelativeLayout btnRemoveCard;
    @Bind(R.id.layout_date)
    RelativeLayout layoutDate;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    /**
     * Holds the last card returned with code 1; a later failed response does not clear it, so
     * doResponse still sees the earlier card.
     */
    private BankModel bankModel;
    private BaseLoadingHelper baseLoadingHelper;
    /** true,可以添加银行卡,false,有可用的银行卡,不允许添加*/
    private Boolean addCardState = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.bank_card_title);
        initTitle();
        initBaseLoad();
    }
    /** 初始化状态*/
    private void initBaseLoad() {
        // The helper wraps llBaseLoading, and its retry listener calls getBankData again, so a
        // failed load can be repeated without leaving the screen.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBankData();
            }
        });
            getBankData();
    }

    /** 初始化网络请求*/
    private void getBankData() {
        RequestObject requestObject = new RequestObject(BankModel.class, false);
        // Action 49 comes back as the action argument of doResponse, which casts the returned
        // object to the BankModel class given here.
        requestObject.setAction(49);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }
    /** 标题*/
    private void initTitle() {
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setText(R.string.btn_add_card);
        toolbarMenu.setTextColor(getResources().getColor(R.color.global_red));
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        // flage records a response whose code is not 1, so the null-model branch below can tell a
        // failed request from an empty result.
        Boolean flage = false;
        if (httpObject.getCode() == 1){
            bankModel = (BankModel) httpObject.getObject();
            //初始化数据
             if (bankModel != null) initUIView(bankModel);
        }else {
            //出现网络问题
            T.showShort(activity,httpObject.getMessage());
            flage = true;
        }
        // Four outcomes: a model with a BankID means a card is bound and adding is blocked; a
        // model without one shows no data and allows adding; no model after a failure shows the
        // retry state and blocks adding; no model after success shows no data and allows adding.
        if (bankModel != null){
            if (bankModel.getBankID() == null)
            {
                baseLoadingHelper.handleNoData();
                addCardState = true;

            }else {
                addCardState = false;
                baseLoadingHelper.handleDataLoadSuccess();
            }
        }else {
            if (flage) {
                addCardState = false;
                baseLoadingHelper.handleRequestFailed();
            }else {
                addCardState = true;
                baseLoadingHelper.handleNoData();
            }
        }
    }
    /** 初始化控件*/
    private void initUIView(BankModel bankModel) {
        txtBankName.setText(bankModel.getBankName()==null?"":bankModel.getBankName());
        txtBankNumber.setText(bankModel.getBankAccount()==null?"":bankModel.getBankAccount());
        txtCardType.setText("储蓄卡");
        // A null BankID becomes 0 before the lookup with 2 and the id; a null result or a null URL
        // leaves the logo as it was.
        int ids = bankModel.getBankID()==null?0:bankModel.getBankID();
        TFieldEnum bankEnums = StaticDataHelper.getInstance().findFieldByValue(2,ids);
        if (bankEnums!=null&&bankEnums.getFUrl()!=null) {
            bankLogo.setImageURI(Uri.parse(bankEnums.getFUrl()));
        }
    }

    //点击事件
    @OnClick({R.id.toolbar_menu, R.id.btn_remove_card})
    public void ClickListener(View v){
        switch (v.getId()){
            case R.id.toolbar_menu:
                // Only doResponse changes addCardState, so before the first response it is still
                // true and the add screen can open.
                if (addCardState) {
                    openActivity(AddbankCardActivity.class);
                }else {
                    T.showShort(activity,"只能绑定一张银行卡");
                }
                break;
            case R.id.btn_remove_card:

                break;
        }
    }
}
