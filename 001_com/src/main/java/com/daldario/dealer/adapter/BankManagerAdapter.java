/*
 * Shows a list of wallet bank cards in a list view, one row per card. getView reuses rows through
 * a ViewHolder kept in the row's tag. The holder fills the name, card number and status views at
 * once, while the bank logo is looked up off the main thread and applied when the result comes
 * back on it. refreshData swaps in a new list and tells the list view to redraw. A null list shows
 * as empty.
 */
package com.daldario.dealer.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.constant.BankIDS;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.model.BankDialogModel;
import com.daldario.dealer.model.WalletBankListEntity;
import com.daldario.dealer.util.BankNumberUtils;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.UrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 银行卡管理 adapter
 */
public class BankManagerAdapter extends BaseAdapter {
	/**
	 * Stored as given, not copied, and may be null; getCount and getItem treat null as an empty
	 * list.
	 */
	private List<WalletBankListEntity> mWalletBankListEntitys;

	public BankManagerAdapter(List<WalletBankListEntity> walletBankListEntitys) {
		this.mWalletBankListEntitys = walletBankListEntitys;
	}

	public void refreshData(List<WalletBankListEntity> walletBankListEntitys) {
		this.mWalletBankListEntitys = walletBankListEntitys;
		notifyAdapter();
	}

	private void notifyAdapter() {
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mWalletBankListEntitys == null ? 0 : mWalletBankListEntitys.size();
	}

	@Override
	public WalletBankListEntity getItem(int position) {
		return mWalletBankListEntitys == null ? null : mWalletBankListEntitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row gets its holder stored in its tag, while a recycled row (convertView not null)
		// already carries one, so the view lookups run only once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_manager, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		WalletBankListEntity mWalletBankListEntity = getItem(position);
		viewHolder.bindView(mWalletBankListEntity);

		return convertView;
	}

	class ViewHolder {

		@Bind(R.id.bank_logo)
		SimpleDraweeView bankLogo;
		@Bind(R.id.bank_name_label)
		TextView bankNameLabel;
		@Bind(R.id.bank_type_label)
		TextView bankTypeLabel;
		@Bind(R.id.bank_number_label)
		TextView bankNumberLabel;
		@Bind(R.id.bank_arrow_right)
		ImageView bankArrowRight;
		@Bind(R.id.bank_status_label)
		TextView bankStatusLabel;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		public void bindView(final WalletBankListEntity mWalletBankListEntity) {
			if (mWalletBankListEntity != null) {
				// the tag guards against a recycled view showing another row's logo
				bankLogo.setTag(mWalletBankListEntity.getBankValue());
				// The bank lookup runs on the io scheduler and its result is delivered on the main
				// thread, where the logo view may be touched.
				Observable.create(new Observable.OnSubscribe<BankDialogModel>() {
					@Override
					public void call(Subscriber<? super BankDialogModel> subscriber) {
						BankDialogModel mBankValue = StaticDataHelper.getInstance().getBankByValue(mWalletBankListEntity.getBankValue());
						subscriber.onNext(mBankValue);
						subscriber.onCompleted();
					}
				}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AikaSubscriber<BankDialogModel>() {
					@Override
					public void onNext(BankDialogModel mBankDialogModel) {
						// A recycled row may have been rebound to another card while the lookup
						// ran, so the logo is applied only if the tag still holds this card's bank
						// value. For example, a tag of 3 against a captured value of 5 drops the
						// result.
						if (bankLogo.getTag() != null && (int) bankLogo.getTag() == mWalletBankListEntity.getBankValue()) {
							// When the bank model has no logo path, an icon is picked by the
							// model's id; otherwise the path is turned into a file URL and loaded.
							if (mBankDialogModel.getLogo() == null) {
								FrescoUtils.setDrawee(bankLogo, BankIDS.findBankIconNameByBankCategory(mBankDialogModel.getId()));
							} else {
								bankLogo.setImageURI(Uri.parse(UrlUtils.getFileNetUrl(mBankDialogModel.getLogo())));
							}

						}
					}
				});
				bankNameLabel.setText(mWalletBankListEntity.getBankName());
				bankNumberLabel.setText(BankNumberUtils.get4BankNumber(mWalletBankListEntity.getCardNo()));
				// A binding status of -1 or 1 hides the status label and shows the arrow. A status
				// of 0, or any other value, shows the label and hides the arrow.
				switch (mWalletBankListEntity.getBindingStatus()) {
					case -1:
					case 1:
						bankStatusLabel.setVisibility(View.GONE);
						bankArrowRight.setVisibility(View.VISIBLE);
						break;
					case 0:
						bankStatusLabel.setVisibility(View.VISIBLE);
						bankArrowRight.setVisibility(View.GONE);
						break;
					default:
						bankStatusLabel.setVisibility(View.VISIBLE);
						bankArrowRight.setVisibility(View.GONE);
						break;
				}
			}
		}
	}
}
