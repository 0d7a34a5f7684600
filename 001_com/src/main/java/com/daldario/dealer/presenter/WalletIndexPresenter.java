/*
 * Loads the wallet home screen data and routes taps on its items to other screens. getData
 * requests action 240. On success it shows the entity and saves it through the model. On failure
 * it falls back to the entity read back from the model's store, and reports an error only when
 * none is stored. processJumpActivity reads the same stored entity to choose the withdraw flow and
 * the frozen amount, so those taps depend on an earlier successful load. The view reference is
 * nulled on unbind, and only the data path checks it before use.
 */
package com.daldario.dealer.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IWalletIndexModel;
import com.daldario.dealer.minterface.impl.WalletIndexModel;
import com.daldario.dealer.model.WalletIndexEntity;
import com.daldario.dealer.ui.mine.WalletDetailsActivity;
import com.daldario.dealer.ui.mine.WalletFrozenActivity;
import com.daldario.dealer.ui.mine.wallet.BankManagerActivity;
import com.daldario.dealer.ui.mine.wallet.RechargeActivity;
import com.daldario.dealer.ui.mine.wallet.VouchersActivity;
import com.daldario.dealer.ui.mine.wallet.WalletRedPacketActivity;
import com.daldario.dealer.ui.mine.wallet.WithDrawActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.vinterface.IWalletIndexView;

/**
 * @description  钱包首页的presenter
 */
public class WalletIndexPresenter implements IPresenter {
	private IWalletIndexView mIWalletIndexView;
	private IWalletIndexModel mWalletIndexModel;


	public WalletIndexPresenter(IWalletIndexView mIWalletIndexView) {
		this.mIWalletIndexView = mIWalletIndexView;
		mWalletIndexModel = new WalletIndexModel();
	}

	/**
	 * 请求数据
	 */
	public void getData() {
		RequestObject request = new RequestObject(WalletIndexEntity.class, false);
		request.setAction(240);
		mWalletIndexModel.talkWithServer(20, request).subscribe(new AikaSubscriber<HttpObject>(){
			@Override
			public void onNext(HttpObject httpObject) {

				// Code 1 means success here. The fresh entity is shown and then saved, so later
				// getBeanFromDB calls in processJumpActivity see it.
				if (httpObject.getCode() == 1) {
					processData(((WalletIndexEntity) httpObject.getObject()));
					mWalletIndexModel.save(((WalletIndexEntity) httpObject.getObject()));
				} else {
					// On any other code the stored entity is used. If none is stored and the view
					// is already gone, processData is still called with null and returns at its
					// view check.
					WalletIndexEntity mWalletIndexEntity = mWalletIndexModel.getBeanFromDB();
					if (mWalletIndexEntity == null && mIWalletIndexView != null) {
						mIWalletIndexView.getDataFinish();
						mIWalletIndexView.refreshError(httpObject.getMessage());
					} else {
						processData(mWalletIndexEntity);
					}
				}

			}
		});
	}

