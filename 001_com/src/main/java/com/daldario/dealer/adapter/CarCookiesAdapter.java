/*
 * Feeds a ListView with car rows showing a photo, brand and model, style, mileage with first
 * registration date, and price, plus an optional check box used to pick rows for removal. The
 * checked state lives on the CarCookiesModel objects, not in the views. The constructor and
 * refreshData clear every flag, each check box click flips one flag, and getRemoveCar gathers the
 * flagged cars. Whether check boxes show is a static flag set through showCheck, so it is shared
 * by every instance of this adapter.
 */
package com.daldario.dealer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.daldario.dealer.R;
import com.daldario.dealer.model.CarCookiesModel;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FormatMoneyUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CarCookiesAdapter extends BaseAdapter {
    private List<CarCookiesModel> carCollectModels;
    /**
     * Replaced by a fresh list on each getRemoveCar call, so a list returned earlier is not
     * changed later.
     */
    private List<CarCookiesModel> checkedCar = new ArrayList<>();
    /**
     * Static, so switching edit mode on one adapter also affects rows drawn by any other instance.
     */
    public static Boolean showCheckBox = false;

    /**
     * The caller's list is kept as given, not copied, and initisChecked clears the flag on its
     * models, so the caller's objects are changed too.
     */
    public CarCookiesAdapter(List<CarCookiesModel> data) {
        this.carCollectModels = data;
        initisChecked();
    }

    private void initisChecked() {
        if (carCollectModels != null) {
            for (int i = 0; i < carCollectModels.size(); i++) {
                carCollectModels.get(i).setIsChecked(false);
            }
        }
    }

    @Override
    public int getCount() {
        return carCollectModels == null ? 0 : carCollectModels.size();
    }

    @Override
    public Object getItem(int position) {
        return carCollectModels == null ? null : carCollectModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public void showCheck(Boolean isShow) {
        showCheckBox = isShow;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_car, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemTimeInterval.setVisibility(View.GONE);

        // Both branches set the left margin because a recycled row may still carry the other
        // mode's margin. Edit mode shifts the content right by DIMEN_33PX to make room for the
        // check box.
        if (showCheckBox) {
            holder.checkDel.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
            lps.leftMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_33PX);
        } else {
            holder.checkDel.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
            lps.leftMargin = 0;
        }
        // Null model fields become an empty string or zero, so the texts below never show "null".
        // The view date read here only feeds itemTimeInterval, which was just hidden.
        String carBrand = carCollectModels.get(position).getBrandName() == null ? "" : carCollectModels.get(position).getBrandName();
        String carImg = carCollectModels.get(position).getPhoto() == null ? "" : carCollectModels.get(position).getPhoto();
        String modelName = carCollectModels.get(position).getModelName() == null ? "" : carCollectModels.get(position).getModelName();
        String styleName = carCollectModels.get(position).getStyleName() == null ? "" : carCollectModels.get(position).getStyleName();
        Double kumName = carCollectModels.get(position).getKmNum() == null ? 0.0 : carCollectModels.get(position).getKmNum().doubleValue();
        Long firstRegDate = carCollectModels.get(position).getFirstRegDate() == null ? 0L : carCollectModels.get(position).getFirstRegDate().longValue();
        Long cookiesName = carCollectModels.get(position).getViewDate() == null ? 0L : carCollectModels.get(position).getViewDate().longValue();
        // Mileage is divided by 10000 and shown with the 万公里 unit. When the quotient is zero, the
        // mileage part is left empty.
        String kmStr = BigDecimalUtil.divInt(kumName, 10000.0) == 0 ? "" : (BigDecimalUtil.divInt(kumName, 10000.0)) + "万公里";
        // The slash separator is added only when both the raw mileage and the registration date
        // are nonzero. Otherwise the two parts are joined directly.
        if (kumName != 0 && firstRegDate != 0) {
            holder.itemTips.setText(kmStr + "/" + TimeUtil.getFirstRegDate(firstRegDate));
        } else {
            holder.itemTips.setText(kmStr + TimeUtil.getFirstRegDate(firstRegDate));
        }

        // The photo path is appended to a fixed host prefix, so a null photo requests the bare
        // prefix.
        FrescoUtils.setDrawee(holder.itemCarImage, "http://upload.example" + carImg);
        holder.itemCarName.setText(carBrand + " " + modelName);
        holder.itemContent.setText(modelName + " " + styleName);
        holder.carPrice.setText(carCollectModels.get(position).getPrice() == null ? "0.00万" : FormatMoneyUtil.simpleConvert(carCollectModels.get(position).getPrice()));
        holder.itemTimeInterval.setText(TimeUtil.getCarTime(cookiesName));
        // The box is reset from the model on every bind because a recycled view keeps the previous
        // row's checked state.
        if (carCollectModels.get(position).isChecked()) {
            holder.checkDel.setChecked(true);
        } else {
            holder.checkDel.setChecked(false);
        }
        // A new listener replaces the old one on each bind and captures this position. It flips
        // only the model flag and does not redraw, because the CheckBox already toggles its own
        // display.
        holder.checkDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = carCollectModels.get(position).isChecked();
                carCollectModels.get(position).setIsChecked(!isChecked);
            }
        });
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
        @Bind(R.id.check_del)
        CheckBox checkDel;
        @Bind(R.id.item_layout)
        RelativeLayout itemLayout;

        ViewHolder(View view) {
            butterknife.ButterKnife.bind(this, view);
        }
    }

    /**
     * Clears the flags on the new list before redrawing, so rows never start in a checked state.
     */
    public void refreshData(List<CarCookiesModel> data) {
        this.carCollectModels = data;
        initisChecked();
        notifyDataSetChanged();
    }

    /**
     * checkedCar is rebuilt on each call, so it holds only the cars that are checked right now.
     */
    public List<CarCookiesModel> getRemoveCar() {
        checkedCar = new ArrayList<>();
        for (CarCookiesModel car : carCollectModels) {
            // Cars are added in list order, which matches display order.
            if (car.isChecked()) {
                checkedCar.add(car);
            }
        }
        return checkedCar;
    }
}
