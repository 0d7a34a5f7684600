/*
 * Feeds a list of recharge payment options to an AdapterView and draws each one as a row with a
 * logo, a title, and either a checkbox or an arrow. The selection is a single bank record id,
 * mCheckId. It starts from a stored preference and changes through setmCheckId. A row is checked
 * when its entity's record id equals mCheckId, and getCheckData returns that entity. Rows are
 * recycled through a ViewHolder kept in the view tag. PAY_LIANLIAN rows load their bank logo with
 * RxJava and write it back only if the recycled row still shows a PAY_LIANLIAN entry.
 */
package com.daldario.dealer.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.constant.BankIDS;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.model.BankDialogModel;
import com.daldario.dealer.model.WalletRechargeEntity;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.UrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充值
 */
public class RechargeAdapter extends BaseAdapter {
    /**
     * Bank record id of the selected option; it is 0 when the "WALLET_RECHARGE_TYPE_SUCESS"
     * preference holds no value.
     */
    private int mCheckId;

    /**
     * Entities are matched by ordinal against getmPayType(), so the declaration order sets the
     * numbers, from PAY_ALIPAY at 0 to PAY_NEW_BANK at 4. Reordering or inserting constants
     * changes which branch each entity takes.
     */
    public enum PayType {
        /**
         * 支付宝/微信/连连银通/线下支付
         */
        PAY_ALIPAY, PAY_WX, PAY_LIANLIAN, PAY_OFFLINE, PAY_NEW_BANK
    }

    private List<WalletRechargeEntity> mWalletRechargeEntitys;

    /**
     * Keeps the caller's list reference as given; a null list gives an empty adapter.
     */
    public RechargeAdapter(List<WalletRechargeEntity> mWalletRechargeEntity) {
        this.mWalletRechargeEntitys = mWalletRechargeEntity;
        mCheckId = PreferenceUtil.getInstance().getIntegerPreference("WALLET_RECHARGE_TYPE_SUCESS", 0);
    }

    /**
     * Swaps in the new list and redraws, keeping the selection id. A row in the new list stays
     * checked if it has the same record id.
     */
    public void refreshData(List<WalletRechargeEntity> mWalletRechargeEntitys) {
        this.mWalletRechargeEntitys = mWalletRechargeEntitys;
        notifyAdapter();
    }

    /**
     * Redraws every visible row, so only the row whose record id matches the new id shows as
     * checked.
     */
    public void setmCheckId(int mCheckId) {
        this.mCheckId = mCheckId;
        notifyAdapter();
    }

    private void notifyAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first entity whose record id equals mCheckId, so with duplicate
     * ids the earliest wins. It returns null when the list is null or nothing matches, for example
     * the default id 0 with no record id 0 in the list.
     */
    public WalletRechargeEntity getCheckData() {
        if (mWalletRechargeEntitys != null) {
            for (int i = 0; i < mWalletRechargeEntitys.size(); i++) {
                if ((mWalletRechargeEntitys.get(i).getBankRecordId()) == mCheckId) {
                    return mWalletRechargeEntitys.get(i);
                }
            }
        } else {
            return null;
        }
        return null;
    }

    @Override
    public int getCount() {
        return mWalletRechargeEntitys == null ? 0 : mWalletRechargeEntitys.size();
    }

    @Override
    public WalletRechargeEntity getItem(int position) {
        return mWalletRechargeEntitys == null ? null : mWalletRechargeEntitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pay_type, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bindItem(getItem(position));
        return convertView;
    }

