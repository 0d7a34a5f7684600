/*
 * Backs a ListView of order summaries built from OrderBriefModel entries. The list is supplied
 * through refreshData, which also asks the list to redraw. The type given to the constructor
 * decides whether a row shows the seller or the buyer as the other party. getView reuses rows
 * through a ViewHolder stored in the view's tag. It fills each row with the photo, the brand and
 * style names, the formatted deposit, two texts derived from the creation time, and the status.
 */
package com.daldario.dealer.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.OrderBriefModel;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    /**
     * With TYPE_BUYER, rows name the seller. Any other value, TYPE_SELLER included, names the
     * buyer.
     */
    public static final int TYPE_SELLER = 1;
    public static final int TYPE_BUYER = 2;
    private List<OrderBriefModel> mOrderModels;
    private int mType;

    public OrderAdapter(int type) {
        mType = type;
    }

    /**
     * The list is kept by reference. A null list makes getCount return 0.
     */
    public void refreshData(List<OrderBriefModel> orderModels) {
        mOrderModels = orderModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == mOrderModels ? 0 : mOrderModels.size();
    }

    @Override
    public OrderBriefModel getItem(int i) {
        // Positions must come from a non-null list; getView relies on this when it reads each
        // row's entry.
        return mOrderModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderBriefModel sellOrderModel = getItem(i);
        // Here the user is the buyer, so the label reads "卖家：" (seller) and the seller's name is
        // shown.
        if (mType == TYPE_BUYER) {
            viewHolder.txtNameLabel.setText("卖家：");
            viewHolder.txtBuyerName.setText(sellOrderModel.getSellerName());
        } else {
            viewHolder.txtNameLabel.setText("买家：");
            viewHolder.txtBuyerName.setText(sellOrderModel.getBuyerName());
        }
        // A null photo gives an empty Uri. Otherwise the photo path is appended directly to the
        // fixed host prefix, with no separator added.
        viewHolder.imgCarLogo.setImageURI(Uri.parse(sellOrderModel.getPhoto() == null ? "" : "http://public.upload.example" + sellOrderModel.getPhoto()));
        viewHolder.txtCarName.setText(sellOrderModel.getBrandName());
        viewHolder.txtModelStyle.setText(sellOrderModel.getStyleName());
        // The deposit is formatted by BigDecimalUtil.formatComma2BigDecimal and prefixed with the
        // text "支付订金：".
        viewHolder.txtRepayMonry.setText("支付订金：" + BigDecimalUtil.formatComma2BigDecimal(sellOrderModel.getDepositAmount()));
        // The same creation time produces both the date text here and the duration text on the
        // next line.
        viewHolder.txtOrderTime.setText(TimeUtil.getTimerMDStr(sellOrderModel.getCreateTime()));
        viewHolder.txtOrderDurationTime.setText(TimeUtil.getCarTime(sellOrderModel.getCreateTime()));
        // The status is shown exactly as it arrives in the model, without any mapping.
        viewHolder.txtOrderState.setText(sellOrderModel.getStatus());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.txt_name_label)
        TextView txtNameLabel;
        @Bind(R.id.txt_buyer_name)
        TextView txtBuyerName;
        @Bind(R.id.txt_order_state)
        TextView txtOrderState;
        @Bind(R.id.img_car_logo)
        SimpleDraweeView imgCarLogo;
        @Bind(R.id.txt_car_name)
        TextView txtCarName;
        @Bind(R.id.txt_model_style)
        TextView txtModelStyle;
        @Bind(R.id.txt_repay_monry)
        TextView txtRepayMonry;
        @Bind(R.id.txt_order_time)
        TextView txtOrderTime;
        @Bind(R.id.txt_order_duration_time)
        TextView txtOrderDurationTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
