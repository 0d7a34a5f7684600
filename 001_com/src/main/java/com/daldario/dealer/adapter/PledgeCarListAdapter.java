/*
 * Adapts a list of pledged cars into recycled rows that show the photo, name, registration date
 * with mileage, and mortgage price. The list stays null until refreshData supplies one, and until
 * then there are no rows. The pledge type passed to the constructor decides the action button's
 * label and whether it shows. Both a row tap and a button tap open the details screen through
 * gotoDetails, which passes the car id and the type.
 */
package com.daldario.dealer.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.PledgeCarListModel;
import com.daldario.dealer.ui.mine.pledge.PledgeCarDetailsActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.EllipsizingTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PledgeCarListAdapter extends BaseAdapter {

    private List<PledgeCarListModel> mPledgeCarListModelList;
    /**
     * Type 3 shows the button labelled "补全", type 5 labels it "修改", and any other value hides it.
     * The value is also passed on to the details screen.
     */
    private int pledgeType;

    public PledgeCarListAdapter(int pledgeType) {
        this.pledgeType = pledgeType;
    }

    @Override
    public int getCount() {
        return mPledgeCarListModelList == null ? 0 : mPledgeCarListModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return mPledgeCarListModelList == null ? null : mPledgeCarListModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pledge_car, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The fixed image host prefix is joined with the entry's photo path.
        FrescoUtils.setDrawee(viewHolder.itemCarImage, "http://images.example" + mPledgeCarListModelList.get(position).getPhoto());

        // Null name parts become empty strings, and a present brand or model gets a trailing
        // space. For example "A", "B", "C" gives "A B C", while a null model gives "A C".
        String carBrandName = mPledgeCarListModelList.get(position).getBrandName() == null ? "" : mPledgeCarListModelList.get(position).getBrandName() + " ";
        String carModelName = mPledgeCarListModelList.get(position).getModelName() == null ? "" : mPledgeCarListModelList.get(position).getModelName() + " ";
        String carStyleName = mPledgeCarListModelList.get(position).getStyleName() == null ? "" : mPledgeCarListModelList.get(position).getStyleName();
        viewHolder.itemCarName.setText(carBrandName + carModelName + carStyleName);
        // Cuts the name off with an ellipsis at the end after two lines.
        viewHolder.itemCarName.setEllipsize(TextUtils.TruncateAt.END);
        viewHolder.itemCarName.setMaxLines(2);
        // A first registration date of 0 is treated as unknown and left out, so the text then
        // starts with the slash.
        String carDate = mPledgeCarListModelList.get(position).getFirstRegDate() == 0 ? "" : TimeUtil.getTimeStr(mPledgeCarListModelList.get(position).getFirstRegDate());
        // Mileage divided by 10000.0 gives units of 万公里; for example 123456 becomes 12.3456 before
        // Number2 formats it.
        String carKm = "/" + BigDecimalUtil.Number2(BigDecimalUtil.div(mPledgeCarListModelList.get(position).getKmNum(), 10000.0)) + "万公里";
        viewHolder.itemCarDateKm.setText(carDate + carKm);
        // The mortgage price is also shown in units of ten thousand, with no label or unit text
        // added.
        viewHolder.itemCarPledgeMoney.setText("" + BigDecimalUtil.Number2(BigDecimalUtil.div(mPledgeCarListModelList.get(position).getMortgagePrice(), 10000.0)));
        if (pledgeType == 3) {
            viewHolder.btnComplete.setVisibility(View.VISIBLE);
            viewHolder.btnComplete.setText("补全");
        } else if (pledgeType == 5) {
            viewHolder.btnComplete.setVisibility(View.VISIBLE);
            viewHolder.btnComplete.setText("修改");
        } else {
            viewHolder.btnComplete.setVisibility(View.GONE);
        }
        // New listeners are made on every bind, so they capture this call's position. A recycled
        // row therefore opens the details for the entry it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetails(mPledgeCarListModelList.get(position).getId(), pledgeType, parent.getContext());
            }
        });

        // The button leads to the same details screen as a tap on the row; only its label differs
        // by type.
        viewHolder.btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetails(mPledgeCarListModelList.get(position).getId(), pledgeType, parent.getContext());
            }
        });

        return convertView;
    }


    /**
     * Puts the type and car id in a Bundle, which goes under the "ACTION_PLEDGE_BUNDLE" extra. The
     * details activity must read them from that nested bundle and not from top-level extras.
     */
    private void gotoDetails(int carId, int pledgeType, Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_PLEDGE_TYPE", pledgeType);
        bundle.putInt("ACTION_PLEDGE_CARID", carId);
        Intent intent = new Intent();
        intent.putExtra("ACTION_PLEDGE_BUNDLE", bundle);
        intent.setClass(context, PledgeCarDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Replaces the list reference, which may be null, and redraws the rows.
     */
    public void refreshData(List<PledgeCarListModel> PledgeCarListModels) {
        this.mPledgeCarListModelList = PledgeCarListModels;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the row widgets that ButterKnife binds by id, so getView can reach them without
     * looking them up again.
     */
    class ViewHolder {
        @Bind(R.id.item_car_image)
        SimpleDraweeView itemCarImage;
        @Bind(R.id.item_car_name)
        EllipsizingTextView itemCarName;
        @Bind(R.id.item_car_date_km)
        TextView itemCarDateKm;
        @Bind(R.id.item_car_pledge_money)
        TextView itemCarPledgeMoney;
        @Bind(R.id.btn_complete)
        Button btnComplete;

        ViewHolder(View parent) {
            ButterKnife.bind(this, parent);
        }
    }
}