    /**
     * Non-static, so bindItem reads the adapter's current mCheckId.
     */
    class ViewHolder {
        @Bind(R.id.item_logo)
        SimpleDraweeView itemLogo;
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_check)
        CheckBox itemCheck;
        @Bind(R.id.item_content)
        TextView itemContent;
        @Bind(R.id.item_arrow)
        ImageView itemArrow;
        @Bind(R.id.item_divider)
        View itemDivider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bindItem(final WalletRechargeEntity mWalletRechargeEntity) {
            // The entity is stored on the logo view so the asynchronous logo callback below can
            // see what the row shows when its result arrives.
            itemLogo.setTag(mWalletRechargeEntity);
            // A pay type outside the five ordinals matches no branch, leaving the logo and
            // visibilities as the recycled row had them.
            if (mWalletRechargeEntity.getmPayType() == PayType.PAY_ALIPAY.ordinal()) {
                FrescoUtils.setDrawee(itemLogo, R.mipmap.ic_alipay);
                itemCheck.setVisibility(View.VISIBLE);
                itemContent.setVisibility(View.VISIBLE);
                itemArrow.setVisibility(View.GONE);
                itemDivider.setVisibility(View.VISIBLE);
                itemContent.setText(mWalletRechargeEntity.getLimitAmount());
            } else if (mWalletRechargeEntity.getmPayType() == PayType.PAY_WX.ordinal()) {
                FrescoUtils.setDrawee(itemLogo, R.mipmap.ic_weixin_pay);
                itemCheck.setVisibility(View.VISIBLE);
                itemContent.setVisibility(View.VISIBLE);
                itemArrow.setVisibility(View.GONE);
                itemDivider.setVisibility(View.VISIBLE);
                itemContent.setText(mWalletRechargeEntity.getLimitAmount());
            } else if (mWalletRechargeEntity.getmPayType() == PayType.PAY_LIANLIAN.ordinal()) {
                // The bank lookup runs on an io thread and its result comes back on the main
                // thread. The visibilities below are set at once, before the logo arrives.
                Observable.create(new Observable.OnSubscribe<BankDialogModel>() {
                    @Override
                    public void call(Subscriber<? super BankDialogModel> subscriber) {
                        BankDialogModel bankModel = StaticDataHelper.getInstance().getBankByValue(mWalletRechargeEntity.getBankValue());
                        subscriber.onNext(bankModel);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AikaSubscriber<BankDialogModel>() {
                            @Override
                            public void onNext(BankDialogModel mBankDialogModel) {
                                // By then the row may show another position, so the logo is
                                // written only if the tagged entity is still PAY_LIANLIAN. It
                                // checks the pay type only, not that the entity is the same one.
                                if ((itemLogo.getTag() != null) && ((((WalletRechargeEntity) itemLogo.getTag()).getmPayType()) == PayType.PAY_LIANLIAN.ordinal())) {
                                    // With no logo path, the icon comes from BankIDS by the bank
                                    // model's id; otherwise the path is turned into a network URL
                                    // and loaded.
                                    if (mBankDialogModel.getLogo() == null) {
                                        FrescoUtils.setDrawee(itemLogo, BankIDS.findBankIconNameByBankCategory(mBankDialogModel.getId()));
                                    } else {
                                        itemLogo.setImageURI(Uri.parse(UrlUtils.getFileNetUrl(mBankDialogModel.getLogo())));
                                    }
                                }
                            }
                        });
                itemCheck.setVisibility(View.VISIBLE);
                itemContent.setVisibility(View.GONE);
                itemArrow.setVisibility(View.GONE);
                itemDivider.setVisibility(View.VISIBLE);
            } else if (mWalletRechargeEntity.getmPayType() == PayType.PAY_OFFLINE.ordinal()) {
                FrescoUtils.setDrawee(itemLogo, R.mipmap.ic_offline_pay);
                itemCheck.setVisibility(View.VISIBLE);
                itemContent.setVisibility(View.GONE);
                itemArrow.setVisibility(View.GONE);
                itemDivider.setVisibility(View.GONE);
            } else if (mWalletRechargeEntity.getmPayType() == PayType.PAY_NEW_BANK.ordinal()) {
                // PAY_NEW_BANK rows show an arrow and hide the checkbox, so they never appear
                // selected.
                FrescoUtils.setDrawee(itemLogo, R.mipmap.ic_new_bank_pay);
                itemDivider.setVisibility(View.GONE);
                itemArrow.setVisibility(View.VISIBLE);
                itemContent.setVisibility(View.GONE);
                itemCheck.setVisibility(View.GONE);
            }
            // The checked state is touched only while the checkbox is visible; a hidden checkbox
            // keeps whatever state the recycled row left.
            if (itemCheck.getVisibility() == View.VISIBLE) {
                if (mCheckId == (mWalletRechargeEntity.getBankRecordId())) {
                    itemCheck.setChecked(true);
                } else {
                    itemCheck.setChecked(false);
                }
            }
            // A PAY_LIANLIAN title adds the last four characters of the card number, e.g. bank
            // name "X" and card "1234567890" give "X(7890)". The card number must be at least four
            // characters long for the substring.
            if (mWalletRechargeEntity.getmPayType() == PayType.PAY_LIANLIAN.ordinal()) {
                itemTitle.setText(String.format("%1$s(%2$s)", mWalletRechargeEntity.getBankName(),
                        mWalletRechargeEntity.getCardNo().substring(mWalletRechargeEntity.getCardNo().length() - 4, mWalletRechargeEntity.getCardNo().length())));
            } else {
                // Every other pay type shows the bank name alone.
                itemTitle.setText(mWalletRechargeEntity.getBankName());
            }
        }
    }
}