	/**
	 * 处理业务数据
	 *
	 * @param mWalletIndexEntity 钱包相关信息
	 */
	private void processData(WalletIndexEntity mWalletIndexEntity) {
		if (mIWalletIndexView == null) {
			return;
		}
		// getDataFinish is called even for a null entity; it ends loading without changing any of
		// the displayed values.
		mIWalletIndexView.getDataFinish();
		if (mWalletIndexEntity != null) {
			mIWalletIndexView.setTotalAssets("" + BigDecimalUtil.formatComma2BigDecimal(mWalletIndexEntity.getTotalAssets()));
			mIWalletIndexView.setBalance("" + BigDecimalUtil.formatComma2BigDecimal(mWalletIndexEntity.getBalance()));
			mIWalletIndexView.setFrozen("" + BigDecimalUtil.formatComma2BigDecimal(mWalletIndexEntity.getFrozenBalance()));
			// The coupon count is capped in the text. For example, 150 shows as "99...张", while 5
			// shows as "5张".
			mIWalletIndexView.setVouchersCount(String.format("%1$s张", mWalletIndexEntity.getCouponNum() > 99 ? "99..." : String.valueOf(mWalletIndexEntity.getCouponNum())));
			// The red packet marker is visible only when the flag is exactly 1; any other value
			// hides it.
			mIWalletIndexView.goneOrvisible(mWalletIndexEntity.getHasNewRedPacket() == 1 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 处理页面跳转
	 *
	 * @param mViewId 控件ID
	 */
	public void processJumpActivity(int mViewId) {

		// Any id not listed here falls through to default and does nothing.
		switch (mViewId) {
			case R.id.btn_back:
				mIWalletIndexView.backToIndex();
				break;
			//可提现
			case R.id.item_wallet_withdraw:
				// With no stored entity the withdraw tap does nothing. Otherwise bank binding is
				// checked before bank review, and the withdraw screen opens only when both flags
				// are non-zero. getBeanFromDB is called again for each check.
				if (mWalletIndexModel.getBeanFromDB() != null) {
					if (mWalletIndexModel.getBeanFromDB().getIsBound() == 0) {
						//未绑定银行卡
						mIWalletIndexView.showBankBandDialog();
					} else if (mWalletIndexModel.getBeanFromDB().getIsCheck() == 0) {
						//未审核银行卡
						mIWalletIndexView.showBankCheckDialog();
					} else {
						//正常
						openActivity(WithDrawActivity.class);
					}
				}
				break;
			//银行卡管理
			case R.id.item_wallet_bank:
				openActivity(BankManagerActivity.class);
				break;
			//收支明细
			case R.id.item_wallet_record:
				openActivity(WalletDetailsActivity.class);
				break;
			//冻结金额
			case R.id.item_wallet_frozen:
				// The bundle is always passed. When no entity is stored it is empty, so the frozen
				// screen receives no FROZEN_AMOUNT.
				Bundle bundle = new Bundle();
				if (mWalletIndexModel.getBeanFromDB() != null) {
					bundle.putDouble("FROZEN_AMOUNT", mWalletIndexModel.getBeanFromDB().getFrozenBalance());
				}
				mIWalletIndexView.startNextActivity(WalletFrozenActivity.class, bundle);
				break;
			case R.id.item_wallet_recharge:
				openActivity(RechargeActivity.class);
				break;
			case R.id.item_wallet_vouchers:
				openActivity(VouchersActivity.class);
				break;
			case R.id.item_wallet_red_packet:
				openActivity(WalletRedPacketActivity.class);
				break;
			default:
				break;

		}
	}

	/**
	 * 页面跳转
	 *
	 * @param tClass 页面
	 */
	private void openActivity(Class tClass) {
		// Passes a null bundle, unlike the frozen-amount and bank-withdraw routes.
		mIWalletIndexView.startNextActivity(tClass, null);
	}

	/**
	 * 处理广播
	 *
	 * @param intent Intent
	 */
	public void processReceiverBroadCast(Intent intent) {
		// Only the refresh action triggers autoRefresh. The intent's action must be non-null,
		// because equals is called on it.
		if (intent.getAction().equals("com.daldario.dealer.wallet_ACTION_WALLET_INDEX_REFRESH")) {
			mIWalletIndexView.autoRefresh();
		}
	}

	/**
	 * Opens bank management with BANK_TYPE 1, while the plain bank item opens the same screen with
	 * no bundle.
	 */
	public void jumpToBankManagerWithDraw(){
		Bundle bundleJump = new Bundle();
		bundleJump.putInt("BANK_TYPE", 1);
		mIWalletIndexView.startNextActivity(BankManagerActivity.class,bundleJump);
	}

	@Override
	public void unbindUIView() {
		// After this call the view is null, and late callbacks from getData skip view updates.
		mIWalletIndexView = null;
	}

}
