/*
 * Drives a bank-card list screen in one of two modes picked by an int type: 0 is recharge mode and
 * any other value is withdraw mode. getData fetches the card list with an action chosen by mode
 * and tells the view which state, button and data to show. The other methods route clicks, set
 * label texts and refresh on a broadcast. unbindUIView clears the view, and the request callback
 * returns early once it is null.
 */
package com.daldario.dealer.presenter;

import android.content.Intent;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.WalletBankListEntity;
import com.daldario.dealer.ui.mine.wallet.WithDrawAddBankActivity;
import com.daldario.dealer.vinterface.IBankManagerView;

import java.util.List;

public class BankManagerPresenter implements IPresenter {

   private IBankManagerView mIBankManagerView;
   private IHttpModel mHttpModel;
    public BankManagerPresenter(IBankManagerView  iBankManagerView){
        this.mIBankManagerView = iBankManagerView;
        this.mHttpModel = new HttpModel();
    }

    public void getData(final int mType) {
        // Action 245 loads the list for recharge mode (type 0) and action 246 the list for
        // withdraw mode; results are parsed as WalletBankListEntity.
        RequestObject requestObject  = new RequestObject(WalletBankListEntity.class,true);
       if(isRechargeBankManager(mType)){
           requestObject.setAction(245);
       }else{
           requestObject.setAction(246);
       }

        mHttpModel.talkWithServer(20,requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mIBankManagerView == null) {
                    return;
                }
                // Called on every reply that finds the view bound, success or failure, so the
                // view's refresh state ends whichever branch follows.
                mIBankManagerView.refreshFinish();
                if(httpObject.getCode() == 1){
                    List<WalletBankListEntity> mWalletBankListEntitys = (List<WalletBankListEntity>) httpObject.getObject();
                    mIBankManagerView.loadData(mWalletBankListEntitys);
                    // Recharge mode never shows the add button, and it shows the empty state for a
                    // null or empty list. Withdraw mode hides the button at exactly one card and
                    // shows it otherwise: 0 cards show it, and so do 2.
                    if(isRechargeBankManager(mType)){
                        mIBankManagerView.showAddBtn(false);
                        if(mWalletBankListEntitys != null && mWalletBankListEntitys.size() > 0 ){
                            mIBankManagerView.handleLoadSucess();
                        }else{
                            mIBankManagerView.handleNoData();
                        }
                    }else{
                        if(mWalletBankListEntitys != null && mWalletBankListEntitys.size()==1){
                            mIBankManagerView.showAddBtn(false);
                            mIBankManagerView.handleLoadSucess();
                        }else {
                            mIBankManagerView.handleLoadSucess();
                            mIBankManagerView.showAddBtn(true);
                        }
                    }
                }else{
                    // On failure, recharge mode shows the empty state while withdraw mode still
                    // shows the normal page; both then show the server message.
                    if(isRechargeBankManager(mType)){
                        mIBankManagerView.handleNoData();
                    }else{
                        mIBankManagerView.handleLoadSucess();
                    }
                    mIBankManagerView.showToast(httpObject.getMessage());
                }
            }
        });


    }

    /**
     * Only 0 means recharge mode; every other value, negatives included, counts as withdraw.
     */
    public boolean isRechargeBankManager(int type){
        return type == 0;
    }

    @Override
    public void unbindUIView() {
        // The view is dropped here; a request still in flight finds it gone in onNext and
        // returns.
        this.mIBankManagerView = null;
    }

    /**
     * 外部设置页面的一些界面值
     *
     * @param type
     */
    public void setAddBankView(int type) {
        // Recharge mode also hides the add button and the tip; withdraw mode only sets the texts
        // and leaves visibility as it was.
        if (this.isRechargeBankManager(type)) {
            mIBankManagerView.setAddBankLabel("\u6dfb\u52a0\u5145\u503c\u94f6\u884c\u5361");
            mIBankManagerView.setAddBankTip("\u6700\u591a\u53ef\u4ee5\u7ed1\u5b9a5\u5f20\u94f6\u884c\u5361");
            mIBankManagerView.showAddBtn(false);
            mIBankManagerView.showAddTip(false);
        } else {
            mIBankManagerView.setAddBankLabel("\u6dfb\u52a0\u94f6\u884c\u5361");
            mIBankManagerView.setAddBankTip("\u53ea\u53ef\u4ee5\u4f7f\u7528\u672c\u4eba\u540d\u4e0b\u7684\u50a8\u84c4\u5361,\u4e14\u53ea\u53ef\u7ed1\u5b9a\u4e00\u5f20");
        }
    }



    /**
     * 内部点击事件
     *
     * @param position
     */
    public void processListItemClick(int position,int mType) {
        if (this.isRechargeBankManager(mType)) {
            mIBankManagerView.rechargeBankDetail(position);
        } else {
            mIBankManagerView.withDrawBank(position);
        }
    }

    /**
     * 添加银行卡的点击事件处理
     *
     * @param mType
     */
    public void processAddBankClick(int mType) {
        // Only withdraw mode opens the add-card screen; in recharge mode the click does nothing.
        if (!this.isRechargeBankManager(mType)) {
            this.openActivity(WithDrawAddBankActivity.class);
        }
    }



    private void openActivity(Class tClass) {
        mIBankManagerView.startNewActivity(tClass, null);
    }

    /**
     * 广播的处理,银行卡管理变化后刷新
     * @param intent
     */
    public void processBroadCastReceiver(Intent intent) {
        // getAction() is dereferenced directly, so the intent must carry an action; only this one
        // action triggers autoRefresh.
        if (intent.getAction().equals("com.daldario.dealer.wallet_ACTION_WALLET_BANK_MANAGER")) {
            //刷新页面
            this.mIBankManagerView.autoRefresh();
        }
    }
}
