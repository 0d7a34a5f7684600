/*
 * Shows a list of cars on sale as rows with photo, brand, model and style, mileage with first
 * registration date, and price. getView reuses row views through a ViewHolder kept in the tag and
 * fills every field from the car at that position. The time-interval view is always hidden. The
 * notifyDataSetChanged overload that takes a list replaces the data and then calls the plain
 * notifyDataSetChanged to redraw.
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
import com.daldario.dealer.model.CarOnSellModel;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.TimeUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BcdDetailAdapter extends BaseAdapter {

    private List<CarOnSellModel> carOnSellModels;

    public BcdDetailAdapter(List<CarOnSellModel> carOnSellModels) {
        this.carOnSellModels = carOnSellModels;
    }

    public void notifyDataSetChanged(List<CarOnSellModel> carOnSellModels){
        this.carOnSellModels = carOnSellModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return carOnSellModels == null ?0:carOnSellModels.size();
    }

    @Override
    public Object getItem(int position) {
        return carOnSellModels == null?null:carOnSellModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_car,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CarOnSellModel carModel = carOnSellModels.get(position);

        FrescoUtils.setCircleScaleTypeDrawee(viewHolder.itemCarImage,"http://files.example" + carModel.getPhoto(),4,ScalingUtils.ScaleType.CENTER_CROP);
        viewHolder.itemCarName.setText(carModel.getBrandName());
        // Joining a null part yields the text "null", which is stripped here. For example, model
        // "A4" with a null style gives "A4null", which is shown as "A4".
        viewHolder.itemContent.setText((carModel.getModelName()+carModel.getStyleName()).replaceAll("null",""));
        // Mileage is divided by 10000 to show it in units of 万 (ten thousand) kilometres, followed
        // by a slash and the formatted first registration date.
        viewHolder.itemTips.setText(BigDecimalUtil.formatComma2BigDecimal(carModel.getKmNum()/10000)+"万公里"+"/"+ TimeUtil.getFirstRegDate(carModel.getFirstRegDate()));
        viewHolder.itemTimeInterval.setVisibility(View.GONE);
        // Price is divided by the double 10000d, so the fraction is kept: 150000 becomes 15.0
        // before it is formatted and given the 万 suffix.
        viewHolder.carPrice.setText(BigDecimalUtil.formatCommaAnd2Point(carModel.getPrice()/10000d)+"万");
        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.item_car_image)
        SimpleDraweeView itemCarImage;
        @Bind(R.id.item_car_name)
        TextView itemCarName;
        @Bind(R.id.item_time_interval)
        TextView itemTimeInterval;
        @Bind(R.id.item_content)
        TextView itemContent;
        @Bind(R.id.item_tips)
        TextView itemTips;
        @Bind(R.id.car_price)
        TextView carPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
