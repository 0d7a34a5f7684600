/*
 * Lists OtherDetailModel entries as a description in parentheses plus an amount, in one of two
 * modes. A new adapter starts in detail mode. setApplyLoan switches it to a second row layout and
 * adds a 元 suffix to amounts. Data comes in through refreshData, which calls notifyDataSetChanged.
 */
package com.daldario.dealer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.OtherDetailModel;
import com.daldario.dealer.util.BigDecimalUtil;

import java.util.List;

public class YSBOtherAdapter extends BaseAdapter {
    private List<OtherDetailModel> mDatas;
    private boolean isDetail;

    public YSBOtherAdapter() {
        isDetail = true;
    }

    /**
     * Call this before the list shows any rows. The layout is chosen only when a row is inflated,
     * so rows already created keep the detail layout while their amount text switches format.
     */
    public void setApplyLoan() {
        isDetail = false;
    }

    public void refreshData(List<OtherDetailModel> otherDetails) {
        mDatas = otherDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public OtherDetailModel getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            if (isDetail) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ysb_other, null);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redemption_next, null);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OtherDetailModel item = getItem(position);
        // Content "x" becomes "(x)"; a null content shows as "(null)", since String.format prints
        // null as that word.
        holder.lateMsg.setText(String.format("(%1$s)", item.getContent()));
        if (isDetail) {
            // Both modes format the amount with BigDecimalUtil.Number2. If it returns "12.50",
            // detail mode shows "12.50" and the other mode shows "12.50元".
            holder.lateMoney.setText(String.format("%1$s", BigDecimalUtil.Number2(item.getAmount())));
        } else {
            holder.lateMoney.setText(String.format("%1$s元", BigDecimalUtil.Number2(item.getAmount())));
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.late_msg)
        TextView lateMsg;
        @Bind(R.id.late_money)
        TextView lateMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
