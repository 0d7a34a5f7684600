/*
 * Adapts a list of wallet freeze records to list rows. getView reuses or inflates an
 * item_frozen_details row and fills in the description, amount and creation date, with a fallback
 * for each null field. refreshData swaps in a new list and redraws.
 */
package com.daldario.dealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.WalletFreezeModel;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FrozenDetailsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports 0 and getItem returns null.
     */
    private List<WalletFreezeModel> walletFreezeModelList;

    public FrozenDetailsAdapter(final Context context, final List<WalletFreezeModel> walletFreezeModelList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.walletFreezeModelList = walletFreezeModelList;
    }

    @Override
    public int getCount() {
        return walletFreezeModelList == null ? 0 : walletFreezeModelList.size();
    }

    @Override
    public Object getItem(final int position) {
        return walletFreezeModelList == null ? null : walletFreezeModelList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_frozen_details, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null description shows an empty string, a null amount shows "0.00" without calling the
        // formatter, and a null createTime shows an empty string.
        viewHolder.txtFrozenType.setText(walletFreezeModelList.get(position).getDesc() == null ? "" : walletFreezeModelList.get(position).getDesc());
        viewHolder.txtFrozenMoney.setText(walletFreezeModelList.get(position).getAmount() == null ? "0.00" : BigDecimalUtil.formatCommaAnd2Point(walletFreezeModelList.get(position).getAmount()));
        viewHolder.txtFrozenTime.setText(walletFreezeModelList.get(position).getCreateTime() == null ? "" : TimeUtil.getTimerYMDStr(walletFreezeModelList.get(position).getCreateTime()));
        return convertView;
    }

    /**
     * Stores the given reference and notifies so visible rows rebind; passing null makes the list
     * appear empty.
     */
    public void refreshData(List<WalletFreezeModel> walletFreezeModels){
        this.walletFreezeModelList = walletFreezeModels;
        notifyDataSetChanged();
    }

    /**
     * Declared as an inner class, so each holder also keeps a reference to its adapter instance.
     */
    class ViewHolder {
        @Bind(R.id.car_img)
        SimpleDraweeView carImg;
        @Bind(R.id.txt_frozen_type)
        TextView txtFrozenType;
        @Bind(R.id.txt_frozen_car)
        TextView txtFrozenCar;
        @Bind(R.id.txt_frozen_money)
        TextView txtFrozenMoney;
        @Bind(R.id.txt_frozen_time)
        TextView txtFrozenTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
