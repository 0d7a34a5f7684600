/*
 * Lists regions for a city picker, showing each TRegion's name in a row. The constructor's list
 * may be null, which gives zero rows. updateListView replaces the list, turns null into an empty
 * list, and triggers a redraw. When the first entry has type "Province", its name gets a suffix
 * meaning the whole province, so that row stands for the province itself.
 */
package com.daldario.dealer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.model.TRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 选择城市的列表的适配器
 */
public class SeletCityAdapter extends BaseAdapter {
  private List<TRegion> mCities;

  public SeletCityAdapter(List<TRegion> mCities) {
    this.mCities = mCities;
  }

  @Override public int getCount() {
    return mCities == null ? 0 : mCities.size();
  }

  @Override public TRegion getItem(int position) {
    return mCities.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  private String fName;

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    // There is no holder, so the text view is looked up again on every call, including on reused
    // rows.
    if (convertView == null) {
      convertView =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectcity, null);
    }
    TRegion city = mCities.get(position);
    //city名字
    TextView t_cName = (TextView) convertView.findViewById(R.id.location_city);

    // Only position 0 is checked, so a Province entry anywhere else keeps its plain name.
    if (position == 0 && city.getFType().equals("Province")) {
      t_cName.setText(city.getFName() + "全省");
    } else {
      t_cName.setText(city.getFName());
    }
    return convertView;
  }

  public void updateListView(List<TRegion> list) {
    if (list == null) {
      mCities = new ArrayList<TRegion>();
    } else {
      mCities = list;
    }
    notifyDataSetChanged();
  }
}
