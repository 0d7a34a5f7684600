/*
 * Shows a sorted province list under a header that holds the current location, an all-regions
 * entry and a hot-city list, with a letter sidebar for jumping through the list. onCreateView
 * binds the views and creates a SelectAddressPresenter that reports back through showLocation,
 * showAddressList and showHotCityList. Tapping a province or hot city passes it to the host
 * activity through onSelectProviceListener, while tapping the located city or the all-regions
 * entry sets the activity result and finishes it. Filter text from afterTextChanged returns
 * through updateAddressList, which needs the adapter made in showAddressList.
 */
package com.daldario.dealer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.CitySortAdapter;
import com.daldario.dealer.adapter.SeletCityAdapter;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.presenter.SelectAddressPresenter;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.view.MyLetterView;
import com.daldario.dealer.view.SimpleListView;
import com.daldario.dealer.vinterface.SelectAddressView;

import java.util.List;

public class SelectProvinceFragment extends BaseFragment implements SelectAddressView, AdapterView.OnItemClickListener {
    @Bind(R.id.lv_city)
    ListView lvCity;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar)
    MyLetterView sidrbar;

    private SelectAddressPresenter presenter;
    private onSelectProviceListener onSelectProviceListener;
    private CitySortAdapter adapter;

    private View text_hot;

    private SeletCityAdapter seletCityAdapter;

    TextView locationCity;
    TextView locationAll;

    private SimpleListView mSimpleListView;

    /**
     * Header view inflated in initView and added to lvCity in showAddressList; the local of the
     * same name in onCreateView is the fragment's root, not this.
     */
    View view;


    public SelectProvinceFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is only set when the host implements the interface; otherwise province taps
        // in the main list are ignored.
        if (activity instanceof onSelectProviceListener) {
            onSelectProviceListener = (onSelectProviceListener) activity;
        }
    }

    public static SelectProvinceFragment getInstance() {
        SelectProvinceFragment provinceFragment = new SelectProvinceFragment();
        return provinceFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selectprovince, container, false);
        ButterKnife.bind(this, view);
        presenter = new SelectAddressPresenter(this);
        initView();
        return view;
    }

    private void initView() {
        // The header is inflated before the presenter calls below, since their callbacks write
        // into its views and showAddressList adds it to the list.
        view = LayoutInflater.from(getMyActivity()).inflate(R.layout.city_head_view, null);
        locationCity = (TextView) view.findViewById(R.id.location_city);
        locationAll = (TextView) view.findViewById(R.id.location_all);
        text_hot = view.findViewById(R.id.hotcity_tv);

        mSimpleListView = (SimpleListView) view.findViewById(R.id.hot_city_list);
        mSimpleListView.setOnItemClickListener(this);

        presenter.getLocation();
        presenter.showAddressList();
        presenter.showHotCities();

        // 当前城市的点击
        locationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果点击的不是正在定位中或者是定位失败
                if (!locationCity.getText().toString().equals("定位中...") && !locationCity.getText().toString().equals("定位失败!")) {
                    Intent intent = new Intent();
                    intent.putExtra("data", presenter.getLocationNow());
                    getMyActivity().setResult(Activity.RESULT_OK, intent);
                    getMyActivity().finish();
                }

            }
        });

        // 按字母顺序显示
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new MyLetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used, and -1 means no section
                // starts with it. Adapter positions exclude the header, so with one header a
                // section at adapter position 5 becomes list position 6.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvCity.setSelection(position + lvCity.getHeaderViewsCount());
                }
            }
        });

        // 点击的省会条目
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 由于有了头 view，跳过第 0 项
                if (position != 0) {
                    // 监听回调
                    if (onSelectProviceListener != null) {
                        // getItemAtPosition takes the list position, which already counts the
                        // header, so no offset is subtracted.
                        TRegion tRegion = (TRegion) adapterView.getItemAtPosition(position);
                        onSelectProviceListener.onProviceSelect(tRegion);
                    }
                }
            }
        });

        // 点击全国，回调数据
        locationAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TRegion tRegion = new TRegion();
                // A region with server id -1 and a fixed name is the whole-country choice,
                // returned like any picked city.
                tRegion.setFServerID(-1);
                tRegion.setFName("全国");

                Intent intent = new Intent();
                intent.putExtra("data", tRegion);
                getMyActivity().setResult(Activity.RESULT_OK, intent);
                getMyActivity().finish();
            }
        });
    }


    public void afterTextChanged(String content) {
        presenter.updateAddressList(content);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showLocation(String location) {
        locationCity.setText(location);
    }

    @Override
    public void showAddressList(List<TRegion> tRegions) {
        adapter = new CitySortAdapter(tRegions);
        // The header goes in before the adapter is set, which puts it at list position 0 and
        // shifts every province down by one.
        lvCity.addHeaderView(view);
        lvCity.setAdapter(adapter);
    }

    @Override
    public void showHotCityList(List<TRegion> hotcities) {
        // The hot-city label stays hidden until a hot-city list arrives.
        text_hot.setVisibility(View.VISIBLE);
        seletCityAdapter = new SeletCityAdapter(hotcities);
        mSimpleListView.setAdapter(seletCityAdapter);
    }

    @Override
    public void updateAddressList(List<TRegion> tRegions) {
        adapter.updateListView(tRegions);
        // Returns to the top, which is the header row, after the filtered list is in.
        lvCity.setSelection(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hot-city taps go straight to the listener set in onAttach.
        if (parent.getAdapter() != null) {
            TRegion t = (TRegion) parent.getItemAtPosition(position);
            onSelectProviceListener.onProviceSelect(t);
        }
    }


    /**
     * Implemented by the host activity to receive the province picked in the main list or the
     * hot-city list.
     */
    public interface onSelectProviceListener {
        void onProviceSelect(TRegion tRegion);
    }
}
