/*
 * Shows mall car listings page by page, one row per ShopCarListModel, with the brand, the price in
 * units of ten thousand, the model and style, the sale time status, the enterprise name and a
 * photo. refreshData replaces the whole list, while loadNextPageData appends another page to the
 * current one and creates the list if there was none. Each row view keeps its ViewHolder in its
 * tag so the bound views are reused.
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
import com.daldario.dealer.model.ShopCarListModel;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

//商城车源列表
public class ShopCarListAdapter extends BaseAdapter {
    /**
     * May be the caller's own list; loadNextPageData adds to it in place, so a list passed in must
     * accept addAll, and the caller will see the appended items.
     */
    List<ShopCarListModel> shopCarListModels;

    public ShopCarListAdapter(List<ShopCarListModel> list) {
        this.shopCarListModels = list;
    }

    public void refreshData(List<ShopCarListModel> list) {
        this.shopCarListModels = list;
        notifyDataSetChanged();
    }
    /**
     * A null or empty page is ignored without a redraw, so an empty last page leaves the list as
     * it was.
     */
    public void loadNextPageData(List<ShopCarListModel> list) {
        if (list != null && !list.isEmpty()) {
            if (this.shopCarListModels == null) {
                shopCarListModels = new ArrayList<>();
            }
            shopCarListModels.addAll(list);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return shopCarListModels == null ? 0 : shopCarListModels.size();
    }

    @Override
    public Object getItem(int position) {
        return shopCarListModels == null ? 0 : shopCarListModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_car_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (shopCarListModels != null && shopCarListModels.size() >= position) {
            viewHolder.shopCarBrand.setText(shopCarListModels.get(position).getBrandName());
            // The price is divided by 10000.0 so it is shown in units of ten thousand: 158000
            // becomes 15.8 before formatting, and the 万 suffix is appended.
            viewHolder.shopCarPrice.setText(String.format("%1$s万", BigDecimalUtil.formatCommaAnd2Point(shopCarListModels.get(position).getPrice() / 10000.0)));
            // Model and style are joined with no separator.
            viewHolder.shopCarStyle.setText(String.format("%1$s%2$s", shopCarListModels.get(position).getModelName(), shopCarListModels.get(position).getStyleName()));
            viewHolder.shopCarDesc.setText(shopCarListModels.get(position).getSaleTimeStatus());
            viewHolder.shopCustName.setText(shopCarListModels.get(position).getEnterName());
            // The photo field is used as a path appended to a fixed host prefix.
            FrescoUtils.setDrawee(viewHolder.shopCarImg, "http://public.upload.example" + shopCarListModels.get(position).getPhoto());
        }
        return convertView;
    }

    static class ViewHolder {
        //商城车源列表
        @Bind(R.id.shop_car_img)
        SimpleDraweeView shopCarImg;
        @Bind(R.id.shop_car_price)
        TextView shopCarPrice;
        @Bind(R.id.shop_car_brand)
        TextView shopCarBrand;
        @Bind(R.id.shop_car_style)
        TextView shopCarStyle;
        @Bind(R.id.shop_car_desc)
        TextView shopCarDesc;
        @Bind(R.id.shop_cust_name)
        TextView shopCustName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
