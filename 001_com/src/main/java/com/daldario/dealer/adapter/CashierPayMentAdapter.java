/*
 * Lists payment methods and lets the user tick at most one of them through the row check boxes.
 * Each CashierPaymentModel carries an int pay type, which ViewHolder.bindItem compares with
 * PayType ordinals to pick the logo, title and which widgets show. Selection is stored as a check
 * flag on the models. A click clears the others with resetCheck before setting its own, and the
 * whole list is then redrawn. getCheckData reads the result back.
 */
package com.daldario.dealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.daldario.dealer.R;
import com.daldario.dealer.model.CashierPaymentModel;
import com.daldario.dealer.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CashierPayMentAdapter extends BaseAdapter {


    /**
     * Kept as passed in. The check flags that record the selection live on these models.
     */
    private List<CashierPaymentModel> paymentModelList;

    public CashierPayMentAdapter(List<CashierPaymentModel> paymentModelList) {
        this.paymentModelList = paymentModelList;
    }

    @Override
    public int getCount() {
        return paymentModelList == null ? 0 : paymentModelList.size();
    }

    @Override
    public CashierPaymentModel getItem(int position) {
        return paymentModelList == null ? null : paymentModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only clears flags and does not redraw, so a caller must call notifyDataSetChanged
     * afterwards, as the click handler does.
     */
    public void resetCheck() {
        if (paymentModelList != null) {
            for (int i = 0; i < paymentModelList.size(); i++) {
                paymentModelList.get(i).setCheck(false);
            }
        }
    }

    /**
     * Returns the first checked model in list order, or null when the list is null or nothing is
     * checked.
     */
    public CashierPaymentModel getCheckData() {
        if (paymentModelList != null) {
            for (int i = 0; i < paymentModelList.size(); i++) {
                if (paymentModelList.get(i).isCheck()) {
                    return paymentModelList.get(i);
                }
            }
        } else {
            return null;
        }
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindItem(parent.getContext(), paymentModelList.get(position));
        holder.itemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: row 2 is ticked and the user taps row 0. resetCheck clears row 2, row 0
                // is set and the redraw shows only row 0 ticked. Tapping row 0 again clears it,
                // leaving nothing selected.
                if (getItem(position).isCheck()) {
                    getItem(position).setCheck(false);
                    notifyDataSetChanged();
                } else {
                    resetCheck();
                    getItem(position).setCheck(true);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }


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

            butterknife.ButterKnife.bind(this, view);
        }

        public void bindItem(Context pCtx, CashierPaymentModel cPaymentModel) {

            // getmPayType is an int matched against enum ordinals: PAY_ALIPAY 0, PAY_WX 1,
            // PAY_LIANLIAN 2, PAY_WALLET 3, PAY_NEW_BANK 4.
            if (cPaymentModel.getmPayType() == PayType.PAY_WALLET.ordinal()) {
                FrescoUtils.setDrawee(itemLogo, R.mipmap.ic_wallet);
                itemTitle.setText("备胎钱包");
                // When the wallet flag is false, the check box is hidden, so the wallet row cannot
                // be selected; its message still shows.
                if (cPaymentModel.getWalletAmple()) {
                    itemContent.setText(cPaymentModel.getShowMsg());
                    itemCheck.setVisibility(View.VISIBLE);
                    itemContent.setVisibility(View.VISIBLE);
                    itemArrow.setVisibility(View.GONE);
                    itemDivider.setVisibility(View.VISIBLE);
                } else {
                    itemContent.setText(cPaymentModel.getShowMsg());
                    itemCheck.setVisibility(View.GONE);
                    itemContent.setVisibility(View.VISIBLE);
                    itemArrow.setVisibility(View.GONE);
                    itemDivider.setVisibility(View.VISIBLE);
                }
            } else if (cPaymentModel.getmPayType() == PayType.PAY_ALIPAY.ordinal()) {
                FrescoUtils.setDrawee(itemLogo, R.mipmap.ic_alipay);
                itemTitle.setText("支付宝");
                itemContent.setText(cPaymentModel.getShowMsg());
                itemCheck.setVisibility(View.VISIBLE);
                itemContent.setVisibility(View.VISIBLE);
                itemArrow.setVisibility(View.GONE);
                itemDivider.setVisibility(View.VISIBLE);
            } else if (cPaymentModel.getmPayType() == PayType.PAY_WX.ordinal()) {
                FrescoUtils.setDrawee(itemLogo, R.mipmap.ic_weixin_pay);
                itemTitle.setText("微信");
                itemContent.setText(cPaymentModel.getShowMsg());
                itemCheck.setVisibility(View.VISIBLE);
                itemContent.setVisibility(View.VISIBLE);
                itemArrow.setVisibility(View.GONE);
                itemDivider.setVisibility(View.VISIBLE);
            } else if (cPaymentModel.getmPayType() == PayType.PAY_LIANLIAN.ordinal()) {
                // The title shows the bank name and the last four characters of the account, for
                // example an account ending in 1234 gives "(1234)". substring requires the account
                // to be at least four characters long.
                FrescoUtils.setFullImageDrawee(itemLogo, cPaymentModel.getBankLogo());
                itemTitle.setText(cPaymentModel.getBankName() + "("
                        + cPaymentModel.getBankAccount().substring(cPaymentModel.getBankAccount().length() - 4, cPaymentModel.getBankAccount().length())
                        + ")");
                itemCheck.setVisibility(View.VISIBLE);
                itemContent.setVisibility(View.GONE);
                itemArrow.setVisibility(View.GONE);
                itemDivider.setVisibility(View.VISIBLE);
            } else if (cPaymentModel.getmPayType() == PayType.PAY_NEW_BANK.ordinal()) {
                // The new-card row shows an arrow instead of a check box and has no divider, so it
                // cannot be ticked here.
                itemLogo.setImageResource(R.mipmap.ic_new_bank_pay);
                itemTitle.setText("使用新银行卡付款");;
                itemDivider.setVisibility(View.GONE);
                itemArrow.setVisibility(View.VISIBLE);
                itemContent.setVisibility(View.GONE);
                itemCheck.setVisibility(View.GONE);
            }
            // Hidden boxes are left as they were. A pay type matching no branch also leaves every
            // view as the recycled row had it.
            if (itemCheck.getVisibility() == View.VISIBLE) {
                itemCheck.setChecked(cPaymentModel.isCheck());
            }
        }
    }

    /**
     * Only ordinals are compared with the model's int, so reordering or inserting constants
     * changes which row layout each stored pay type gets.
     */
    public enum PayType {
        PAY_ALIPAY,
        PAY_WX,
        PAY_LIANLIAN,
        PAY_WALLET,
        PAY_NEW_BANK
    }
}
